/*
 * Shows a full-screen viewer for the review photos of one product design: a swipeable pager of
 * large photos above an information block with a thumbnail strip, the current review's rating and
 * date, and a read-all link. ReviewPhotosPresenter is built from the fragment arguments and pushes
 * reviews in through setReviews and addReviews. Each batch becomes thumbnail entries for the strip
 * and full-size URLs for the pager, and both views are addressed by the same position. Swipes,
 * thumbnail taps and load-more requests from the strip go to the presenter. Zooming a photo past a
 * small threshold hides the surrounding interface.
 */
package com.talroza.app_v2.ui.fragments.product_reviews;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemCreator;
import com.talroza.app.R;
import com.talroza.app.app.AppWithTitleFragment;
import com.talroza.app_v2.entities.reviews.Review;
import com.talroza.app_v2.entities.reviews.ReviewPhotoInfo;
import com.talroza.app_v2.entities.wrapper.reviews.ReviewWrapper;
import com.talroza.app_v2.entities.wrapper.reviews.ReviewsWrapper;
import com.talroza.app_v2.extensions.PaginateExtension;
import com.talroza.app_v2.mvp.model.product_reviews.prod.ReviewPhotosModelProd;
import com.talroza.app_v2.mvp.presenters.product_reviews.ReviewPhotosPresenter;
import com.talroza.app_v2.mvp.views.product_reviews.ReviewPhotosView;
import com.talroza.app_v2.ui.activities.product_review.ReviewsActivity;
import com.talroza.app_v2.ui.view_holders.product_reviews.ReviewsPhotosLoadingListItemCreator;
import com.talroza.app_v2.ui.views.product_review.BigPhotosView;
import com.talroza.app_v2.ui.views.product_review.PhotoReviewsInformationBlock;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

