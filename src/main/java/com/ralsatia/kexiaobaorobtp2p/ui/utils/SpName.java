/*
 * Constant preference key names paired with default values, such as LAMP_TYPE with LAMP_TYPE_VALUE
 * 3.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.utils;

public interface SpName{
    String USER_ID = "userId";
    String USER_ID_VALUE = "";

    String STRIP_CODE = "stripCode";
    String POSTER_DATA = "posterdata";
    String POSTER_TYPE = "stripCode";
    String WEATHER_DATA = "weatherData";
    String POSTER_TYPE_VALUE = "SAPPA1A700002";
    String LAMP_TYPE = "lampType";

    int LAMP_TYPE_VALUE=3;
    String POSTER_DATA_VALUE="";
    String WEATHER_DATA_VALUE="";
}
