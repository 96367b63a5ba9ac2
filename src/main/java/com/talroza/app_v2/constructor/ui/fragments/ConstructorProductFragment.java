/*
 * Shows the preview of a product designed in the constructor and turns the presenter's callbacks
 * into screen updates, analytics events and performance traces. The host activity is reached
 * through the SettingsConstructor callback set in onAttach. Colour, size, count and item changes
 * are pushed to the host, and the host hands loaded designer data back through afterLoading and
 * initPreviewsAdapter. Adding to cart runs in a fixed order: generationData starts a trace and
 * hands the host's print observable to the presenter, and the presenter then shows the waiting
 * dialog. endImageGeneration moves the simulated progress from the generation phase to the send
 * phase. Success or an error hides the dialog and closes the trace.
 */
package com.talroza.app_v2.constructor.ui.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import com.talroza.app.R;
import com.talroza.app.analytics.screens.ConstructorScreenAnalytics;
import com.talroza.app.analytics.screens.ProductScreenAnalytics;
import com.talroza.app.analytics.screens.StoreScreenAnalytics;
import com.talroza.app.constructor.FilesHelper;
import com.talroza.app.entities.designer.DesignerGroup;
import com.talroza.app.entities.designer.DesignerItem;
import com.talroza.app.entities.designer.DesignerVariant;
import com.talroza.app.entities.reference.Color;
import com.talroza.app.entities.reference.Size;
import com.talroza.app.entities.store.ExternalAttribute;
import com.talroza.app.fragments.dialogs.ProgressDialogFragment;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.helpers.ScreenHelper;
import com.talroza.app.realm.realm_objects.CartItemRealm;
import com.talroza.app_v2.analytics.performance.CartScreenTraceName;
import com.talroza.app_v2.analytics.performance.ConstructorTraceName;
import com.talroza.app_v2.analytics.performance.PerformanceTracker;
import com.talroza.app_v2.constructor.entities.ConstructorLayer;
import com.talroza.app_v2.constructor.entities.requests.SvgPrint;
import com.talroza.app_v2.constructor.mvp.model.ConstructorProductModelProd;
import com.talroza.app_v2.constructor.mvp.presenter.ConstructorProductPresenter;
import com.talroza.app_v2.constructor.mvp.presenter.ProductPresenter;
import com.talroza.app_v2.constructor.mvp.view.ConstructorProductView;
import com.talroza.app_v2.constructor.ui.activity.ConstructorActivity;
import com.talroza.app_v2.constructor.ui.bitmap_control.BitmapManager;
import com.talroza.app_v2.entities.product_info.ProductInfoAttributes;
import com.talroza.app_v2.mvp.model.favorites.prod.FavoriteModelProd;
import com.talroza.app_v2.ui.activities.product_info.ProductInfoActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class ConstructorProductFragment extends AppProductFragment<DesignerVariant, DesignerItem> implements ConstructorProductView {

    /**
     * Sent with every constructor analytics event in this fragment, so events from this screen can
     * be told apart from other constructor screens.
     */
    private final static int CONSTRUCTOR_VERSION = 2;

    /**
     * Argument keys. getInstance stores only COUNT_PRODUCTS and RESTORE_ID, so the presenter is
     * built with the default START_LOADING of true.
     */
    public static String START_LOADING = "start_loading";
    public static String COUNT_PRODUCTS = "countProducts";
    public static String RESTORE_ID = "restoreId";

    /**
     * Progress on a scale of (timeForGenerationSide + timeForSendSide) units per side. It is
     * advanced by the timer and reset by initProgressDialog.
     */
    private float progressValue = 0;
    /**
     * Set by endImageGeneration. It switches the timer from the generation phase to the send
     * phase.
     */
    private boolean generationEnd = false;
    private int timeForGenerationSide = 8;
    private int timeForSendSide = 25;

    /**
     * Ticker that drives the progress dialog. It is cancelled on restart, when waiting ends, and
     * in onDestroy.
     */
    private Subscription timer;

    @InjectPresenter
    public ConstructorProductPresenter presenter;

    @ProvidePresenter
    ConstructorProductPresenter provideConstructorProductPresenter() {
        // Needs the fragment to have arguments, as getInstance provides; otherwise getArguments
        // returns null here. The product count defaults to 1.
        ConstructorProductPresenter constructorProductPresenter =
                new ConstructorProductPresenter(getArguments().getBoolean(START_LOADING, true), getArguments().getInt(COUNT_PRODUCTS, 1));
        constructorProductPresenter.setConstructorProductModel(new ConstructorProductModelProd());
        constructorProductPresenter.setFavoriteModel(FavoriteModelProd.getInstance());
        return constructorProductPresenter;
    }

    private ProgressDialogFragment progressDialog;

    public static ConstructorProductFragment getInstance(long restoreId, int countProducts) {
        ConstructorProductFragment fragment = new ConstructorProductFragment();
        Bundle args = new Bundle();
        args.putInt(COUNT_PRODUCTS, countProducts);
        args.putLong(RESTORE_ID, restoreId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ProductPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setNavigationIcon(ResourcesHelper.createColoredDrawable(R.drawable.ic_close_white_24dp, R.color.primary));
        loadingPreview = view.findViewById(R.id.loading_preview);
    }

    private View loadingPreview;

    private SettingsConstructor settingsConstructor;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement SettingsConstructor, or this cast throws
        // ClassCastException. Most later callbacks use settingsConstructor without a null check.
        if (context != null)
            settingsConstructor = (SettingsConstructor) context;
        ConstructorScreenAnalytics.onGoToProductPreview(CONSTRUCTOR_VERSION);
    }

    @Override
    public DesignerVariant getDesignerVariant(Color color, Size size) {
        return presenter.getDesignerVariant(color, size);
    }

    @Override
    public String getSizeTableAlias() {
        return presenter.getAlias();
    }

    @Override
    public DesignerVariant onActionClickColors() {
        // A colour change makes the host load the variant again with loadNew set to true.
        DesignerVariant d = super.onActionClickColors();
        settingsConstructor.loadData(d, true);
        return d;
    }

    @Override
    public DesignerVariant onActionClickSizes() {
        // The new size is pushed to the host before loadData, so the reload (with loadNew false)
        // sees the current size.
        DesignerVariant d = super.onActionClickSizes();
        settingsConstructor.setSize(presenter.getSize());
        settingsConstructor.loadData(d, false);
        return d;
    }

    @Override
    public void onClick(String designName, int itemId) {

    }

    @Override
    public void onClick(int itemId) {
        // restore() runs before the host is told the new item id.
        super.onClick(itemId);
        restore();
        settingsConstructor.setItemId(itemId);
    }

    /**
     * Called by the host once its designer data is ready. If the presenter has not been injected
     * yet, the data is dropped. All the positions and the token are set before showData so the
     * presenter renders a consistent state.
     */
    public void afterLoading(DesignerGroup designerItems, int designerItem, int positionColor, int positionSize, String designToken) {
        if (presenter != null) {
            presenter.setDesignerItems(designerItems);
            presenter.setDesignerItem(designerItem);
            presenter.setPositionColor(positionColor);
            presenter.setPositionSize(positionSize);
            presenter.setDesignToken(designToken);
            presenter.showData();
        }
    }

    @Override
    public void generationData() {
        // The trace started here is closed in successAddToCard or showError.
        startTracingAddingCreatedProductToCart();
        presenter.addToCart(settingsConstructor.getSvgPrintsGenerationAndDesignTokenObservable());
    }

    /**
     * Runs a fake progress bar driven by a 200 ms ticker, because the real generation and upload
     * report no progress. Example with 2 sides: total = (8+25)*2 = 66 units, the generation step
     * is 4000/(8*2*1000) = 0.25 and the send step is 16000/(25*2*1000) = 0.32. Generation climbs
     * 0.25 per tick up to 16 units (about 24%), which takes 64 ticks or 12.8 s. After
     * endImageGeneration the bar climbs 0.32 per tick and stops once it reaches 95%, so it never
     * reads 100% until dismissed.
     */
    private void initProgressDialog() {
        progressValue = 0;
        generationEnd = false;
        int countSides = settingsConstructor.getCountSendSide();
        int total = (timeForGenerationSide + timeForSendSide) * countSides;
        float stepLoadingGeneration = (4 * 1000) / (timeForGenerationSide * countSides * 1000f);
        float stepLoadingSend = (16 * 1000) / (timeForSendSide * countSides * 1000f);
        int t = 200;
        progressDialog = new ProgressDialogFragment();
        // The user cannot dismiss the dialog; it closes only through
        // setAddToCartWaitingVisibility(false).
        progressDialog.setCancelable(false);
        progressDialog.show(getChildFragmentManager(), "ProgressDialog");
        // Cancels any earlier ticker so two tickers never advance the same progress value.
        if (timer != null) timer.unsubscribe();
        timer = Observable.interval(t, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (!generationEnd) {
                            if (progressValue < timeForGenerationSide * countSides)
                                progressValue += stepLoadingGeneration;
                        } else {
                            // If generation ends before the first tick, the bar jumps straight to
                            // the end of the generation phase.
                            if (progressValue == 0) {
                                progressValue = timeForGenerationSide * countSides;
                            }
                            if (progressValue < total) {
                                if ((progressValue / total) < 0.95f) {
                                    progressValue += stepLoadingSend;
                                }
                            }
                        }
                        if (progressDialog != null) {
                            // Converts the unit scale to a percentage, e.g. 33 of 66 units shows
                            // 50.
                            progressDialog.setProgress((int) ((progressValue / total) * 100));
                        }
                    }
                });
    }

    public boolean getStateButtonDown() {
        // The button stays off while the constructor still has changes to save; updateSettings
        // clears that flag after a successful add to cart.
        return super.getStateButtonDown() && !ConstructorActivity.haveToSaveTemp;
    }

    public void updateSettings() {
        ConstructorActivity.haveToSaveTemp = false;
    }

    @Override
    public void shareProduct() {
        String name = presenter.getDesignerName();
        // Sharing needs both a designer name and a previews adapter; otherwise nothing happens. A
        // failure to write the image is only logged.
        if (name != null && previewsAdapter != null) {
            String shareText = name + "\n" + getString(R.string.share_text_constructor);
            try {
                ScreenHelper.openShareIntent(getActivity(), saveImage(), shareText);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private File saveImage() throws IOException {
        // Flattens all layers of the current preview into one bitmap and writes it as the side
        // preview file. The current preview item must be a ConstructorLayer.
        Bitmap bitmap = BitmapManager.drawBitmaps(((ConstructorLayer) getBitmapsPreviewCurrentItem()).getAllLayers());
        return FilesHelper.saveSidePreview(bitmap, getPreviewsCurrentItem());
    }

    @Override
    public void selectedSizeInDialog(int position) {
        super.selectedSizeInDialog(position);
        // Keeps the host's size in step with the size picked in the dialog.
        settingsConstructor.setSize(presenter.getSize());
    }

    public void initPreviewsAdapter(Observable<ArrayList<ConstructorLayer>> observableLayers) {
        if (presenter != null) {
            presenter.loadPreviews(observableLayers);
        }
    }

    @Override
    public void showOtherDesigns(List<DesignerItem> items) {
        setItemsInOtherAdapter(items);
    }

    @Override
    public void setVisibilityLoadingPreviews(boolean visibility) {
        // loadingPreview is set in onViewCreated, so this must not be called before the view
        // exists.
        loadingPreview.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void startGenerationLayers() {
        // Asks the host to regenerate the layers of the current data without loading new data.
        settingsConstructor.loadData(false);
    }

    @Override
    public void showPreviews(ArrayList layers) {
        updatePreviewAdapter(layers);
    }

    @Override
    public void endImageGeneration() {
        // Only changes the ticker's phase; the dialog stays open until waiting is switched off.
        generationEnd = true;
    }

    @Override
    public void showImagesLowQuality(int count) {
        setWarningMaxSizeState(count);
    }

    @Override
    public void addToCartWithImagesLowQuality() {
        ConstructorScreenAnalytics.addToCartWithImagesLowQuality(CONSTRUCTOR_VERSION);
    }

    @Override
    public void setAddToCartWaitingVisibility(boolean visibility) {
        // Showing the wait restarts the progress from zero.
        if (visibility) {
            initProgressDialog();
        } else {
            // Stop the ticks first, then show 100% before dismissing.
            if (timer != null) timer.unsubscribe();
            if (progressDialog != null) {
                progressDialog.setProgress(100);
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void showError(String error) {
        showMessageError(error);
        // Every error shown here also closes the add-to-cart trace as failed.
        stopTracingAddingCreatedProductToCartWithError();
    }

    @Override
    public void showData(DesignerItem data) {
        // Designed products show no design name and no article, only the product name.
        setDesignName(null);
        setProductArticleVisibility(false);
        setProductName(data.getName());
        updateAfterLoadingPreviews();
        settingsConstructor.initToolbarForSettings();
        // The price depends on which print layers are empty, as reported by the host.
        presenter.updatePrice(settingsConstructor.getLayersEmpty());
    }

    @Override
    public void setVisibilityContent(boolean visibility) {
        content.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVisibilityLoading(boolean visibility) {
        contentLoading.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCount(int count) {
        super.showCount(count);
        // Mirrors the presenter's count to the host so both hold the same quantity.
        settingsConstructor.saveCount(presenter.getCount());
    }

    @Override
    public void showProductInfo(List<ExternalAttribute> attributes) {
        // A null attribute list opens nothing.
        if (attributes == null) return;
        ProductInfoActivity.openProductInfo(new ProductInfoAttributes(attributes));
    }

    @Override
    public void successAddToCard(CartItemRealm cartItem) {
        // Clears the pending-save flag first, so the add-to-cart button state is updated before
        // the success message.
        updateSettings();
        showSuccessSavingMessage();
        sendEventOfAddedProductToCart(cartItem);
        stopTracingAddingCreatedProductToCartWithSuccess();
    }

    @Override
    protected void openCartByClickingAddToCart() {
        // The trace starts before super opens the cart, so the cart's display time is measured
        // from the click.
        startTracingCartScreenDisplay();
        super.openCartByClickingAddToCart();
    }

    private void sendEventOfAddedProductToCart(CartItemRealm cartItem) {
        ConstructorScreenAnalytics.onAddProductToCart(cartItem, CONSTRUCTOR_VERSION);
        // The constructor event is always sent. A second, screen-specific event follows only when
        // the cart item has a design token and the host knows the source screen; source ids other
        // than 2 and the store navigation id add nothing.
        boolean isDesignedProduct = cartItem.getDesignToken() != null;
        Integer sourceScreenId = settingsConstructor.getSourceScreenId();
        if (!isDesignedProduct || sourceScreenId == null)
            return;
        switch (sourceScreenId) {
            case 2:
                ProductScreenAnalytics.onProductAddToCartAfterEditing();
                break;
            case R.id.navigation_store:
                StoreScreenAnalytics.onProductAddToCartAfterEditing();
                break;
        }
    }

    private void startTracingCartScreenDisplay() {
        PerformanceTracker.getInstance().startTrace(CartScreenTraceName.SCREEN_DISPLAY_FROM_CONSTRUCTOR);
    }

    private void startTracingAddingCreatedProductToCart() {
        PerformanceTracker.getInstance().startTrace(ConstructorTraceName.ADDING_CREATED_PRODUCT_TO_CART);
    }

    private void stopTracingAddingCreatedProductToCartWithSuccess() {
        PerformanceTracker.getInstance().stopTraceWithSuccess(ConstructorTraceName.ADDING_CREATED_PRODUCT_TO_CART);
    }

    private void stopTracingAddingCreatedProductToCartWithError() {
        PerformanceTracker.getInstance().stopTraceWithError(ConstructorTraceName.ADDING_CREATED_PRODUCT_TO_CART);
    }

    @Override
    public boolean isHomeOnBackPress() {
        return false;
    }

    @Override
    public void onDestroy() {
        if (timer != null) timer.unsubscribe();
        super.onDestroy();
    }

    /**
     * Callbacks the host activity must provide. getCountSendSide sets the progress scale, and
     * getSvgPrintsGenerationAndDesignTokenObservable yields the prints and design token that the
     * presenter adds to cart.
     */
    public interface SettingsConstructor {

        boolean[] getLayersEmpty();

        void setItemId(int itemId);

        void setSize(Size size);

        void loadData(DesignerVariant d, boolean loadNew);

        void loadData(boolean loadNew);

        Integer getSourceScreenId();

        int getCountSendSide();

        Observable<Pair<SvgPrint[], String>> getSvgPrintsGenerationAndDesignTokenObservable();

        void saveCount(int count);

        void initToolbarForSettings();
    }

}
