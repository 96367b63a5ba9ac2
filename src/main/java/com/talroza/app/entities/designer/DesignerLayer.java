/*
 * Describes one image layer of a designer side as a file, a type string and a position, and names
 * three predefined type values. getLayerByType picks a layer out of a list by its type string.
 */
package com.talroza.app.entities.designer;

import java.util.List;

public class DesignerLayer {

    public static final String BACKGROUND_LAYER_NAME = "background";
    public static final String FOREGROUND_LAYER_NAME = "foreground";
    public static final String PRINT_AREA_LAYER_NAME = "print_area";

    private String file;
    private String type;
    private int position;

    public String getFile() {
        return file;
    }

    public int getPosition() {
        return position;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the first match in list order, so a later layer of the same type is never found.
     * Returns null when none matches, and throws when a layer's type is null, since equals is
     * called on it.
     */
    public static DesignerLayer getLayerByType(List<DesignerLayer> designerLayers, String type) {
        for (DesignerLayer layer : designerLayers) {
            if (layer.getType().equals(type))
                return layer;
        }
        return null;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prefixes Object's default class-and-hash text, then adds one line each for file,
        // position and type.
        return super.toString() +
                String.format("\nfile: \"%s\"\nposition: %d\ntype: \"%s\"", file, position, type);
    }
}
