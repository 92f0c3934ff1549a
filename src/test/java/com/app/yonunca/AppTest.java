/*
 * Checks the app as a whole: the home cards, stored players across a restart, recovery from an
 * unreadable store file, and the drawer, toolbar actions and Atrás. Each test starts through
 * Inicio.iniciar. A restart is imitated by calling the application's onCreate again.
 */
package com.app.yonunca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.yonunca.activities.JuegoActivity;
import com.app.yonunca.application.MyApp;
import com.app.yonunca.models.Juego;
import com.app.yonunca.models.Jugador;
import com.google.android.material.navigation.NavigationView;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void elInicioMuestraUnaTarjetaPorJuego() throws Exception {
        JuegoActivity juego = Inicio.iniciar();

        assertEquals("Juegos", juego.getSupportActionBar().getTitle().toString());
        RecyclerView cards = juego.findViewById(R.id.recyclerViewJuegos);
        assertEquals(5, cards.getChildCount());
        for (int i = 0; i < 5; i++) {
            View card = cards.getChildAt(i);
            assertNotNull(((ImageView) card.findViewById(R.id.imageViewPoster)).getDrawable());
            // Only the last card, the coming-soon one, is disabled.
            assertEquals(i < 4, card.isEnabled());
        }
        assertEquals("Verdad o Reto", ((TextView) cards.getChildAt(2).findViewById(R.id.textTitulo)).getText().toString());

        // A card recycled from the coming-soon one is enabled again for a real game.
        RecyclerView.ViewHolder reciclada = cards.getAdapter().createViewHolder(cards, 0);
        cards.getAdapter().bindViewHolder(reciclada, 4);
        // Binding the disabled position 4 and then 0 on one holder passes only if binding sets
        // enabled in both cases, not just for the last card.
        cards.getAdapter().bindViewHolder(reciclada, 0);
        assertTrue(reciclada.itemView.isEnabled());
    }

    @Test
    public void unReinicioConservaLosDatosYLosJugadores() throws Exception {
        Inicio.iniciar();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Each new Jugador advances MyApp.JugadorId: from 0, Zoe takes 1 and Ximena 2, as the id
        // lookup below expects.
        realm.copyToRealmOrUpdate(new Jugador("Zoe"));
        realm.copyToRealmOrUpdate(new Jugador("Ximena"));
        realm.commitTransaction();

        // Reruns onCreate as a process restart would. The counter must then be rebuilt from the
        // stored players, whose highest id is 2.
        RuntimeEnvironment.getApplication().onCreate();

        assertEquals(2, MyApp.JugadorId.get());
        Inicio.iniciar();
        realm = Realm.getDefaultInstance();
        assertEquals("Ximena", realm.where(Jugador.class).equalTo("id", 2).findFirst().getNombre());
        // Still 5, not 10: the stub's createAllFromJson adds rows without replacing, so the cards
        // must not be loaded a second time over the kept file.
        assertEquals(5, realm.where(Juego.class).count());
    }

    @Test
    public void unArchivoQueNoSePuedeLeerSeDescarta() throws Exception {
        // Writes three bytes that the stub cannot deserialize, so Realm.init keeps the error in
        // unreadableFile.
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "default.realm").toPath(),
                new byte[] {1, 2, 3});

        // This passes only if MyApp's configuration allows deleting the realm; otherwise
        // getDefaultInstance throws "Migration is needed".
        RuntimeEnvironment.getApplication().onCreate();

        assertEquals(0, MyApp.JugadorId.get());
        RecyclerView cards = Inicio.iniciar().findViewById(R.id.recyclerViewJuegos);
        assertEquals(5, cards.getChildCount());
    }

    @Test
    public void elMenuYLasAccionesFuncionan() throws Exception {
        JuegoActivity juego = Inicio.iniciar();
        NavigationView navview = juego.findViewById(R.id.navview);
        // Drawer order: getItem(i + 1) below takes item 0 to be the home entry, with these four
        // following in this order.
        int[] items = {R.id.menu_yonunca, R.id.menu_preguntados, R.id.menu_verdadreto, R.id.menu_ruleta};
        String[] titulos = {"Yo Nunca", "Preguntados", "Verdad o Reto", "Ruleta castigo"};
        for (int i = 0; i < items.length; i++) {
            // Runs the drawer's selection as a tap would; idle then runs the posted transaction.
            navview.getMenu().performIdentifierAction(items[i], 0);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(titulos[i], juego.getSupportActionBar().getTitle().toString());
            assertTrue(navview.getMenu().getItem(i + 1).isChecked());
            assertNotNull(juego.findViewById(R.id.btnComenzar));
        }

        assertTrue(shadowOf(juego).clickMenuItem(R.id.action_acerca));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shadowOf(juego).clickMenuItem(R.id.action_share));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(juego).getNextStartedActivity().getAction());

        // Atrás goes back until the home screen is checked again.
        for (int i = 0; i < items.length; i++) {
            // Four presses, one for each drawer choice above, each of which left a screen on the
            // back stack.
            shadowOf(juego).clickMenuItem(R.id.action_back);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Juegos", juego.getSupportActionBar().getTitle().toString());
        assertTrue(navview.getMenu().findItem(R.id.menu_juegos).isChecked());
        // A further Atrás on the home screen must not finish the activity.
        shadowOf(juego).clickMenuItem(R.id.action_back);
        assertFalse(juego.isFinishing());
    }
}
