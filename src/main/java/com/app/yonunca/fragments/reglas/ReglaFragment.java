/*
 * Runs every rules screen. A subclass gives its layout, rules text, title, drawer item and
 * optional +18 key, and names its game in crearJuego. Comenzar calls comenzar, which builds the
 * game, stores the box's state under the key and swaps the game into content_frame on the back
 * stack. onResume sets the title and drawer item each time the screen shows again.
 */
package com.app.yonunca.fragments.reglas;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.app.yonunca.R;
import com.app.yonunca.commons.Utils;
import com.google.android.material.navigation.NavigationView;

/**
 * A game's rules screen. Comenzar opens the game over it and adds it to the back stack, so Back
 * returns to the rules. Games with a +18 choice get it as a boolean argument under claveAdulto.
 */
public abstract class ReglaFragment extends Fragment {

    private final int layout;
    private final int regla;
    private final String titulo;
    private final int itemNav;
    /**
     * Argument key for the +18 box. Null hides the box and puts no argument, so the game gets an
     * empty Bundle.
     */
    private final String claveAdulto;
    private CheckBox checkAdulto;
    private NavigationView navigationView;

    ReglaFragment(int layout, int regla, String titulo, int itemNav, String claveAdulto) {
        this.layout = layout;
        this.regla = regla;
        this.titulo = titulo;
        this.itemNav = itemNav;
        this.claveAdulto = claveAdulto;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layout, container, false);

        // Looked up in the host activity, not in this view, so the activity's layout must hold
        // R.id.navview for onResume.
        navigationView = getActivity().findViewById(R.id.navview);

        ((TextView) view.findViewById(R.id.textRegla)).setText(regla);
        checkAdulto = view.findViewById(R.id.checkAdulto);
        if (claveAdulto != null) {
            checkAdulto.setVisibility(View.VISIBLE);
        }

        view.findViewById(R.id.btnComenzar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comenzar();
            }
        });
        return view;
    }

    protected abstract Fragment crearJuego();

    protected void comenzar() {
        Fragment juego = crearJuego();
        Bundle args = new Bundle();
        if (claveAdulto != null) {
            args.putBoolean(claveAdulto, checkAdulto.isChecked());
        }
        // Arguments go in before the commit, while the game is not yet attached.
        juego.setArguments(args);

        // Back pops this entry and brings the rules screen back, which reruns onResume.
        getFragmentManager().beginTransaction()
                .replace(R.id.content_frame, juego)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onResume() {
        // Also runs when Back returns from the game, which set the same title and drawer item.
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(titulo);
        Utils.setearItemNavView(navigationView, itemNav);
    }
}
