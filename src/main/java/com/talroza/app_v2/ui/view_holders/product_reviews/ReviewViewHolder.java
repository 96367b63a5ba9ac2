/*
 * Shows one product review: its photos, star rating, author, date and description. A description
 * longer than `MAX_LINES_DESCRIPTION` lines collapses to `MAX_LINES_COLLAPSED_DESCRIPTION` lines,
 * with a "read all" link. To decide this, the text is first set with no line limit, and a one-shot
 * pre-draw listener then checks the measured line count. The expanded state is kept in
 * `ReviewInfo`, so a rebound row stays expanded once the user has opened it. Photo clicks are
 * passed to a `ReviewListener` together with the photo's position.
 */
package com.talroza.app_v2.ui.view_holders.product_reviews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talroza.app.R;
import com.talroza.app_v2.entities.reviews.Review;
import com.talroza.app_v2.entities.reviews.ReviewInfo;
import com.talroza.app_v2.entities.reviews.ReviewPhotoInfo;
import com.talroza.app_v2.entities.wrapper.reviews.ReviewWrapper;
import com.talroza.app_v2.helper.DateHelper;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;
import com.talroza.app_v2.ui.views.product.ReviewPhotosView;
import com.talroza.app_v2.utils.HtmlUtils;
import com.talroza.app_v2.utils.TextUtils;

import java.util.List;

public class ReviewViewHolder extends BaseViewHolder {

    /**
     * A description longer than this many lines is collapsed. A text of exactly 4 lines is shown
     * in full, with no link.
     */
    private static final int MAX_LINES_DESCRIPTION = 4;
    /**
     * Collapsing shows one line fewer than the threshold. A 5-line text shows 3 lines plus "read
     * all".
     */
    private static final int MAX_LINES_COLLAPSED_DESCRIPTION = 3;

    private ReviewPhotosView reviewPhotosView;
    private TextView reviewAuthorText;
    private TextView reviewDateText;
    private TextView reviewDescriptionText;
    private RatingBar ratingView;
    private TextView reviewReadAllText;

    public ReviewViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_review);

        reviewPhotosView = new ReviewPhotosView(inflater, getRootView());
        reviewAuthorText = (TextView) getRootView().findViewById(R.id.review_author_text);
        reviewDateText = (TextView) getRootView().findViewById(R.id.review_date_text);
        reviewDescriptionText = (TextView) getRootView().findViewById(R.id.review_description_text);
        ratingView = (RatingBar) getRootView().findViewById(R.id.rating_view);
        reviewReadAllText = (TextView) getRootView().findViewById(R.id.review_read_all_text);
    }

    public void bind(ReviewInfo reviewInfo, ReviewListener listener) {
        Review review = reviewInfo.getReview();
        showPhotos(review);
        showRating(review.getRating());
        showDescriptionText(review.getText(), reviewInfo.isDescriptionExpanded());
        showAuthorText(getAuthorText(review.getUserName()));
        showDateText(getFormattedDateText(review.getDate()));
        // The read-all handler is rebound for each review, so it updates the expanded flag of this
        // row's `ReviewInfo`.
        setListeners(reviewInfo);
        initReviewPhotosView(listener);
    }

    private void initReviewPhotosView(final ReviewListener listener) {
        reviewPhotosView.setListeners(new ReviewPhotosView.ReviewPhotosViewListener() {
            @Override
            public void onPhotoClick(int position, ReviewPhotoInfo reviewPhotoInfo) {
                if (listener == null) {
                    return;
                }
                listener.onPhotoClick(reviewPhotoInfo, position);
            }
        });
    }

    private void setListeners(final ReviewInfo reviewInfo) {
        reviewReadAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is expanded at once and the flag is set as well. Without the flag, the
                // next bind of this review would collapse it again.
                expandDescriptionText(true);
                reviewInfo.setDescriptionExpanded(true);
            }
        });
    }

    // should check max lines after layout is set
    private void showDescriptionText(String descriptionText, boolean isExpanded) {
        reviewDescriptionText.setText(HtmlUtils.parseHtml(descriptionText));
        setDescriptionTextVisibility(!TextUtils.isEmpty(descriptionText));
        // The limit is reset before measuring. A recycled row may still have a 3-line limit, which
        // would cap `getLineCount` and hide a long text's true length.
        reviewDescriptionText.setMaxLines(Integer.MAX_VALUE);
        addOnPreDrawListener(isExpanded);
    }

    private void addOnPreDrawListener(final boolean isDetailsOpen) {
        reviewDescriptionText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so the check runs only once per bind.
                // Returning true lets this frame draw.
                reviewDescriptionText.getViewTreeObserver().removeOnPreDrawListener(this);
                checkDescriptionTextMaxLines(isDetailsOpen);
                return true;
            }
        });
    }

    private void checkDescriptionTextMaxLines(boolean isExpanded) {
        // An expanded review always shows its full text, whatever its length.
        if (reviewDescriptionText.getLineCount() > MAX_LINES_DESCRIPTION && !isExpanded) {
            // user should see readAll view
            expandDescriptionText(false);
        } else {
            // user should not see readAll view
            expandDescriptionText(true);
        }
    }

    private void expandDescriptionText(boolean isExpanded) {
        if (isExpanded) {
            setReadAllTextVisibility(false);
            reviewDescriptionText.setMaxLines(Integer.MAX_VALUE);
        } else {
            reviewDescriptionText.setMaxLines(MAX_LINES_COLLAPSED_DESCRIPTION);
            setReadAllTextVisibility(true);
        }
    }

    private void setReadAllTextVisibility(boolean isVisible) {
        reviewReadAllText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void setDescriptionTextVisibility(boolean isVisible) {
        reviewDescriptionText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void showDateText(String reviewDate) {
        reviewDateText.setText(reviewDate);
    }

    private String getFormattedDateText(String date) {
        // The input is expected in the server's "yyyy-MM-dd HH:mm:ss" form. The month name is
        // lowercased, and an empty result becomes null, so the date view shows nothing.
        String dateText = DateHelper.convertDateString(date, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy");
        return TextUtils.isEmpty(dateText) ? null : dateText.toLowerCase();
    }

    private void showAuthorText(String author) {
        reviewAuthorText.setText(author);
    }

    private String getAuthorText(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return null;
        }
        // The name is split on runs of whitespace after trimming. "First Second Third" becomes
        // "First S.", and any words after the second are dropped.
        String[] splittedUserName = userName.trim().split("\\s+");
        if (splittedUserName.length < 2) {
            // A single word is shown as it is, with no initial.
            return splittedUserName[0];
        }
        return splittedUserName[0] + " " + splittedUserName[1].charAt(0) + ".";
    }

    private void showPhotos(Review review) {
        ReviewWrapper reviewWrapper = new ReviewWrapper(review);
        List<ReviewPhotoInfo> reviewPhotoInfoList = reviewWrapper.getReviewPhotoInfoList();
        reviewPhotosView.setReviewPhotos(reviewPhotoInfoList);
        // A review without photos hides the photo strip instead of showing an empty one.
        reviewPhotosView.setVisibility(!reviewPhotoInfoList.isEmpty());
    }

    private void showRating(float rating) {
        ratingView.setRating(rating);
    }

    public interface ReviewListener {
        void onPhotoClick(ReviewPhotoInfo reviewPhotoInfo, int position);
    }

}
