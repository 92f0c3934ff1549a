/*
 * Ruleta castigo's rules screen on the shared layout, with no +18 box (null key); Comenzar opens a
 * fresh RuletaFragment with empty arguments.
 */
package com.app.yonunca.fragments.reglas;

import androidx.fragment.app.Fragment;

import com.app.yonunca.R;
import com.app.yonunca.commons.Constants;
import com.app.yonunca.fragments.juegos.RuletaFragment;

/**
 * Rules of Ruleta castigo.
 */
public class RuletaReglaFragment extends ReglaFragment {

    public RuletaReglaFragment() {
        super(R.layout.fragment_regla, R.string.regla_ruleta, Constants.titulo_ruleta, Constants.id_ruleta, null);
    }

    @Override
    protected Fragment crearJuego() {
        return new RuletaFragment();
    }
}
