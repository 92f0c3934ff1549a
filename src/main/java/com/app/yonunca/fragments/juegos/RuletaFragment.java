/*
 * Spins a roulette wheel image by a random angle and, when the animation stops, shows the number
 * for the resting angle and a dialog with the matching punishment. Each tap builds a
 * RotateAnimation from the wheel's previous resting angle to a new random one. The end callback
 * turns the final angle into a wheel position and passes it to getSector and getCastigo. Those two
 * methods test the same 37 angle ranges over parallel arrays, so sectors[i] and castigos[i]
 * describe the same pocket. A banner ad from the host activity's layout is loaded once the view is
 * created.
 */
package com.app.yonunca.fragments.juegos;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.app.yonunca.R;
import com.app.yonunca.commons.Constants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

public class RuletaFragment extends Fragment {

    View view;

    private ImageView wheelRoul;
    private Button btnRSpin;
    private TextView textRTexto;
    private AdView mAdView;

    /**
     * degree is the target angle of the last spin, from 720 to 1079. degreeOld is where the
     * current spin starts.
     */
    private int degree = 0;
    private int degreeOld = 0;

    /**
     * Half the width of one pocket. With 37 pockets sharing 360 degrees, each pocket is 2 ×
     * 4.864865 ≈ 9.73 degrees wide, so every range bound is an odd multiple of this value.
     */
    private static final float HALF_SECTOR = 4.864865F;
    private static final Random RANDOM = new Random();

    public RuletaFragment() { }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_ruleta, container, false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btnRSpin = view.findViewById(R.id.spinBtn);
        textRTexto = view.findViewById(R.id.resultTv);
        wheelRoul = view.findViewById(R.id.wheel);
        // The ad banner is found in the activity's layout, not in this fragment's view.
        mAdView = getActivity().findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        btnRSpin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // fillAfter leaves the wheel at the last target, so starting from that target
                // modulo 360 makes the new spin begin where the wheel visibly stopped, with no
                // jump.
                degreeOld = degree % 360;
                // Adding 720 gives at least two full turns on top of the random 0 to 359 degrees.
                degree = RANDOM.nextInt(360) + 720;
                RotateAnimation rotate = new RotateAnimation(degreeOld, degree,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                        0.5f);

