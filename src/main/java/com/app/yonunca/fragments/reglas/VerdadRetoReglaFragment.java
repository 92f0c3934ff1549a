/*
 * Adds a player list kept in Realm to the rules screen. onCreateView builds the base screen, opens
 * a Realm, loads all players into a JugadorAdapter and refreshes it on every commit. The add
 * button opens a dialog that stores one new player, comenzar refuses to start until two players
 * exist, and onDestroyView closes the Realm opened for the view.
 */
package com.app.yonunca.fragments.reglas;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.app.yonunca.R;
import com.app.yonunca.adapters.JugadorAdapter;
import com.app.yonunca.commons.Constants;
import com.app.yonunca.fragments.juegos.VerdadRetoFragment;
import com.app.yonunca.models.Jugador;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

/**
 * Rules of Verdad o Reto and its players: they are added here, edited and deleted through
 * JugadorAdapter, and the game starts only with two or more of them.
 */
public class VerdadRetoReglaFragment extends ReglaFragment {

    /**
     * Opened in onCreateView and closed in onDestroyView, so it is valid only while the view
     * exists.
     */
    private Realm realm;
    /**
     * Live results: the same object backs the list and the count checked in comenzar.
     */
    private RealmResults<Jugador> jugadores;

    public VerdadRetoReglaFragment() {
        // A non-null key shows the +18 box, and its state reaches the game as a boolean under
        // checkAdultoVR.
        super(R.layout.fragment_verdad_reto_regla, R.string.regla_verdadreto, Constants.titulo_verdadreto,
                Constants.id_verdadreto, "checkAdultoVR");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates fragment_verdad_reto_regla, so that layout also needs the rules
        // text, checkAdulto and btnComenzar.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        realm = Realm.getDefaultInstance();
        jugadores = realm.where(Jugador.class).findAll();

        ListView listViewJugadores = view.findViewById(R.id.listViewJugadores);
        final JugadorAdapter adapter = new JugadorAdapter(getContext(), jugadores, R.layout.list_view_jugador_item);
        listViewJugadores.setAdapter(adapter);
        // JugadorAdapter writes edits and deletions straight to Realm, so the list follows each
        // commit.
        jugadores.addChangeListener(new RealmChangeListener<RealmResults<Jugador>>() {
            @Override
            public void onChange(RealmResults<Jugador> results) {
                adapter.notifyDataSetChanged();
            }
        });

        view.findViewById(R.id.btnAgregarJugador).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertAgregarJugador();
            }
        });
        return view;
    }

    private void showAlertAgregarJugador() {
        // Null root because the view has no parent yet; the dialog attaches it.
        View agregarJugadorView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_agregar_jugador, null);
        final EditText input = agregarJugadorView.findViewById(R.id.editTextJugador);

        new AlertDialog.Builder(getContext())
                .setTitle("Agregar Jugador")
                .setView(agregarJugadorView)
                .setPositiveButton("Agregar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A blank name stores nothing.
                        String nombre = input.getText().toString().trim();
                        // For example "  Zoe " is stored as "Zoe", and "   " trims to empty.
                        if (nombre.length() > 0) {
                            realm.beginTransaction();
                            // A new Jugador always takes a fresh id, so this inserts even for a
                            // repeated name. The commit fires the change listener, which refreshes
                            // the list.
                            realm.copyToRealmOrUpdate(new Jugador(nombre));
                            realm.commitTransaction();
                        }
                    }
                })
                .setNegativeButton("Cancelar", null)
                .show();
    }

    @Override
    protected void comenzar() {
        // VerdadRetoFragment draws a player other than the one whose turn it is, which needs two.
        if (jugadores.size() < 2) {
            Toast.makeText(getContext(), R.string.minimo_jugadores, Toast.LENGTH_SHORT).show();
        } else {
            super.comenzar();
        }
    }

    @Override
    protected Fragment crearJuego() {
        return new VerdadRetoFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super and matches the getDefaultInstance in onCreateView; a new view opens a
        // new one.
        realm.close();
    }
}
