/*
 * Shows Yo Nunca statements read from Realm one at a time, moving to the next on each Continuar
 * press. Ids come from an int array returned by Utils.generarArrayAleatorio, read in order through
 * itemIndex and rebuilt once used up; without the adult flag the count leaves out rows of nivel 3.
 * On some presses an interstitial ad is tried first, and the next statement appears after the ad
 * closes, or at once if none is loaded. The Realm opened in onCreateView is closed in
 * onDestroyView.
 */
package com.app.yonunca.fragments.juegos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.app.yonunca.R;
import com.app.yonunca.commons.Constants;
import com.app.yonunca.commons.Utils;
import com.app.yonunca.models.YoNunca;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.Random;

public class YoNuncaFragment extends Fragment {

    private TextView textYNContenido;
    private boolean checkAdulto;
    private Realm realm;
    private long totalItems;
    private int[] items;
    /**
     * Position of the next id to read in items, which is also the number of statements shown since
     * the array was last built.
     */
    private int itemIndex;
    private ImageButton btnYNContinuar;
    private InterstitialAd interstitialAd;
    private View view;
    private NavigationView navigationView;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_yo_nunca, container, false);

        textYNContenido = view.findViewById(R.id.textYNContenido);

        navigationView = getActivity().findViewById(R.id.navview);

        checkAdulto = getArguments().getBoolean("checkAdulto", false);

        realm = Realm.getDefaultInstance();

        RealmQuery<YoNunca> yoNunca = realm.where(YoNunca.class);

        // With the flag false, rows whose nivel is 3 are left out of the count.
        if (checkAdulto) {
            totalItems = yoNunca.count();
        } else {
            totalItems = yoNunca.notEqualTo("nivel", 3).count();
        }

        Random rand = new Random();
        items = Utils.generarArrayAleatorio((int) totalItems, rand);
        itemIndex = 0;

        // The first statement is shown right away, so totalItems must be at least 1, and itemIndex
        // is left at 1.
        YoNunca primerYoNunca = realm.where(YoNunca.class).equalTo("id", items[itemIndex++]).findFirst();
        textYNContenido.setText(primerYoNunca.getContenido());

        interstitialAd = new InterstitialAd(getContext());
        interstitialAd.setAdUnitId(getResources().getString(R.string.ID_INTERSTICIAL_1));

        AdRequest adRequest = new AdRequest.Builder().build();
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
                // Requests a new ad for later use and shows the statement that the press put off
                // while the ad was on screen.
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
                nextYoNunca();
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btnYNContinuar = view.findViewById(R.id.btnYNContinuar);

        btnYNContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // itemIndex already counts the first statement, so with a multiple of 3 the
                // presses go 1, 2, then the third press (itemIndex 3) tries the ad while the third
                // statement is still shown.
                if (itemIndex % Constants.multiplo_ads_yonunca == 0) {
                    showInterstitial();
                } else {
                    nextYoNunca();
                }
            }
        });
    }

    private void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            //Reseteo interstitial
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            nextYoNunca();
        }
    }

    private void nextYoNunca() {

        int idAleatorio;

        try {
            // Reading past the end throws, and the catch rebuilds items with the same size and
            // restarts from index 0.
            idAleatorio = items[itemIndex++];
        } catch (ArrayIndexOutOfBoundsException exc) {
            Random rand = new Random();
            itemIndex = 0;
            items = Utils.generarArrayAleatorio((int) totalItems, rand);
            idAleatorio = items[itemIndex++];
        }

        try {
            YoNunca yoNunca = realm.where(YoNunca.class).equalTo("id", idAleatorio).findFirst();
            textYNContenido.setText(yoNunca.getContenido());
        } catch (Exception exc) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(Constants.titulo_yonunca);
        Utils.setearItemNavView(navigationView, Constants.id_yonunca);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with Realm.getDefaultInstance in onCreateView; no query may run after this.
        realm.close();
    }
}
