/*
 * Hosts the game screens inside a side navigation drawer and a toolbar menu, and swaps the central
 * content area between the games list and the rules screen of each game. onCreate wires the
 * toolbar, drawer and menu listener, shows the games list on first launch, then starts the ads SDK
 * and the analytics client. Drawer picks replace the content through changeFragment and push onto
 * the back stack, which the toolbar's back action later pops. Each menu or drawer choice also logs
 * a select-content analytics event through registrarEventoAnalytics, which relies on
 * mFirebaseAnalytics having been set in onCreate.
 */
package com.app.yonunca.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.app.yonunca.R;
import com.app.yonunca.commons.Constants;
import com.app.yonunca.fragments.JuegoFragment;
import com.app.yonunca.fragments.reglas.PreguntadosReglaFragment;
import com.app.yonunca.fragments.reglas.RuletaReglaFragment;
import com.app.yonunca.fragments.reglas.VerdadRetoReglaFragment;
import com.app.yonunca.fragments.reglas.YoNuncaReglaFragment;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

public class JuegoActivity extends AppCompatActivity {

    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private View headerView;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_juego);
        setToolbar();

        // These lookups must follow setContentView, because the views only exist once the layout
        // is inflated.
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.navview);
        headerView = navigationView.getHeaderView(0);

        // Needs navigationView already assigned, since it checks the default menu item.
        setFragmentByDefault(savedInstanceState);

        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    // This method will trigger on item Click of navigation menu
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        Fragment fragmentNav = null;
                        boolean statusFragment = false;

                        // Every case builds a new screen and logs its own constant triple, so
                        // adding a drawer entry means adding a case here and the matching
                        // constants.
                        switch (menuItem.getItemId()) {
                            case R.id.menu_juegos:
                                fragmentNav = new JuegoFragment();
                                statusFragment = true;
                                registrarEventoAnalytics(Constants.id_item_menu_inicio, Constants.item_name_menu_inicio, Constants.content_type_menu_inicio);

                                break;
                            case R.id.menu_yonunca:
                                fragmentNav = new YoNuncaReglaFragment();
                                statusFragment = true;
                                registrarEventoAnalytics(Constants.id_item_menu_yonunca, Constants.item_name_menu_yonunca, Constants.content_type_menu_yonunca);

                                break;
                            case R.id.menu_verdadreto:
                                fragmentNav = new VerdadRetoReglaFragment();
                                statusFragment = true;
                                registrarEventoAnalytics(Constants.id_item_menu_verdadreto, Constants.item_name_menu_verdadreto, Constants.content_type_menu_verdadreto);

                                break;
                            case R.id.menu_preguntados:
                                fragmentNav = new PreguntadosReglaFragment();
                                statusFragment = true;
                                registrarEventoAnalytics(Constants.id_item_menu_preguntados, Constants.item_name_menu_preguntados, Constants.content_type_menu_preguntados);
                                break;
                            case R.id.menu_ruleta:
                                fragmentNav = new RuletaReglaFragment();
                                statusFragment = true;
                                registrarEventoAnalytics(Constants.id_item_menu_ruleta, Constants.item_name_menu_ruleta, Constants.content_type_menu_ruleta);
                                break;
                        }


                        // For an id that no case matches, the content and the drawer are left
                        // unchanged, yet true is still returned, so the clicked item is shown as
                        // selected.
                        if (statusFragment) {
                            changeFragment(fragmentNav, menuItem);
                            drawerLayout.closeDrawers();
                        }
                        return true;
                    }
                });

        // The completion callback takes no action; the content shown does not wait for ads to
        // finish initializing.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        // Assigned after the listeners are registered; this still works because those listeners
        // only run on later user clicks, once onCreate has returned.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflar el menú; esto agrega elementos a la barra de acción si está presente.
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Must run before any getSupportActionBar call, which returns the toolbar only after
     * setSupportActionBar. With home-as-up enabled, tapping the burger icon arrives as
     * android.R.id.home in onOptionsItemSelected.
     */
    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_burger);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setFragmentByDefault(Bundle savedInstanceState) {
        // The bundle is null only on first creation; after a recreation the fragment manager
        // restores the current screen itself, so replacing it again would throw away that state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new JuegoFragment()).commit();
            // Mos asegurarmos de que el item del menu correspondiente está seleccionado
            navigationView.getMenu().getItem(Constants.id_inicio).setChecked(true);
        }
    }

    /**
     * Unlike the default screen, this replace is added to the back stack, so back (or the toolbar
     * back action) returns to the previous screen instead of leaving the activity.
     */
    private void changeFragment(Fragment fragment, MenuItem menuItem) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();

        // Each screen's onResume sets the checked item and the title again, so popping the back
        // stack restores them.
        menuItem.setChecked(true);
        // The toolbar title is taken from the drawer item's own label, so renaming a menu entry
        // also renames the screen title.
        getSupportActionBar().setTitle(menuItem.getTitle());
    }

    /**
     * Invocado cuando se produce alguna acción en los elementos del menú
     *
     * @return devuelve true si la acción del elemento del menú fue manejada.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Controlar los clics del elemento de la barra de navegación.
        int id = menuItem.getItemId();

        // Un caso por cada opción de los menuItem
        switch (id) {
            // Fired by the burger icon set up in setToolbar; opens the drawer from the start edge,
            // which is the left in left-to-right layouts.
            case android.R.id.home:
                drawerLayout.openDrawer(GravityCompat.START);
                return true;
            case R.id.action_acerca:
                actionAcerca();
                // The analytics event is logged after the action runs, so the dialog or chooser
                // has already been requested when the event is sent.
                registrarEventoAnalytics(Constants.id_item_menu_acerca, Constants.item_name_menu_acerca, Constants.content_type_menu_acerca);
                return true;
            case R.id.action_back:
                actionReturn();
                registrarEventoAnalytics(Constants.id_item_menu_back, Constants.item_name_menu_back, Constants.content_type_menu_back);
                return true;
            case R.id.action_leeme:
                actionLeeme();
                registrarEventoAnalytics(Constants.id_item_menu_leeme, Constants.item_name_menu_leeme, Constants.content_type_menu_leeme);
                return true;
            case R.id.action_share:
                actionShare();
                registrarEventoAnalytics(Constants.id_item_menu_share, Constants.item_name_menu_share, Constants.content_type_menu_share);
                return true;
        }

        // Any id not handled above falls through to the default handling, which returns false
        // unless the superclass consumes it.
        return super.onOptionsItemSelected(menuItem);

    }

    /**
     * Jala al APP a todos quieren
     */
    private void actionShare() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // Texto a compartir
        shareIntent.putExtra(Intent.EXTRA_TEXT, Constants.mensaje_share);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, Constants.subject_share);

        // The plain-text type limits the chooser to apps that accept text; a null chooser title
        // shows the system's default heading.
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, null));

    }

    /**
     * Vuelve al estado default de App
     */
    private void actionReturn() {
        //Se analiza si no está seleccionado la opcion main se continua
        /**
         *  IMPORTANTE Tener bien el id de la pag inicial del navigationView
         */
        if (!navigationView.getMenu().findItem(R.id.menu_juegos).isChecked()) {
            //Se regresa a la vista principal
            onBackPressed();
        }
    }

    /**
     * Muestra un mensajito de acerca de la app
     */
    private void actionAcerca() {
        // Instanciar un AlertDialog Builder
        AlertDialog.Builder acercaBuilder = new AlertDialog.Builder(this);

        acercaBuilder.setTitle(Constants.titulo_acerca);
        acercaBuilder.setIcon(R.drawable.ic_info);
        acercaBuilder.setMessage(Constants.mensaje_acerca);

        // Cancelable lets the back key or a tap outside close the dialog, just as the OK button
        // does.
        acercaBuilder.setCancelable(true);
        acercaBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Cancelling closes the dialog the same way as the back key, so nothing else needs
                // cleaning up.
                dialog.cancel();
            }

        });

        // Crear un AlertDialog con .create() y despúes mostrar con show()
        AlertDialog acercaDialog = acercaBuilder.create();
        acercaDialog.show();
    }

    /**
     * Same structure as actionAcerca but with the read-me title, icon and message; changes to one
     * dialog's behavior usually need the same change in the other.
     */
    private void actionLeeme() {
        // Instanciar un AlertDialog Builder
        AlertDialog.Builder leemeBuilder = new AlertDialog.Builder(this);

        leemeBuilder.setTitle(Constants.titulo_leeme);
        leemeBuilder.setIcon(R.drawable.ic_leeme);
        leemeBuilder.setMessage(Constants.mensaje_leeme);

        leemeBuilder.setCancelable(true);
        leemeBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }

        });

        // Crear un AlertDialog con .create() y despúes mostrar con show()
        AlertDialog leemeDialog = leemeBuilder.create();
        leemeDialog.show();
    }

    /**
     * Builds one SELECT_CONTENT event from the three strings, for example selecting the roulette
     * drawer item sends the id, name and content type constants defined for the roulette menu. It
     * dereferences mFirebaseAnalytics, so it must not be called before onCreate assigns it.
     */
    private void registrarEventoAnalytics(String itemId, String itemName, String itemContentType){
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, itemContentType);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }
}
