/*
 * Walks the review flows: the paged reviews list, rating a delivered order's products through to a
 * posted review with a photo, and the home-tab panel that offers that order for rating. Screens
 * are chained by reading each started intent from the shadow of the screen that started it and
 * launching it with launch(). Results are therefore handed back by hand with receiveResult. Server
 * requests are checked against counts taken before each step, and the order's review status is
 * read back from Realm.
 */
package com.talroza.app.account;

import static com.talroza.app.account.AccountTesting.USER_EMAIL;
import static com.talroza.app.account.AccountTesting.USER_PASSWORD;
import static com.talroza.app.account.AccountTesting.click;
import static com.talroza.app.account.AccountTesting.host;
import static com.talroza.app.account.AccountTesting.item;
import static com.talroza.app.account.AccountTesting.launch;
import static com.talroza.app.account.AccountTesting.launchStartedBy;
import static com.talroza.app.account.AccountTesting.requested;
import static com.talroza.app.account.AccountTesting.served;
import static com.talroza.app.account.AccountTesting.signIn;
import static com.talroza.app.account.AccountTesting.type;
import static com.talroza.app.testing.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.activities.MainActivity;
import com.talroza.app.activities.OrdersActivity;
import com.talroza.app.testing.Looping;
import com.talroza.app_v2.entities.reviews.feedback_info.OrderFeedbackInfo;
import com.talroza.app_v2.ui.activities.product_review.CreateReviewActivity;
import com.talroza.app_v2.ui.activities.product_review.ReviewsActivity;
import com.talroza.app_v2.ui.activities.product_review.rate_products.RateProductsActivity;
import com.talroza.app_v2.ui.fragments.product_reviews.CreateReviewFragment;
import com.talroza.app_v2.ui.widgets.rating_bar.BaseRatingBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.realm.Realm;

