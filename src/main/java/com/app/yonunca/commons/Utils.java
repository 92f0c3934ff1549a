/*
 * Provides static helpers: a shuffled sequence from 1 to n, a random player chosen while skipping
 * one id, a PNG from the assets folder loaded as a Drawable, and a navigation menu entry checked
 * by its index. None of them keeps state between calls.
 */
package com.app.yonunca.commons;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.app.yonunca.models.Jugador;
import com.google.android.material.navigation.NavigationView;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class Utils {

    /************** GENERAR NUMEROS ALEATORIOS ************/
    //Genera los numeros del 1 al limite en orden aleatorio, sin repetir
    public static int[] generarArrayAleatorio(int limite, Random rand){
        // Works by rejection sampling, where a draw is kept only if it has not appeared yet. For
        // example, limite 3 might give [2, 3, 1]. Later slots need more retries as fewer values
        // remain. A limite of 0 returns an empty array.
        int[] vector_array = new int[limite];
        Set<Integer> generados = new HashSet<Integer>();

        for(int i=1; i<=limite; i++){
            int aleatorio = -1;

            boolean dentro = false;
            while(!dentro) {
                int posible = rand.nextInt(limite)+1;
                if (!generados.contains(posible)) {
                    aleatorio = posible;
                    generados.add(posible);
                    dentro = true;
                }
            }
            vector_array[i-1] = aleatorio;
        }
        return vector_array;
    }
    //Genera un jugador aleatorio menos el jugador inicial
    public static int generarJugadorAleatorio(List<Jugador> jugadores, int previo, int cantJugadores ) {
        // The result is the chosen player's id, not its index. The loop only ends once an index
        // below cantJugadores holds a player whose id differs from previo, so cantJugadores must
        // be between 1 and the list size, and that range needs at least two distinct ids.
        Random jugRand = new Random();
        int noElegido = previo;
        int jugadorAlazar = 0;
        int jugAux;
        boolean dentro = true;

        while(dentro){
            jugAux = jugRand.nextInt(cantJugadores);
            if(noElegido != jugadores.get(jugAux).getId()) {
                jugadorAlazar = jugadores.get(jugAux).getId();
                dentro = false;
            }
        }
        return jugadorAlazar;
    }

    public static Drawable obtenerImagenAssetPreg(Activity activity, String nombre_imagen){
        Drawable d = null;
        // Reads images_preguntados/<nombre_imagen>.png. The stream is closed automatically, and a
        // missing or unreadable asset leaves the result null.
        try (InputStream ims = activity.getAssets().open("images_preguntados/"+nombre_imagen+".png")) {
            // Create Drawable from Stream
            d = Drawable.createFromStream(ims, null);
        } catch (IOException ignored){}

        return d;
    }

    public static void setearItemNavView(NavigationView navigationView,int id){
        // id is a position within the menu, passed to getItem(int), not a resource id.
        navigationView.getMenu().getItem(id).setChecked(true);
    }

}
