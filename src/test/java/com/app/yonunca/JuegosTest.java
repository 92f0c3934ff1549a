/*
 * Plays each game from the home screen through the UI. abrirReglas starts the app and taps a card,
 * and click and texto work on whatever the activity shows now. Every step idles the main looper,
 * so posted transactions and dialogs have happened before the next assertion.
 */
package com.app.yonunca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.yonunca.activities.JuegoActivity;
import com.app.yonunca.fragments.juegos.RuletaFragment;
import com.app.yonunca.models.Jugador;
import com.app.yonunca.models.YoNunca;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Each game from its home card, through its rules screen, as a player would. */
@RunWith(RobolectricTestRunner.class)
public class JuegosTest {

    /**
     * Set by abrirReglas; click, texto and volverAReglas use it, so each test calls abrirReglas
     * first.
     */
    private JuegoActivity juego;

    /**
     * tarjeta is the card's position: 0 Yo Nunca, 1 Preguntados, 2 Verdad o Reto, 3 Ruleta
     * castigo.
     */
    private void abrirReglas(int tarjeta, String titulo) throws Exception {
        juego = Inicio.iniciar();
        RecyclerView cards = juego.findViewById(R.id.recyclerViewJuegos);
        cards.getChildAt(tarjeta).performClick();
        idle();
        assertEquals(titulo, juego.getSupportActionBar().getTitle().toString());
    }

    private void click(int id) {
        // Looked up in the whole activity, so ids resolve in the fragment currently in
        // content_frame.
        juego.findViewById(id).performClick();
        idle();
    }

    private String texto(int id) {
        return ((TextView) juego.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs what is due now without moving the clock; timed work such as the wheel's spin needs
        // idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Back from the game shows its rules again. */
    private void volverAReglas(String titulo) {
        // Pops the entry that comenzar added, so the rules fragment resumes and resets the title.
        juego.onBackPressed();
        idle();
        assertNotNull(juego.findViewById(R.id.btnComenzar));
        assertEquals(titulo, juego.getSupportActionBar().getTitle().toString());
    }

    private static void escribirYAceptar(String nombre) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextJugador)).setText(nombre);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void yoNuncaSinMayoresRecorreLasFrasesYPasaElTurnoDelAnuncio() throws Exception {
        abrirReglas(0, "Yo Nunca");
        click(R.id.btnComenzar);
        Set<String> permitidas = new HashSet<>();
        // Without the +18 box checked, only statements whose nivel is not 3 may appear. The
        // expected set is built from the stored data.
        for (YoNunca yoNunca : Realm.getDefaultInstance().where(YoNunca.class).notEqualTo("nivel", 3).findAll()) {
            permitidas.add(yoNunca.getContenido());
        }

        // The 7th Continuar is the ad turn: with no ad it goes on to the 8th statement.
        Set<String> vistas = new HashSet<>();
        vistas.add(texto(R.id.textYNContenido));
        // Eight texts in all: the first and one after each of the 7 Continuar. The sets match only
        // if the data holds at most 8 such statements, all of them shown, and no adult one
        // appears.
        for (int i = 0; i < 7; i++) {
            click(R.id.btnYNContinuar);
            vistas.add(texto(R.id.textYNContenido));
        }
        assertEquals(permitidas, vistas);
        volverAReglas("Yo Nunca");
    }

    @Test
    public void preguntadosMuestraPreguntaRespuestaEImagen() throws Exception {
        abrirReglas(1, "Preguntados");
        click(R.id.btnComenzar);

        Set<String> vistas = new HashSet<>();
        for (int i = 0; i < 7; i++) {
            vistas.add(texto(R.id.textPRPregunta));
            assertFalse(texto(R.id.textPRRespuesta).isEmpty());
            assertNotNull(((ImageView) juego.findViewById(R.id.imageViewPRMain)).getDrawable());
            click(R.id.btnPRContinuar);
        }
        // Seven distinct questions: no question repeats within the first 7.
        assertEquals(7, vistas.size());
        volverAReglas("Preguntados");
    }

