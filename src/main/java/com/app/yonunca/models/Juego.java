/*
 * Realm row for a home card, keyed by id so copyToRealmOrUpdate replaces a row with the same id.
 * It has getters only, so app code can read it but not change it.
 */
package com.app.yonunca.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A card of the home screen. Loaded from juegos.json.
 */
public class Juego extends RealmObject {

    @PrimaryKey
    private int id;
    private String titulo;
    private String descripcion;

    public int getId() {
        return id;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getDescripcion() {
        return descripcion;
    }
}
