/*
 * Yo Nunca's rules screen on the shared layout. Its non-null key shows the +18 box, and Comenzar
 * opens a fresh YoNuncaFragment with the box's state in its arguments.
 */
package com.app.yonunca.fragments.reglas;

import androidx.fragment.app.Fragment;

import com.app.yonunca.R;
import com.app.yonunca.commons.Constants;
import com.app.yonunca.fragments.juegos.YoNuncaFragment;

/**
 * Rules of Yo Nunca, with the +18 choice that YoNuncaFragment reads as "checkAdulto".
 */
public class YoNuncaReglaFragment extends ReglaFragment {

    public YoNuncaReglaFragment() {
        super(R.layout.fragment_regla, R.string.regla_yonunca, Constants.titulo_yonunca, Constants.id_yonunca, "checkAdulto");
    }

    @Override
    protected Fragment crearJuego() {
        return new YoNuncaFragment();
    }
}
