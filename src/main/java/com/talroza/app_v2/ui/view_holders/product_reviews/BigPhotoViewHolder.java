/*
 * Shows one full-screen, zoomable review photo. It loads the photo with Picasso, scaled to the
 * parent's height minus a bottom padding. When loading ends, it swaps the loading indicator for a
 * `SubsamplingScaleImageView`. The loaded bitmap is drawn onto a taller canvas, so the zoom view
 * has empty space at the bottom that matches the padding. `bind` stores the URL and listener that
 * later clicks, scale changes and load callbacks read. `setPhotoBottomPadding` sets the padding
 * that both the image height and the loading view use.
 */
package com.talroza.app_v2.ui.view_holders.product_reviews;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.talroza.app.R;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;

public class BigPhotoViewHolder extends BaseViewHolder {

    private final SubsamplingScaleImageView photoImage;
    /**
     * Created once in the constructor and reused for every load. Its callbacks read the current
     * `photoUrl` state through the holder's fields.
     */
    private final Target target;
    private final View loadingView;
    private final ViewGroup parent;
    private String photoUrl;
    private PhotoEventListener listener;
    /**
     * Read both when the load is requested and when it finishes, so a change in between gives
     * different heights for the two steps.
     */
    private int photoBottomPadding;

    public BigPhotoViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_photo);

        this.parent = parent;
        photoImage = (SubsamplingScaleImageView) getRootView().findViewById(R.id.photo_image);
        loadingView = getRootView().findViewById(R.id.loading_view);
        target = createTargetForPhotoImageGetting();
    }

    public void bind(String photoUrl, PhotoEventListener listener) {
        this.photoUrl = photoUrl;
        this.listener = listener;

        setListeners();
        showImage();
    }

    /**
     * Sets the loading view's bottom padding at once. The photo only takes the new value on its
     * next load through `bind`.
     */
    public void setPhotoBottomPadding(int padding) {
        this.photoBottomPadding = padding;
        updateLoadingViewPadding(padding);
    }

    private void showImage() {
        setLoadingVisibility(true);
        setPhotoImageVisibility(false);
        // A width of 0 lets Picasso keep the aspect ratio and scale only to the height. With a
        // parent 1000 px tall and a padding of 200, the bitmap is resized to 800 px high.
        Picasso.get()
                .load(photoUrl)
                .resize(0, getPhotoViewHeight())
                .into(target);
    }

    private int getPhotoViewHeight() {
        // This relies on the parent already being laid out, because its height is read directly.
        return parent.getHeight() - photoBottomPadding;
    }

    // Extends the bitmap at the bottom by the padding, scaled to the bitmap's own height
    private Bitmap createScaledBitmapWithBottomPadding(Bitmap sourceBitmap, int outputHeight,
                                                       int padding) {
        float scale = (float) sourceBitmap.getHeight() / outputHeight;
        int currentPhotoHeight = sourceBitmap.getHeight();
        // If the source is 800 px high, the output height is 800 and the padding is 200, then the
        // scale is 1 and the new bitmap is 1000 px high. A 1600 px source gives a scale of 2 and
        // adds 400 px. The added area stays transparent because only the source is drawn, at the
        // top-left corner.
        int currentPhotoWithPaddingHeight = currentPhotoHeight + (int) (padding * scale);

        Bitmap bitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), currentPhotoWithPaddingHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(sourceBitmap, 0, 0, null);
        return bitmap;
    }

    private void setListeners() {
        photoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the URL and listener from the most recent `bind`.
                listener.onPhotoClick(photoUrl);
            }
        });
        photoImage.setOnStateChangedListener(new SubsamplingScaleImageView.OnStateChangedListener() {
            @Override
            public void onScaleChanged(float newScale, int origin) {
                // The current minimum scale is passed along, so the listener can tell whether the
                // photo is zoomed in beyond its fitted size.
                float currentMinScale = photoImage.getMinScale();
                listener.onPhotoScaleChanged(newScale, currentMinScale);
            }

            @Override
            public void onCenterChanged(PointF newCenter, int origin) {

            }
        });
    }

    private void setLoadingVisibility(boolean isVisible) {
        loadingView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void setPhotoImageVisibility(boolean isVisible) {
        photoImage.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void updateLoadingViewPadding(int bottomPadding) {
        int leftPadding = loadingView.getPaddingLeft();
        int topPadding = loadingView.getPaddingTop();
        int rightPadding = loadingView.getPaddingRight();
        loadingView.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
    }

    private Target createTargetForPhotoImageGetting() {
        return new Target() {
            @Override
            public void onBitmapLoaded(Bitmap loadedBitmap, Picasso.LoadedFrom from) {
                // The padded bitmap is built with the height and padding as they are now, not as
                // they were when the load began.
                Bitmap photoBitmap = createScaledBitmapWithBottomPadding(loadedBitmap,
                        getPhotoViewHeight(), photoBottomPadding);
                photoImage.setImage(ImageSource.bitmap(photoBitmap));

                setLoadingVisibility(false);
                setPhotoImageVisibility(true);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                // On failure, the placeholder drawable is shown in the zoom view, and the loading
                // indicator is hidden just as on success.
                photoImage.setImage(ImageSource.resource(R.drawable.placeholder));

                setLoadingVisibility(false);
                setPhotoImageVisibility(true);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
    }

    /**
     * `onPhotoScaleChanged` fires for every scale change, which includes zooms started by the
     * user.
     */
    public interface PhotoEventListener {
        void onPhotoClick(String photoUrl);

        void onPhotoScaleChanged(float newScale, float minScale);
    }

}
