/*
 * Drives the create-review screen. It holds one ProductInfo that the view edits through rating,
 * comment and photo callbacks, shows each change back through the view state, and uploads the
 * whole draft through ReviewCreatingModel when send is pressed. Sending is enabled or disabled
 * only from the comment text, and that is rechecked after the first attach and after every comment
 * or photo change. setProductInfo must be called before the first view attaches, since
 * onFirstViewAttach reads productInfo at once.
 */
package com.talroza.app_v2.mvp.presenters.product_reviews;

import com.talroza.app_v2.entities.reviews.create_review.Photo;
import com.talroza.app_v2.entities.reviews.create_review.ProductInfo;
import com.talroza.app_v2.mvp.model.base.SimpleCallback;
import com.talroza.app_v2.mvp.model.product_reviews.ReviewCreatingModel;
import com.talroza.app_v2.mvp.views.product_reviews.CreateReviewView;

import java.util.List;

import moxy.MvpPresenter;

public class CreateReviewPresenter extends MvpPresenter<CreateReviewView> {

    /**
     * Mutable draft shared by every handler; the upload sends this same object as a whole.
     */
    private ProductInfo productInfo;

    private ReviewCreatingModel reviewCreatingModel;

    public CreateReviewPresenter(ReviewCreatingModel reviewCreatingModel) {
        this.reviewCreatingModel = reviewCreatingModel;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        getViewState().setVisibilityLoading(false);
        getViewState().showProductInfo(productInfo);
        // The rating description arrives from the model through a callback, so the rating display
        // can appear after the product info.
        showRatingInfo(productInfo.getProductRatingValue());

        checkSendingReviewAvailability();
    }

    public void setProductInfo(ProductInfo productInfo) {
        this.productInfo = productInfo;
    }

    public void onProductRatingChange(int rating) {
        // Rating changes do not recheck sending availability, because only the comment decides it.
        productInfo.setProductRatingValue(rating);

        showRatingInfo(rating);
    }

    public void onCommentChange(String comment) {
        productInfo.setComment(comment);

        checkSendingReviewAvailability();
    }

    /**
     * @param path путь до локального файла с фото
     */
    public void onPhotoAdd(String path) {
        addPhoto(path);
        showPhotos();

        checkSendingReviewAvailability();
    }

    public void onPhotoRemove(Photo photo) {
        List<Photo> photos = productInfo.getPhotos();
        // Only the first matching photo is removed, and the break right after remove stops the
        // for-each before it touches the modified list again.
        for (Photo currentPhoto : photos) {
            if (isTheSamePhoto(currentPhoto, photo)) {
                photos.remove(currentPhoto);
                break;
            }
        }

        showPhotos();

        checkSendingReviewAvailability();
    }

    private void addPhoto(String localPath) {
        Photo photo = new Photo(localPath);
        productInfo.getPhotos().add(photo);
    }

    private void showPhotos() {
        List<Photo> photos = productInfo.getPhotos();
        getViewState().showReviewPhotos(photos);
    }

    public void onSendButtonClick() {
        sendReview();
    }

    private void checkSendingReviewAvailability() {
        String comment = productInfo.getComment();
        // Only null or "" disable sending; a whitespace-only comment such as " " counts as
        // non-empty and enables it.
        boolean isCommentEmpty = comment == null || comment.isEmpty();
        if (isCommentEmpty) {
            getViewState().showUnavailableReviewSendingState();
        } else {
            getViewState().showAvailableReviewSendingState();
        }
    }

    private void showRatingInfo(int rating) {
        // Only success is handled here, so without a callback the view keeps its previous rating
        // display.
        reviewCreatingModel.getRatingDescription(rating, new ReviewCreatingModel.RatingDescriptionGettingCallback() {
            @Override
            public void onSuccess(String description) {
                getViewState().showProductRating(rating, description);
            }
        });
    }

    private boolean isTheSamePhoto(Photo photo1, Photo photo2) {
        // Photos match by identity or by equal path, so a separate Photo built from the same local
        // path counts as the same photo.
        return photo1 == photo2 || photo1.getPath().equals(photo2.getPath());
    }

    private void sendReview() {
        // Content is hidden for the whole upload, and both callbacks show it again, so the form
        // comes back whether sending succeeds or fails.
        getViewState().setVisibilityContent(false);
        getViewState().setVisibilityLoading(true);

        reviewCreatingModel.uploadReview(productInfo, new SimpleCallback() {
            @Override
            public void onSuccess() {
                getViewState().setVisibilityContent(true);
                getViewState().setVisibilityLoading(false);

                onReviewSendingSuccess();
            }

            @Override
            public void onError(String message) {
                getViewState().setVisibilityContent(true);
                getViewState().setVisibilityLoading(false);

                getViewState().showError(message);
            }
        });
    }

    private void onReviewSendingSuccess() {
        // On success the view gets the cart item id of the reviewed product, not the review
        // itself.
        long cartItemId = productInfo.getProductCartItemInfo().getId();
        getViewState().showSuccessfulReviewSendingState(cartItemId);
    }
}
