package com.talroza.app.constructor;

import static com.talroza.app.testing.Looping.idle;
import static com.talroza.app.testing.Looping.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.mvp.models.prod.cart.CartModelProd;
import com.talroza.app.testing.TestServer;
import com.talroza.app_v2.constructor.ui.activity.ConstructorActivity;
import com.talroza.app_v2.constructor.ui.fragments.Canvas;
import com.talroza.app_v2.constructor.ui.fragments.CreateDesignFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.function.Consumer;

import io.realm.Realm;

/**
 * Drives the constructor as the app opens it: a screen calls one of ScreenHelper's openConstructor
 * methods, and the started intent is launched; then waits for the editor and acts on its views.
 */
final class ConstructorRobot {

    final ActivityController<ConstructorActivity> controller;
    final ConstructorActivity activity;

    private ConstructorRobot(Intent intent) {
        controller = Robolectric.buildActivity(ConstructorActivity.class, intent).setup();
        activity = controller.get();
    }

    /** A fresh process: empty storage, nothing autosaved yet, no cart model. */
    static void freshStart() {
        TestServer.get();
        // The provider the app's manifest names for Picasso.get(); Robolectric starts no provider.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class,
                "com.talroza.app.com.squareup.picasso");
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        realm.close();
        ConstructorActivity.haveToSaveTemp = false;
        // The cart model is a process-wide singleton; a new process starts without one.
        try {
            Field instance = CartModelProd.class.getDeclaredField("cartModel");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets opener start the constructor from a screen and opens what it started. */
    static ConstructorRobot open(Consumer<AppCompatActivity> opener) {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        opener.accept(screen);
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("the constructor was not started", started);
        return new ConstructorRobot(started.intent);
    }

    static ConstructorRobot launch(Intent intent) {
        return new ConstructorRobot(intent);
    }

    /** Waits until the product is drawn and the design restored (or the screen closed). */
    ConstructorRobot ready() {
        waitFor(() -> activity.isFinishing()
                || ((ImageView) activity.findViewById(R.id.background)).getDrawable() != null);
        idle();
        if (activity.isFinishing() && shadowOf(activity).getResultIntent() != null) {
            throw new AssertionError("closed: " + shadowOf(activity).getResultIntent().getStringExtra("ERROR_TEXT"));
        }
        return this;
    }

    CreateDesignFragment editor() {
        return (CreateDesignFragment) activity.getFragment();
    }

    Canvas canvas() {
        return editor().getCanvas();
    }

    int elements(int side) {
        return canvas().getElementsLayers(side).size();
    }

    void click(int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        idle();
    }

    /** Clicks a view of the given id inside the panel (a panel's buttons share their ids). */
    void click(int panelId, int id) {
        ((ViewGroup) activity.findViewById(panelId)).findViewById(id).performClick();
        idle();
    }

    /** Clicks the item at position of a list (bound by its own adapter when not laid out). */
    static void clickItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            RecyclerView.Adapter adapter = list.getAdapter();
            holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
        }
        holder.itemView.performClick();
        idle();
    }

    void finish() {
        controller.pause().stop().destroy();
        idle();
    }

}
