/*
 * The state of one product side in the constructor: a collage, the elements placed on it and the
 * collage border width. Cell queries go to the collage and element queries go to the list, so both
 * must be set before these methods are used.
 */
package com.talroza.app_v2.constructor.entities;

import com.talroza.app.constructor.objects.Collage;
import com.talroza.app.constructor.objects.CollageCell;
import com.talroza.app_v2.constructor.ui.elements.Element;

import java.util.ArrayList;

public class ProductSide {
    private Collage collage;
    private ArrayList<Element> elements;
    private float collageBorderSize;

    public Collage getCollage() {
        return collage;
    }

    public void setCollage(Collage collage) {
        this.collage = collage;
    }

    public float getCollageBorderSize() {
        return collageBorderSize;
    }

    public void setCollageBorderSize(Float collageBorderSize) {
        // A null border size is stored as 0, so the getter always returns a number.
        this.collageBorderSize = collageBorderSize == null ? 0f : collageBorderSize;
    }

    public ArrayList<Element> getElements() {
        return elements;
    }

    public void setElements(ArrayList<Element> elements) {
        this.elements = elements;
    }

    public void addElement(Element element){
        elements.add(element);
    }

    public void removeElement(Element element){
        elements.remove(element);
    }

    public boolean isSimpleTypeCollage(){
        return collage.isSimpleTypeCollage();
    }

    public int getFirstEmptyCell(){
        return collage.getFirstEmptyCell();
    }

    /**
     * Numbers are zero-based list indexes, and a number out of range throws
     * IndexOutOfBoundsException.
     */
    public CollageCell getCellByNumber(int number){
        return collage.getCells().get(number);
    }

    public Element getElementByNumber(int number) {
        return elements.get(number);
    }

    public int getCountElements(){
        return elements.size();
    }

    public void setEmptyAllCell() {
        collage.setEmptyAllCell();
    }

    public int getCountCell() {
        return collage.getCells().size();
    }
}
