package com.talroza.app_v2.ui.view_holders.product_reviews.create_review;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.talroza.app.R;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app_v2.entities.reviews.create_review.Photo;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;
import com.talroza.app_v2.utils.TextUtils;
import com.talroza.app_v2.utils.image_transformations.ExifTransformation;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

/**
 * Shows one attached review photo with a loading indicator and a remove button. bind stores the
 * photo and listener in fields, loads the image through Picasso, then wires the remove button. The
 * click handler reads those fields when the tap happens, so after recycling it reports the most
 * recently bound photo. The view fields are looked up in initializers, which run after the super
 * constructor has been given the layout.
 */
public class PhotoViewHolder extends BaseViewHolder {

    private ImageView photoImage = findViewById(R.id.photo_image);
    private View removeButton = findViewById(R.id.remove_button);
    private View photoLoading = findViewById(R.id.phone_image_loading);

    private Photo photo;
    private PhotoEventListener listener;

    public PhotoViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_photo_for_creating_review);
    }

    /**
     * Fields are assigned before showPhoto and setListeners, since both read them.
     */
    public void bind(Photo photo,
                     PhotoEventListener listener) {
        this.photo = photo;
        this.listener = listener;

        showPhoto();

        setListeners();
    }

    /**
     * The target size comes from the image view's layout params, so the layout must declare fixed
     * pixel sizes for resize and centerCrop to work from.
     */
    private void showPhoto() {
        int width = photoImage.getLayoutParams().width;
        int height = photoImage.getLayoutParams().height;
        String photoPath = photo.getPath();
        Uri imageUri;
        // An empty path becomes Uri.EMPTY instead of being parsed, so the request still runs and
        // the error placeholder covers the failure.
        if (TextUtils.isEmpty(photoPath)) {
            imageUri = Uri.EMPTY;
        } else {
            imageUri = Uri.parse(photoPath);
        }

        // The indicator is shown before loading starts and hidden in both callbacks, so it clears
        // whether the load succeeds or fails.
        photoLoading.setVisibility(View.VISIBLE);

        Picasso.get()
                .load(imageUri)
                .error(R.drawable.placeholder)
                .resize(width, height)
                .centerCrop()
                .transform(getImageTransformations(imageUri))
                .into(photoImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        photoLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        photoLoading.setVisibility(View.GONE);
                    }
                });
    }

    private void setListeners() {
        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPhotoRemove(photo);
            }
        });
    }

    /**
     * Transformations are applied in list order: rounded corners with the dimension-resource
     * radius and zero margin, then the Exif transformation built from the same Uri.
     */
    private List<Transformation> getImageTransformations(Uri imageUri) {
        List<Transformation> transformations = new ArrayList<>();
        int radius = ResourcesHelper.getDimensionPixelSize(R.dimen.review_photo_radius);
        Transformation roundedCornersTransformation = new RoundedCornersTransformation(radius, 0);
        transformations.add(roundedCornersTransformation);
        Transformation exifTransformation = new ExifTransformation(getContext(), imageUri);
        transformations.add(exifTransformation);

        return transformations;
    }

    public interface PhotoEventListener {
        void onPhotoRemove(Photo photo);
    }
}
