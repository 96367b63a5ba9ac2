/*
 * Screen for writing a product review with a star rating, a comment and photos. Product details
 * arrive as JSON under "PRODUCT_INFO" in the arguments and are parsed into the presenter when Moxy
 * creates it. Rating changes, text edits, the send click and photo additions or removals go to
 * CreateReviewPresenter, which answers through the CreateReviewView callbacks to fill in product
 * details, enable the send button, toggle loading and list photos. A Photos helper launches camera
 * or gallery intents through startIntentForPhoto and gets their results from onActivityResult,
 * reporting back through the SimplePictureGettingHandler callbacks. After a successful send, the
 * hosting activity finishes with RESULT_OK and the cart item id.
 */
package com.talroza.app_v2.ui.fragments.product_reviews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorritor.photo.Photos;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.talroza.app.R;
import com.talroza.app.Utils;
import com.talroza.app.analytics.screens.CreateReviewAnalytics;
import com.talroza.app.app.AppWithTitleFragment;
import com.talroza.app.entities.CartItem;
import com.talroza.app.fragments.dialogs.bottom_sheet.PhotoSourceSelectionBottomSheetDialogFragment;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.helpers.view.ViewHelper;
import com.talroza.app.widgets.SimpleTextWatcher;
import com.talroza.app_v2.converters.JsonConverter;
import com.talroza.app_v2.entities.reviews.create_review.Photo;
import com.talroza.app_v2.entities.reviews.create_review.ProductInfo;
import com.talroza.app_v2.entities.wrapper.cart.CartItemWrapper;
import com.talroza.app_v2.extensions.photo.SimplePictureGettingHandler;
import com.talroza.app_v2.mvp.model.product_reviews.prod.ReviewCreatingModelProd;
import com.talroza.app_v2.mvp.presenters.product_reviews.CreateReviewPresenter;
import com.talroza.app_v2.mvp.views.product_reviews.CreateReviewView;
import com.talroza.app_v2.ui.data.entities.list.ListItem;
import com.talroza.app_v2.ui.data.entities.list.ListItemTypes;
import com.talroza.app_v2.ui.list.adapters.product_review.AddReviewPhotosAdapter;
import com.talroza.app_v2.ui.view_holders.product_reviews.create_review.AddPhotoButtonViewHolder;
import com.talroza.app_v2.ui.view_holders.product_reviews.create_review.PhotoViewHolder;
import com.talroza.app_v2.ui.widgets.rating_bar.BaseRatingBar;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

