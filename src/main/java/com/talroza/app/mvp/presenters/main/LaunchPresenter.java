/*
 * Drives app launch as a chain of asynchronous callbacks, each step starting the next from its
 * result: fetch the A/B test, check app availability, check the device id, merge local and remote
 * carts, then validate the user token and reveal the content. Device-id and cart-merge failures do
 * not stop the chain; only an unavailable app does. The models arrive through setters and must be
 * set before the first view attaches, since the chain begins in onFirstViewAttach. A deep link
 * given to setDate is opened by openScreen, either at the end of the chain or later from setDate
 * once the A/B test, merge and token flags are all in place.
 */
package com.talroza.app.mvp.presenters.main;

import com.talroza.app.entities.ABTest;
import com.talroza.app.entities.deeplink.DeepLink;
import com.talroza.app.entities.order.Address;
import com.talroza.app.mvp.models.ABTestModel;
import com.talroza.app.mvp.models.CartModel;
import com.talroza.app.mvp.models.DeliveryModel;
import com.talroza.app.mvp.models.UserModel;
import com.talroza.app.mvp.models.prod.UserModelProd;
import com.talroza.app.mvp.views.LaunchView;
import com.talroza.app_v2.mvp.model.device_id.DeviceIdModel;
import com.talroza.app_v2.mvp.model.favorites.FavoriteModel;
import com.talroza.app_v2.mvp.model.module_availability.AppModuleAvailabilityModel;
import com.talroza.app_v2.mvp.model.push_token.PushTokenModel;

import moxy.InjectViewState;
import moxy.MvpPresenter;

@InjectViewState
public class LaunchPresenter extends MvpPresenter<LaunchView> {
    /**
     * When true, openScreen forwards the deep link to the view and attachView skips the cart-count
     * refresh.
     */
    private boolean first;
    private Address address;
    private CartModel cartModel;
    private ABTestModel abTestModel;
    private DeepLink deepLink;
    private ABTest abTest;
    private UserModelProd userModelProd;
    private DeliveryModel deliveryModel;
    /**
     * Set once the cart merge ends, whether it succeeded or failed; cart-count refreshes are
     * skipped until then.
     */
    private boolean mergeIsDone = false;
    private FavoriteModel favoriteModel;
    private PushTokenModel pushTokenModel;
    /**
     * Set after token validation ends either way; setDate needs it before opening a screen on its
     * own.
     */
    private boolean isTokenValidated = false;
    private AppModuleAvailabilityModel appModuleAvailabilityModel;
    private DeviceIdModel deviceIdModel;

