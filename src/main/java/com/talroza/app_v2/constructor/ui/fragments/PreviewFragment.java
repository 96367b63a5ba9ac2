/*
 * One page of a preview pager that shows the content SendBitmap returns for the page's position. A
 * ConstructorLayer result fills four stacked ImageViews with its background, preview, overlay and
 * foreground bitmaps, and a StoreSide result has its big image loaded into the background view
 * with Picasso. initSendBitmap must be called after getInstance and before the view is created,
 * because showPreview reads the stored result and the click handler uses sendBitmap. A click opens
 * the full-size view through SendBitmap and also tells the parent fragment when it implements
 * PreviewPageListener.
 */
package com.talroza.app_v2.constructor.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.talroza.app.R;
import com.talroza.app.entities.store.StoreSide;
import com.talroza.app_v2.constructor.entities.ConstructorLayer;

public class PreviewFragment extends Fragment {
    private static final String POSITION = "POSITION";
    private ImageView background, preview, backgroundWithOverlay, foreground;
    private int current;
    private SendBitmap sendBitmap;
    private Object previews;
    private PreviewPageListener pageListener;

    /**
     * The position is stored in the arguments so that initSendBitmap can read it back.
     */
    public static PreviewFragment getInstance(int position) {
        PreviewFragment previewFragment = new PreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(POSITION, position);
        previewFragment.setArguments(bundle);
        return previewFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is taken only from a parent fragment that implements it, and it is cleared
        // again on detach.
        if (getParentFragment() instanceof PreviewPageListener) {
            pageListener = (PreviewPageListener) getParentFragment();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        pageListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_previews, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        background = (ImageView) view.findViewById(R.id.background);
        preview = (ImageView) view.findViewById(R.id.preview);
        backgroundWithOverlay = (ImageView) view.findViewById(R.id.background_with_overlay);
        foreground = (ImageView) view.findViewById(R.id.foreground);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBitmap.openFullSize(getContext(), current);
                if (pageListener != null) {
                    pageListener.onOpenPreviewFullSize(current);
                }
            }
        });
        showPreview();
    }

    private void showPreview() {
        // Nothing is shown when no content was stored; any type other than the two handled is
        // ignored.
        if (previews == null) return;
        if (previews instanceof ConstructorLayer) {
            ConstructorLayer layer = (ConstructorLayer) previews;
            background.setImageBitmap(layer.getBmpBackgroundArray());
            preview.setImageBitmap(layer.getBmpPreview());
            backgroundWithOverlay.setImageBitmap(layer.getBmpOverlayArray());
            foreground.setImageBitmap(layer.getBmpForegroundArray());
        } else if (previews instanceof StoreSide) {
            Picasso.get().load(((StoreSide) previews).getBig()).into(background);
        }
    }

    public void initSendBitmap(SendBitmap sendBitmap) {
        // Position defaults to 0 when it is missing from the arguments.
        current = getArguments().getInt(POSITION, 0);
        this.sendBitmap = sendBitmap;
        previews = sendBitmap.getBitmaps(current);
    }

    public interface SendBitmap {
        Object getBitmaps(int number);

        void openFullSize(Context context, int number);
    }

    public interface PreviewPageListener {
        void onOpenPreviewFullSize(int position);
    }

}
