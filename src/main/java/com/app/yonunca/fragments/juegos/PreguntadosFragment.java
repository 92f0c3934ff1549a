/*
 * Shows one stored Preguntados entry at a time, with its question, answer and image, read from
 * Realm by id in the order given by Utils.generarArrayAleatorio. items holds that id sequence, and
 * count is the index of the next id to draw, so count also equals how many entries the current
 * round has shown. Each tap on the continue button either advances with nextPreguntados or, when
 * count is a multiple of Constants.multiplo_ads_preguntados, first tries an interstitial ad whose
 * close handler reloads the ad and then advances.
 */
package com.app.yonunca.fragments.juegos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.app.yonunca.R;
import com.app.yonunca.commons.Constants;
import com.app.yonunca.commons.Utils;
import com.app.yonunca.models.Preguntados;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;

import io.realm.Realm;

import java.util.Random;

public class PreguntadosFragment extends Fragment {

    private TextView textPRPregunta, textPRRespuesta;
    private ImageButton btnPRContinuar;
    private ImageView imageViewPRMain;
    private NavigationView navigationView;
    private View view;

    private InterstitialAd interstitialAd;

    private Realm realm;

    /**
     * Index into items of the next id. It is 1 right after onCreateView, because the first entry
     * is taken there.
     */
    private int count;
    private int[] items;
    /**
     * Row count of Preguntados, kept so that a new sequence of the same length can be built when
     * items runs out.
     */
    private long totalItems;

    public PreguntadosFragment() { }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_preguntados, container, false);

        textPRPregunta = view.findViewById(R.id.textPRPregunta);
        textPRRespuesta = view.findViewById(R.id.textPRRespuesta);
        imageViewPRMain = view.findViewById(R.id.imageViewPRMain);
        navigationView = getActivity().findViewById(R.id.navview);

        realm = Realm.getDefaultInstance();

        totalItems = realm.where(Preguntados.class).count();
        Random random = new Random();
        items = Utils.generarArrayAleatorio((int)totalItems, random);

        count = 0;
        // The post-increment reads items[0] and leaves count at 1, so the first button tap checks
        // 1 against the ad multiple.
        Preguntados preguntado = realm.where(Preguntados.class).equalTo("id", items[count++]).findFirst();

        textPRPregunta.setText(preguntado.getPregunta());
        textPRRespuesta.setText(preguntado.getRespuesta());
        imageViewPRMain.setImageDrawable(Utils.obtenerImagenAssetPreg(getActivity(), preguntado.getImagen()));

        //INICIO ANUNCIO
        interstitialAd = new InterstitialAd(getContext());
        interstitialAd.setAdUnitId(getResources().getString(R.string.ID_INTERSTICIAL_1));
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading starts at once so an ad may be ready by the first ad turn. Of the listener's
        // callbacks, only onAdClosed acts.
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdClosed() {
                // An interstitial that has been shown cannot be shown again, so a new one is
                // requested before advancing, ready for the next ad turn.
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
                nextPreguntados();
            }
        }); //FIN ANUNCIO

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btnPRContinuar = view.findViewById(R.id.btnPRContinuar);

        btnPRContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // count restarts at 1 whenever a new sequence is built, so the ad spacing restarts
                // with each round.
                if((count % Constants.multiplo_ads_preguntados) == 0) {
                    showInterstitial();
                } else {
                    nextPreguntados();
                }
            }
        });

    }

    //Muestra el interstitial ad
    private void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            nextPreguntados();
        }
    }

    private void nextPreguntados() {

        int idP = 0;
        try {
            idP = items[count++];
        } catch (ArrayIndexOutOfBoundsException e) {
            Random random = new Random();
            count = 0;
            items = Utils.generarArrayAleatorio((int)totalItems, random);
            idP = items[count++];
        }

        try {
            Preguntados preguntado = realm.where(Preguntados.class).equalTo("id", idP).findFirst();

            textPRPregunta.setText(preguntado.getPregunta());
            textPRRespuesta.setText(preguntado.getRespuesta());

            imageViewPRMain.setImageDrawable(Utils.obtenerImagenAssetPreg(getActivity(), preguntado.getImagen()));
        } catch (Exception e) { }

    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(Constants.titulo_preguntados);
        Utils.setearItemNavView(navigationView, Constants.id_preguntados);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        realm.close();
    }
}
