/*
 * Realm row for a Preguntados card, keyed by id and read through getters only. The game shows
 * pregunta, respuesta and the image that imagen names.
 */
package com.app.yonunca.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A question with its answer. imagen names assets/images_preguntados/imagen.png.
 */
public class Preguntados extends RealmObject {

    @PrimaryKey
    private int id;
    private String pregunta;
    private String respuesta;
    private String imagen;

    public String getPregunta() {
        return pregunta;
    }

    public String getRespuesta() {
        return respuesta;
    }

    public String getImagen() {
        return imagen;
    }
}
