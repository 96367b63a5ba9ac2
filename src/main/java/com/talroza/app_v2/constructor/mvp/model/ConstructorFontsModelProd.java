/*
 * Serves a fixed font catalogue built once, when the class loads. Each display name is paired with
 * a font file under the constructor_v2 fonts path. The pairs go into a static insertion-ordered
 * map that every instance shares. The list callback, the lookup and the default all read from that
 * one map, so the order of the puts sets both the list order and the default.
 */
package com.talroza.app_v2.constructor.mvp.model;

import com.talroza.app_v2.constructor.entities.FontData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ConstructorFontsModelProd implements ConstructorFontsModel{
    private static final String PATH_TO_CONSTRUCTOR_V2_FONTS = "fonts/constructor_v2/";

    /**
     * LinkedHashMap keeps the order in which fonts are put, and getDataOfDefaultFont relies on
     * that order.
     */
    private static Map<String, FontData> fonts = new LinkedHashMap<>();
    static {
        // The display name is the key and the asset file name is the value; the put order here
        // becomes the order shown to users.
        Map<String, String> fontNamesSorted = new LinkedHashMap<>();

        fontNamesSorted.put("Alice", "Alice-Regular.ttf");
        fontNamesSorted.put("Amatic SC", "AmaticSC-Regular.ttf");
        fontNamesSorted.put("Bebas Neue", "Bebas-Neue-Regular.ttf");
        fontNamesSorted.put("BERNIER Regular", "BERNIERRegular-Regular.otf");
        fontNamesSorted.put("desonanz", "desonanz.ttf");
        fontNamesSorted.put("Evolventa", "Evolventa.ttf");
        fontNamesSorted.put("Kelly Slab", "KellySlab-Regular.ttf");
        fontNamesSorted.put("Lobster", "Lobster-Regular.ttf");
        fontNamesSorted.put("Nautilus Pompilius", "NautilusPompilius.otf");
        fontNamesSorted.put("Neucha", "Neucha.ttf");
        fontNamesSorted.put("Pacifico", "Pacifico-Regular.ttf");
        fontNamesSorted.put("Pangolin", "Pangolin-Regular.ttf");
        fontNamesSorted.put("Prata", "Prata-Regular.ttf");
        fontNamesSorted.put("Ruslan Display", "Ruslan-Display.ttf");
        fontNamesSorted.put("Russo One", "RussoOne-Regular.ttf");
        fontNamesSorted.put("Sports World", "Sports-World.ttf");
        fontNamesSorted.put("Sprite Graffiti", "SpriteGraffiti.otf");
        fontNamesSorted.put("Stalinist One", "StalinistOne-Regular.ttf");
        fontNamesSorted.put("Sunday", "Sunday.otf");
        fontNamesSorted.put("Troika", "Troika.otf");

        for (Map.Entry<String, String> entry : fontNamesSorted.entrySet()) {
            FontData fontData = createFontData(entry.getKey(), entry.getValue());
            // Entries are keyed by the name the FontData reports, not by the raw key from the map
            // above.
            fonts.put(fontData.getFontName(), fontData);
        }
    }

    private static FontData createFontData(String fontName, String fileName){
        return new FontData(fontName, PATH_TO_CONSTRUCTOR_V2_FONTS + fileName);
    }

    @Override
    public void getFontsData(GettingFontsDataCallback callback){
        // Calls back at once, on the caller's thread, with a fresh list copy so the shared map
        // cannot be changed through it.
        callback.onSuccess(new ArrayList<>(fonts.values()));
    }

    @Override
    public FontData getFontDataByFontName(String fontName) {
        // Map.get returns null for a name that is not in the catalogue.
        return fonts.get(fontName);
    }

    @Override
    public FontData getDataOfDefaultFont() {
        Set<String> fontsNames = fonts.keySet();
        // Takes the first key in insertion order, which is the Alice entry, since it is put first.
        return fonts.get(fontsNames.iterator().next());
    }
}
