/*
 * Launches app screens and system intents from a caller's context: full-screen image viewers, the
 * dialer, share choosers, the client info screen and the constructor editor. Both full-screen
 * openers share the static openedFullScreenActivity flag, so a request made while it is set is
 * ignored. Every constructor opener builds its intent and hands it to one of two private starters,
 * which begin a performance trace and then launch for a result under RequestCode.CONSTRUCTOR.
 * Methods that launch for a result cast the context to AppCompatActivity, so the caller must be
 * one.
 */
package com.talroza.app.helpers;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.talroza.app.R;
import com.talroza.app.activities.FullScreenActivity;
import com.talroza.app.activities.FullScreenActivityWithCloseButton;
import com.talroza.app.activities.OurClientActivity;
import com.talroza.app.constructor.FilesHelper;
import com.talroza.app.core.App;
import com.talroza.app.helpers.screens.RequestCode;
import com.talroza.app_v2.analytics.performance.ConstructorTraceName;
import com.talroza.app_v2.analytics.performance.PerformanceTracker;
import com.talroza.app_v2.constructor.ui.activity.ConstructorActivity;
import com.talroza.app_v2.entities.vk.VkPhotoPost;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScreenHelper {

    /**
     * Set to true by the full-screen openers and never cleared in this class, so later full-screen
     * calls return early until something sets it back to false.
     */
    public static Boolean openedFullScreenActivity = false;

    /**
     * Marks the guard before building the intent, so a quick second tap does nothing; the viewer
     * opens at selectedImageId within imageUrlList.
     */
    public static void openFullScreenActivity(Context context, ArrayList<String> imageUrlList, int selectedImageId) {
        if (openedFullScreenActivity) return;
        openedFullScreenActivity = true;
        Intent intent = new Intent(context, FullScreenActivity.class);
        intent.putExtra("IMAGE_URL_LIST", imageUrlList);
        intent.putExtra("SELECTED_IMAGE_ID", selectedImageId);
        ((AppCompatActivity) context).startActivityForResult(intent, RequestCode.FULL_SCREEN_ITEM);
    }

    /**
     * Same launch as openFullScreenActivity, but it targets the viewer with a close button and
     * accepts any List.
     */
    public static void openFullScreenActivityWithCloseButton(Context context, List<String> imageUrlList, int selectedImageId) {
        if (openedFullScreenActivity) return;
        // The extra is stored as an ArrayList, so the list is copied unless it already is one; a
        // singleton list from the one-URL overload is always copied.
        ArrayList<String> imageUrlListArrayList = imageUrlList instanceof ArrayList ? (ArrayList<String>) imageUrlList : new ArrayList<>(imageUrlList);
        openedFullScreenActivity = true;
        Intent intent = new Intent(context, FullScreenActivityWithCloseButton.class);
        intent.putExtra("IMAGE_URL_LIST", imageUrlListArrayList);
        intent.putExtra("SELECTED_IMAGE_ID", selectedImageId);
        ((AppCompatActivity) context).startActivityForResult(intent, RequestCode.FULL_SCREEN_ITEM);
    }

    /**
     * Shows a single image as a one-element list opened at index 0.
     */
    public static void openFullScreenActivityWithCloseButton(Context context, String urlToImage) {
        openFullScreenActivityWithCloseButton(context, Collections.singletonList(urlToImage), 0);
    }

    /**
     * Requests READ_PHONE_STATE and dials the contact number from resources only once it is
     * granted; on denial the listener does nothing.
     */
    public static void call(Context context) {
        PermissionListener permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                String phoneNumber = ResourcesHelper.getText(R.string.contacts_number);
                call(phoneNumber);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {

            }
        };

        TedPermission.with(context)
                .setPermissionListener(permissionListener)
                .setDeniedMessage(ResourcesHelper.getText(R.string.permission_message_calls))
                .setPermissions(Manifest.permission.READ_PHONE_STATE)
                .check();
    }

    /**
     * Opens the dialer through a tel: URI and ignores null or empty numbers;
     * FLAG_ACTIVITY_NEW_TASK lets App.getContext() start it even when that context is not an
     * activity.
     */
    public static void call(String phone) {
        if (phone == null || phone.isEmpty()) return;

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getContext().startActivity(intent);
    }

    public static void openShareIntent(Context context, String text) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(sendIntent, ResourcesHelper.getText(R.string.share_in)));
    }

    /**
     * Shares an image file with accompanying text, and does nothing for a null file;
     * FilesHelper.getFileUri turns the file into the stream URI.
     */
    public static void openShareIntent(Context context, File file, String text) {
        if (file != null) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, text);
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = FilesHelper.getFileUri(context, file);
            sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
            sendIntent.setType("image/*");
            context.startActivity(Intent.createChooser(sendIntent, ResourcesHelper.getText(R.string.share_in)));
        }
    }

    /**
     * Starts without a result, so unlike the other launchers any Context works here.
     */
    public static void openInfoFromOurClients(Context context, VkPhotoPost photoPost) {
        Intent intent = new Intent(context, OurClientActivity.class);
        intent.putExtra("vk_photo", photoPost);
        context.startActivity(intent);
    }

    /**
     * Opens the constructor at a template group and item position, flagged as opened from the main
     * screen.
     */
    public static void openConstructor(Context context, int templateGroupPosition, int templatePosition) {
        Intent intent = new Intent(context, ConstructorActivity.class);
        intent.putExtra("TEMPLATE_GROUP_POSITION", templateGroupPosition);
        intent.putExtra("TEMPLATE_ITEM_POSITION", templatePosition);
        intent.putExtra("OPENED_FROM_MAIN_ACTIVITY", true);
        startConstructorActivity(context, intent);
    }

    /**
     * Sends the deep-link bundle under "deep_linking_constructor", the same key that
     * DeepLinkingHelper.DEEP_LINKING_CONSTRUCTOR uses.
     */
    public static void openConstructor(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ConstructorActivity.class);
        intent.putExtra("deep_linking_constructor", bundle);
        intent.putExtra("OPENED_FROM_MAIN_ACTIVITY", true);
        startConstructorActivity(context, intent);
    }

    /**
     * Opens a given template and product type with a colour chosen by id; the ByColorAlias variant
     * differs only in sending "colorAlias", and both start the design trace.
     */
    public static void openConstructorWithTemplateByColorId(Context context, String templateId, String type, String colorId, boolean openedFromMainActivity, int fragmentCalling) {
        Intent intent = new Intent(context, ConstructorActivity.class);
        intent.putExtra("TEMPLATE_ID", templateId);
        intent.putExtra("PRODUCT_TYPE", type);
        intent.putExtra("colorId", colorId);
        intent.putExtra("OPENED_FROM_MAIN_ACTIVITY", openedFromMainActivity);
        intent.putExtra("fragmentCalling", fragmentCalling);
        startConstructorWithTemplateActivity(context, intent);
    }

    public static void openConstructorWithTemplateByColorAlias(Context context, String templateId, String type, String colorAlias, boolean openedFromMainActivity, int fragmentCalling) {
        Intent intent = new Intent(context, ConstructorActivity.class);
        intent.putExtra("TEMPLATE_ID", templateId);
        intent.putExtra("PRODUCT_TYPE", type);
        intent.putExtra("colorAlias", colorAlias);
        intent.putExtra("OPENED_FROM_MAIN_ACTIVITY", openedFromMainActivity);
        intent.putExtra("fragmentCalling", fragmentCalling);
        startConstructorWithTemplateActivity(context, intent);
    }

    /**
     * Starts the product-editor trace before launching, so the traced span begins at the request
     * to open the editor.
     */
    private static void startConstructorActivity(Context context, Intent intent) {
        startTracingConstructorProductEditorDisplay();
        ((AppCompatActivity) context).startActivityForResult(intent, RequestCode.CONSTRUCTOR);
    }

    /**
     * Same as startConstructorActivity but starts the design product-editor trace.
     */
    private static void startConstructorWithTemplateActivity(Context context, Intent intent) {
        startTracingConstructorDesignProductEditorDisplay();
        ((AppCompatActivity) context).startActivityForResult(intent, RequestCode.CONSTRUCTOR);
    }

    private static void startTracingConstructorProductEditorDisplay() {
        PerformanceTracker.getInstance().startTrace(ConstructorTraceName.PRODUCT_EDITOR_DISPLAY);
    }

    private static void startTracingConstructorDesignProductEditorDisplay() {
        PerformanceTracker.getInstance().startTrace(ConstructorTraceName.DESIGN_PRODUCT_EDITOR_DISPLAY);
    }

}