    @Test
    public void losJugadoresSeAgreganEditanYBorran() throws Exception {
        abrirReglas(2, "Verdad o Reto");
        ListView lista = juego.findViewById(R.id.listViewJugadores);

        click(R.id.btnComenzar);
        assertEquals("Agrega al menos dos jugadores", ShadowToast.getTextOfLatestToast());
        click(R.id.btnAgregarJugador);
        // A name of spaces trims to empty and stores nothing, so the single player added next is
        // still too few.
        escribirYAceptar("   ");
        click(R.id.btnAgregarJugador);
        escribirYAceptar("Zoe");
        click(R.id.btnComenzar);
        assertNotNull(juego.findViewById(R.id.btnComenzar));
        click(R.id.btnAgregarJugador);
        escribirYAceptar("Ximena");
        // 2, not 3: the blank name was skipped, and the change listener refreshed the adapter.
        assertEquals(2, lista.getAdapter().getCount());

        // getView builds a fresh row for position 0. Its edit button still acts on Zoe and opens
        // the dialog that escribirYAceptar fills.
        lista.getAdapter().getView(0, null, lista).findViewById(R.id.imgBtnEditarJugador).performClick();
        escribirYAceptar("Zoila");
        lista.getAdapter().getView(1, null, lista).findViewById(R.id.imgBtnEliminarJugador).performClick();
        assertEquals(1, lista.getAdapter().getCount());
        assertEquals("Zoila", ((Jugador) lista.getAdapter().getItem(0)).getNombre());
        // The adapter and the stored row agree, so the edit was written to Realm.
        assertEquals("Zoila", Realm.getDefaultInstance().where(Jugador.class).findFirst().getNombre());
    }

    @Test
    public void verdadRetoNuncaNombraAlJugadorDeTurnoYPasaElTurnoDelAnuncio() throws Exception {
        abrirReglas(2, "Verdad o Reto");
        click(R.id.btnAgregarJugador);
        escribirYAceptar("Zoe");
        click(R.id.btnAgregarJugador);
        escribirYAceptar("Ximena");
        click(R.id.btnComenzar);

        // On the first turn "#jugador#" names the other player, never the one whose turn it is.
        String deTurno = texto(R.id.textVRJugador);
        String otro = deTurno.equals("Zoe") ? "Ximena" : "Zoe";
        boolean nombrado = false;
        for (int i = 0; i < 30; i++) {
            click(i % 2 == 0 ? R.id.btnVRVerdad : R.id.btnVRReto);
            // The player whose turn it is must not appear in any of the 30 texts.
            assertFalse(texto(R.id.textVR).contains(deTurno));
            nombrado |= texto(R.id.textVR).contains(otro);
        }
        assertTrue(nombrado);
        volverAReglas("Verdad o Reto");

        // Each Continuar passes the turn, the 5th (the ad turn) included.
        click(R.id.btnComenzar);
        List<String> turnos = new ArrayList<>();
        // Six turns give five consecutive pairs, one for each of Continuar 1 to 5. With two
        // players each pair must differ, so the turn alternates.
        for (int i = 0; i < 6; i++) {
            turnos.add(texto(R.id.textVRJugador));
            click(R.id.btnVRVerdad);
            click(R.id.btnVRContinuar);
            assertEquals(View.VISIBLE, juego.findViewById(R.id.lytVR).getVisibility());
        }
        for (int i = 1; i < turnos.size(); i++) {
            assertNotEquals(turnos.get(i - 1), turnos.get(i));
        }
    }

    @Test
    public void laRuletaCercaDeCeroDaCeroRojoYSuCastigo() throws Exception {
        abrirReglas(3, "Ruleta castigo");
        click(R.id.btnComenzar);
        assertNotNull(juego.findViewById(R.id.adView));

        juego.findViewById(R.id.spinBtn).performClick();
        // The spin stops at 718 degrees, 2 degrees short of 0.
        RuletaFragment ruleta = (RuletaFragment) juego.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        Field degree = RuletaFragment.class.getDeclaredField("degree");
        degree.setAccessible(true);
        // degree is overwritten after the click and before the clock moves, so the result must
        // come from the field's value when the spin ends.
        degree.setInt(ruleta, 718);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertEquals("0 rojo", texto(R.id.resultTv));
        AlertDialog castigo = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) castigo.findViewById(android.R.id.message)).getText().toString()
                .startsWith("Selecciona a una persona del grupo"));
        castigo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The pocket before 0 is 26: 730 degrees leaves the wheel at 350.
        juego.findViewById(R.id.spinBtn).performClick();
        // 730 mod 360 = 10, and the wheel ends 10 degrees back from 0, at 350.
        degree.setInt(ruleta, 730);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("26 verde", texto(R.id.resultTv));
        volverAReglas("Ruleta castigo");
    }
}
