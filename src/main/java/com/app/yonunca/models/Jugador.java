/*
 * Realm row for a player, keyed by id. The empty constructor lets the store build rows itself. The
 * name constructor advances the shared MyApp.JugadorId, so every call uses up an id even if the
 * row is never stored.
 */
package com.app.yonunca.models;

import com.app.yonunca.application.MyApp;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A player of Verdad o Reto. New players take the next id after the highest stored one.
 */
public class Jugador extends RealmObject {

    @PrimaryKey
    private int id;
    private String nombre;

    public Jugador() { }

    public Jugador(String nombre) {
        this.id = MyApp.JugadorId.incrementAndGet();
        this.nombre = nombre;
    }

    public int getId() {
        return id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }
}
