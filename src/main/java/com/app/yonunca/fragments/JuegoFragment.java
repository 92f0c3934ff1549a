/*
 * Lists the games stored in Realm and, when a card is tapped, swaps in that game's rules screen
 * and logs the choice to Firebase Analytics. onCreateView opens a Realm instance, queries every
 * Juego and builds the RecyclerView through listarJuegos. The card click callback calls verJuego,
 * which picks the rules fragment by id and calls registrarEventoAnalytics. The Realm instance
 * opened for the view is closed in onDestroyView, so the results handed to the adapter are only
 * usable while the view exists.
 */
package com.app.yonunca.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.yonunca.R;
import com.app.yonunca.adapters.JuegoAdapter;
import com.app.yonunca.commons.Constants;
import com.app.yonunca.commons.Utils;
import com.app.yonunca.fragments.reglas.PreguntadosReglaFragment;
import com.app.yonunca.fragments.reglas.RuletaReglaFragment;
import com.app.yonunca.fragments.reglas.VerdadRetoReglaFragment;
import com.app.yonunca.fragments.reglas.YoNuncaReglaFragment;
import com.app.yonunca.models.Juego;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.realm.Realm;
import io.realm.RealmResults;

public class JuegoFragment extends Fragment {

    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Query results over every Juego row. They stay tied to realm and are read by the adapter, so
     * realm must remain open while the list is shown.
     */
    private RealmResults<Juego> juegos;
    private Realm realm;

    private NavigationView navigationView;
    private View view;

    private FirebaseAnalytics mFirebaseAnalytics;

    public JuegoFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_juegos, container, false);

        // The navigation drawer belongs to the host activity, not to this fragment's layout, so it
        // is looked up there.
        navigationView = getActivity().findViewById(R.id.navview);
        realm = Realm.getDefaultInstance();

        juegos = realm.where(Juego.class).findAll();

        // Runs before mFirebaseAnalytics is set. This is fine because the analytics call only
        // happens later, from a card tap.
        listarJuegos();

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());

        return view;
    }

    /**
     * Must run after view is inflated and juegos is queried, since it reads both.
     */
    public void listarJuegos() {
        mRecyclerView = view.findViewById(R.id.recyclerViewJuegos);
        mLayoutManager = new LinearLayoutManager(getContext());

        mAdapter = new JuegoAdapter(juegos, R.layout.card_view_juego_item, new JuegoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Juego juego, int position) {
                verJuego(juego);
            }
        });

        // Declares that content changes do not alter the RecyclerView's own size, so it can skip
        // re-measuring its bounds.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void verJuego(Juego juego) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment fragment = null;

        // The case labels require the Constants ids to be compile-time constants. Each branch
        // pairs one rules fragment with its own analytics ids.
        switch (juego.getId()) {
            case Constants.id_yonunca:
                fragment = new YoNuncaReglaFragment();
                registrarEventoAnalytics(Constants.id_item_card_yonunca, Constants.item_name_card_yonunca, Constants.content_type_card_yonunca);
                break;
            case Constants.id_preguntados:
                fragment = new PreguntadosReglaFragment();
                registrarEventoAnalytics(Constants.id_item_card_preguntados, Constants.item_name_card_preguntados, Constants.content_type_card_preguntados);
                break;
            case Constants.id_verdadreto:
                fragment = new VerdadRetoReglaFragment();
                registrarEventoAnalytics(Constants.id_item_card_verdadreto, Constants.item_name_card_verdadreto, Constants.content_type_card_verdadreto);
                break;
            case Constants.id_ruleta:
                fragment = new RuletaReglaFragment();
                registrarEventoAnalytics(Constants.id_item_card_ruleta, Constants.item_name_card_ruleta, Constants.content_type_card_ruleta);
                break;
        }

        ft.replace(R.id.content_frame, fragment);
        // Putting the swap on the back stack lets Back return to this list, which then runs
        // onResume again and resets the title and drawer item.
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(R.string.title_inicio);
        Utils.setearItemNavView(navigationView, Constants.id_inicio);
    }

    //Registra la informacion del evento de user
    private void registrarEventoAnalytics(String itemId, String itemName, String itemContentType) {
        //Send to analytics
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, itemContentType);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the getDefaultInstance call in onCreateView, so each view creation opens one
        // instance and each view destruction closes it.
        realm.close();
    }
}