/**
 * A12 the reviews list, A13 rating an order's products from "Мои заказы" with a review and a photo, A14 the
 * home tab's panel. The stand-in keeps a product of the delivered order unreviewed after A13.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewsTest {

    /**
     * The number of the one delivered order. Its row is the only one expected to offer a review,
     * and the panel is expected to pass it as ORDER_ID.
     */
    private static final int ORDER_ID = 100101;
    /**
     * Base64 data that galleryPhoto writes to a temporary .png file, which is then picked as the
     * photo.
     */
    private static final String PNG_1X1 =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    @Before
    public void setUp() {
        AccountTesting.freshStart();
    }

    @After
    public void tearDown() {
        AccountTesting.closeAll();
    }

    @Test
    public void a12_reviewsListLoadsTheNextPageAtItsEnd() {
        // The extras a product screen would pass; the reviews screen loads the reviews for this
        // product type and design.
        Bundle product = new Bundle();
        product.putString("PRODUCT_TYPE_ID", "tshirt");
        product.putString("DESIGN_ID", "101");
        int since = served();
        // ReviewsActivity.open starts from the given screen, so the started intent is read from
        // that screen's shadow.
        Activity productScreen = host();
        ReviewsActivity.open(productScreen, product);
        ReviewsActivity reviews = launchStartedBy(productScreen);
        RecyclerView list = reviews.findViewById(R.id.list);
        // The adapter is set once data arrives, and ten items mark the first page as loaded.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 10);

        // Scrolling to the last item should load the next page, which shows up as a request with
        // page=2.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> requested(since, "GET /review/list", "page=2"));
        // 11 published reviews of this design: ten, then one more.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
    }

    /** Sets the stars as the finger does: the bar reports the rating when the finger is lifted. */
    private static void rate(BaseRatingBar stars) {
        // The touch lands one pixel inside the bar's right edge, at the far end of the stars.
        long time = SystemClock.uptimeMillis();
        float x = stars.getWidth() - 1;
        // A down and an up at the same point, 20 ms apart, make a tap; idling then runs what the
        // bar posts after the lift.
        stars.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 5, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, x, 5, 0));
        Looping.idle();
    }

    private static Uri galleryPhoto() {
        try {
            // The picked image is a temporary file, and Uri.fromFile gives the file URI that is
            // returned as the gallery result.
            File file = File.createTempFile("gallery", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(Base64.decode(PNG_1X1, Base64.DEFAULT));
            }
            return Uri.fromFile(file);
        } catch (IOException e) {
            // If the file can't be written, the test fails rather than going on without a photo.
            throw new AssertionError(e);
        }
    }

    @Test
    public void a13_aReviewWithAPhotoIsCreatedAndTheOrderMarkedEvaluated() {
        signIn(USER_EMAIL, USER_PASSWORD);
        // The requests after this count are the ones the review flow makes.
        int since = served();
        // "Мои заказы" offers a review of the delivered order only.
        OrdersActivity orders = launch(new Intent(RuntimeEnvironment.getApplication(), OrdersActivity.class));
        RecyclerView list = orders.findViewById(R.id.list);
        // Three orders are expected. The loop checks every row, so the review button must show on
        // the delivered order and stay hidden on the others.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        View delivered = null;
        for (int i = 0; i < 3; i++) {
            View row = item(list, i);
            boolean isDelivered = String.valueOf(ORDER_ID).equals(((TextView) row.findViewById(R.id.order_number)).getText().toString());
            assertEquals(isDelivered, row.findViewById(R.id.leave_review_button).getVisibility() == View.VISIBLE);
            // The row that matches ORDER_ID is kept; if no row matched, delivered would stay null
            // and the click below would throw.
            delivered = isDelivered ? row : delivered;
        }
        delivered.findViewById(R.id.leave_review_button).performClick();
        // The orders screen starts the rating screen for a result, so its intent is taken from the
        // shadow and launched by hand.
        ShadowActivity.IntentForResult toRate = shadowOf(orders).getNextStartedActivityForResult();
        RateProductsActivity rateScreen = launch(toRate.intent);
        RecyclerView products = rateScreen.findViewById(R.id.list);
        waitFor(() -> products.getAdapter().getItemCount() > 0);
        // This count tells how many products should remain after one is reviewed.
        int toReview = products.getAdapter().getItemCount();

        // Rating the first product starts the review form for a result.
        rate(item(products, 0).findViewById(R.id.product_rating_bar));
        ShadowActivity.IntentForResult toCreate = shadowOf(rateScreen).getNextStartedActivityForResult();
        CreateReviewActivity create = launch(toCreate.intent);

        // A photo from the gallery.
        RecyclerView photos = create.findViewById(R.id.add_review_photos_list);
        // The photo list starts with a single item, and a picked photo should make it two.
        waitFor(() -> photos.getAdapter().getItemCount() == 1);
        // The form fragment is found by its type among the activity's fragments, so its gallery
        // choice can be called directly.
        CreateReviewFragment form = (CreateReviewFragment) create.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CreateReviewFragment).findFirst().get();
        // The source pick list answers the form with the gallery.
        form.onGallerySourceChoose();
        ShadowActivity.IntentForResult toGallery = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, toGallery.intent.getAction());
        // The gallery result is delivered by hand, with the temporary file's URI as its data.
        shadowOf(create).receiveResult(toGallery.intent, Activity.RESULT_OK, new Intent().setData(galleryPhoto()));
        waitFor(() -> photos.getAdapter().getItemCount() == 2);
        View thumbnail = item(photos, 1);
        // The thumbnail's loading indicator is gone once the image has loaded, and the image view
        // must then hold a drawable.
        waitFor(() -> thumbnail.findViewById(R.id.phone_image_loading).getVisibility() == View.GONE);
        assertNotNull(((ImageView) thumbnail.findViewById(R.id.photo_image)).getDrawable());

        type(create, R.id.comment_input_edit, "Принт яркий, ткань плотная");
        click(create, R.id.send_button);
        // Sending finishes the form with RESULT_OK after the photo upload and the review post have
        // reached the server.
        waitFor(create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        assertTrue(requested(since, "POST /review/files", ""));
        assertTrue(requested(since, "POST /review", ""));

        // Back on the list the reviewed product is gone (the last one leaves the empty screen); the rest are skipped.
        View empty = rateScreen.findViewById(R.id.empty_content_view);
        // The form's result is passed back to the rating screen, as would happen on return from
        // the form.
        shadowOf(rateScreen).receiveResult(toCreate.intent, Activity.RESULT_OK, shadowOf(create).getResultIntent());
        // With one product the list empties and the empty view shows; with more, one row fewer is
        // expected.
        waitFor(() -> toReview == 1 ? empty.getVisibility() == View.VISIBLE : products.getAdapter().getItemCount() == toReview - 1);
        // The remaining products are skipped one at a time with the do-not-evaluate button until
        // the empty view appears. Each pass waits for the count to drop or the empty view to show,
        // so each click is handled before the next.
        while (empty.getVisibility() != View.VISIBLE) {
            int left = products.getAdapter().getItemCount();
            item(products, 0).findViewById(R.id.do_not_evaluate_button).performClick();
            waitFor(() -> products.getAdapter().getItemCount() < left || empty.getVisibility() == View.VISIBLE);
        }
        Realm realm = Realm.getDefaultInstance();
        OrderFeedbackInfo feedback = realm.where(OrderFeedbackInfo.class).equalTo("orderId", ORDER_ID).findFirst();
        // Once every product has been reviewed or skipped, the order's stored review status is
        // expected to be 2.
        assertEquals(2, feedback.getReviewProcessingStatus());
        realm.close();

        // The home tab no longer offers the order.
        int beforeHome = served();
        MainActivity app = launchApp();
        // The home tab requests the user's orders with an offset, and settle then lets the panel
        // decide whether it shows.
        waitFor(() -> requested(beforeHome, "GET /user/orders", "offset"));
        Looping.settle();
        assertTrue(app.findViewById(R.id.share_purchase_experience_view).getVisibility() != View.VISIBLE);
    }

    private static MainActivity launchApp() {
        // The package's launch intent opens the app as the launcher would, which here must resolve
        // to MainActivity.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return launch(launcher);
    }

    @Test
    public void a14_thePanelOffersTheDeliveredOrderAndOpensItsRating() {
        signIn(USER_EMAIL, USER_PASSWORD);
        MainActivity app = launchApp();
        // The panel view may not exist until the home tab is built, so it is checked for null
        // before its visibility.
        waitFor(() -> app.findViewById(R.id.share_purchase_experience_view) != null
                && app.findViewById(R.id.share_purchase_experience_view).getVisibility() == View.VISIBLE);
        View panel = app.findViewById(R.id.share_purchase_experience_view);
        // Settling lets the panel finish moving to its resting place before positions are
        // measured.
        Looping.settle();
        // It rests with its title and the top of the order's products above the tab bar.
        RecyclerView products = panel.findViewById(R.id.product_list);
        assertTrue(products.getAdapter().getItemCount() > 0);
        int[] productsAt = new int[2];
        int[] homeAt = new int[2];
        products.getLocationInWindow(productsAt);
        View home = (View) panel.getParent();
        home.getLocationInWindow(homeAt);
        // The product list's top must lie above the bottom of the panel's parent, in window
        // coordinates. For example, with the parent at y 0 and height 1700, a list whose top is at
        // 1500 passes.
        assertTrue(productsAt[1] < homeAt[1] + home.getHeight());

        panel.performClick();
        // Clicking the panel starts the rating screen for a result with the order id as an int
        // extra; getIntExtra falls back to 0 when the extra is absent.
        Intent toRate = shadowOf(app).getNextStartedActivityForResult().intent;
        assertEquals(ORDER_ID, toRate.getIntExtra("ORDER_ID", 0));
        RateProductsActivity rateScreen = launch(toRate);
        RecyclerView toReview = rateScreen.findViewById(R.id.list);
        // The rating screen should list the same number of products as the panel.
        waitFor(() -> toReview.getAdapter().getItemCount() == products.getAdapter().getItemCount());
    }
}
