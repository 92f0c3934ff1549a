/*
 * Gives every test the same start. iniciar reads the launcher from the manifest, runs it, builds
 * JuegoActivity from the intent the launcher sent and drains the main looper. main is a test only
 * so that it runs inside Robolectric.
 */
package com.app.yonunca;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.yonunca.activities.JuegoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, with Robolectric as the host that a phone would be: MyApp is created, the
 * launcher activity (SplashActivity) starts and loads the data, then the JuegoActivity it starts
 * opens on the home screen, which is printed. Run it with: mvn -q test -Dtest=Inicio
 */
@RunWith(RobolectricTestRunner.class)
public class Inicio {

    /** Starts the launcher activity and then the activity that it starts, as Android would. */
    public static JuegoActivity iniciar() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the launcher through the manifest, so no class is named here; Class.forName
        // loads it by the name found.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // Built with the exact intent the splash sent, so any extras reach JuegoActivity.
        JuegoActivity juego = Robolectric.buildActivity(JuegoActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        // Runs tasks posted during setup, such as fragment transactions and layout, so the cards
        // exist for the caller.
        shadowOf(Looper.getMainLooper()).idle();
        return juego;
    }

    @Test
    public void main() throws ClassNotFoundException {
        JuegoActivity juego = iniciar();
        System.out.println(juego.getSupportActionBar().getTitle());
        RecyclerView cards = juego.findViewById(R.id.recyclerViewJuegos);
        for (int i = 0; i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i);
            System.out.println("  " + ((TextView) card.findViewById(R.id.textTitulo)).getText() + ": "
                    + ((TextView) card.findViewById(R.id.textDescripcion)).getText()
                    + (card.isEnabled() ? "" : " (deshabilitado)"));
        }
    }
}
