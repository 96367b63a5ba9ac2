/*
 * The app's single-activity shell, which reacts to what LaunchPresenter decides through the
 * LaunchView callbacks. onCreate and onNewIntent turn the start intent into a DeepLink and hand it
 * to the presenter together with a first-start flag. The presenter later calls openScreen, which
 * builds the back stack under the requested screen. onDrawerItemMenuClick is the single routing
 * point. Taps on the bottom bar, results from started activities, checkout and the LaunchView
 * callbacks all end there, either replacing the tab fragment or starting another activity. A
 * broadcast receiver registered for the activity's lifetime feeds cart counts back to the
 * presenter, which drives the badge.
 */
package com.talroza.app.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.gms.location.LocationServices;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talroza.app.R;
import com.talroza.app.activities.store.ProductActivity;
import com.talroza.app.analytics.AppsFlyerEvents;
import com.talroza.app.analytics.MyTrackerAnalitycs;
import com.talroza.app.analytics.screens.BottomMenuAnalytics;
import com.talroza.app.app.NavigationActivity;
import com.talroza.app.app.NavigationListener;
import com.talroza.app.core.App;
import com.talroza.app.entities.cart.Cart;
import com.talroza.app.entities.deeplink.DeepLink;
import com.talroza.app.fragments.DesignerTemplateGroupsFragment;
import com.talroza.app.fragments.MenuFragment;
import com.talroza.app.fragments.cart.CartFragment;
import com.talroza.app.fragments.main.MainFragment;
import com.talroza.app.fragments.store.StoreFragment;
import com.talroza.app.helpers.RateAppHelpers;
import com.talroza.app.helpers.ScreenHelper;
import com.talroza.app.helpers.links.DeepLinkingHelper;
import com.talroza.app.helpers.links.LinkHelper;
import com.talroza.app.mvp.models.CartModel;
import com.talroza.app.mvp.models.prod.ABTestModelProd;
import com.talroza.app.mvp.models.prod.DeliveryModelProd;
import com.talroza.app.mvp.models.prod.UserModelProd;
import com.talroza.app.mvp.models.prod.cart.CartModelProd;
import com.talroza.app.mvp.presenters.main.LaunchPresenter;
import com.talroza.app.mvp.views.LaunchView;
import com.talroza.app.network.ServerAPI;
import com.talroza.app.widgets.OpenSansRegularBottomNavigationView;
import com.talroza.app_v2.converters.JsonConverter;
import com.talroza.app_v2.extensions.install_reffer.InstallReferrerChecker;
import com.talroza.app_v2.mvp.model.device_id.prod.DeviceIdModelProd;
import com.talroza.app_v2.mvp.model.favorites.prod.FavoriteModelProd;
import com.talroza.app_v2.mvp.model.module_availability.prod.AppModuleAvailabilityModelProd;
import com.talroza.app_v2.mvp.model.push_token.prod.PushTokenModelProd;
import com.talroza.app_v2.ui.activities.checkout.CheckoutActivity;
import com.talroza.app_v2.ui.activities.unsupported_android_api.UnsupportedAndroidApiActivity;
import com.talroza.app_v2.ui.fragments.catalog.CatalogContainerFragment;
import com.talroza.app_v2.ui.fragments.favorites.FavoritesFragment;

