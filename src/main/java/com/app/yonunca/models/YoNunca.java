/*
 * Realm row keyed by id. nivel has no getter and is filtered by name, as in notEqualTo("nivel",
 * 3).
 */
package com.app.yonunca.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A Yo Nunca statement. nivel 3 marks adult content.
 */
public class YoNunca extends RealmObject {

    @PrimaryKey
    private int id;
    private String contenido;
    private int nivel;

    public String getContenido() {
        return contenido;
    }
}
