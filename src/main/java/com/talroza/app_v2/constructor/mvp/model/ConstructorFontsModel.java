/*
 * Contract for listing the available constructor fonts, looking one up by display name and getting
 * the default.
 */
package com.talroza.app_v2.constructor.mvp.model;

import com.talroza.app_v2.constructor.entities.FontData;

import java.util.List;

public interface ConstructorFontsModel {
    /**
     * Only a success path is declared; listing fonts has no error callback.
     */
    interface GettingFontsDataCallback {
        void onSuccess(List<FontData> fontsData);
    }

    void getFontsData(GettingFontsDataCallback callback);

    FontData getFontDataByFontName(String fontName);

    FontData getDataOfDefaultFont();
}
