/*
 * Parsed template sides, kept in a hash map by side name.
 */
package com.talroza.app_v2.constructor.entities.template.drawing;

import java.util.HashMap;
import java.util.Map;

public class DrawingTemplate {

    private Map<String, DrawingTemplateSide> templateSides = new HashMap<>();

    /**
     * Adding the same side name twice replaces the earlier side.
     */
    public void addTemplateSide(String sideName, DrawingTemplateSide templateSide) {
        templateSides.put(sideName, templateSide);
    }

    /**
     * Returns null for a side that was never added, and callers treat that as an absent side.
     */
    public DrawingTemplateSide getTemplateSide(String sideName) {
        return templateSides.get(sideName);
    }
}
