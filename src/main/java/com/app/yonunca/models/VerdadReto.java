/*
 * Realm row for a truth and a dare, keyed by id. nivel has no getter and is reached only by field
 * name in queries.
 */
package com.app.yonunca.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A truth and a dare. Both texts may hold "#jugador#" for a player's name; nivel 3 marks adult
 * content.
 */
public class VerdadReto extends RealmObject {

    @PrimaryKey
    private int id;
    private String verdad;
    private String reto;
    private int nivel;

    public String getVerdad() {
        return verdad;
    }

    public String getReto() {
        return reto;
    }
}
