package com.talroza.app.constructor;

import static com.talroza.app.constructor.ConstructorJobsTest.addText;
import static com.talroza.app.constructor.ConstructorJobsTest.openSettings;
import static com.talroza.app.constructor.ConstructorJobsTest.openTshirt;
import static com.talroza.app.constructor.ConstructorRobot.clickItem;
import static com.talroza.app.testing.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.talroza.app.R;
import com.talroza.app.helpers.ScreenHelper;
import com.talroza.app_v2.constructor.ui.elements.TextElement;
import com.talroza.app_v2.constructor.ui.fragments.ConstructorProductFragment;
import com.talroza.app.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules the constructor's jobs rest on: what is autosaved and restored, and the error path. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class ConstructorRulesTest {

    @Before
    public void setUp() {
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
        int elements = first.elements(0);
        addText(first, "Моя надпись");
        first.finish();

        ConstructorRobot c = openTshirt();
        assertEquals(elements + 1, c.elements(0));
        assertEquals("Моя надпись", ((TextElement) c.canvas().getElementsLayers(0).get(elements)).getText());
    }

    // C12 / C14: a design that went to the cart is not offered again
    @Test
    public void designInTheCartIsNotRestored() {
        ConstructorRobot first = openTshirt();
        addText(first, "Заказано");
        ConstructorProductFragment settings = openSettings(first);
        clickItem(settings.getView().findViewById(R.id.sizes), 0);
        waitFor(() -> settings.getView().findViewById(R.id.loading).getVisibility() != View.VISIBLE);
        settings.getView().findViewById(R.id.add_in_card).performClick();
        Button button = settings.getView().findViewById(R.id.add_in_card);
        waitFor(() -> "Перейти в корзину".contentEquals(button.getText()));
        first.finish();

        assertEquals(0, openTshirt().elements(0));
    }

    // C2: a product the catalogue does not have (an old link) closes the constructor with an error
    @Test
    public void unknownProductClosesWithAnError() {
        Bundle link = new Bundle();
        link.putString("deep_linking_constructor", "socks");
        ConstructorRobot c = ConstructorRobot.open(screen -> ScreenHelper.openConstructor(screen, link));
        waitFor(c.activity::isFinishing);

        assertEquals(Activity.RESULT_CANCELED, shadowOf(c.activity).getResultCode());
        assertEquals("Не удалось загрузить товар", shadowOf(c.activity).getResultIntent().getStringExtra("ERROR_TEXT"));
    }
}
