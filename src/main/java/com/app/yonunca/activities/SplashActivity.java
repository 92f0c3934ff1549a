package com.app.yonunca.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.yonunca.models.Juego;
import com.app.yonunca.models.Preguntados;
import com.app.yonunca.models.VerdadReto;
import com.app.yonunca.models.YoNunca;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.io.InputStream;

/**
 *
 * Carga de información inicial a Realm a través de la extracción de JSON de asset.
 */

public class SplashActivity extends AppCompatActivity{

    private Realm realm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        realm = Realm.getDefaultInstance();

        // No se cargo el ultimo juego por lo que se inicia una carga total de los JSON
        // de lo contrario esa información ya se encuentra cargada
        Juego elUltimoJuego = realm.where(Juego.class).equalTo("id",5).findFirst();
        // Each table is checked by looking for one fixed id. If that row exists, the table counts
        // as loaded and is left alone. If it is missing, the table is wiped and reloaded.
        YoNunca ultimaPregunta = realm.where(YoNunca.class).equalTo("id",310).findFirst();
        VerdadReto ultimoVerdadReto = realm.where(VerdadReto.class).equalTo("id",305).findFirst();
        Preguntados ultimoPreguntado = realm.where(Preguntados.class).equalTo("id",275).findFirst();

        if (elUltimoJuego == null) {
            try {
                // Emptying the table first means the asset becomes its only content.
                deleteJuegos();
                loadJsonFromStream("juegos.json",Juego.class);
            } catch (IOException e) {
                // If the asset can't be opened, startup continues to goJuegos with this table left
                // empty, because it was already deleted.
                e.printStackTrace();
            }
        }

        if (ultimaPregunta == null) {
            try {
                deleteYoNunca();
                loadJsonFromStream("yonunca.json",YoNunca.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (ultimoVerdadReto == null) {
            try {
                deleteVerdadReto();
                loadJsonFromStream("verdadreto.json",VerdadReto.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (ultimoPreguntado == null) {
            try {
                deletePreguntados();
                loadJsonFromStream("preguntados.json",Preguntados.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // All loading above runs synchronously before the game screen starts.
        realm.close();
        goJuegos();
    }



    /**
     * ¡IMPORTANTE!
     *
     * Se leen los assets JSON usando un Stream para ser más eficiente
     * en memoria. Al terminar deben serrarse los assets.
     *
     */
    private void loadJsonFromStream(final String archivoJSON, Class modelo) throws IOException {
        // try-with-resources closes the asset stream even when parsing fails.
        try (InputStream stream = getAssets().open(archivoJSON)) {
            try {
                // One transaction per file, so either all rows of the asset are committed or none
                // are.
                realm.beginTransaction();
                // En el parámetro modelo de createAllFromJson se puede pasar
                // class com.app.yonunca.models.Juego()
                // class com.app.yonunca.models.YoNunca()
                realm.createAllFromJson(modelo, stream);
                realm.commitTransaction();
            } catch (IOException e) {
                // Parse errors cancel the open transaction. They are then rethrown unchecked, so
                // they skip the IOException catch in onCreate and reach the caller.
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Eliminar todos los juegos
     */

    private void deleteJuegos() {
        //Acceder el completo de juegos
        RealmResults<Juego> juegos= this.realm.where(Juego.class).findAll();
        // No transaction is opened when the table is already empty.
        if (!juegos.isEmpty()){
            this.realm.beginTransaction();
            //Eliminar todos
            juegos.deleteAllFromRealm();
            this.realm.commitTransaction();
        }
    }

    private void deletePreguntados() {
        //Acceder el completo de preguntados
        RealmResults<Preguntados> preguntados= this.realm.where(Preguntados.class).findAll();
        if (!preguntados.isEmpty()){
            this.realm.beginTransaction();
            //Eliminar todos
            preguntados.deleteAllFromRealm();
            this.realm.commitTransaction();
        }
    }

    private void deleteVerdadReto() {
        //Acceder el completo de verdad o reto
        RealmResults<VerdadReto> verdadRetos= this.realm.where(VerdadReto.class).findAll();
        if (!verdadRetos.isEmpty()){
            this.realm.beginTransaction();
            //Eliminar todos
            verdadRetos.deleteAllFromRealm();
            this.realm.commitTransaction();
        }
    }

    private void deleteYoNunca() {
        //Acceder el completo de yo nunca
        RealmResults<YoNunca> yoNuncas= this.realm.where(YoNunca.class).findAll();
        if (!yoNuncas.isEmpty()){
            this.realm.beginTransaction();
            //Eliminar todos
            yoNuncas.deleteAllFromRealm();
            this.realm.commitTransaction();
        }
    }

    private void goJuegos() {
        Intent intent = new Intent(this,JuegoActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the task, so Back from JuegoActivity does not return
        // here.
        finish();
    }

}