import java.util.List;
import java.util.Locale;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The launcher and the app's shell: the tab screens in the container above the bottom bar.
 * LaunchPresenter runs the start-up sequence behind the loader and then opens the first screen:
 * the home tab, or the screen of the link or "fragmentCalling" extra the activity was started
 * with. Screens ask for other screens through NavigationListener (routing by screen id, the
 * bundle becoming the screen's arguments); links and returns from other activities arrive through
 * onNewIntent and onActivityResult.
 */
public class MainActivity extends NavigationActivity implements LaunchView, NavigationListener {

    /**
     * Extra keys shared with other screens. They are read from the start intent in getDeepLink and
     * from returned results in onActivityResult.
     */
    private static final String EXTRA_SCREEN_ID = "fragmentCalling";
    private static final String EXTRA_SCREEN_BUNDLE = "screenBundle";
    private static final String EXTRA_ADD_IN_STACK = "addInStack";
    /**
     * A push message's link when the system shows the message itself (app in the background): the
     * message's data arrive as extras of the launcher intent.
     */
    private static final String EXTRA_PUSH_DEEP_LINK = "deep_link";
    /**
     * Action and extra of the cart count broadcast that the receiver below listens for.
     */
    private static final String ACTION_UPDATE_COUNT_ITEMS_IN_CART = "UPDATE_COUNT_ITEMS_IN_CART";
    private static final String EXTRA_COUNT_ITEMS_IN_CART = "countItemsInCart";

    /**
     * Only these request codes are handled by onActivityResult itself. Any other code is passed to
     * super.
     */
    private static final int REQUEST_CONSTRUCTOR = 3000;
    private static final int REQUEST_CART_EDITING = 4000;
    private static final int REQUEST_PRODUCT = 10000;
    private static final int REQUEST_LOCATION = 9002;
    private static final int REQUEST_CHECKOUT = 103;
    private static final int REQUEST_RATE_PRODUCTS = 102;

    /**
     * Screen ids that are not tab menu ids. onDrawerItemMenuClick routes them only after
     * createTabScreen has returned null.
     */
    private static final int SCREEN_CONSTRUCTOR = 1;
    private static final int SCREEN_PRODUCT = 2;
    private static final int SCREEN_ORDER_CHECKOUT = 3;
    private static final int SCREEN_PROFILE = 4;

    /**
     * Package-private because the generated binder assigns this field directly.
     */
    @InjectPresenter
    LaunchPresenter presenter;

    private OpenSansRegularBottomNavigationView navigation;
    private View loading;
    private View container;

    private final BroadcastReceiver cartCountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent without the count extra counts as zero items.
            presenter.setCountOfCartItems(intent.getIntExtra(EXTRA_COUNT_ITEMS_IN_CART, 0));
        }
    };

    @ProvidePresenter
    LaunchPresenter provideLaunchPresenter() {
        // The binder calls this to build the presenter. Models obtained through getInstance are
        // shared, while the others are created for this presenter only.
        LaunchPresenter launchPresenter = new LaunchPresenter();
        launchPresenter.setAbTestModel(ABTestModelProd.getInstance());
        launchPresenter.setAppModuleAvailabilityModel(new AppModuleAvailabilityModelProd());
        launchPresenter.setDeviceIdModel(DeviceIdModelProd.getInstance());
        launchPresenter.setCartModel(CartModelProd.getInstance());
        launchPresenter.setDeliveryModel(new DeliveryModelProd());
        launchPresenter.setUserModelProd(new UserModelProd());
        launchPresenter.setFavoriteModel(FavoriteModelProd.getInstance());
        launchPresenter.setPushTokenModel(new PushTokenModelProd());
        return launchPresenter;
    }

    /**
     * Opens the shell on screen fragmentId from anywhere (the application context), on top of a
     * running shell or as a new one.
     */
    public static void open(int fragmentId) {
        // Starting from the application context requires FLAG_ACTIVITY_NEW_TASK. CLEAR_TOP drops
        // any activities above an existing shell in that task.
        Context context = App.getContext();
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(EXTRA_SCREEN_ID, fragmentId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        container = findViewById(R.id.container);
        loading = findViewById(R.id.loading);
        navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Returning true lets the bar show the tapped item as selected.
                onBottomBarItemClick(item.getItemId());
                return true;
            }
        });
        // The shown tab stays as it is when its item is tapped again.
        navigation.setOnNavigationItemReselectedListener(new BottomNavigationView.OnNavigationItemReselectedListener() {
            @Override
            public void onNavigationItemReselected(@NonNull MenuItem item) {
            }
        });

        // Registered here and unregistered in onDestroy, so each registration has exactly one
        // matching unregistration.
        registerReceiver(cartCountReceiver, new IntentFilter(ACTION_UPDATE_COUNT_ITEMS_IN_CART));

        // A recreated activity keeps its screens; only a new start opens the first one.
        presenter.setFirst(savedInstanceState == null);
        // The request may be null, meaning the intent asked for no particular screen.
        presenter.setDate(getDeepLink(getIntent()));

        // Rating and install-referrer bookkeeping run only on a fresh start, never on recreation.
        if (savedInstanceState == null) {
            RateAppHelpers.onStartApp();
            new InstallReferrerChecker(this).checkInstallReferrer();
        }
        // Both trackers receive the start intent on every creation, recreation included.
        AppsFlyerEvents.sendDeepLinkData(this);
        MyTrackerAnalitycs.Companion.handleDeeplink(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return this newer intent.
        setIntent(intent);
        MyTrackerAnalitycs.Companion.handleDeeplink(intent);

        DeepLink deepLink = getDeepLink(intent);
        // Only an intent that requests a screen sends the presenter through a first start again.
        // Otherwise the shown screen stays.
        if (deepLink != null) {
            presenter.setFirst(true);
            presenter.setDate(deepLink);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(cartCountReceiver);
        super.onDestroy();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_main;
    }

    /**
     * The screen the intent asks for: a "fragmentCalling" extra (other activities and
     * notifications of this app), or a link (intent data, or a push message's "deep_link"
     * extra), whose attribution parameters are kept for checkout. Null when it asks for none.
     */
    private DeepLink getDeepLink(Intent intent) {
        // The explicit screen extra wins over any link. If the extra is not an int, getIntExtra
        // falls back to the home tab.
        if (intent.hasExtra(EXTRA_SCREEN_ID)) {
            DeepLink deepLink = new DeepLink();
            deepLink.setScreenId(intent.getIntExtra(EXTRA_SCREEN_ID, R.id.navigation_main));
            deepLink.setBundle(intent.getBundleExtra(EXTRA_SCREEN_BUNDLE));
            return deepLink;
        }

        Uri data = intent.getData();
        String pushDeepLink = intent.getStringExtra(EXTRA_PUSH_DEEP_LINK);
        // The intent's own data takes precedence over the push extra.
        if (data == null && pushDeepLink != null) {
            data = Uri.parse(pushDeepLink);
        }
        // Runs for every intent that has no screen extra, even one with no link at all (null
        // data).
        LinkHelper.saveLinksParams(data, false);
        return DeepLinkingHelper.getDeepLink(data);
    }

    //LaunchView ******************************************************************

    /**
     * The first screen: the home tab goes first, so that Back from the linked screen leads home,
     * unless the link is for the home tab itself.
     */
    @Override
    public void openScreen(DeepLink deepLink) {
        // Trace: with no fragment shown yet, a link to the store tab first opens the home tab
        // without arguments and then opens the store with the bundle. A link to the home tab opens
        // it only once, with the bundle.
        Integer screenId = deepLink != null ? deepLink.getScreenId() : null;
        Bundle bundle = deepLink != null ? deepLink.getBundle() : null;

        if (getFragment() == null) {
            boolean isHome = screenId == null || screenId == R.id.navigation_main;
            onDrawerItemMenuClick(R.id.navigation_main, isHome ? bundle : null, true);
            if (isHome) screenId = null;
        }
        if (screenId != null) {
            onDrawerItemMenuClick(screenId, bundle, true);
        }
        // The promo notice is shown only when a messages helper is available.
        if (deepLink != null && deepLink.isSavedPromoCode() && getMessages() != null) {
            getMessages().showWarning(R.string.promo_code_added);
        }
    }

    @Override
    public void setLoadingVisibility(boolean visibility) {
        // GONE removes the loader from the layout, while content below uses INVISIBLE, which keeps
        // its space laid out while hidden.
        loading.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setContentVisibility(boolean visibility) {
        container.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
        navigation.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showLocationOnboarding() {
        LocationOnboardingActivity.open(this);
    }

    @Override
    public void showUnsupportedAndroidApiMessage() {
        UnsupportedAndroidApiActivity.open();
    }

    @Override
    public void showMessageAboutAppAvailabilityStatus(String text) {
        if (getMessages() != null) {
            getMessages().showWarning(text);
        }
    }

    @Override
    public void showNumberOfItemsInCart(int number) {
        // Zero or a negative count removes the cart badge entirely rather than showing a number.
        if (number > 0) {
            navigation.getOrCreateBadge(R.id.navigation_cart).setNumber(number);
        } else {
            navigation.removeBadge(R.id.navigation_cart);
        }
    }

    //NavigationListener ******************************************************************

    /**
     * Tab screens replace the shown one in the container; the other screens are activities.
     */
    @Override
    public void onDrawerItemMenuClick(int fragmentId, Bundle bundle, boolean addInStack) {
        Fragment screen = createTabScreen(fragmentId);
        if (screen != null) {
            // A null bundle leaves the new screen without arguments.
            screen.setArguments(bundle);
            replaceFragment(screen, addInStack);
            return;
        }

        // Ids that match neither a tab nor one of these cases are ignored without any effect.
        if (fragmentId == R.id.navigation_my_orders) {
            OrdersActivity.open(this);
        } else if (fragmentId == SCREEN_CONSTRUCTOR) {
            ScreenHelper.openConstructor(this, bundle);
        } else if (fragmentId == SCREEN_PRODUCT && bundle != null) {
            ProductActivity.openStoreSettings(this, bundle);
        } else if (fragmentId == SCREEN_ORDER_CHECKOUT) {
            openCheckout();
        } else if (fragmentId == SCREEN_PROFILE) {
            // A logged-out user is sent to authorization instead of the profile.
            if (ServerAPI.isLoggedIn()) {
                ProfileActivity.openProfile();
            } else {
                AuthActivity.open(this, null);
            }
        }
    }

    @Override
    public void setNavigationItemChecked(int itemId) {
        // findItem returns null for ids that are not in the bottom menu, and those are ignored.
        MenuItem item = navigation.getMenu().findItem(itemId);
        if (item != null) {
            item.setChecked(true);
        }
    }

    @Override
    public void setNavigationVisibility(boolean visible) {
        navigation.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private Fragment createTabScreen(int fragmentId) {
        if (fragmentId == R.id.navigation_main) {
            return new MainFragment();
        } else if (fragmentId == R.id.navigation_store) {
            // The A/B flag is read each time the store tab is created, so the catalog can switch
            // between openings.
            return ABTestModelProd.getInstance().getAB().isNewCatalogEnabled()
                    ? new CatalogContainerFragment()
                    : new StoreFragment();
        } else if (fragmentId == R.id.navigation_create_product) {
            return new DesignerTemplateGroupsFragment();
        } else if (fragmentId == R.id.navigation_cart) {
            return new CartFragment();
        } else if (fragmentId == R.id.navigation_menu) {
            return new MenuFragment();
        } else if (fragmentId == R.id.navigation_my_products) {
            return FavoritesFragment.instance();
        }
        return null;
    }

    /**
     * Analytics cover five tabs, and the my-products item sends no event. Every id is routed and
     * added to the back stack.
     */
    private void onBottomBarItemClick(int itemId) {
        if (itemId == R.id.navigation_main) {
            BottomMenuAnalytics.onTabMainClick();
        } else if (itemId == R.id.navigation_store) {
            BottomMenuAnalytics.onTabCatalogClick();
        } else if (itemId == R.id.navigation_create_product) {
            BottomMenuAnalytics.onTabCreateClick();
        } else if (itemId == R.id.navigation_cart) {
            BottomMenuAnalytics.onTabBasketClick();
        } else if (itemId == R.id.navigation_menu) {
            BottomMenuAnalytics.onMenuTabMenuClick();
        }
        onDrawerItemMenuClick(itemId, null, true);
    }

    /**
     * Checkout of the current cart; an empty cart shows the cart tab instead.
     */
    private void openCheckout() {
        // The cart is fetched fresh, and the result arrives in this callback.
        CartModelProd.getInstance().getCart(new CartModel.GetCartCallback() {
            @Override
            public void onSuccess(Cart cart) {
                if (cart.isCartEmpty()) {
                    onDrawerItemMenuClick(R.id.navigation_cart, null, true);
                    return;
                }
                Intent intent = new Intent(MainActivity.this, CheckoutActivity.class);
                // The cart travels to checkout as JSON under the "cart" key. The result returns as
                // REQUEST_CHECKOUT.
                intent.putExtra("cart", JsonConverter.convertToJson(cart));
                startActivityForResult(intent, REQUEST_CHECKOUT);
            }

            @Override
            public void onError(String message) {
                if (getMessages() != null) {
                    getMessages().showErrors(message);
                }
            }
        });
    }

    //Results ******************************************************************

    /**
     * The results of the screens this activity starts are handled here and not passed on to the
     * shown tab, which starts its own with the same codes; other results go the usual way.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Product, constructor and cart-editing screens can ask the shell for a screen by
        // returning the screen extras. The add-to-stack flag defaults to true.
        switch (requestCode) {
            case REQUEST_PRODUCT:
            case REQUEST_CONSTRUCTOR:
            case REQUEST_CART_EDITING:
                // The other screen asked for a screen of the shell.
                if (resultCode == RESULT_OK && data != null && data.hasExtra(EXTRA_SCREEN_ID)) {
                    onDrawerItemMenuClick(data.getIntExtra(EXTRA_SCREEN_ID, R.id.navigation_main),
                            data.getBundleExtra(EXTRA_SCREEN_BUNDLE),
                            data.getBooleanExtra(EXTRA_ADD_IN_STACK, true));
                }
                break;
            case REQUEST_LOCATION:
                if (resultCode == RESULT_OK) {
                    determineCity();
                }
                break;
            case REQUEST_CHECKOUT:
                if (resultCode == RESULT_OK) {
                    // A placed order leads to the orders activity, since my_orders is not a tab.
                    // Otherwise the user is sent to the cart tab.
                    boolean isOrderPlaced = data != null && data.getBooleanExtra("checkoutOrder", false);
                    onDrawerItemMenuClick(isOrderPlaced ? R.id.navigation_my_orders : R.id.navigation_cart, null, true);
                }
                break;
            case REQUEST_RATE_PRODUCTS:
                // The rated order leaves the home tab's share-experience panel.
                if (resultCode == RESULT_OK) {
                    onDrawerItemMenuClick(R.id.navigation_main, null, true);
                }
                break;
            default:
                // Results with other request codes go through super, which passes them on to the
                // fragments.
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * After the location permission is granted in the onboarding: the city of the device's last
     * location becomes the delivery address, and the user is told which city that is and where to
     * choose another.
     */
    private void determineCity() {
        // With no last known location (null) nothing happens.
        LocationServices.getFusedLocationProviderClient(this).getLastLocation()
                .addOnSuccessListener(location -> {
                    if (location != null) {
                        findCity(location);
                    }
                });
    }

    private void findCity(final Location location) {
        // Geocoding runs on the I/O scheduler and asks for Russian names and at most one address.
        // The result is handled on the main thread, and errors are only printed.
        Observable.fromCallable(() -> new Geocoder(App.getContext(), new Locale("ru"))
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((List<Address> addresses) -> {
                    // An address without a locality is ignored, because the city is what the
                    // presenter and the message need.
                    if (addresses == null || addresses.isEmpty() || addresses.get(0).getLocality() == null) {
                        return;
                    }
                    Address address = addresses.get(0);
                    // The presenter receives the country name and city of the first address.
                    presenter.setAddress(address.getCountryName(), address.getLocality());
                    if (getMessages() != null) {
                        getMessages().showWarning(getString(R.string.location_city_detected, address.getLocality()));
                    }
                }, Throwable::printStackTrace);
    }
}
