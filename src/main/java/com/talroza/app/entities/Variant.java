/*
 * Holds one purchasable combination of an item: position, price, old price, relation references
 * and a list of sides of type T. Color and size are not filled from the serialized data; Item.fill
 * resolves them from the relations and sets them through the setters.
 */
package com.talroza.app.entities;

import com.talroza.app.entities.reference.Color;
import com.talroza.app.entities.reference.Size;

import java.io.Serializable;
import java.util.List;

public class Variant<T> implements Serializable {
    private static final long serialVersionUID = 0L;

    private int position;
    private int price;
    private int old_price;
    private List<Relation> relations;
    private List<T> sides;

    public int getPosition(){
        return position;
    }

    public int getPrice() {
        return price;
    }

    public List<Relation> getRelations() {
        return relations;
    }

    public List<T> getSides() {
        return sides;
    }

    /**
     * Transient, so serialization drops them; they stay null until Item.fill sets them.
     */
    private transient Color mColor;
    private transient Size mSize;

    public Color getColor() {
        return mColor;
    }

    public void setColor(Color color) {
        this.mColor = color;
    }

    public Size getSize() {
        return mSize;
    }

    public void setSize(Size size) {
        this.mSize = size;
    }

    public void setRelations(List<Relation> relations) {
        this.relations = relations;
    }

    public void setSides(List<T> sides) {
        this.sides = sides;
    }

    public void setPosition(int pos){
        this.position = pos;
    }

    public int getOldPrice() {
        return old_price;
    }

    public void setOld_price(int old_price) {
        this.old_price = old_price;
    }
}
