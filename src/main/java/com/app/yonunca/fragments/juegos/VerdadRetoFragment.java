/*
 * Runs a truth-or-dare turn loop over Realm data. The current player's name is shown with Verdad
 * and Reto buttons, and a pick fills textVR with a question or challenge in which #jugador# is
 * replaced by another player's name. Continuar then hands the turn to the next player. Content ids
 * come from an int array read in order through itemIndex and rebuilt when used up, while players
 * are cycled through jugadores by jugadorIndex. Every so many picks, Continuar first tries to show
 * an interstitial ad and advances only after it closes; the Realm opened in onCreateView is closed
 * in onDestroyView, so every query and the jugadores results belong to one view lifetime.
 */
package com.app.yonunca.fragments.juegos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.app.yonunca.R;
import com.app.yonunca.commons.Constants;
import com.app.yonunca.commons.Utils;
import com.app.yonunca.models.Jugador;
import com.app.yonunca.models.VerdadReto;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.Random;

public class VerdadRetoFragment extends Fragment {

    private TextView textVR, textVRSeleccion, textVRJugador;
    private LinearLayout lytVR;
    private ImageView imageViewCorazonAs, imageViewVerdad, imageViewReto;
    private Realm realm;
    /**
     * Ids of VerdadReto rows, read at itemIndex; because both handlers increment itemIndex, it
     * also counts the picks made since the array was last built, which is what the ad check in
     * Continuar tests.
     */
    private int[] items;
    private long totalItems;
    private ImageButton btnVRContinuar;
    private Button btnVRVerdad, btnVRReto;
    private boolean checkAdultoVR;
    /**
     * jugadorIndex is the position in jugadores of the player whose turn comes next, so it always
     * runs one ahead of the position holding idJugador.
     */
    private int itemIndex, jugadorIndex, idJugador;
    private long totalJugadores;
    private RealmResults<Jugador> jugadores;
    private InterstitialAd interstitialAd;
    private View view;
    private NavigationView navigationView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_verdad_reto, container, false);

        textVR = view.findViewById(R.id.textVR);
        textVRSeleccion = view.findViewById(R.id.textVRSeleccion);
        textVRJugador = view.findViewById(R.id.textVRJugador);
        lytVR = view.findViewById(R.id.lytVR);
        imageViewCorazonAs = view.findViewById(R.id.imageViewCorazonAs);
        imageViewVerdad = view.findViewById(R.id.imageViewVerdad);
        imageViewReto = view.findViewById(R.id.imageViewReto);

        navigationView = getActivity().findViewById(R.id.navview);

        // With the flag false, the count below leaves out every row whose nivel is 3.
        checkAdultoVR = getArguments().getBoolean("checkAdultoVR", false);

        imageViewVerdad.setVisibility(View.GONE);
        imageViewReto.setVisibility(View.GONE);

        realm = Realm.getDefaultInstance();

        RealmQuery<VerdadReto> queryVerdadReto = realm.where(VerdadReto.class);
        if (checkAdultoVR) {
            totalItems = queryVerdadReto.count();
        } else {
            totalItems = queryVerdadReto.notEqualTo("nivel", 3).count();
        }

        totalJugadores = realm.where(Jugador.class).count();

        Random rand = new Random();
        // totalItems is narrowed to int to size the array; the Verdad and Reto handlers rebuild it
        // with the same size when it runs out.
        items = Utils.generarArrayAleatorio((int) totalItems, rand);

        // Kept as a field so nextVerdadReto can step through the players by position without
        // querying again.
        jugadores = realm.where(Jugador.class).findAll();

        itemIndex = 0;
        jugadorIndex = 0;

        // Needs at least one stored Jugador; the post-increment leaves jugadorIndex at 1, so the
        // first nextVerdadReto call moves the turn to the second player.
        idJugador = jugadores.get(jugadorIndex++).getId();
        Jugador jugadorInicial = realm.where(Jugador.class).equalTo("id", idJugador).findFirst();
        textVRJugador.setText(jugadorInicial.getNombre());

        interstitialAd = new InterstitialAd(getContext());
        interstitialAd.setAdUnitId(getResources().getString(R.string.ID_INTERSTICIAL_1));

        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading starts here so an ad can be ready by the time Continuar first asks for one.
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdClosed() {
                // Requests a fresh ad for the next cycle, then performs the turn change that
                // Continuar put off while the ad was on screen.
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
                nextVerdadReto();
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btnVRContinuar = view.findViewById(R.id.btnVRContinuar);
        btnVRVerdad = view.findViewById(R.id.btnVRVerdad);
        btnVRReto = view.findViewById(R.id.btnVRReto);

        textVR.setVisibility(View.GONE);
        btnVRContinuar.setVisibility(View.GONE);

        btnVRContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // itemIndex counts picks, so with a multiple of 3 the ad is tried after the 3rd,
                // 6th and later picks; both paths end in nextVerdadReto, either directly or from
                // onAdClosed.
                if (itemIndex % Constants.multiplo_ads_verdadreto == 0) {
                    showInterstitial();
                } else {
                    nextVerdadReto();
                }
            }
        });

        btnVRVerdad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int idAleatorio;

                try {
                    // Reading past the end of items throws, and the catch rebuilds the array and
                    // restarts at index 0, leaving itemIndex at 1 after the read.
                    idAleatorio = items[itemIndex++];
                } catch (ArrayIndexOutOfBoundsException exc) {
                    Random rand = new Random();
                    itemIndex = 0;
                    items = Utils.generarArrayAleatorio((int) totalItems, rand);
                    idAleatorio = items[itemIndex++];
                }

                VerdadReto verdadReto = realm.where(VerdadReto.class).equalTo("id", idAleatorio).findFirst();

                // idJugador is the id of the player whose turn it is, set to the opening player in
                // onCreateView.
                int randJugador = Utils.generarJugadorAleatorio(jugadores, idJugador, (int) totalJugadores);
                // The returned id names the player who replaces #jugador# in the text, which can
                // differ from the player whose turn it is.
                Jugador jugador = realm.where(Jugador.class).equalTo("id", randJugador).findFirst();

                textVR.setText(verdadReto.getVerdad().replace("#jugador#", jugador.getNombre()));

                // Switches from the chooser to the answer screen; imageViewReto is hidden as well
                // because an earlier Reto pick may have left it visible.
                lytVR.setVisibility(View.GONE);
                textVRJugador.setVisibility(View.GONE);
                textVRSeleccion.setVisibility(View.GONE);
                imageViewCorazonAs.setVisibility(View.GONE);
                imageViewReto.setVisibility(View.GONE);
                textVR.setVisibility(View.VISIBLE);
                btnVRContinuar.setVisibility(View.VISIBLE);
                imageViewVerdad.setVisibility(View.VISIBLE);
            }
        });

        // Same flow as Verdad but reads getReto and shows imageViewReto; both handlers share items
        // and itemIndex, so truths and dares are drawn from one sequence.
        btnVRReto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int idAleatorio;

                try {
                    idAleatorio = items[itemIndex++];
                } catch (ArrayIndexOutOfBoundsException exc) {
                    Random rand = new Random();
                    itemIndex = 0;
                    items = Utils.generarArrayAleatorio((int) totalItems, rand);
                    idAleatorio = items[itemIndex++];
                }

                VerdadReto verdadReto = realm.where(VerdadReto.class).equalTo("id", idAleatorio).findFirst();

                // Passes the turn player's id, exactly as the Verdad handler does.
                int randJugador = Utils.generarJugadorAleatorio(jugadores, idJugador, (int) totalJugadores);
                Jugador jugador = realm.where(Jugador.class).equalTo("id", randJugador).findFirst();

                textVR.setText(verdadReto.getReto().replace("#jugador#", jugador.getNombre()));

                lytVR.setVisibility(View.GONE);
                textVRJugador.setVisibility(View.GONE);
                textVRSeleccion.setVisibility(View.GONE);
                imageViewCorazonAs.setVisibility(View.GONE);
                imageViewVerdad.setVisibility(View.GONE);
                textVR.setVisibility(View.VISIBLE);
                btnVRContinuar.setVisibility(View.VISIBLE);
                imageViewReto.setVisibility(View.VISIBLE);
            }
        });

    }

    private void showInterstitial() {
        // When no ad is loaded yet, a new one is requested and the turn advances at once, so the
        // game never waits on the ad.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            //Reseteo interstitial
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            nextVerdadReto();
        }
    }

    private void nextVerdadReto() {

        try {
            // Starts over from the first player when get throws ArrayIndexOutOfBoundsException;
            // jugadorIndex again ends one ahead of idJugador.
            idJugador = jugadores.get(jugadorIndex++).getId();
        } catch (ArrayIndexOutOfBoundsException e) {
            jugadorIndex = 0;
            idJugador = jugadores.get(jugadorIndex++).getId();
        }

        try {
            Jugador jugadorActual = realm.where(Jugador.class).equalTo("id", idJugador).findFirst();
            textVRJugador.setText(jugadorActual.getNombre());

            // Restores the chooser screen for the new player and hides everything the Verdad and
            // Reto handlers showed.
            lytVR.setVisibility(View.VISIBLE);
            textVRJugador.setVisibility(View.VISIBLE);
            textVRSeleccion.setVisibility(View.VISIBLE);
            imageViewCorazonAs.setVisibility(View.VISIBLE);

            textVR.setVisibility(View.GONE);
            btnVRContinuar.setVisibility(View.GONE);
            imageViewVerdad.setVisibility(View.GONE);
            imageViewReto.setVisibility(View.GONE);
        } catch (Exception exc) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(Constants.titulo_verdadreto);
        Utils.setearItemNavView(navigationView, Constants.id_verdadreto);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the Realm opened in onCreateView, after which jugadores and every query on it
        // must not be used.
        realm.close();
    }
}
