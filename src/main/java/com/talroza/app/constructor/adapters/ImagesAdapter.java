/*
 * Image picker adapter whose list starts with three control entries (take photo, gallery, social),
 * followed by image file paths and, once images exist, a trailing CLEAR entry. Controls and CLEAR
 * are drawn from drawable resources, while paths are loaded from disk with Picasso. addImage,
 * addImages and clear each redraw the whole list.
 */
package com.talroza.app.constructor.adapters;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.talroza.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImagesAdapter extends ActionsAdapter<String> {
    public static final String GALLERY = "gallery";
    public static final String TAKE_PHOTO = "take_photo";
    public static final String SOCIAL = "social";
    public static final String CLEAR = "CLEAR";

    public static String[] getImagesControl() {
        return new String[] { TAKE_PHOTO, GALLERY, SOCIAL };
    }

    /**
     * Index of the first image path, 3, which equals the number of control entries.
     */
    private int firstPositionImage = getImagesControl().length;

    public ImagesAdapter(Activity activity, OnActionClickListener<String> onActionClickListener) {
        super(activity, getImagesControl(), onActionClickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActionViewHolder(getInflater().inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // View types are 0 for controls, 2 for CLEAR and 1 for a path. getLayoutId(int) maps 0 to
        // the control layout and both 1 and 2 to the image layout.
        if (position < firstPositionImage) {
            return 0;
        } else if (getItems().get(position).equals(CLEAR)) {
            return 2;
        }
        return 1;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    public int getLayoutId(int viewType) {
        if (viewType < 1) {
            return R.layout.item_image_control;
        }
        return R.layout.item_image;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ImageView imageView = ((ImageView) holder.itemView.findViewById(R.id.image));
        boolean showText = false;
        int res = 0, resText = 0;

        // These checks set the icon and label for a control entry. showText stays false for paths
        // and CLEAR.
        if (getItems().get(position).equals(TAKE_PHOTO)) {
            res = R.drawable.ic_camera_48dp;
            resText = R.string.create_photo;
            showText = true;
        }

        if (getItems().get(position).equals(GALLERY)) {
            res = R.drawable.ic_gallery_48dp;
            resText = R.string.take_photo_from_gallery;
            showText = true;
        }

        if (getItems().get(position).equals(SOCIAL)) {
            res = R.drawable.ic_social_48dp;
            resText = R.string.designer_action_social;
            showText = true;
        }

        // CLEAR is tested first so it gets the broom icon rather than being loaded as a file path.
        if (getItems().get(position).equals(CLEAR)) {
            setImage(imageView, R.drawable.ic_broom_48dp);
        } else if (!showText) {
            setImage(imageView, getItems().get(position));
        } else {
            TextView textView = holder.itemView.findViewById(R.id.text);
            setImage(imageView, res);
            textView.setText(resText);
        }

    }

    public void setImage(ImageView imageView, String position) {
        // The string is loaded as a File, then center-cropped to fill the ImageView's size.
        Picasso.get()
                .load(new File(position))
                .centerCrop()
                .fit()
                .into(imageView);
    }

    public void setImage(ImageView imageView, int res) {
        imageView.setImageResource(res);
    }

    public void addImages(List<String> images) {
        getItems().addAll(images);
        // Example: from the three controls, adding two paths gives size 5, which is more than 3,
        // so CLEAR is appended after them. An empty list adds nothing.
        if (getItems().size() > firstPositionImage) {
            getItems().add(CLEAR);
        }
        notifyDataSetChanged();
    }

    public void addImage(String image) {
        // The new image goes at index 3, directly after the controls, so the newest image shows
        // first and an existing CLEAR stays last.
        getItems().add(firstPositionImage, image);
        // Size 4 means this was the first image, so CLEAR is appended only then.
        if (getItems().size() == firstPositionImage + 1) {
            getItems().add(CLEAR);
        }
        notifyDataSetChanged();
    }


    public void clear() {
        getItems().clear();
        // Restores just the control entries, dropping all paths and CLEAR.
        getItems().addAll(new ArrayList<>(Arrays.asList(getImagesControl())));
        notifyDataSetChanged();
    }
}
