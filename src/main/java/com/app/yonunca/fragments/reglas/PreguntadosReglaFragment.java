/*
 * Preguntados's rules screen: the shared layout with its own text, title and drawer item, and
 * Comenzar opens a fresh PreguntadosFragment.
 */
package com.app.yonunca.fragments.reglas;

import androidx.fragment.app.Fragment;

import com.app.yonunca.R;
import com.app.yonunca.commons.Constants;
import com.app.yonunca.fragments.juegos.PreguntadosFragment;

/**
 * Rules of Preguntados.
 */
public class PreguntadosReglaFragment extends ReglaFragment {

    public PreguntadosReglaFragment() {
        // The null key hides the +18 box and leaves the game's arguments empty.
        super(R.layout.fragment_regla, R.string.regla_preguntados, Constants.titulo_preguntados, Constants.id_preguntados, null);
    }

    @Override
    protected Fragment crearJuego() {
        return new PreguntadosFragment();
    }
}