public class CreateReviewFragment extends AppWithTitleFragment implements CreateReviewView,
        PhotoViewHolder.PhotoEventListener,
        AddPhotoButtonViewHolder.AddPhotoButtonEventListener,
        PhotoSourceSelectionBottomSheetDialogFragment.PhotoSourceSelectionEventListener,
        SimplePictureGettingHandler {

    /**
     * These density-independent sizes are converted to pixels in setProductImage for the
     * rounded-corner transformation.
     */
    private static final float CORNER_RADIUS_IN_DP = 12f;
    private static final float IMAGE_INSIDE_PADDING_IN_DP = 1f;

    @InjectPresenter
    CreateReviewPresenter presenter;

    private View contentView;
    private View contentLoadingView;
    private TextView productNameText;
    private TextView productAttributesText;
    private ImageView productImage;
    private View productImageLoading;
    private TextView productRatingText;
    private BaseRatingBar productRatingBar;
    private EditText commentInputEdit;
    private View sendButton;

    private RecyclerView photosRecyclerView;
    private AddReviewPhotosAdapter adapter;

    /**
     * Created in onCreate and cleared in onDestroy, so it outlives view recreation but not the
     * fragment.
     */
    private Photos photos;

    public static Fragment instance(Bundle args) {
        Fragment fragment = new CreateReviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @ProvidePresenter
    CreateReviewPresenter providerPresenter() {
        CreateReviewPresenter presenter = new CreateReviewPresenter(new ReviewCreatingModelProd());
        // getProductInfoFromArgs returns null when the arguments lack "PRODUCT_INFO", and that
        // null is passed on to the presenter.
        presenter.setProductInfo(getProductInfoFromArgs());
        return presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view exists, so onActivityResult always has a helper to forward
        // results to while the fragment lives.
        photos = new Photos(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_create_review, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here. initViews fills the fields the later steps use, and
        // initReviewPhotoList creates the adapter that initButtonForAddingPhoto then fills.
        initViews(view);
        initReviewPhotoList(view);
        initListeners();
        initButtonForAddingPhoto();
        CreateReviewAnalytics.sendCreateReviewShowScreenEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        photos = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to the photo helper without checking the request code
        // here.
        photos.onResult(requestCode, resultCode, data);
    }

    @Override
    public void showProductInfo(ProductInfo productInfo) {
        setProductInfo(productInfo);
    }

    @Override
    public void showProductRating(int rating, String ratingDescription) {
        productRatingBar.setRating(rating);
        productRatingText.setText(ratingDescription);
    }

    @Override
    public void showReviewPhotos(List<Photo> photos) {
        // Photos go through setPhotos, while the add button item is installed once through
        // setItems in initButtonForAddingPhoto.
        adapter.setPhotos(photos);
    }

    @Override
    public void onAddPhotoButtonClick() {
        // Shown on the child fragment manager, so this fragment is the dialog's parent; the source
        // choice comes back through onCameraSourceChoose or onGallerySourceChoose.
        PhotoSourceSelectionBottomSheetDialogFragment.show(getChildFragmentManager());
    }

    @Override
    public void onPhotoRemove(Photo photo) {
        presenter.onPhotoRemove(photo);
    }

    @Override
    public void onCameraSourceChoose() {
        Context context = getContext();
        // Without a context, for instance after detaching, the choice is dropped with no feedback.
        if(context != null) {
            photos.takePhotoFromCamera(context);
        }
    }

    @Override
    public void onGallerySourceChoose() {
        Context context = getContext();
        if(context != null) {
            photos.selectedPhotoFromGallery(context);
        }
    }

    @Override
    public void onPictureUriReceive(Uri pictureUri) {
        // The presenter receives the picture's Uri as a string.
        presenter.onPhotoAdd(pictureUri.toString());
    }

    @Override
    public void onPictureGettingStateChange(boolean isGetting) {
        // true while a picture is being obtained, which shows the waiting indicator; false hides
        // it.
        setWaitingVisibility(isGetting);
    }

    @Override
    public void onErrorReceiveWhileGettingPicture(String message) {
        showError(message);
    }

    @Override
    public void startIntentForPhoto(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void showAvailableReviewSendingState() {
        sendButton.setEnabled(true);
    }

    @Override
    public void showUnavailableReviewSendingState() {
        sendButton.setEnabled(false);
    }

    @Override
    public void setVisibilityContent(boolean isShow) {
        contentView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVisibilityLoading(boolean isShow) {
        contentLoadingView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSuccessfulReviewSendingState(long cartItemId) {
        // The analytics event is sent before the activity check, so it fires even when no activity
        // is left to finish.
        CreateReviewAnalytics.sendReviewCreatedEvent();
        Activity activity = getActivity();
        if(activity == null) {
            return;
        }

        // The caller reads "CART_ITEM_ID" from the result to learn which cart item was reviewed.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("CART_ITEM_ID", cartItemId));
        activity.finish();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.title_create_review);
    }

    @Override
    protected boolean isIgnoreTouch(int x, int y) {
        // Only the first child currently laid out in the photo list is tested; with no children
        // present, no touch is ignored.
        View photoListFirstItemView = photosRecyclerView.getChildAt(0);
        return photoListFirstItemView != null && ViewHelper.touchToView(photoListFirstItemView, x, y);
    }

    private void initViews(View view) {
        contentView = view.findViewById(R.id.content_view);
        contentLoadingView = view.findViewById(R.id.content_loading_view);
        productNameText = view.findViewById(R.id.product_name_text);
        productAttributesText = view.findViewById(R.id.product_attributes_text);
        productImage = view.findViewById(R.id.product_image);
        productImageLoading = view.findViewById(R.id.product_image_loading_view);
        productRatingText = view.findViewById(R.id.product_rating_text);
        productRatingBar = view.findViewById(R.id.product_rating_bar);
        commentInputEdit = view.findViewById(R.id.comment_input_edit);
        sendButton = view.findViewById(R.id.send_button);
        photosRecyclerView = view.findViewById(R.id.add_review_photos_list);
    }

    private void initReviewPhotoList(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        photosRecyclerView.setLayoutManager(layoutManager);
        // Removing the item animator means photo list updates redraw without item animations.
        photosRecyclerView.setItemAnimator(null);

        adapter = new AddReviewPhotosAdapter(getLayoutInflater());
        adapter.setAddPhotoButtonEventListener(this);
        adapter.setPhotoEventListener(this);
        photosRecyclerView.setAdapter(adapter);
    }

    private void initListeners() {
        productRatingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRationChangeFinished(BaseRatingBar baseRatingBar, float rating) {
                // The float rating is truncated to an int, so 3.5 is sent as 3.
                presenter.onProductRatingChange((int) rating);
            }
        });

        commentInputEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String newText) {
                presenter.onCommentChange(newText);
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onSendButtonClick();
            }
        });
    }

    private void initButtonForAddingPhoto() {
        // A single BUTTON item makes the add-photo button visible before any photo is added.
        ListItem addButtonListItem = new ListItem();
        // view type of the add-photo button
        addButtonListItem.setType(ListItemTypes.BUTTON);

        List items = new ArrayList<>();
        items.add(addButtonListItem);

        adapter.setItems(items);
    }

    @Nullable
    private ProductInfo getProductInfoFromArgs() {
        Bundle args = getArguments();
        if(args != null && args.containsKey("PRODUCT_INFO")) {
            // The JSON string is parsed into a ProductInfo for the presenter.
            return JsonConverter.getProductInfoFromJson(args.getString("PRODUCT_INFO"));
        }
        return null;
    }

    private void setProductInfo(final ProductInfo productInfo) {
        // Expects a non-null productInfo; all three setters read from its cart item.
        CartItem productCartItemInfo = productInfo.getProductCartItemInfo();

        setProductName(productCartItemInfo);
        setProductAttributes(productCartItemInfo);
        setProductImage(productCartItemInfo);
    }

    private void setProductName(CartItem cartItem) {
        productNameText.setText(cartItem.getTitle());
    }

    private void setProductAttributes(CartItem cartItem) {
        // The size is passed through Utils.sizeFormat, then combined with the color into one label
        // through a format string.
        String attributes = Utils.sizeFormat(cartItem.getSizeName());
        String color = cartItem.getColorName();

        String attributesLabel = getString(R.string.label_product_attributes_with_params, attributes, color);

        productAttributesText.setText(attributesLabel);
    }

    private void setProductImage(CartItem cartItem) {
        CartItemWrapper cartItemWrapper = new CartItemWrapper(cartItem);
        // The wrapper derives the image URL from the cart item.
        String imageUrl = cartItemWrapper.getProductImageUrl();

        int cornerRadius = ResourcesHelper.getPxByDp(CORNER_RADIUS_IN_DP);
        int imageInsidePadding = ResourcesHelper.getPxByDp(IMAGE_INSIDE_PADDING_IN_DP);

        RoundedCornersTransformation cornersTransformation = new RoundedCornersTransformation(cornerRadius, imageInsidePadding);

        // The indicator is shown before the request and hidden in both callbacks, so it clears
        // whether the load succeeds or fails; on failure Picasso shows the placeholder drawable.
        productImageLoading.setVisibility(View.VISIBLE);
        Picasso.get()
                .load(imageUrl)
                .error(R.drawable.placeholder)
                .fit()
                .transform(cornersTransformation)
                .into(productImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        productImageLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        productImageLoading.setVisibility(View.GONE);
                    }
                });
    }
}
