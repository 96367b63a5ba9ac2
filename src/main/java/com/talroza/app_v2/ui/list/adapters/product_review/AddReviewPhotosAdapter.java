/*
 * Shows the add-photo button and the picked review photos in one list, built on a sequence adapter
 * that takes items grouped by view type. Types come from the item's class: a Photo is a photo row,
 * and a ListItem of type BUTTON is the add button. onCreateViewHolder builds the matching holder,
 * and onBindViewHolder casts the holder by its view type and binds it with its listener.
 */
package com.talroza.app_v2.ui.list.adapters.product_review;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talroza.app_v2.entities.reviews.create_review.Photo;
import com.talroza.app_v2.ui.data.entities.list.ListItem;
import com.talroza.app_v2.ui.data.entities.list.ListItemTypes;
import com.talroza.app_v2.ui.list.adapters.base.BaseSequenceAdapter;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;
import com.talroza.app_v2.ui.view_holders.product_reviews.create_review.AddPhotoButtonViewHolder;
import com.talroza.app_v2.ui.view_holders.product_reviews.create_review.PhotoViewHolder;

import java.util.List;

public class AddReviewPhotosAdapter extends BaseSequenceAdapter<Object, BaseViewHolder> {
    private static final int ADD_PHOTO_BUTTON = 1;
    private static final int PHOTO = 2;

    private AddPhotoButtonViewHolder.AddPhotoButtonEventListener addPhotoButtonEventListener;
    private PhotoViewHolder.PhotoEventListener photoEventListener;

    public AddReviewPhotosAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected int[] getTypeSequence() {
        // Gives the base adapter the two view types in this order: button first, then photos.
        return new int[] {
                ADD_PHOTO_BUTTON,
                PHOTO
        };
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ADD_PHOTO_BUTTON:
                return new AddPhotoButtonViewHolder(getInflater(),
                                                    parent);

            case PHOTO:
                return new PhotoViewHolder(getInflater(),
                                           parent);
        }
        // This is reached for any type other than the two above, such as the -1 from
        // getItemViewType.
        throw getUnknownViewHolderTypeException();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Object item = getItem(position);

        switch (holder.getItemViewType()) {
            case ADD_PHOTO_BUTTON:
                ((AddPhotoButtonViewHolder) holder).bind(addPhotoButtonEventListener);
                break;
            case PHOTO:
                ((PhotoViewHolder) holder).bind((Photo) item,
                                                photoEventListener);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);

        if (item instanceof Photo) {
            return PHOTO;
        } else if (item instanceof ListItem) {
            // list item type 5 marks the add-photo button
            if (((ListItem) item).getType() == ListItemTypes.BUTTON) {
                return ADD_PHOTO_BUTTON;
            }
        }
        // Any other object, or a ListItem of a type other than BUTTON, gets -1, which makes
        // onCreateViewHolder throw.
        return -1;
    }

    public void setAddPhotoButtonEventListener(AddPhotoButtonViewHolder.AddPhotoButtonEventListener addPhotoButtonEventListener) {
        this.addPhotoButtonEventListener = addPhotoButtonEventListener;
    }

    public void setPhotoEventListener(PhotoViewHolder.PhotoEventListener photoEventListener) {
        this.photoEventListener = photoEventListener;
    }

    public void setPhotos(List<Photo> photos) {
        // Hands the photos to the base adapter under the PHOTO type, leaving the button's type
        // apart from them.
        setItems(photos, PHOTO);
    }
}
