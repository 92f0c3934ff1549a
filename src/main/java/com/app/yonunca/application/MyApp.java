/*
 * Sets up Realm when the app process starts and fills a shared counter with the highest stored
 * Jugador id. onCreate has to configure Realm before opening the default instance, and it closes
 * that temporary instance once the counter has been read.
 */
package com.app.yonunca.application;

import android.app.Application;

import com.app.yonunca.models.Jugador;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.concurrent.atomic.AtomicInteger;

public class MyApp extends Application {

    /**
     * Starts at 0 and is replaced in onCreate by the largest Jugador id found at startup, or by 0
     * when there are no players.
     */
    public static AtomicInteger JugadorId = new AtomicInteger();

    @Override
    public void onCreate(){
        super.onCreate();

        setUpRealmConfig();

        Realm realm = Realm.getDefaultInstance();

        JugadorId = getIdByTable(realm,Jugador.class);
        realm.close();
    }

    private void setUpRealmConfig() {
        Realm.init(getApplicationContext());

        RealmConfiguration configuration =
                new RealmConfiguration.Builder()
                        .deleteRealmIfMigrationNeeded()
                        .build();
        Realm.setDefaultConfiguration(configuration);
    }

    private <T extends RealmObject> AtomicInteger getIdByTable(Realm realm, Class<T> anyClass) {
        RealmResults<T> results = realm.where(anyClass).findAll();
        // Stored ids 1, 3 and 7 give 7, and an empty table gives 0. The class must have a numeric
        // field named "id" for max to work.
        return (results.size() > 0) ? new AtomicInteger(results.max("id").intValue()) : new AtomicInteger();
    }
}
