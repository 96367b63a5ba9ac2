/*
 * Hosts the product constructor screen. A CreateDesignFragment is used for editing, and a
 * ConstructorProductFragment slides over it on demand for size, count and previews. Moxy injects
 * ConstructorPresenter, which is built from intent extras, and most view-interface calls just
 * forward to the presenter or to these two fragments. Loading starts in loadData, which first
 * secures write-storage permission. Selection ids and count are saved in onSaveInstanceState and
 * pushed back into the presenter by restoreIds. The toolbar starts hidden above the screen and
 * slides in while the settings fragment is open.
 */
package com.talroza.app_v2.constructor.ui.activity;

import android.animation.Animator;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gun0912.tedpermission.PermissionListener;
import com.talroza.app.R;
import com.talroza.app.activities.ImageSizeActivity;
import com.talroza.app.activities.MainActivity;
import com.talroza.app.analytics.screens.ConstructorScreenAnalytics;
import com.talroza.app.analytics.screens.ProductScreenAnalytics;
import com.talroza.app.analytics.screens.StoreScreenAnalytics;
import com.talroza.app.app.AppActivityWithFragment;
import com.talroza.app.app.AppFragment;
import com.talroza.app.app.NavigationListener;
import com.talroza.app.constructor.cart.ConstructorProduct;
import com.talroza.app.constructor.cart.Pattern;
import com.talroza.app.constructor.cart.TempOrder;
import com.talroza.app.entities.designer.DesignerGroup;
import com.talroza.app.entities.designer.DesignerItem;
import com.talroza.app.entities.designer.DesignerVariant;
import com.talroza.app.entities.reference.Color;
import com.talroza.app.entities.reference.Size;
import com.talroza.app.helpers.RateAppHelpers;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.helpers.permissions.PermissionHelper;
import com.talroza.app.realm.realm_objects.ProductBackgroundRealm;
import com.talroza.app_v2.constructor.entities.ConstructorLayer;
import com.talroza.app_v2.constructor.entities.requests.SvgPrint;
import com.talroza.app_v2.constructor.mvp.model.ConstructorProductModelProd;
import com.talroza.app_v2.constructor.mvp.presenter.ConstructorPresenter;
import com.talroza.app_v2.constructor.mvp.view.ConstructorView;
import com.talroza.app_v2.constructor.ui.fragments.ConstructorProductFragment;
import com.talroza.app_v2.constructor.ui.fragments.CreateDesignFragment;
import com.talroza.app_v2.mvp.model.module_availability.prod.AppModuleAvailabilityModelProd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class ConstructorActivity extends AppActivityWithFragment implements ConstructorView,
        View.OnTouchListener, CreateDesignFragment.CreatingConstructor, ConstructorProductFragment.SettingsConstructor,
        NavigationListener {

    /**
     * Bundle keys written in onSaveInstanceState and read back in restoreIds.
     */
    public static final String COUNT_PRODUCT = "countProduct";
    public static final String SELECTED_SIZE = "selectedSize";
    /**
     * Tag under which the settings fragment is added, found again and placed on the back stack.
     */
    public static String TAG_SETTINGS = "settings_constructor";
    /**
     * Static, so it is shared by every instance: onDestroy deletes the temporary design only while
     * this is false, then sets it to true.
     */
    public static boolean haveToSaveTemp = false;
    /**
     * Passed with every ConstructorScreenAnalytics event sent from this screen.
     */
    private static final int CONSTRUCTOR_VERSION = 2;

    private View maxSize;
    private CreateDesignFragment creatingFragment;
    private ConstructorProductFragment settingsFragment;

    /**
     * Height in pixels from actionBarSize, used as the upward offset that hides the toolbar.
     */
    private int toolBarHeight;
    /**
     * True while the toolbar is slid into view; stateShadow compares against it to skip requests
     * that change nothing.
     */
    private boolean toolBarState = false;

    @InjectPresenter
    public ConstructorPresenter presenter;

    /**
     * Non-null only when the activity is recreated; loadData and setItemId pass that fact on, and
     * restoreIds reads values from it.
     */
    private Bundle savedInstanceState;

    // --------------------------------------------- Lifecycle -----------------------------------------------------------


    @ProvidePresenter
    ConstructorPresenter provideConstructorPresenter() {
        // Missing extras fall back to -1 for the designer product id and to 0 for positions and
        // the variant id; missing string extras arrive as null.
        ConstructorPresenter constructorPresenter = new ConstructorPresenter(
                getProductTypeFromIntent(),
                getIntent().getLongExtra("USER_DESIGNER_PRODUCT_ID", -1),
                getIntent().getIntExtra("TEMPLATE_GROUP_POSITION", 0),
                getIntent().getIntExtra("TEMPLATE_ITEM_POSITION", 0),
                getIntent().getIntExtra("TEMPLATE_VARIANT_ID", 0),
                getIntent().getStringExtra("TEMPLATE_ID"),
                getIntent().getStringExtra("colorId"),
                getIntent().getStringExtra("colorAlias")
        );

        // Production models are attached before Moxy receives the presenter.
        constructorPresenter.setConstructorProductModel(new ConstructorProductModelProd());
        constructorPresenter.setAppModuleAvailabilityModel(new AppModuleAvailabilityModelProd());
        return constructorPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        RateAppHelpers.addItemLook();
        // Runs after super.onCreate so the design fragment and any settings fragment restored
        // under TAG_SETTINGS can be picked up.
        createStartFragment();
        sendScreenOpeningEventToAnalytics();
    }

    protected void createStartFragment() {
        // The cast matches createFragment, which supplies a CreateDesignFragment.
        creatingFragment = (CreateDesignFragment) getFragment();
        // Null unless a settings fragment is already attached, as after recreation.
        settingsFragment = (ConstructorProductFragment) getSupportFragmentManager().findFragmentByTag(TAG_SETTINGS);
    }

    @Override
    protected void initViews() {
        super.initViews();

        findViewById(R.id.next_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConstructorScreenAnalytics.onBuyClick(CONSTRUCTOR_VERSION);
                openSettingsFragment();
            }
        });
        maxSize = findViewById(R.id.max_size);
        maxSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ConstructorActivity.this, ImageSizeActivity.class));
            }
        });

        ImageView backBtn = (ImageView) findViewById(R.id.back);
        backBtn.setImageDrawable(ResourcesHelper.createColoredDrawable(R.drawable.ic_arrow_back_white_24dp, R.color.primary));
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConstructorScreenAnalytics.onArrowBackClick(CONSTRUCTOR_VERSION);
                finish();
            }
        });
    }

    // --------------------------------------------- View interface -----------------------------------------------------------


    @Override
    public void setConstructorProduct(ConstructorProduct constructorProduct) {
        creatingFragment.setConstructorProduct(constructorProduct);
    }

    @Override
    public void loadData(final boolean needRebuild) {
        // When permission is missing, ask for it first; granting continues the load, and refusing
        // closes the screen with the default loading error.
        if(PermissionHelper.isWriteExternalStoragePermissionDenied()) {
            PermissionHelper.checkWriteExternalStoragePermission(new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    // The second argument tells the presenter whether this is a recreated
                    // activity.
                    presenter.loadData(needRebuild, savedInstanceState != null);
                }

                @Override
                public void onPermissionDenied(List<String> deniedPermissions) {
                    closeConstructorWithError();
                }
            });
        }else {
            presenter.loadData(needRebuild, savedInstanceState != null);
        }
    }

    @Override
    public void loadData(DesignerVariant designerVariant, boolean isTemplate) {
        presenter.loadData(designerVariant, isTemplate);
    }

    @Override
    public ProductBackgroundRealm getProductBackground() {
        return presenter.getProductBackground();
    }

    @Override
    public void setProductBackground(Pattern pattern) {
        presenter.setProductBackground(pattern);
    }

    @Override
    public void setProductBackground(int resId) {
        presenter.setProductBackground(resId);
    }

    @Override
    public boolean getOlder() {
        return presenter.getOlder();
    }

    @Override
    public void saveProductTempDesign(TempOrder designToken) {
        presenter.saveProductTempDesign(designToken);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_constructor;
    }

    @Override
    public void endGenerationPreview() {
        // Previews are rebuilt only while the settings fragment is open.
        if (settingsFragment != null) {
            settingsFragment.initPreviewsAdapter(getPreviews());
        }
    }

    @Override
    public Integer getSourceScreenId() {
        // -1 marks a missing extra and becomes null, so sendScreenOpeningEventToAnalytics sends
        // nothing.
        int source = getIntent().getIntExtra("fragmentCalling", -1);
        if (source == -1) {
            return null;
        } else {
            return source;
        }
    }

    // --------------------------------------------- Fragments methods -----------------------------------------------------------

    @Override
    public void initToolbar() {
        super.initToolbar();
        getHeightToolbar();
        // The toolbar starts shifted up by its full height and stays hidden until
        // stateShadow(true) moves it to 0.
        getToolbar().setTranslationY(-toolBarHeight);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch goes to the design fragment and is reported as consumed.
        creatingFragment.onTouch(v, event);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        creatingFragment.onTouchEvent(event);
        return true;
    }

    public View.OnTouchListener getOnTouchListener() {
        return this;
    }

    @Override
    protected boolean isHomeOnBackPress() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The first destroy deletes the temporary design; later ones keep it, because the flag
        // stays true until set elsewhere.
        if (!haveToSaveTemp) {
            haveToSaveTemp = true;
            presenter.deleteProductTempDesign();
        }
    }

    public void openSettingsFragment() {
        FragmentManager fragManager = this.getSupportFragmentManager();
        Fragment fragment = fragManager.findFragmentByTag(TAG_SETTINGS);
        // An existing settings fragment is removed first so that only one stays stacked.
        if (fragment != null) {
            FragmentTransaction transaction = fragManager.beginTransaction();
            transaction.remove(fragment).commit();
        }

        FragmentTransaction fTransaction = fragManager.beginTransaction();
        // A fresh settings fragment is built with the presenter's current product id and count.
        settingsFragment = ConstructorProductFragment.getInstance(presenter.getDesignerProductId(), presenter.getCountProduct());
        // The design fragment is paused by hand while covered; eventClickHome resumes it.
        creatingFragment.onPause();
        // Added over the design container instead of replacing it, and pushed on the back stack so
        // a back press pops it with slide_out_up.
        fTransaction.setCustomAnimations(R.anim.slide_in_up, 0, 0, R.anim.slide_out_up)
                .add(R.id.container, settingsFragment, TAG_SETTINGS)
                .addToBackStack(TAG_SETTINGS)
                .commit();
    }

    @Override
    public void initToolbarForSettings() {
        stateShadow(true);
    }

    @Override
    public void saveCount(int count) {
        presenter.setCountProduct(count);
    }

    public void eventClickHome() {
        // With settings open, pop the back stack, hide the toolbar, resume editing and drop the
        // reference; with no settings fragment the activity finishes. If the tagged fragment
        // exists but settingsFragment is null, nothing happens.
        if (getSupportFragmentManager().findFragmentByTag(TAG_SETTINGS) != null) {
            if (settingsFragment != null) {
                super.onBackPressed();
                stateShadow(false);
                creatingFragment.onResume();
                settingsFragment = null;
            }
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // System back follows the same path as the home arrow.
        eventClickHome();
    }

    @Override
    public boolean[] getLayersEmpty() {
        return creatingFragment.getLayersEmpty();
    }

    public Observable<ArrayList<ConstructorLayer>> getPreviews() {
        return creatingFragment.getPreviews();
    }

    @Override
    public void setItemId(int variantId) {
        presenter.setItemId(variantId, savedInstanceState != null);
    }

    @Override
    public Observable<Pair<SvgPrint[], String>> getSvgPrintsGenerationAndDesignTokenObservable() {
        // Moves to the main thread first, then pairs each SVG batch with the presenter's design
        // token as it stands when the prints arrive.
        return creatingFragment.getSvgPrintsGenerationObservable().observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<SvgPrint[], Pair<SvgPrint[], String>>() {
                    @Override
                    public Pair<SvgPrint[], String> call(SvgPrint[] svgPrints) {
                        return Pair.create(svgPrints, presenter.getDesignToken());
                    }
                });
    }

    @Override
    public void setSize(Size size) {
        presenter.setSize(size);
    }

    @Override
    public int getCountSendSide() {
        // Counts non-empty layers; for example, flags {false, true, false} give 1.
        int result = 0;
        boolean[] layersIsEmpty = creatingFragment.getLayersEmpty();
        for (boolean isEmpty : layersIsEmpty) {
            if (!isEmpty) {
                result++;
            }
        }
        return result;
    }

    private void stateShadow(final boolean needHalfToolBar) {
        // Returns early without a toolbar or when it is already in the requested state, so
        // repeated calls do not restart the animation.
        if (getToolbar() == null || toolBarState == needHalfToolBar) {
            return;
        }
        toolBarState = needHalfToolBar;
        // True slides the toolbar to 0 (visible); false sends it back to -toolBarHeight.
        float yToolBar = needHalfToolBar ? 0 : -toolBarHeight;
        final ViewPropertyAnimator animator = getToolbar().animate();
        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.setDuration(getResources().getInteger(R.integer.speed_animation))
                .translationY(yToolBar);
        // The prepared animation is started from the toolbar's message queue rather than inline.
        getToolbar().post(new Runnable() {
            @Override
            public void run() {
                animator.start();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ConstructorScreenAnalytics.onShowScreen(CONSTRUCTOR_VERSION);
    }

    private void getHeightToolbar() {
        TypedArray styledAttributes = obtainStyledAttributes(new int[]{R.attr.actionBarSize});
        // Falls back to 0 when the attribute gives no dimension, which leaves the toolbar
        // unshifted.
        toolBarHeight = styledAttributes.getDimensionPixelOffset(0, 0);
        styledAttributes.recycle();
    }

    @Override
    public void setVisibilityLoading(boolean isVisibleLoading) {
        // Does nothing before the design fragment exists.
        if(creatingFragment != null) {
            if (isVisibleLoading) {
                creatingFragment.showProgressDialog();
                ProgressDialog progressDialog = creatingFragment.getProgressDialog();
                if(progressDialog != null) {
                    progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Cancelling the dialog closes the screen only while the presenter has
                            // not finished loading.
                            if (!presenter.isDataLoaded()) {
                                finish();
                            }
                        }
                    });
                }
            } else {
                creatingFragment.hideProgressDialog();
            }
        }
    }

    @Override
    public void onDrawerItemMenuClick(int idFragment, Bundle bundle, boolean addInStack) {
        // When launched from elsewhere, open MainActivity on the chosen item; when launched from
        // MainActivity, return the choice as an OK result and finish.
        if (!getIntent().getBooleanExtra("OPENED_FROM_MAIN_ACTIVITY", false)) {
            MainActivity.open(idFragment);
        } else {
            Intent intent = new Intent();
            intent.putExtra("fragmentCalling", idFragment);
            intent.putExtra("screenBundle", bundle);
            intent.putExtra("addInStack", addInStack);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void setNavigationVisibility(boolean visible) {
    }

    @Override
    public void setNavigationItemChecked(int itemId) {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("TEMPLATE_GROUP_POSITION", presenter.getGroupPosition());
        outState.putInt("TEMPLATE_ITEM_POSITION", presenter.getItemPosition());
        outState.putInt("TEMPLATE_VARIANT_ID", presenter.getVariantId());
        outState.putInt(COUNT_PRODUCT, presenter.getCountProduct());
        // Only whether a size was chosen is stored, not which one.
        outState.putBoolean(SELECTED_SIZE, presenter.getSize() != null);
    }

    @Override
    public void closeConstructorWithError() {
        closeConstructorWithError(getString(R.string.error_loading_product));
    }

    @Override
    public void closeConstructorWithError(String errorText) {
        // The error text goes back to the caller as a CANCELED result under ERROR_TEXT.
        Intent intent = new Intent();
        intent.putExtra("ERROR_TEXT", errorText);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void updateCreatingScreen(DesignerItem designerItem, Color color) {
        creatingFragment.afterLoading(designerItem, color);
        // With settings open, the presenter is also asked to refresh the product screen.
        if (settingsFragment != null) {
            presenter.updateProductScreen();
        }
    }

    @Override
    public void updateProductScreen(DesignerGroup designerGroup, int sizeId, int countProduct, String screenTitle) {
        if (settingsFragment != null) {
            settingsFragment.initPreviewsAdapter(getPreviews());
            // Uses the presenter's current item position together with the given size and count.
            settingsFragment.afterLoading(designerGroup, presenter.getItemPosition(), sizeId, countProduct, screenTitle);
        }
    }

    @Override
    public void restoreIds() {
        // Needs savedInstanceState to be non-null; the defaults are 0 for positions and variant, 1
        // for count and false for size-selected.
        presenter.setGroupPosition(savedInstanceState.getInt("TEMPLATE_GROUP_POSITION", 0));
        presenter.setItemPosition(savedInstanceState.getInt("TEMPLATE_ITEM_POSITION", 0));
        presenter.setVariantId(savedInstanceState.getInt("TEMPLATE_VARIANT_ID", 0));
        presenter.setCountProduct(savedInstanceState.getInt(COUNT_PRODUCT, 1));
        presenter.firstCreateForParams(savedInstanceState.getBoolean(SELECTED_SIZE, false));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to each fragment that is present.
        if (creatingFragment != null) {
            creatingFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (settingsFragment != null) {
            settingsFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected AppFragment createFragment() {
        return CreateDesignFragment.getInstance();
    }

    @Override
    public void showError(String error) {
        // Shows the fixed loading-error string whatever text was passed. If data was already
        // loaded, the presenter refreshes from the fragments; otherwise the screen closes.
        getMessages().showErrors(R.string.error_loading_product);
        if (presenter.isDataLoaded()) {
            presenter.updateDataFromFragments(true);
        } else {
            closeConstructorWithError();
        }
    }

    @Override
    public void showData(HashMap<String, ConstructorLayer> productDesignerWrapper) {
        // Layers are built first. Previews are rebuilt on the canvas queue so they see the new
        // layers, and settingsFragment is checked again because it may close before the runnable
        // runs.
        creatingFragment.createLayersForBitmap(productDesignerWrapper);
        if(settingsFragment != null ) {
            creatingFragment.getCanvas().getCanvas().post(new Runnable() {
                @Override
                public void run() {
                    if (settingsFragment != null) {
                        settingsFragment.initPreviewsAdapter(getPreviews());
                    }
                }
            });
        }
    }

    // Set visibility for max size button
    @Override
    public void setImageLowQualityVisibility(boolean hasImageLowQuality) {
        // Each call with true also logs a low-quality analytics event.
        maxSize.setVisibility(hasImageLowQuality ? View.VISIBLE : View.GONE);
        if (hasImageLowQuality) {
            ConstructorScreenAnalytics.imageLowQuality(CONSTRUCTOR_VERSION);
        }
    }

    private String getProductTypeFromIntent() {
        // A deep-link bundle takes precedence over the PRODUCT_TYPE extra; the same key names both
        // the bundle and the string inside it.
        Bundle bundle = getIntent().getBundleExtra("deep_linking_constructor");
        if(bundle != null) {
            return bundle.getString("deep_linking_constructor");
        }
        return getIntent().getStringExtra("PRODUCT_TYPE");
    }

    private void sendScreenOpeningEventToAnalytics() {
        Integer source = getSourceScreenId();
        if (source == null) {
            return;
        }

        // Source 2 logs a product-screen edit and navigation_store logs a store edit; any other
        // source logs nothing.
        switch (source) {
            case 2:
                ProductScreenAnalytics.onProductEdit();
                break;
            case R.id.navigation_store:
                StoreScreenAnalytics.onProductEdit();
                break;
            default:
                break;
        }
    }
}