                // Lasts 5.6 seconds, slowing toward the end through the DecelerateInterpolator.
                rotate.setDuration(5600);
                // Keeps the wheel drawn at the end angle after the animation finishes. Without it
                // the wheel would snap back to its layout position while the result is shown.
                rotate.setFillAfter(true);
                rotate.setInterpolator(new DecelerateInterpolator());
                rotate.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                        textRTexto.setText("");
                    }
                    public void onAnimationEnd(Animation animation) {
                        // 360 - (degree % 360) lies in 1 to 360, because degree % 360 is 0 to 359.
                        // Example: degree 1078 gives 358, then 2. That is below HALF_SECTOR, so it
                        // becomes 362, which falls in the last range [355.14, 364.86). The result
                        // is "0 rojo", and the punishment is the last castigos entry.
                        textRTexto.setText(getSector(360 - (degree % 360)));
                        actionCastigo(getCastigo(360 - (degree % 360)));
                    }
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                wheelRoul.startAnimation(rotate);
            }
        });

    }

    /**
     * Entry i is the text for angle range i. This list and castigos are read with the same index,
     * so reordering one without the other pairs a number with the wrong punishment.
     */
    private static final String[] sectors = new String[]
            {   "32 verde", "15 blanco", "19 blanco", "4 rojo", "21 verde",
                "2 rojo", "25 verde", "17 blanco", "34 blanco", "6 rojo",
                "27 verde", "13 blanco", "36 verde" , "11 verde", "30 verde",
                "8 rojo", "23 blanco", "10 blanco", "5 rojo", "24 blanco",
                "16 verde", "33 blanco", "1 rojo", "20 verde", "14 verde",
                "31 blanco", "9 rojo", "22 blanco", "18 blanco", "29 verde",
                "7 rojo", "28 verde", "12 blanco", "35 blanco", "3 rojo",
                "26 verde", "0 rojo"};

    //Obtiene el numero (valor de la ruleta)
    private String getSector(int degrees) {
        // Entry i covers [(2i+1)·HALF_SECTOR, (2i+3)·HALF_SECTOR). Example: 250 / 4.8649 = 51.39,
        // and 51 ≤ 51.39 < 53 gives i = 25, "31 blanco". Angles 1 to 4 lie below the first range,
        // in the pocket centred on 360, so they are read a turn later, as 361 to 364.
        if (degrees < HALF_SECTOR) degrees += 360;
        int i = 0;
        String text = null;
        // The loop stops at the first range that contains degrees. After the shift for small
        // angles, every value from 1 to 360 falls in exactly one range, so a spin result never
        // leaves text null.
        do {
            if (degrees >= (i * 2 + 1) * HALF_SECTOR
                    && degrees < (i * 2 + 3) * HALF_SECTOR) {
                text = sectors[i];
            }
            i++;
        } while (i < sectors.length && text == null);
        return text;
    }

    /**
     * Entry i is the punishment shown for pocket i of sectors, so both lists need the same 37
     * entries in the same order.
     */
    private static final String[] castigos = new String[] {
        "Invita una ronda de tragos a tus amigos, tienes que comprar o pedir delivery",
                "Pasa delante de cada jugador y pregunta cuál es su animal favorito. Tan pronto tenga respuesta, debe imitar en alguna forma al animal que le han nombrado.",
                        "Te tienen que vendar los ojos y dar 10 vueltas, tienes que tocar a una persona (seleccionada por el grupo) y adivinar quién es",
                        "Date un super beso con una persona al cual tu elijas.",
                        "Cantarás y bailaras una canción que elijas por aproximadamente 1 minuto.",
                        "Cuéntanos si tienes algún gran antojo o deseo sexual que se te ha vuelto una fijación",
                        "Relata una experiencia de un amor imposible",
                        "'Reto de miradas' Elije a una persona, mirense fijamente (pueden hacer muecas) y el primero que se ria, pierde",
                        "Pídele al dueñ@ de la casa que te haga un tours privado por su casa",
                        "Date un beso con una persona al cual la persona de tu mano derecha elija.",
                        "Relata tu experiencia de un amor prohibido",
                        "Bebe un shot completo de algún trago que elija la persona de tu mano izquierda",
                        "'Sin secretos!' Muestra todos los objetos de tu billetera o bolsa a tus compañeros",
                        "Declararte a la persona que te gusta dentro del grupo",
                        "Llama a tu ex-novi@ y dile lo que odiabas de el/ella",
                        "'Sensualidad en la boca' Si eres mujer come un platano de forma sugerente y sensual, si eres hombre, haz lo mismo pero con un helado o cubo de hielo",
                        "Compra una botella de alguna bebida, a elección del grupo, ah y tambien unos snacks",
                        "Besa a alguien del grupo (puede elegir a cualquiera).",
                        "Cada persona del grupo (excepto tú) escribe en un papel un castigo X, mezclarlos y tendrás que elegir uno y cumplirlo",
                        "Tomate una foto embarazosa y publícala en tus redes sociales",
                        "Menciona tres cosas que no te gustan de tu pareja (en caso no tengas actualmente, menciona las de tu expareja)",
                        "Cuenta un secreto que nadie sepa de tí",
                        "Relata una experiencia sexual extraña y diferente a lo común.",
                        "Menciona dos defectos tuyos",
                        "Elige a tres personas del grupo y que elijan tres ingredientes de la cocina. Mézclalos y tómatelo",
                        "Actúa como un animal (el grupo elige)",
                        "Ponte en cuatro y paseate por cada uno de las personas presentes",
                        "Toma una cucharada de picante y seguidamente bebe un trago completo",
                        "Toma 2 tragos de alguna bebida a elección del grupo en menos de 15 segundos",
                        "Maquilla a alguien con los ojos cerrados. Cuando termines sacale una foto y que la mande a algunos contactos",
                        "'Cuarto secreto' LLeva a la persona del sexo opuesto mas proximo a tu derecha a un cuarto oscuro por 3 minutos",
                        "Quítate los calcetines con los dientes",
                        "Da 10 vueltas y trata de caminar en línea recta",
                        "Dínos, para ti quien es la persona que te parece mas guap@ dentro los presentes, y porqué",
                        "Besa la parte de atrás del cuello de la persona que está a tu derecha",
                        "Llama a alguien e intenta establecer una conversación larga y estúpida",
                        "Selecciona a una persona del grupo, y deberán actuar como pareja (decirse mimos, hacerse cariños, etc)"};

    //Obtiene los detalles de lo que se debe realizar (Castigo)
    private String getCastigo(int degrees) {
        // Uses the same ranges as getSector, so the result text and the punishment always come
        // from the same pocket, angles 1 to 4 included.
        if (degrees < HALF_SECTOR) degrees += 360;
        int i = 0;
        String text = null;
        do {
            if (degrees >= (i * 2 + 1) * HALF_SECTOR
                    && degrees < (i * 2 + 3) * HALF_SECTOR) {
                text = castigos[i];
            }
            i++;
        } while (i < castigos.length && text == null);
        return text;
    }

    //Muestra un dialogo con la accion que debe realizar el usuario de acuerdo al numero de la ruleta
    private void actionCastigo(String resultado) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(Constants.titulo_castigo_ruleta);
        builder.setIcon(R.drawable.ic_info);
        builder.setMessage(resultado);

        // The dialog can only be closed with the OK button, not with Back or a tap outside it.
        builder.setCancelable(false);
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

}
