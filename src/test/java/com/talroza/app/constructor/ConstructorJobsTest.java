package com.talroza.app.constructor;

import static com.talroza.app.constructor.ConstructorRobot.clickItem;
import static com.talroza.app.testing.Looping.idle;
import static com.talroza.app.testing.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.talroza.app.R;
import com.talroza.app.activities.FullScreenActivity;
import com.talroza.app.activities.MainActivity;
import com.talroza.app.activities.SocialListActivity;
import com.talroza.app.constructor.adapters.ColorsAdapter;
import com.talroza.app.constructor.adapters.ImagesAdapter;
import com.talroza.app.entities.cart.Cart;
import com.talroza.app.fragments.dialogs.AddToCartDialogFragment;
import com.talroza.app.helpers.ScreenHelper;
import com.talroza.app.mvp.models.CartModel;
import com.talroza.app.mvp.models.prod.cart.CartModelProd;
import com.talroza.app.realm.realm_objects.CartItemRealm;
import com.talroza.app.testing.TestServer;
import com.talroza.app_v2.constructor.ui.activity.ConstructorActivity;
import com.talroza.app_v2.constructor.ui.elements.Element;
import com.talroza.app_v2.constructor.ui.elements.ImageElement;
import com.talroza.app_v2.constructor.ui.elements.TextElement;
import com.talroza.app_v2.constructor.ui.fragments.ConstructorProductFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/** The constructor's jobs C1 to C15 (../shared/JOBS.md), against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class ConstructorJobsTest {

    @Before
    public void setUp() {
        ConstructorRobot.freshStart();
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    static boolean served(String request) {
        return TestServer.get().requests().stream().anyMatch(r -> r.equals(request) || r.startsWith(request + "&") || r.startsWith(request + "?"));
    }

    static void assertServed(String request) {
        assertTrue(request + " not in " + TestServer.get().requests(), served(request));
    }

    static long count(String prefix) {
        return TestServer.get().requests().stream().filter(r -> r.startsWith(prefix)).count();
    }

    static ConstructorRobot openTshirt() {
        return ConstructorRobot.open(screen -> ScreenHelper.openConstructor(screen, 0, 0)).ready();
    }

    /** The text page: adds a text and types it into the dialog the editor opens. */
    static TextElement addText(ConstructorRobot c, String text) {
        ((TabLayout) c.activity.findViewById(R.id.page_control)).getTabAt(1).select();
        c.click(R.id.text_params, R.id.add_text);
        waitFor(() -> c.canvas().getChildFragmentManager().findFragmentByTag("ConstructorEditTextDialogFragment") != null
                && c.canvas().getChildFragmentManager().findFragmentByTag("ConstructorEditTextDialogFragment").getView() != null);
        View dialog = c.canvas().getChildFragmentManager().findFragmentByTag("ConstructorEditTextDialogFragment").getView();
        ((TextView) dialog.findViewById(R.id.edit_enter)).setText(text);
        dialog.findViewById(R.id.button_enter).performClick();
        idle();
        List<Element> elements = c.canvas().getElementsLayers(c.editor().getActiveSide());
        return (TextElement) elements.get(elements.size() - 1);
    }

    /** Picks a picture in the gallery for the editor: a real PNG file of the given size. */
    static void pickFromGallery(ConstructorRobot c, int width, int height) throws Exception {
        clickItem(c.activity.findViewById(R.id.page_list), 1);
        ShadowActivity.IntentForResult pick = shadowOf(c.activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File photo = new File(c.activity.getCacheDir(), "picked_" + width + ".png");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(c.activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** A finger put on view at fraction f of its size from its top left corner, then moved by (dx, dy). */
    static void drag(Activity activity, View view, float f, float dx, float dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() * view.getScaleX() * f, y = at[1] + view.getHeight() * view.getScaleY() * f;
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle();
    }

    /** Where the (unrotated) element shows on the canvas: scaling keeps its pivot in place. */
    static float visualLeft(View item) {
        return item.getX() + item.getPivotX() * (1 - item.getScaleX());
    }

    static float visualTop(View item) {
        return item.getY() + item.getPivotY() * (1 - item.getScaleY());
    }

    static ConstructorProductFragment openSettings(ConstructorRobot c) {
        c.click(R.id.next_button);
        ConstructorProductFragment settings = (ConstructorProductFragment)
                c.activity.getSupportFragmentManager().findFragmentByTag(ConstructorActivity.TAG_SETTINGS);
        assertNotNull(settings);
        TextView price = settings.getView().findViewById(R.id.price);
        waitFor(() -> price.getText().length() > 0 && settings.getView().findViewById(R.id.loading).getVisibility() != View.VISIBLE);
        return settings;
    }

    // C1: the template groups tab lists the server's groups; a group shows its products, and a
    // product opens the constructor at that group and product
    @Test
    public void c1_templateGroupsListTheServersProducts() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity shell = main.get();
        // The start-up opens its first tab once the loader is gone; the create tab is chosen after that.
        waitFor(() -> shell.findViewById(R.id.loading).getVisibility() != View.VISIBLE
                && shell.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        ((com.google.android.material.bottomnavigation.BottomNavigationView) shell.findViewById(R.id.navigation))
                .setSelectedItemId(R.id.navigation_create_product);
        waitFor(() -> shell.findViewById(R.id.list) != null
                && ((RecyclerView) shell.findViewById(R.id.list)).getAdapter() != null
                && ((RecyclerView) shell.findViewById(R.id.list)).getAdapter().getItemCount() == 2);
        RecyclerView list = shell.findViewById(R.id.list);
        RecyclerView.ViewHolder home = list.findViewHolderForAdapterPosition(1);
        assertEquals("Для дома", ((TextView) home.itemView.findViewById(R.id.title_lbl)).getText().toString());

        home.itemView.performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(2);
        assertNotNull(row);
        View pillow = ((android.view.ViewGroup) row.itemView).getChildAt(1);
        assertEquals("Подушка", ((TextView) pillow.findViewById(R.id.product_name)).getText().toString());
        pillow.findViewById(R.id.item).performClick();

        Intent started = shadowOf(shell).getNextStartedActivityForResult().intent;
        assertEquals(ConstructorActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("TEMPLATE_GROUP_POSITION", -1));
        assertEquals(1, started.getIntExtra("TEMPLATE_ITEM_POSITION", -1));
    }

    // C2: the product opens with its sides and layers downloaded from the server, with no design
    @Test
    public void c2_productOpensWithItsLayers() {
        ConstructorRobot c = openTshirt();

        assertFalse(c.activity.isFinishing());
        assertServed("GET /catalog/products?newCatalog=1");
        assertServed("GET /img/layers/tshirt_white_front_bg_1000x1000.png");
        assertServed("GET /img/layers/tshirt_white_back_fg_1000x1000.png");
        assertEquals(View.VISIBLE, c.activity.findViewById(R.id.switch_sides).getVisibility());
        assertEquals(0, c.elements(0) + c.elements(1));
    }

    // C3: a server template becomes a design: its image and texts on both sides, its token kept
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the app is started
    public void c3_templateBecomesADesign() {
        ConstructorRobot c = ConstructorRobot.open(screen -> ScreenHelper.openConstructorWithTemplateByColorAlias(
                screen, "101", "tshirt", "black", true, R.id.navigation_store)).ready();

        assertServed("GET /catalog/templates/101");
        assertServed("GET /templates/101/back.svg");
        List<Element> front = c.canvas().getElementsLayers(0);
        assertEquals(2, front.size());
        assertTrue(front.get(0) instanceof ImageElement);
        assertEquals("Кот-астронавт", ((TextElement) front.get(1)).getText());
        assertEquals("Lobster", ((TextElement) front.get(1)).getTypeface());
        List<Element> back = c.canvas().getElementsLayers(1);
        assertEquals(2, back.size());
        assertEquals("и обратно", ((TextElement) back.get(1)).getText());
        assertEquals("tpl-101-7f3a9c", c.activity.presenter.getDesignToken());
        assertServed("GET /img/layers/tshirt_black_front_bg_1000x1000.png");
        // opened from the catalog, the editor reports the move to editing
        assertTrue(ShadowLog.getLogsForTag("AppMetrica").stream().anyMatch(l -> l.msg.contains("Переход в редактирование.")));
    }

    // C3: a template's text and picture in one group keep the template's order: the text lies under the picture
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the app is started
    public void c3_templateGroupKeepsItsLayerOrder() {
        ConstructorRobot c = ConstructorRobot.open(screen -> ScreenHelper.openConstructorWithTemplateByColorAlias(
                screen, "107", "tshirt", "white", true, R.id.navigation_store)).ready();

        List<Element> front = c.canvas().getElementsLayers(0);
        assertEquals(2, front.size());
        assertTrue(front.get(1) instanceof ImageElement);
        assertEquals("Мяу", ((TextElement) front.get(0)).getText());
    }

    // C3: a template's short hex colour is read, a colour it cannot read gives white, and its mirrored,
    // turned picture goes to print turned the way the editor shows it
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the app is started
    public void c3_templateColoursAndMirroredPictureCarryOver() {
        ConstructorRobot c = ConstructorRobot.open(screen -> ScreenHelper.openConstructorWithTemplateByColorAlias(
                screen, "108", "tshirt", "white", true, R.id.navigation_store)).ready();

        List<Element> front = c.canvas().getElementsLayers(0);
        assertEquals(3, front.size());
        assertEquals(0xFFFFCC00, ((TextElement) front.get(0)).getColor());
        assertEquals(Color.WHITE, ((TextElement) front.get(1)).getColor());
        String print = new Gson().toJsonTree(c.editor().getSvgPrintsGenerationObservable().toBlocking().first()[0])
                .getAsJsonObject().get("data").getAsString();
        Matcher image = Pattern.compile("matrix\\(([-\\d.eE]+)[ ,]+([-\\d.eE]+)[^)]*\\)\"[^>]*><image").matcher(print);
        assertTrue(print, image.find());
        // the template's picture is flipped, then turned by 30°: its matrix's b is negative, as in the template
        assertTrue(image.group(), Double.parseDouble(image.group(1)) < 0 && Double.parseDouble(image.group(2)) < 0);
    }

    // C4: a picture from the gallery is uploaded to the image service and placed on the product
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the app is started
    public void c4_pickedPhotoIsUploadedAndPlaced() throws Exception {
        ConstructorRobot c = openTshirt();
        long uploads = count("POST /constructor/upload");

        pickFromGallery(c, 800, 600);
        waitFor(() -> c.elements(0) == 1);

        assertEquals(uploads + 1, count("POST /constructor/upload"));
        assertTrue(c.canvas().getElementsLayers(0).get(0) instanceof ImageElement);
        // placed in the print area, on the product's middle
        View item = c.canvas().getElementsLayers(0).get(0).parentView(), product = c.activity.findViewById(R.id.background);
        int[] at = new int[2], productAt = new int[2];
        item.getLocationInWindow(at);
        product.getLocationInWindow(productAt);
        assertEquals(productAt[0] + product.getWidth() / 2f, at[0] + item.getWidth() * item.getScaleX() / 2, 2);
        ImagesAdapter pages = (ImagesAdapter) ((RecyclerView) c.activity.findViewById(R.id.page_list)).getAdapter();
        assertEquals(5, pages.getItemCount());
        assertEquals(ImagesAdapter.CLEAR, pages.getItems().get(4));
    }

    // C5: a photo chosen in the social networks screen is downloaded, uploaded and placed
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the app is started
    public void c5_socialPhotoIsPlaced() {
        ConstructorRobot c = openTshirt();
        clickItem(c.activity.findViewById(R.id.page_list), 2);
        ShadowActivity.IntentForResult social = shadowOf(c.activity).getNextStartedActivityForResult();
        assertEquals(SocialListActivity.class.getName(), social.intent.getComponent().getClassName());

        String url = TestServer.get().baseUrl() + "/img/social/vk-photo_640x480.png";
        shadowOf(c.activity).receiveResult(social.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(url)));
        waitFor(() -> c.elements(0) == 1);

        assertServed("GET /img/social/vk-photo_640x480.png");
        assertServed("POST /constructor/upload");
    }

    // C6: a recent picture shows as a thumbnail and is placed again without a new upload; "clear"
    // empties the list
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the app is started
    public void c6_recentImagesReusedAndCleared() throws Exception {
        ConstructorRobot first = openTshirt();
        pickFromGallery(first, 500, 500);
        waitFor(() -> first.elements(0) == 1);
        first.click(R.id.delete);
        first.finish();

        ConstructorRobot c = openTshirt();
        RecyclerView pages = c.activity.findViewById(R.id.page_list);
        assertEquals(5, pages.getAdapter().getItemCount());
        waitFor(() -> pages.findViewHolderForAdapterPosition(3) != null
                && ((ImageView) pages.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.image)).getDrawable() != null);
        long uploads = count("POST /constructor/upload");
        clickItem(pages, 3);
        waitFor(() -> c.elements(0) == 1);
        assertEquals(uploads, count("POST /constructor/upload"));

        clickItem(pages, 4);
        assertEquals(3, pages.getAdapter().getItemCount());
        c.finish();
        assertEquals(3, ((RecyclerView) openTshirt().activity.findViewById(R.id.page_list)).getAdapter().getItemCount());
    }

    // C7: a text is added, edited, and given a font, an alignment and a colour
    @Test
    public void c7_textAddedAndEdited() {
        ConstructorRobot c = openTshirt();
        TextElement text = addText(c, "Привет");
        assertEquals("Привет", text.getText());
        assertEquals("Alice", text.getTypeface());

        c.click(R.id.text_params, R.id.edit_text);
        waitFor(() -> c.canvas().getChildFragmentManager().findFragmentByTag("ConstructorEditTextDialogFragment") != null);
        View dialog = c.canvas().getChildFragmentManager().findFragmentByTag("ConstructorEditTextDialogFragment").getView();
        assertEquals("Привет", ((TextView) dialog.findViewById(R.id.edit_enter)).getText().toString());
        ((TextView) dialog.findViewById(R.id.edit_enter)).setText("Привет, мир");
        dialog.findViewById(R.id.button_enter).performClick();
        idle();
        assertEquals("Привет, мир", text.getText());

        c.click(R.id.text_params, R.id.typeface);
        RecyclerView list = c.activity.findViewById(R.id.text_controls).findViewById(R.id.params);
        clickItem(list, 7);
        assertEquals("Lobster", text.getTypeface());

        c.click(R.id.text_params, R.id.align);
        assertNotEquals(Gravity.LEFT, text.getTypeGravity());
        assertEquals(text.getTypeGravity(), text.getElement().getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

        c.click(R.id.text_params, R.id.color);
        clickItem(list, 3);
        assertNotEquals(android.graphics.Color.BLACK, text.getColor());
        assertEquals(text.getColor(), text.getElement().getCurrentTextColor());
    }

    // C8: a picture is moved, scaled and turned with its handle, and deleted; made larger than
    // its pixels allow, it brings up the low-quality warning
    @Test
    @Config(qualifiers = "w960dp-h600dp-mdpi") // room for the picture and its handle
    public void c8_elementMovedScaledAndDeleted() throws Exception {
        ConstructorRobot c = openTshirt();
        assertEquals(View.GONE, c.activity.findViewById(R.id.max_size).getVisibility());
        pickFromGallery(c, 60, 60);
        waitFor(() -> c.elements(0) == 1 && c.canvas().getActive() != null);
        ImageElement image = (ImageElement) c.canvas().getElementsLayers(0).get(0);

        View item = image.parentView();
        float left = visualLeft(item), top = visualTop(item), scale = image.getScale();
        drag(c.activity, item, .25f, -100, -150);
        assertEquals(image, c.canvas().getActive());
        assertEquals(left - 100, visualLeft(item), 15); // it may snap to the print field's centre line
        assertEquals(top - 150, visualTop(item), 1);

        assertEquals(View.GONE, c.activity.findViewById(R.id.max_size).getVisibility());

        drag(c.activity, image.rotationView(), .5f, 120, 0);
        assertTrue("scale " + scale + " -> " + image.getScale(), image.getScale() > scale * 3);
        assertNotEquals(0f, item.getRotation(), 1f);
        assertEquals(View.VISIBLE, c.activity.findViewById(R.id.max_size).getVisibility());

        c.click(R.id.delete);
        assertEquals(0, c.elements(0));
        assertEquals(null, item.getParent());
        assertEquals(View.GONE, c.activity.findViewById(R.id.max_size).getVisibility());
    }

    // C9: the other side is shown and designed on its own
    @Test
    public void c9_sideSwitched() {
        ConstructorRobot c = openTshirt();
        c.click(R.id.switch_sides);

        assertEquals(1, c.editor().getActiveSide());
        assertEquals(View.VISIBLE, c.canvas().getBack().getVisibility());
        assertEquals(View.GONE, c.canvas().getForward().getVisibility());
        addText(c, "Сзади");
        assertEquals(0, c.elements(0));
        assertEquals(1, c.elements(1));
    }

    // C10: another product colour loads that colour's layers
    @Test
    public void c10_productColourChanged() {
        ConstructorRobot c = openTshirt();
        c.click(R.id.colors_preview);
        RecyclerView colours = c.activity.findViewById(R.id.product_controls).findViewById(R.id.params);
        clickItem(colours, 1);

        waitFor(() -> "black".equals(c.activity.presenter.getColor().getAlias()));
        assertServed("GET /img/layers/tshirt_black_front_bg_1000x1000.png");
    }

    // C11: a full-print product gets a background colour, then a pattern instead
    @Test
    public void c11_backgroundColourAndPattern() {
        ConstructorRobot c = ConstructorRobot.open(screen -> ScreenHelper.openConstructor(screen, 1, 1)).ready();
        c.click(R.id.colors_preview);
        View panel = c.activity.findViewById(R.id.product_controls);
        assertEquals(View.GONE, panel.findViewById(R.id.product_color).getVisibility());
        RecyclerView list = panel.findViewById(R.id.params);
        clickItem(list, 4);
        int colour = ColorsAdapter.getColors()[3];
        waitFor(() -> c.activity.getProductBackground() != null && c.activity.getProductBackground().getColor() == colour);

        c.click(R.id.product_controls, R.id.patterns);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertServed("GET /shop/menus/482");
        // the list shows each pattern's preview picture
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null
                && list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertServed("GET /img/patterns/dots_512x512.png?small");
        clickItem(list, 1);
        waitFor(() -> TestServer.get().requests().contains("GET /img/patterns/dots_512x512.png"));
        assertTrue(c.activity.getProductBackground().getPattern().getUrl().endsWith("/img/patterns/dots_512x512.png"));
        assertEquals(0, c.activity.getProductBackground().getColor());
    }

    // C12: an unfinished design is saved on leaving and restored on the next opening
    @Test
    public void c12_designRestored() {
        ConstructorRobot first = openTshirt();
        addText(first, "Сохранено");
        first.finish();

        ConstructorRobot c = openTshirt();
        assertEquals(1, c.elements(0));
        assertEquals("Сохранено", ((TextElement) c.canvas().getElementsLayers(0).get(0)).getText());
    }

    // C13: the settings screen shows previews, colours, sizes and the server's price
    @Test
    public void c13_settingsShowTheServersPrice() {
        ConstructorRobot c = openTshirt();
        addText(c, "Цена");
        ConstructorProductFragment settings = openSettings(c);

        assertServed("POST /pricing/constructor");
        assertEquals("Футболка мужская", ((TextView) settings.getView().findViewById(R.id.product_name)).getText().toString());
        assertTrue(((TextView) settings.getView().findViewById(R.id.price)).getText().toString().matches("\\d+ руб\\."));
        waitFor(() -> ((androidx.viewpager.widget.ViewPager) settings.getView().findViewById(R.id.previews)).getAdapter() != null);
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) settings.getView().findViewById(R.id.previews)).getAdapter().getCount());
    }

    // C14: without a size the button asks for one; the design goes to the cart in the size picked
    // there, with its SVG prints; the button then leads to the cart
    @Test
    public void c14_addedToCartWithItsPrints() {
        ConstructorRobot c = openTshirt();
        addText(c, "В корзину");
        ConstructorProductFragment settings = openSettings(c);
        long items = count("POST /cart/");

        settings.getView().findViewById(R.id.add_in_card).performClick();
        idle();
        View dialog = settings.getChildFragmentManager().findFragmentByTag(AddToCartDialogFragment.class.getName()).getView();
        assertEquals("Выберите размер", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        clickItem(dialog.findViewById(R.id.sizes), 1);
        Button button = settings.getView().findViewById(R.id.add_in_card);
        waitFor(() -> "Перейти в корзину".contentEquals(button.getText()));

        assertServed("POST /order/item?svg=true");
        assertTrue(count("POST /cart/") > items);
        // the front-only design costs in the cart what the settings showed: its empty back is not printed
        AtomicReference<Cart> cart = new AtomicReference<>();
        CartModelProd.getInstance().getCart(new CartModel.GetCartCallback() {
            @Override
            public void onSuccess(Cart loaded) {
                cart.set(loaded);
            }

            @Override
            public void onError(String message) {
            }
        });
        waitFor(() -> cart.get() != null);
        List<CartItemRealm> lines = cart.get().getItemsInCart();
        assertEquals(((TextView) settings.getView().findViewById(R.id.price)).getText().toString(),
                lines.get(lines.size() - 1).getPrice() + " руб.");
        assertFalse(ConstructorActivity.haveToSaveTemp);
    }

    // C15: sharing writes the preview of the shown side into a file other apps get; tapping a
    // preview opens it full screen
    @Test
    public void c15_shareAndFullScreenPreview() throws Exception {
        ConstructorRobot c = openTshirt();
        addText(c, "Поделиться");
        ConstructorProductFragment settings = openSettings(c);
        androidx.viewpager.widget.ViewPager previews = settings.getView().findViewById(R.id.previews);
        waitFor(() -> previews.getAdapter() != null && previews.getChildCount() > 0);

        // FileProvider keeps the files folder of the first test that used it for the whole JVM;
        // each Robolectric test has a folder of its own.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        shadowOf(c.activity).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(c.activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue(stream.getPath().endsWith("side_0.png"));
        assertTrue(new File(c.activity.getFilesDir(), "talroza/previews/side_0.png").length() > 0);

        previews.getChildAt(0).performClick();
        Intent full = shadowOf(c.activity).getNextStartedActivityForResult().intent;
        assertEquals(FullScreenActivity.class.getName(), full.getComponent().getClassName());
        ArrayList<String> images = full.getStringArrayListExtra("IMAGE_URL_LIST");
        assertEquals(2, images.size());
        assertTrue(images.get(1).contains("side_1"));
        FullScreenActivity fullScreen = Robolectric.buildActivity(FullScreenActivity.class, full).setup().get();
        SubsamplingScaleImageView side = fullScreen.findViewById(R.id.product_image);
        waitFor(side::hasImage);
        assertEquals(View.GONE, fullScreen.findViewById(R.id.picassoProgressBar).getVisibility());
    }
}