public class ReviewPhotosFragment extends AppWithTitleFragment implements ReviewPhotosView,
        PaginateExtension, BigPhotosView.PhotosViewListener,
        PhotoReviewsInformationBlock.PhotoReviewsInformationBlockEventListener {

    /**
     * Minimum growth over the base scale that counts as zoomed in; see onPhotoScaleChanged.
     */
    private static final float ZOOM_TO_HIDE_INTERFACE = 0.05f;

    /**
     * The binder in this package assigns this field directly, so it must not be private.
     */
    @InjectPresenter
    ReviewPhotosPresenter presenter;

    /**
     * These two containers are switched by the presenter through setVisibilityContent and
     * setVisibilityLoading.
     */
    private View contentView;
    private View contentLoadingView;

    private BigPhotosView bigPhotosView;
    private PhotoReviewsInformationBlock photoReviewsInformationBlock;

    /**
     * Assigned in onViewCreated and unbound in onDestroyView, so it is only valid while the view
     * exists.
     */
    private Paginate paginate;

    public static Fragment instance(Bundle args) {
        Fragment fragment = new ReviewPhotosFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the design and product-type ids from the arguments when the presenter is created, so
     * instance(args) must already carry them. A missing key passes null.
     */
    @ProvidePresenter
    ReviewPhotosPresenter providePresenter() {
        ReviewPhotosPresenter presenter = new ReviewPhotosPresenter();
        presenter.setReviewPhotosModel(new ReviewPhotosModelProd());
        presenter.setDesignId(getDesignIdFromArguments());
        presenter.setProductTypeId(getProductTypeIdFromArguments());
        return presenter;
    }

    @Override
    protected String getTitle() {
        return null;
    }

    /**
     * Inflates without attaching to the container, because the fragment manager adds the returned
     * view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reviews_photos, container, false);
    }

    /**
     * initViews must run first, because setListeners registers on bigPhotosView and
     * getPaginateList reads photoReviewsInformationBlock, and both are created there.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        setListeners(view);
        paginate = bindPaginate();
    }

    /**
     * Switches the loading footer off before unbinding. This relies on onViewCreated having
     * assigned paginate, because there is no null check.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        paginate.setHasMoreDataToLoad(false);
        paginate.unbind();
    }

    /**
     * Opens the full reviews list, passing the ids under the same keys that ReviewsFragment reads
     * its arguments from.
     */
    @Override
    public void showProductReviewsList(String productTypeId, String designId) {
        Bundle args = new Bundle();
        args.putString("PRODUCT_TYPE_ID", productTypeId);
        args.putString("DESIGN_ID", designId);
        ReviewsActivity.open(getContext(), args);
    }

    /**
     * Registers a click tag before showing the retryable error. onClickMessages matches that tag
     * to start the initial load again.
     */
    @Override
    public void showError(String message) {
        setOnClickListener("REVIEW_LOADING_ERROR");
        showMessageErrorWithRepeat(message);
    }

    @Override
    public void onClickMessages(String tag) {
        // Tags other than the loading-error tag are ignored.
        switch (tag) {
            case "REVIEW_LOADING_ERROR":
                presenter.onRepeatInitialLoad();
                break;
        }
    }

    /**
     * The flattened list must be non-empty, and the REVIEW_PHOTO_POSITION argument (default 0)
     * must be a valid index into it, because both are read with get(). The position counts photos,
     * not reviews.
     */
    @Override
    public void setReviews(List<Review> reviews) {
        List<ReviewPhotoInfo> reviewPhotoInfoList = generateReviewPhotoInfoList(reviews);
        int initialPhotoPosition = getInitialPhotoPositionFromArguments();
        // generateReviewPhotoInfoList flags the first photo of each review with a divider. The
        // very first photo overall gets its flag cleared here. Example: review A with two photos,
        // B with none and C with one give A1(divider), A2, C1(divider); after this line only C1
        // keeps a divider.
        reviewPhotoInfoList.get(0).setWithDivider(false);

        // Final copies so the callback below can use them.
        final List<Review> finalFullReviewPhotosList = reviews;
        final int finalInitialPhotoPosition = initialPhotoPosition;

        photoReviewsInformationBlock.setReviewPhotos(reviewPhotoInfoList);
        // Rating and date for the start photo are shown at once, before the block height arrives.
        showReviewInfo(reviewPhotoInfoList.get(initialPhotoPosition));

        // Big photos are laid out only once the information block height is known
        photoReviewsInformationBlock.getBlockHeight(new PhotoReviewsInformationBlock.BlockHeightGettingCallback() {
            @Override
            public void onBlockHeightReceive(int blockHeight) {
                // The measured block height becomes the pager's bottom photo padding.
                bigPhotosView.setPhotoBottomPadding(blockHeight);
                selectPhoto(finalInitialPhotoPosition);
                setReviewsPhotos(finalFullReviewPhotosList);
                showAllItemsLoaded();
            }
        });
    }

    /**
     * Appends a later page, with thumbnails first and then the matching full photos. The strip and
     * pager positions stay in step only while both are built from the same reviews in the same
     * order.
     */
    @Override
    public void addReviews(List<Review> reviews) {
        List<ReviewPhotoInfo> reviewPhotoInfoList = generateReviewPhotoInfoList(reviews);
        photoReviewsInformationBlock.addReviewPhotos(reviewPhotoInfoList);
        showAllItemsLoaded();
        addReviewsPhotos(reviews);
    }

    @Override
    public void setVisibilityContent(boolean isVisibility) {
        contentView.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVisibilityLoading(boolean isVisibility) {
        contentLoadingView.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPhotoClick(String photoUrl) {

    }

    /**
     * Only the adapter position is forwarded; the clicked entry itself is not used.
     */
    @Override
    public void onReviewPhotoClick(int positionInAdapter, ReviewPhotoInfo reviewPhotoInfo) {
        presenter.onReviewPreviewClick(positionInAdapter);
    }

    /**
     * Pagination follows the thumbnail strip inside the information block, not the big photo
     * pager, so more reviews are requested as the strip is scrolled.
     */
    @Override
    public RecyclerView getPaginateList() {
        return photoReviewsInformationBlock.getReviewPhotoRecyclerView();
    }

    @Override
    public void onLoadMore() {
        presenter.onMoreReviewsLoad();
    }

    /**
     * Pagination state is read straight from the presenter; the fragment keeps no copy.
     */
    @Override
    public boolean hasLoadedAllItems() {
        return presenter.hasLoadedAllItems();
    }

    @Override
    public boolean isLoading() {
        return presenter.isLoading();
    }

    /**
     * Returns a new creator on each call; it supplies the loading row at the end of the strip.
     */
    @Override
    public LoadingListItemCreator getLoadingListItemCreator() {
        return new ReviewsPhotosLoadingListItemCreator();
    }

    /**
     * Shows the given review's rating and date, and smooth-scrolls both the strip and the pager to
     * the same photo position.
     */
    @Override
    public void showReview(Review review, int position) {
        showReviewInfo(review.getRating(), review.getDate());
        selectPhotoSmooth(position);
    }

    /**
     * Pager swipes only report the new position to the presenter; the information block is not
     * updated here.
     */
    @Override
    public void onPageChanged(int position) {
        presenter.onPhotoPageChanged(position);
    }

    /**
     * Compares how much the scale has grown, not the absolute scale. Example: with baseScale 1.0,
     * scale 1.06 gives 0.06 > 0.05 and hides the interface, while scale 1.04 gives 0.04 and shows
     * it. This runs on every scale change, so show or hide can repeat.
     */
    @Override
    public void onPhotoScaleChanged(float scale, float baseScale) {
        if (scale - baseScale > ZOOM_TO_HIDE_INTERFACE) {
            hideScreenInterface();
        } else {
            showScreenInterface();
        }
    }

    /**
     * Passes the same index to both views, which assumes thumbnails and full photos line up one to
     * one.
     */
    private void selectPhotoSmooth(int position) {
        photoReviewsInformationBlock.selectPhotoWithSmoothScrolling(position);
        bigPhotosView.smoothScrollToPosition(position);
    }

    /**
     * Jumps without animation; setReviews uses this for the start photo.
     */
    private void selectPhoto(int position) {
        photoReviewsInformationBlock.selectPhoto(position);
        bigPhotosView.scrollToPosition(position);
    }

    /**
     * Only ever switches the loading footer off; nothing here turns it back on.
     */
    private void showAllItemsLoaded() {
        if (presenter.hasLoadedAllItems()) {
            paginate.setHasMoreDataToLoad(false);
        }
    }

    /**
     * Falls back to the first photo when there are no arguments or the key is absent.
     */
    private int getInitialPhotoPositionFromArguments() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("REVIEW_PHOTO_POSITION")) {
            return arguments.getInt("REVIEW_PHOTO_POSITION");
        } else return 0;
    }

    private void setReviewsPhotos(List<Review> reviews) {
        List<String> fullPhotos = getReviewsFullPhotosList(reviews);
        bigPhotosView.setPhotos(fullPhotos);
    }

    private void addReviewsPhotos(List<Review> reviews) {
        List<String> fullPhotos = getReviewsFullPhotosList(reviews);
        bigPhotosView.addPhotos(fullPhotos);
    }

    /**
     * Full-size URLs come from ReviewsWrapper over the whole batch, while thumbnails come from
     * ReviewWrapper one review at a time.
     */
    private List<String> getReviewsFullPhotosList(List<Review> reviews) {
        return new ReviewsWrapper(reviews).getReviewsFullPhotosList();
    }

    /**
     * Returns null when the key is missing, and the presenter receives that null as is.
     */
    private String getDesignIdFromArguments() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("DESIGN_ID")) {
            return arguments.getString("DESIGN_ID");
        } else return null;
    }

    private String getProductTypeIdFromArguments() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("PRODUCT_TYPE_ID")) {
            return arguments.getString("PRODUCT_TYPE_ID");
        } else return null;
    }

    /**
     * Builds one entry per photo, in review order; reviews without photos add nothing. The first
     * entry of each review is flagged with a divider, and setReviews clears the flag for the
     * overall first entry. An empty input gives an empty list.
     */
    private List<ReviewPhotoInfo> generateReviewPhotoInfoList(List<Review> reviews) {
        List<ReviewPhotoInfo> reviewPhotoInfos = new ArrayList<>();

        for (Review review : reviews) {
            ReviewWrapper reviewWrapper = new ReviewWrapper(review);
            List<ReviewPhotoInfo> photoInfoList = reviewWrapper.getReviewPhotoInfoList();

            if (!photoInfoList.isEmpty()) {
                ReviewPhotoInfo reviewPhotoInfo = photoInfoList.get(0);
                reviewPhotoInfo.setWithDivider(true);
            }

            reviewPhotoInfos.addAll(photoInfoList);
        }
        return reviewPhotoInfos;
    }

    /**
     * Both helper views wrap views found in the inflated layout, and the information block also
     * gets this fragment as its event listener.
     */
    private void initViews(View view) {
        contentView = view.findViewById(R.id.content);
        contentLoadingView = view.findViewById(R.id.content_loading);

        RecyclerViewPager bigRecyclerViewPager = view.findViewById(R.id.photos_list);
        bigPhotosView = new BigPhotosView(getLayoutInflater(), bigRecyclerViewPager);

        initPhotoReviewsInformationBlock(view);
    }

    private void initPhotoReviewsInformationBlock(View view) {
        View photoReviewsInformationBlockView = view.findViewById(R.id.photo_reviews_information_block_view);
        photoReviewsInformationBlock = new PhotoReviewsInformationBlock(getLayoutInflater(),
                photoReviewsInformationBlockView, this);
    }

    /**
     * The read-all link calls onAllReviewsShow on the presenter. Registering on bigPhotosView
     * makes this fragment receive the pager's events.
     */
    private void setListeners(View view) {
        View showAllTextView = view.findViewById(R.id.review_read_all_text);
        showAllTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onAllReviewsShow();
            }
        });
        bigPhotosView.setPhotosViewListener(this);
    }

    /**
     * This overload, which takes a photo entry, is used for the start photo; showReview passes a
     * Review's rating and date instead.
     */
    private void showReviewInfo(ReviewPhotoInfo reviewPhotoInfo) {
        showReviewInfo(reviewPhotoInfo.getReviewRating(), reviewPhotoInfo.getDate());
    }

    private void showReviewInfo(float reviewRating, String endUserReviewDate) {
        photoReviewsInformationBlock.showReviewInfo(reviewRating, endUserReviewDate);
    }

    /**
     * Undoes hideScreenInterface in reverse order: pager scrolling, then the information block,
     * then the action bar.
     */
    private void showScreenInterface() {
        bigPhotosView.enableScroll();
        photoReviewsInformationBlock.show();
        getActionBar().show();
    }

    /**
     * Keeps the action bar and information block hidden and pager scrolling off until
     * onPhotoScaleChanged sees the zoom fall back within the threshold.
     */
    private void hideScreenInterface() {
        getActionBar().hide();
        photoReviewsInformationBlock.hide();
        bigPhotosView.disableScroll();
    }

}
