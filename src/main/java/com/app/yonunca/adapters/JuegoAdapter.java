/*
 * Supplies a RecyclerView with game cards built from a list of Juego. onCreateViewHolder inflates
 * the layout given to the constructor for each row. onBindViewHolder takes the Juego at that
 * position and hands it to ViewHolder.bind, which fills in the title and description and picks the
 * poster by game id. An id that matches no known game gets a disabled coming-soon look. Each bound
 * row passes clicks to the constructor's listener, along with the Juego and the row's current
 * adapter position.
 */
package com.app.yonunca.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.yonunca.R;
import com.app.yonunca.commons.Constants;
import com.app.yonunca.models.Juego;

import java.util.List;

public class JuegoAdapter extends  RecyclerView.Adapter<JuegoAdapter.ViewHolder> {

    /**
     * The constructor stores the caller's list reference as is, and getItemCount and
     * onBindViewHolder read it directly, so edits to that list appear only after the adapter is
     * notified of them.
     */
    private List<Juego> juegos;
    private int layout;
    private OnItemClickListener itemClickListener;
    /**
     * Stays null until the first holder is created, because it is only assigned in
     * onCreateViewHolder.
     */
    private Context context;

    public interface OnItemClickListener {
        void onItemClick(Juego juego,int position);
    }

    public JuegoAdapter(List<Juego> juegos, int layout, OnItemClickListener itemClickListener){
        this.juegos = juegos;
        this.layout = layout;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public JuegoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row's layout params from the XML
        // apply while leaving it to RecyclerView to add the view.
        View v = LayoutInflater.from(parent.getContext()).inflate(layout,parent,false);
        this.context = parent.getContext();
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull JuegoAdapter.ViewHolder holder, int position) {
        Juego juego = juegos.get(position);
        holder.bind(juego,itemClickListener);
    }

    @Override
    public int getItemCount() {
        return juegos.size();
    }

    public class ViewHolder extends  RecyclerView.ViewHolder{
        public TextView titulo;
        public TextView descripcion;
        public ImageView imageViewPoster;
        public CardView cardView;

        public ViewHolder(View itemView){
            super(itemView);
            titulo = itemView.findViewById(R.id.textTitulo);
            descripcion = itemView.findViewById(R.id.textDescripcion);
            imageViewPoster = itemView.findViewById(R.id.imageViewPoster);
            cardView = itemView.findViewById(R.id.cardView);
        }

        public void bind(final Juego juego, final OnItemClickListener listener){
            int idImgPoster;
            titulo.setText(juego.getTitulo());
            descripcion.setText(juego.getDescripcion());
            // A recycled holder may have shown the coming-soon card, so its look is reset first.
            cardView.setCardBackgroundColor(Color.WHITE);
            titulo.setTextColor(Color.parseColor("#212121"));
            cardView.setEnabled(true);
            // The game id picks the branch: for example id 2 (id_preguntados) selects
            // cv_preguntados, while id 0 (id_inicio) or any id above 4 falls to default.
            switch (juego.getId()) {
                //caso 1 Yo Nunca
                case Constants.id_yonunca:
                    idImgPoster = R.drawable.cv_yonunca;
                    imageViewPoster.setBackgroundColor(Color.parseColor("#ede7f6"));
                    break;
                //caso 2 Preguntados
                case Constants.id_preguntados:
                    idImgPoster = R.drawable.cv_preguntados;
                    imageViewPoster.setBackgroundColor(Color.parseColor("#e0f7fa"));
                    break;
                //caso 3 Verdad o Reto
                case Constants.id_verdadreto:
                    idImgPoster = R.drawable.cv_verdadreto;
                    imageViewPoster.setBackgroundColor(Color.parseColor("#fbe9e7"));
                    break;
                //caso 4 Ruleta castigos
                case Constants.id_ruleta:
                    idImgPoster = R.drawable.cv_ruleta;
                    imageViewPoster.setBackgroundColor(Color.parseColor("#f2f2f2"));
                    break;
                //caso default proximamente Juego
                default:
                    // Only this branch greys the card background and the title and disables the
                    // card. The other branches set only the poster background and image.
                    idImgPoster = R.drawable.cv_xx_proximamente;
                    imageViewPoster.setBackgroundColor(Color.parseColor("#f9fbe7"));
                    cardView.setCardBackgroundColor(Color.parseColor("#f9fbe7"));
                    titulo.setTextColor(Color.parseColor("#c1c1c1"));
                    cardView.setEnabled(false);
                    break;
            }
            // Every branch assigns idImgPoster, so the poster is set once here, whichever branch
            // was taken.
            imageViewPoster.setImageResource(idImgPoster);
            // Rebinding a recycled view replaces the listener from its previous bind, so a click
            // always reports the Juego bound most recently.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than bind time, so it follows
                    // moves made since binding, and it is NO_POSITION (-1) if the item has been
                    // removed.
                    listener.onItemClick(juego,getAdapterPosition());
                }
            });
        }
    }
}
