/*
 * Static conversions for the constructor: JSON to ImageMetaData via Gson, bytes to a UTF-8 string,
 * and loose numeric text to a double.
 */
package com.talroza.app_v2.constructor.helpers;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.talroza.app_v2.constructor.entities.responses.ImageMetaData;

import java.io.UnsupportedEncodingException;

public final class Converter {
    private static final String UTF_8 = "UTF-8";

    private Converter(){
    }

    public static ImageMetaData convertJsonToImageMetaData(String json){
        return new Gson().fromJson(json, ImageMetaData.class);
    }

    public static String convertByteArrayToString(byte [] data) throws UnsupportedEncodingException {
        return new String(data, UTF_8);
    }

    public static double convertStringToDouble(String raw){
        if (TextUtils.isEmpty(raw)){
            return  0;
        }
        // Keeps only digits, dots and minus signs, so "$1,234.50" becomes "1234.50" and parses to
        // 1234.5; text left with no number makes parseDouble throw NumberFormatException.
        raw = raw.replaceAll("[^0-9.-]", "");
        return Double.parseDouble(raw);
    }

}
