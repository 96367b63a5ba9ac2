/*
 * Checks the constructor's restore rules through ConstructorRobot and the helpers it shares with
 * ConstructorJobsTest. A design left in the editor comes back on the next opening unless it went
 * to the cart, a template's elements fit the print area, and a product missing from the catalogue
 * closes the screen with an error. Each test starts from freshStart, which empties Realm, clears
 * the autosave flag and drops the cart singleton. Each constructor is opened through ScreenHelper
 * from a blank screen, and ready() waits until the product image is drawn.
 */
package com.talroza.app.constructor;

import static com.talroza.app.constructor.ConstructorJobsTest.addText;
import static com.talroza.app.constructor.ConstructorJobsTest.openSettings;
import static com.talroza.app.constructor.ConstructorJobsTest.openTshirt;
import static com.talroza.app.constructor.ConstructorRobot.clickItem;
import static com.talroza.app.testing.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.talroza.app.R;
import com.talroza.app.helpers.ScreenHelper;
import com.talroza.app_v2.constructor.ui.elements.Element;
import com.talroza.app_v2.constructor.ui.elements.TextElement;
import com.talroza.app_v2.constructor.ui.fragments.Canvas;
import com.talroza.app_v2.constructor.ui.fragments.ConstructorProductFragment;
import com.talroza.app.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The rules the constructor's jobs rest on: what is autosaved and restored, and the error path. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class ConstructorRulesTest {

    @Before
    public void setUp() {
        // Without a fresh start, a design autosaved by an earlier test would be restored here and
        // shift every element count.
        ConstructorRobot.freshStart();
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    // C12 / C3: a design made from a template is autosaved too, and comes back on the next opening
    @Test
    public void templateDesignLeftIsRestored() {
        ConstructorRobot first = ConstructorRobot.open(screen -> ScreenHelper.openConstructorWithTemplateByColorAlias(
                screen, "104", "tshirt", "grey", true, R.id.navigation_store)).ready();
        // The template's own elements come first, so the added text is expected at this index: a
        // template of 3 elements plus the text gives 4, with the text at index 3.
        int elements = first.elements(0);
        addText(first, "Моя надпись");
        // Closing the editor here is what should leave the design to be offered again on the next
        // opening.
        first.finish();

        // The same product is opened without a template, so every element it shows must come from
        // the restored design.
        ConstructorRobot c = openTshirt();
        assertEquals(elements + 1, c.elements(0));
        assertEquals("Моя надпись", ((TextElement) c.canvas().getElementsLayers(0).get(elements)).getText());
    }

    // C3: a template opens with all its elements inside the print area, on each side of every product its
    // design can be edited on (catalog.json: the editable designs 101 and 104 and their product types)
    @Test
    public void templateLiesInsideThePrintAreaOnEveryProduct() {
        for (String item : new String[] {"101_tshirt", "101_womens", "101_hoodie", "101_mug", "104_tshirt", "104_hoodie", "104_mug"}) {
            // Each product needs its own clean start, or the design autosaved in the previous pass
            // would be restored instead of the template.
            ConstructorRobot.freshStart();
            // For example, "101_tshirt" gives design "101" and product type "tshirt".
            String[] design = item.split("_");
            ConstructorRobot c = ConstructorRobot.open(screen -> ScreenHelper.openConstructorWithTemplateByColorAlias(
                    screen, design[0], design[1], "black", true, R.id.navigation_store)).ready();
            assertTrue(item, c.elements(0) > 0);
            // The side switch is visible only for products with a second printable side; the
            // others are checked on side 0 alone.
            int sides = c.activity.findViewById(R.id.switch_sides).getVisibility() == View.VISIBLE ? 2 : 1;
            for (int side = 0; side < sides; side++) {
                // Side 1's elements are read only after switching to that side.
                if (side == 1) c.click(R.id.switch_sides);
                Canvas canvas = c.canvas();
                List<Element> elements = canvas.getElementsLayers(side);
                // Before layout, widths are zero and every box would collapse to a point, so the
                // check waits until each element view is measured.
                waitFor(() -> elements.stream().allMatch(e -> e.parentView().getWidth() > 0));
                RectF field = new RectF(canvas.getStartPosition().x, canvas.getStartPosition().y,
                        canvas.getStartPosition().x + canvas.getWidthPrintField(), canvas.getStartPosition().y + canvas.getHeightPrintField());
                // Widens the field by half a pixel on each edge, so float rounding does not fail
                // an element lying flush with the border.
                field.inset(-0.5f, -0.5f);
                for (Element e : elements) {
                    View view = e.parentView();
                    RectF box = new RectF(0, 0, view.getWidth(), view.getHeight());
                    // getMatrix carries the view's scale, rotation and translation but not its
                    // position, so left and top are added to map the box into the parent's
                    // coordinates.
                    Matrix toCanvas = new Matrix(view.getMatrix());
                    toCanvas.postTranslate(view.getLeft(), view.getTop());
                    toCanvas.mapRect(box);
                    // mapRect yields the axis-aligned bounds, so a rotated element passes only if
                    // all of its corners lie inside.
                    assertTrue(item + ", side " + side + ": " + box + " is not inside " + field, field.contains(box));
                }
            }
            c.finish();
        }
    }

    // C12 / C14: a design that went to the cart is not offered again
    @Test
    public void designInTheCartIsNotRestored() {
        ConstructorRobot first = openTshirt();
        addText(first, "Заказано");
        ConstructorProductFragment settings = openSettings(first);
        // Selects the first size in the settings list.
        clickItem(settings.getView().findViewById(R.id.sizes), 0);
        waitFor(() -> settings.getView().findViewById(R.id.loading).getVisibility() != View.VISIBLE);
        settings.getView().findViewById(R.id.add_in_card).performClick();
        Button button = settings.getView().findViewById(R.id.add_in_card);
        // The button takes this label only after the add-to-cart request succeeds, so the wait
        // ensures the design is in the cart before the editor closes.
        waitFor(() -> "Перейти в корзину".contentEquals(button.getText()));
        first.finish();

        // A fresh opening with no elements shows that the ordered design was not restored.
        assertEquals(0, openTshirt().elements(0));
    }

    // C2: a product the catalogue does not have (an old link) closes the constructor with an error
    @Test
    public void unknownProductClosesWithAnError() {
        Bundle link = new Bundle();
        link.putString("deep_linking_constructor", "socks");
        // ready() is not called because this screen closes instead of drawing a product.
        ConstructorRobot c = ConstructorRobot.open(screen -> ScreenHelper.openConstructor(screen, link));
        waitFor(c.activity::isFinishing);

        assertEquals(Activity.RESULT_CANCELED, shadowOf(c.activity).getResultCode());
        // The message travels in the ERROR_TEXT extra, the same one ConstructorRobot.ready reports
        // when a screen closes.
        assertEquals("Не удалось загрузить товар", shadowOf(c.activity).getResultIntent().getStringExtra("ERROR_TEXT"));
    }
}
