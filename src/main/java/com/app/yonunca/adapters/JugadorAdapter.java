/*
 * Shows players from a List<Jugador> in a BaseAdapter and lets each row delete or rename its
 * player in Realm. getView reuses a row's ViewHolder through the view tag, sets the name, and
 * wires that row's delete and edit buttons to the item at its position. Edit opens a dialog filled
 * in with the current name, and its positive button writes the trimmed name through editarJugador.
 * Both kinds of write run in a transaction on the Realm instance the adapter opens when it is
 * constructed.
 */
package com.app.yonunca.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.yonunca.R;
import com.app.yonunca.models.Jugador;

import io.realm.Realm;

import java.util.List;

public class JugadorAdapter extends BaseAdapter {

    private Context context;
    private List<Jugador> list;
    /**
     * Along with the field below, this holds only the buttons of the row that getView handled most
     * recently, since each call overwrites it.
     */
    private ImageButton imgBtnEliminarJugador;
    private ImageButton imgBtnEditarJugador;
    private int layout;
    /**
     * Opened when the adapter is constructed, so the default Realm configuration must already be
     * set, and the instance belongs to the thread that builds the adapter.
     */
    private Realm realm = Realm.getDefaultInstance();

    public JugadorAdapter(Context context, List<Jugador> list, int layout){
        this.context = context;
        this.list = list;
        this.layout = layout;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Jugador getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, not the player's own id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(layout,null);
            holder = new ViewHolder();
            holder.nombre = convertView.findViewById(R.id.textNombreJugador);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The buttons are looked up again on every call instead of being kept in the holder, so a
        // reused row gets listeners for its new position each time.
        imgBtnEliminarJugador = convertView.findViewById(R.id.imgBtnEliminarJugador);
        imgBtnEditarJugador = convertView.findViewById(R.id.imgBtnEditarJugador);

        imgBtnEliminarJugador.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this getView ran, and list.get is only
                // evaluated when the button is pressed.
                eliminarJugador(list.get(position));
            }
        });
        imgBtnEditarJugador.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertEditUser("Editar Jugador", list.get(position));
            }
        });


        Jugador item = list.get(position);
        holder.nombre.setText(item.getNombre());
        // Size and colour are set again on every call, so a reused row always shows the same
        // styling.
        holder.nombre.setTextSize(20);
        holder.nombre.setTextColor(Color.parseColor("#212121"));
        return convertView;
    }

    private void eliminarJugador(Jugador jugador){
        realm.beginTransaction();
        // Changes to a managed Realm object require an open write transaction, which is why this
        // call sits between begin and commit.
        jugador.deleteFromRealm();
        realm.commitTransaction();
    }

    private void editarJugador(String edit, Jugador jugador){
        realm.beginTransaction();
        // The rename and the copyToRealmOrUpdate run in the same transaction, so they are
        // committed together.
        jugador.setNombre(edit);
        realm.copyToRealmOrUpdate(jugador);
        realm.commitTransaction();
    }

    private void showAlertEditUser(final String title, final Jugador jugador){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if(title!=null){
            builder.setTitle(title);
        }
        final View agregarJugadorView = LayoutInflater.from(context).inflate(R.layout.dialog_agregar_jugador,null);
        builder.setView(agregarJugadorView);

        final EditText input = agregarJugadorView.findViewById(R.id.editTextJugador);
        input.setText(jugador.getNombre());
        // Puts the cursor after the existing name so the user can keep typing at its end.
        input.setSelection(input.getText().length());
        builder.setPositiveButton("Agregar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String editJugador = input.getText().toString().trim();
                // The check uses the trimmed text, so an input of "  " becomes empty and nothing
                // is saved.
                if(editJugador.length() > 0) {
                    editarJugador(editJugador, jugador);
                } else {
                    input.setError("Ingrese un nombre");
                }
            }
        });
        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });


        final AlertDialog dialog = builder.create();
        dialog.show();

        // Registered after show() so that getButton can return the dialog's positive button. Until
        // the first edit the button stays enabled, because the field starts with a name in it.
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Button okBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                // This checks the raw text, so whitespace alone keeps the button enabled, and the
                // trim at save time is what rejects it.
                if(TextUtils.isEmpty(s)){
                    okBtn.setEnabled(false);
                } else {
                    okBtn.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public class ViewHolder{
        TextView nombre;
    }
}
