package com.talroza.app.objects;

import com.talroza.app.entities.reference.Color;
import com.talroza.app.entities.reference.Size;

import java.util.List;

/**
 * The colours and sizes row of the product screen. ProductAdapter sets the two lists separately
 * on one shared instance, so either may still be null when the other is set.
 */
public class ProductParams {
    private List<Color> colors;
    private List<Size> sizes;

    public ProductParams() {
    }

    public List<Color> getColors() {
        return colors;
    }

    public void setColors(List<Color> colors) {
        this.colors = colors;
    }

    public List<Size> getSizes() {
        return sizes;
    }

    public void setSizes(List<Size> sizes) {
        this.sizes = sizes;
    }
}
