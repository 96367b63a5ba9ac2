/*
 * Holds the bitmaps that make up one rendered layer of the constructor, plus the elements placed
 * on it. getAllLayers returns them in the order background, preview, overlay, foreground. When a
 * pattern bitmap has been set, setBmpPreview draws the preview onto it and keeps the pattern as
 * the preview, so setBmpPattern must come before setBmpPreview for the pattern to be used.
 */
package com.talroza.app_v2.constructor.entities;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.talroza.app_v2.constructor.ui.bitmap_control.BitmapManager;
import com.talroza.app_v2.constructor.ui.elements.Element;
import com.talroza.app_v2.constructor.ui.elements.ImageElement;

import java.util.ArrayList;

public class ConstructorLayer {
    private Bitmap bmpBackgroundArray;
    private Bitmap bmpOverlayArray;
    private Bitmap bmpForegroundArray;
    private Bitmap bmpPreview;
    private Bitmap bmpPattern;
    private ArrayList<Element> elements;
    private int size;

    public ConstructorLayer() {
    }

    public Bitmap getBmpBackgroundArray() {
        return bmpBackgroundArray;
    }

    public void setBmpBackgroundArray(Bitmap bmpBackgroundArray) {
        this.bmpBackgroundArray = bmpBackgroundArray;
    }

    public Bitmap getBmpOverlayArray() {
        return bmpOverlayArray;
    }

    public void setBmpOverlayArray(Bitmap bmpOverlayArray) {
        this.bmpOverlayArray = bmpOverlayArray;
    }

    public Bitmap getBmpForegroundArray() {
        return bmpForegroundArray;
    }

    public void setBmpForegroundArray(Bitmap bmpForegroundArray) {
        this.bmpForegroundArray = bmpForegroundArray;
    }

    public ArrayList<Element> getElements() {
        return elements;
    }

    public void setElements(ArrayList<Element> elements) {
        this.elements = elements;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public Bitmap getBmpPreview() {
        return bmpPreview;
    }

    public void setBmpPreview(Bitmap bmpPreview) {
        // The pattern bitmap is drawn on in place, so the stored preview and bmpPattern become the
        // same object, and each later call paints over it again.
        if(bmpPattern != null) {
            Canvas canvas = new Canvas(bmpPattern);
            canvas.drawBitmap(bmpPreview, 0, 0, BitmapManager.createAntiAliasPaint());
            this.bmpPreview = bmpPattern;
        }else
            this.bmpPreview = bmpPreview;
    }

    /**
     * Entries are null for bitmaps that were never set.
     */
    public Bitmap [] getAllLayers(){
        return new Bitmap[]{
                bmpBackgroundArray,
                    bmpPreview,
                    bmpOverlayArray,
                    bmpForegroundArray,
        };
    }

    /**
     * Counts the image elements whose isMaxSize() is true; the element list must be set before
     * calling, or the loop fails on null.
     */
    public int warningMaxSize(){
        int count = 0;
        for(int i = 0; i < elements.size(); i++) {
            Element element = elements.get(i);
            if (element instanceof ImageElement) {
                ImageElement imageElement = (ImageElement) element;
                if(imageElement.isMaxSize())
                    count++;
            }
        }
        return count;
    }

    public void setBmpPattern(Bitmap bmpPattern) {
        this.bmpPattern = bmpPattern;
    }
}
