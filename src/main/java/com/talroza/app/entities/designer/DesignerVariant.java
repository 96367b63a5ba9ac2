/*
 * A Variant of DesignerSide whose fill passes the owning item to every side, so each side resolves
 * its print field.
 */
package com.talroza.app.entities.designer;

import com.talroza.app.entities.Variant;

public class DesignerVariant extends Variant<DesignerSide> {

    public void fill(DesignerItem item) {
        for (DesignerSide side : getSides()) {
            side.fill(item);
        }
    }
}
