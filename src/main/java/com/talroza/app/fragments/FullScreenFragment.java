/*
 * Shows one product image full-screen with pinch and double-tap zoom. The image path arrives in
 * the arguments, and Picasso loads it into a Target that places the bitmap in a
 * SubsamplingScaleImageView and hides the progress bar. Paths containing "side_" are loaded as
 * local files with Picasso's cache entry cleared first; other strings go to Picasso as given. The
 * first scale change sends one analytics event per fragment instance.
 */
package com.talroza.app.fragments;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.talroza.app.R;
import com.talroza.app.Utils;
import com.talroza.app.analytics.screens.ProductScreenAnalytics;
import com.talroza.app_v2.constructor.ui.helpers.Helper;

import java.io.File;

public class FullScreenFragment extends Fragment {

    /**
     * Computed once when the class loads. For example, a 1080-wide window over a base size of 540
     * gives a minimum scale of 2, and 6 for both the maximum and the double-tap zoom.
     */
    private static final float MIN_SCALE = Utils.getWindowWidth() / Helper.backgroundBaseSize;
    private static final float MAX_SCALE = MIN_SCALE * 3;
    private static final float DOUBLE_TAP_SCALE = MIN_SCALE * 3;

    public static final String SIDE_PATH_ARGUMENT = "image_path";

    private SubsamplingScaleImageView preview;
    private ProgressBar progressBar;

    private boolean sendAnalytics = false;

    /**
     * Held in a field because Picasso keeps only a weak reference to a Target, so a local one
     * could be collected before the load completes. On failure the spinner is hidden and the image
     * stays blank.
     */
    private Target target = new Target() {

        @Override
        public void onPrepareLoad(Drawable drawable) {

        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            preview.setImage(ImageSource.bitmap(bitmap));
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            progressBar.setVisibility(View.GONE);
        }

    };

    public static FullScreenFragment newInstance(String imagePath) {
        FullScreenFragment fragment = new FullScreenFragment();

        Bundle data = new Bundle();
        data.putString(SIDE_PATH_ARGUMENT, imagePath);
        fragment.setArguments(data);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.settings_image_pager_item, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        preview = view.findViewById(R.id.product_image);
        preview.setMaxScale(MAX_SCALE);
        preview.setDoubleTapZoomScale(DOUBLE_TAP_SCALE);
        preview.setOnStateChangedListener(new SubsamplingScaleImageView.OnStateChangedListener() {
            @Override
            public void onScaleChanged(float newScale, int origin) {
                sendAnalytics();
            }

            @Override
            public void onCenterChanged(PointF newCenter, int origin) {

            }
        });
        progressBar = view.findViewById(R.id.picassoProgressBar);

        progressBar.getIndeterminateDrawable()
                .setColorFilter(
                        getResources().getColor(R.color.mono_gray_20),
                        PorterDuff.Mode.SRC_IN);
        progressBar.setVisibility(View.VISIBLE);


        // Arguments are expected from newInstance; a null path returns early and leaves the
        // spinner visible.
        showPreview(getArguments().getString(SIDE_PATH_ARGUMENT));
    }

    private void showPreview(String urlWithName) {
        if (urlWithName == null) {
            return;
        }

        if (urlWithName.contains("side_")) {
            loadImageFromFile(new File(urlWithName));
        } else {
            loadImageFromPath(urlWithName);
        }
    }

    private void loadImageFromPath(String image) {
        Picasso.get()
                .load(image)
                .into(target);
    }

    /**
     * Invalidating first forces Picasso to re-read a file that may have been rewritten under the
     * same path.
     */
    private void loadImageFromFile(File file) {
        Picasso.get().invalidate(file);
        Picasso.get()
                .load(file)
                .into(target);
    }

    /**
     * The flag stops repeat events, so only the first zoom change per fragment instance is
     * reported.
     */
    private void sendAnalytics() {
        if (sendAnalytics) {
            return;
        }
        sendAnalytics = true;

        ProductScreenAnalytics.changeScale();
    }
}
