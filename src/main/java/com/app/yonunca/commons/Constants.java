/*
 * Holds shared constants. They cover the Spanish texts used for the share, about and notice
 * messages and the screen titles, a group of per-game ints, the numeric ids of the home entry and
 * each game, and the string ids, names and content types that label cards, menu entries and action
 * buttons. These are compile-time constant values, which is what lets the int ids serve as case
 * labels in a switch such as the one in JuegoAdapter.bind.
 */
package com.app.yonunca.commons;

public class Constants {

    /**
     * Used with subject_share below, as the text and subject of the same invitation.
     */
    public static final String mensaje_share = "Descarga «Tomados» la mejor app gratuita en juegos para tomar, para " +
            "que puedas compartir y disfrutar con tus amigos. https://play.google.com/store/apps/details?id=com.app.yonunca";
    public static final String subject_share = "Hola! Tomados te invita a unirte!";
    public static final String mensaje_acerca = "Tomados es un App que contiene diferentes juegos(cada uno con sus propias reglas) " +
            "para compartir con tus amigos en alguna reunión social, haciendo las previas o en cualquier ocasión que amerite. " +
            "Recuerda que si tomas no conduzcas.";
    public static final String mensaje_leeme = "Recuerda que el consumo de alcohol en exceso es perjudicial para la salud. " +
            "Tambien ten en cuenta que existe contenido subido de tono, al aceptar confirmas ser responsable de las repercusiones " +
            "que podría causar Tomados.";
    public static final String titulo_acerca = "Acerca de Tomados";
    public static final String titulo_leeme = "Importante";
    public static final String titulo_yonunca = "Yo Nunca";
    public static final String titulo_preguntados = "Preguntados";
    public static final String titulo_verdadreto = "Verdad o Reto";
    public static final String titulo_ruleta = "Ruleta castigo";
    public static final String titulo_castigo_ruleta = "Lo que tienes que hacer...";

    public static final int multiplo_ads_verdadreto = 5;
    public static final int multiplo_ads_preguntados = 6;
    public static final int multiplo_ads_yonunca = 7;

    //items menu
    public static final int id_inicio = 0;
    /**
     * These ids, from 1 to 4, must stay distinct because they are case labels in
     * JuegoAdapter.bind, where a duplicate would not compile. Any Juego id outside them gets the
     * disabled coming-soon card.
     */
    public static final int id_yonunca = 1;
    public static final int id_preguntados = 2;
    public static final int id_verdadreto = 3;
    public static final int id_ruleta = 4;

    //ItemName
    public static final String item_name_card_yonunca = "CardYoNunca";
    /**
     * Display names for the four game cards. The menu names below cover the same four games plus
     * the home entry and the action buttons.
     */
    public static final String item_name_card_preguntados = "CardPreguntados";
    public static final String item_name_card_ruleta = "CardRuleta";
    public static final String item_name_card_verdadreto = "CardVerdadReto";

    public static final String item_name_menu_preguntados = "MenuPreguntados";
    public static final String item_name_menu_verdadreto = "MenuVerdadReto";
    public static final String item_name_menu_ruleta = "MenuRuleta";
    public static final String item_name_menu_yonunca = "MenuYoNunca";

    public static final String item_name_menu_back = "Atras";
    public static final String item_name_menu_inicio = "MenuInicio";
    public static final String item_name_menu_share = "Compartir";
    public static final String item_name_menu_leeme = "Leeme";
    public static final String item_name_menu_acerca = "Acerca";

    //ItemID
    public static final String id_item_card_yonunca = "CRD_1";
    /**
     * The number after CRD_ matches the game's numeric id, so CRD_2 is id_preguntados (2). The
     * MEN_ numbers run one higher, with MEN_1 standing for id_inicio (0).
     */
    public static final String id_item_card_preguntados = "CRD_2";
    public static final String id_item_card_verdadreto = "CRD_3";
    public static final String id_item_card_ruleta = "CRD_4";

    public static final String id_item_menu_inicio = "MEN_1";
    public static final String id_item_menu_yonunca = "MEN_2";
    public static final String id_item_menu_preguntados = "MEN_3";
    public static final String id_item_menu_verdadreto = "MEN_4";
    public static final String id_item_menu_ruleta = "MEN_5";

    /**
     * Action-button ids use their own ACT_ prefix, so they cannot collide with the CRD_ and MEN_
     * ids.
     */
    public static final String id_item_menu_back = "ACT_1";
    public static final String id_item_menu_share = "ACT_2";
    public static final String id_item_menu_leeme = "ACT_3";
    public static final String id_item_menu_acerca = "ACT_4";

    //content_type
    public static final String content_type_card_yonunca = "CardView Yo Nunca";
    /**
     * Readable labels that pair one to one with the item names and ids above for the same card,
     * menu entry or button.
     */
    public static final String content_type_card_preguntados = "CardView Preguntados";
    public static final String content_type_card_verdadreto = "CardView Verdad o Reto";
    public static final String content_type_card_ruleta = "CardView Ruleta";

    public static final String content_type_menu_preguntados = "Menu Preguntados";
    public static final String content_type_menu_verdadreto = "Menu Verdad o Reto";
    public static final String content_type_menu_ruleta = "Menu Ruleta";
    public static final String content_type_menu_yonunca = "Menu Yo Nunca";

    /**
     * For action buttons the label starts with "Boton" instead of "Menu".
     */
    public static final String content_type_menu_back = "Boton Atras";
    public static final String content_type_menu_inicio = "Menu Inicio";
    public static final String content_type_menu_share = "Boton Compartir";
    public static final String content_type_menu_leeme = "Boton Leeme";
    public static final String content_type_menu_acerca = "Boton Acerca";

}