    /**
     * Runs the launch chain only on the first attach, not on later re-attaches.
     */
    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getAbTest();
    }

    @Override
    public void attachView(LaunchView view) {
        super.attachView(view);
        // With first set, re-attaching does not refresh the badge; otherwise the count is
        // reloaded, though updateCountOfCartItems does nothing until the merge is done.
        if (first) {
            return;
        }
        updateCountOfCartItems();
    }

    public void setAppModuleAvailabilityModel(AppModuleAvailabilityModel appModuleAvailabilityModel) { this.appModuleAvailabilityModel = appModuleAvailabilityModel; }

    public void setAbTestModel(ABTestModel abTestModel) {
        this.abTestModel = abTestModel;
    }

    public void setDeliveryModel(DeliveryModel deliveryModel) {
        this.deliveryModel = deliveryModel;
    }

    public void setCartModel(CartModel cartModel) {
        this.cartModel = cartModel;
    }

    public void setUserModelProd(UserModelProd userModelProd) {
        this.userModelProd = userModelProd;
    }

    public void setPushTokenModel(PushTokenModel pushTokenModel) {
        this.pushTokenModel = pushTokenModel;
    }

    public void setDeviceIdModel(DeviceIdModel deviceIdModel) {
        this.deviceIdModel = deviceIdModel;
    }

    public void setFavoriteModel(FavoriteModel favoriteModel) {
        this.favoriteModel = favoriteModel;
    }

    public void setAddress(String requestCode, String responseCode) {
        // Nothing in the launch chain waits on this save, and the returned address is not kept in
        // this presenter.
        deliveryModel.saveAddress(requestCode, responseCode, new DeliveryModel.GetAddressCallback() {
            @Override
            public void onSuccess(Address addressModel) {
                //не используем
            }
        });

    }

    public void setDate(DeepLink deepLink) {
        this.deepLink = deepLink;
        // Handles a deep link that arrives after the chain has finished; one that arrives earlier
        // is only stored here, and openScreen picks it up at the end of the chain.
        if (abTest != null && deepLink != null && mergeIsDone && isTokenValidated) {
            openScreen();
        }
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public void setCountOfCartItems(int count) {
        getViewState().showNumberOfItemsInCart(count);
    }

    private void getAbTest() {
        // Content stays hidden behind the loader until openScreen reverses both settings.
        getViewState().setContentVisibility(false);
        getViewState().setLoadingVisibility(true);
        abTestModel.updateAB(new ABTestModel.GetABCallback() {
            @Override
            public void abReceived(ABTest abTestResult) {
                abTest = abTestResult;
                checkAppAvailabilityForApiBelow21();
            }
        });
    }

    private void checkAppAvailabilityForApiBelow21() {
        appModuleAvailabilityModel.isAppAvailable(new AppModuleAvailabilityModel.AvailabilityStatusGettingCallback() {
            @Override
            public void onModuleAvailabilityStatusReceive(boolean isAppAvailable, String message) {

                // An unavailable app ends the chain here, so the content stays hidden and the
                // loader stays visible.
                if(!isAppAvailable) {
                    getViewState().showUnsupportedAndroidApiMessage();
                    return;
                }

                // A non-null message is shown as a notice but does not block launch.
                if(message != null) {
                    getViewState().showMessageAboutAppAvailabilityStatus(message);
                }

                checkDeviceIdExistence();
            }
        });
    }

    private void mergeLocalCartAndRemoteCart() {
        cartModel.mergeLocalCartAndRemoteCart(new CartModel.MergeLocalCartAndRemoteCartCallback() {
            @Override
            public void onSuccess() {
                onMergingCartsFinished();
            }

            // Both outcomes continue the same way, so a failed merge still sets mergeIsDone and
            // lets launch go on.
            @Override
            public void onError(String message) {
                onMergingCartsFinished();
            }
        });
    }

    private void openScreen() {
        // Content is revealed even when no navigation happens.
        if (first) {
            getViewState().openScreen(deepLink);
        }
        getViewState().setContentVisibility(true);
        getViewState().setLoadingVisibility(false);
    }

    private void checkedAddress() {
        // The address check runs alongside token validation, and its result does not gate
        // openScreen.
        deliveryModel.getAddress(new DeliveryModel.GetAddressCallback() {
            @Override
            public void onSuccess(Address addressModel) {
                address = addressModel;
                checkAttemptToDetermineAddress();
            }
        });
    }

    private void checkAttemptToDetermineAddress() {
        deliveryModel.getAttemptToDetermineAddress(new DeliveryModel.GetAttemptToDetermineAddressCallback() {
            @Override
            public void onSuccess(boolean attempt) {
                attemptToDetermineAddress(attempt);
            }
        });
    }

    private void attemptToDetermineAddress(boolean attempt) {
        // A recorded earlier attempt means nothing more is done here.
        if (attempt) {
            return;
        }
        // Onboarding appears only when no address is saved, but determination starts either way
        // once no attempt has been recorded.
        if (address == null) {
            showLocationOnboarding();
        }
        deliveryModel.attemptToDetermineAddress();
    }

    private void showLocationOnboarding() {
        getViewState().showLocationOnboarding();
    }

    private void updateCountOfCartItems() {
        if (!mergeIsDone) {
            return;
        }
        cartModel.getItemsCount(new CartModel.GetItemsCountCallback() {
            @Override
            public void onSuccess(int count) {
                setCountOfCartItems(count);
            }
        });
    }

    private void onMergingCartsFinished() {
        mergeIsDone = true;
        checkedAddress();
        openScreenAfterTokenValidation();
    }

    private void openScreenAfterTokenValidation() {
        userModelProd.validateToken(new UserModel.TokenValidationCallback() {
            @Override
            public void onSuccess() {
                // With a valid token, favorites are merged, the cart badge is refreshed and the
                // push token is synchronized; the flag is set only after openScreen has run.
                favoriteModel.mergeFavorites();
                updateCountOfCartItems();
                openScreen();
                synchronizePushToken();
                isTokenValidated = true;
            }

            @Override
            public void onError(String message) {
                // A failed validation still opens the screen but skips favorites, the cart count
                // and push-token sync.
                openScreen();
                isTokenValidated = true;
            }
        });
    }

    private void synchronizePushToken() {
        pushTokenModel.synchronizePushToken();
    }

    private void checkDeviceIdExistence() {
        deviceIdModel.checkDeviceIdExistence(new DeviceIdModel.CheckDeviceIdExistenceCallback() {
            @Override
            public void onDeviceIdExists() {
                mergeLocalCartAndRemoteCart();
            }

            @Override
            public void onError(String message) {
                // A failed device-id check does not block launch, because the merge runs on both
                // outcomes.
                mergeLocalCartAndRemoteCart();
            }
        });
    }
}
