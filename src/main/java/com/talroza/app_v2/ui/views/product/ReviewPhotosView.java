/*
 * Sets up the horizontal review-photo RecyclerView found inside a product layout and passes list
 * operations (set, add, select, scroll, visibility) to a ReviewPhotosAdapter. Photo clicks from
 * the adapter's holders reach an outside listener through a wrapper set by setListeners. Selection
 * and scrolling are separate calls, so callers that want both must make both.
 */
package com.talroza.app_v2.ui.views.product;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app_v2.entities.reviews.ReviewPhotoInfo;
import com.talroza.app_v2.ui.list.legacy.adapters.product_review.ReviewPhotosAdapter;
import com.talroza.app_v2.ui.view_holders.product_reviews.ReviewPhotoViewHolder;

import java.util.List;

public class ReviewPhotosView {
    private RecyclerView reviewPhotosList;
    private ReviewPhotosAdapter adapter;

    /**
     * The list must be found and given its layout manager before initAdapter, which sets the
     * adapter on that same list.
     */
    public ReviewPhotosView(LayoutInflater inflater, View productContent) {
        initRecyclerView(productContent);
        initAdapter(inflater);
    }

    /**
     * The wrapper checks for null on each click, so passing null keeps photo clicks silent;
     * calling again replaces the earlier wrapper on the adapter.
     */
    public void setListeners(final ReviewPhotosViewListener listener) {
        adapter.setReviewPhotoListener(new ReviewPhotoViewHolder.ReviewPhotoListener() {
            @Override
            public void onPhotoClick(int position, ReviewPhotoInfo photo) {
                if (listener == null) {
                    return;
                }
                listener.onPhotoClick(position, photo);
            }
        });
    }

    public RecyclerView getList() {
        return reviewPhotosList;
    }

    public void addReviewPhotos(List<ReviewPhotoInfo> reviewPhotos) {
        adapter.addItems(reviewPhotos);
    }

    public void setReviewPhotos(List<ReviewPhotoInfo> reviewPhotos) {
        adapter.setItems(reviewPhotos);
    }

    /**
     * Only tells the adapter which photo is selected; it does not scroll the list to it.
     */
    public void selectPhoto(int position) {
        adapter.selectPhoto(position);
    }

    public void setVisibility(boolean isVisible) {
        reviewPhotosList.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void scrollToPosition(int position) {
        reviewPhotosList.scrollToPosition(position);
    }

    public void smoothScrollToPosition(int position) {
        reviewPhotosList.smoothScrollToPosition(position);
    }

    private void initRecyclerView(View productContent) {
        reviewPhotosList = productContent.findViewById(R.id.reviews_photos_list);
        // Horizontal and not reversed, so photos run left to right in adapter order.
        LinearLayoutManager llm = new LinearLayoutManager(productContent.getContext(), LinearLayoutManager.HORIZONTAL, false);
        reviewPhotosList.setLayoutManager(llm);
    }

    private void initAdapter(LayoutInflater inflater) {
        // Created after the list exists because setAdapter is called on it right away.
        adapter = new ReviewPhotosAdapter(inflater);
        reviewPhotosList.setAdapter(adapter);
    }

    public interface ReviewPhotosViewListener {
        void onPhotoClick(int position, ReviewPhotoInfo photo);
    }
}
