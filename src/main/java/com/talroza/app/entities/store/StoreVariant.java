/*
 * A Variant whose sides are StoreSide objects. It is Serializable so that StoreItem can be
 * serialized.
 */
package com.talroza.app.entities.store;

import com.talroza.app.entities.Variant;

import java.io.Serializable;

public class StoreVariant extends Variant<StoreSide> implements Serializable {
    private static final long serialVersionUID = 0L;

    public StoreVariant() {
    }
}
