/*
 * Keeps the shopping cart in step between items stored locally in Realm and a cart held on the
 * server, and builds the Cart object that callers show. Every server operation first resolves a
 * cart id through one chain: delete any cart queued for removal, find the id (memory, the
 * logged-in user's cart, or the id stored for a guest), merge a cart queued for merging, then push
 * a pending promocode, creating a server cart if needed. Flags and callback lists make concurrent
 * callers share one running id lookup, one cart creation and one item load, and each finish
 * answers every queued caller. SharedPreferences holds the guest cart id, the ids queued for merge
 * or removal, and the pending promocode. Loaded items are reused while the server's last-modified
 * value is unchanged, and local-only items are counted and priced through the stock check and the
 * discount model.
 */
package com.talroza.app.mvp.models.prod.cart;

import android.text.TextUtils;

import com.talroza.app.data.DataHolder;
import com.talroza.app.entities.CartItem;
import com.talroza.app.entities.cart.Cart;
import com.talroza.app.entities.cart.Promocode;
import com.talroza.app.entities.cart.server_cart.Discounts;
import com.talroza.app.entities.cart.server_cart.FullInfoAboutItemInCart;
import com.talroza.app.entities.cart.server_cart.FullInfoAboutItemsInCart;
import com.talroza.app.entities.cart.server_cart.ItemInCart;
import com.talroza.app.entities.cart.server_cart.ItemInCartAttributes;
import com.talroza.app.entities.cart.server_cart.Product;
import com.talroza.app.entities.cart.server_cart.PromocodeDescription;
import com.talroza.app.entities.cart.server_cart.ShortInfoAboutCart;
import com.talroza.app.entities.reference.Color;
import com.talroza.app.entities.reference.Size;
import com.talroza.app.entities.store.StoreItem;
import com.talroza.app.entities.store.StoreSide;
import com.talroza.app.entities.store.StoreVariant;
import com.talroza.app.mvp.models.CartModel;
import com.talroza.app.mvp.models.CheckOutOrderModel;
import com.talroza.app.mvp.models.DiscountModel;
import com.talroza.app.mvp.models.UserModel;
import com.talroza.app.mvp.models.prod.CheckOutOrderModelProd;
import com.talroza.app.mvp.models.prod.DiscountModelProd;
import com.talroza.app.mvp.models.prod.UserModelProd;
import com.talroza.app.network.RetrofitCallback;
import com.talroza.app.network.ServerAPI;
import com.talroza.app.objects.TotalPrice;
import com.talroza.app.realm.RealmHelper;
import com.talroza.app.realm.realm_objects.CartItemRealm;
import com.talroza.app.realm.realm_objects.StoreSideRealm;
import com.talroza.app_v2.database.shared_preferences.SharedPreferencesHelper;
import com.talroza.app_v2.entities.wrapper.cart.CartItemRealmWrapper;
import com.talroza.app_v2.helper.PushTokenSynchronizer;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

public class CartModelProd implements CartModel {
    /**
     * Lazily created single instance handed out by getInstance; every caller shares the fields
     * below.
     */
    private static CartModel cartModel;
    /**
     * Callers waiting for the item load that is currently running; filled by the GetCartCallback
     * overload of addCartIsCreatingCallbacks and emptied by onGetItemsInCartSuccess or
     * onGetItemsInCartError.
     */
    private List<GetCartCallback> getCartCallbacks;

    /**
     * Last Cart built for callers; null means it must be rebuilt, and getLastCart reports an error
     * while it is null.
     */
    private Cart cart;
    /**
     * True while a getCartId chain is running; later calls only queue their callback and get the
     * same result.
     */
    private boolean isLoadingCartId = false;
    /**
     * True while one cart-creation request is in flight, so concurrent creations collapse into a
     * single server call.
     */
    private boolean cartIsCreating = false;
    /**
     * Callers waiting on the cart creation that is in flight, answered together when it ends.
     */
    private List<GetCartIdCallback> cartIsCreatingCallbacks;
    /**
     * True while an item load runs, so parallel getCart calls share one request.
     */
    private boolean isGettingItemsInCart = false;
    /**
     * Callers waiting for the running getCartId chain.
     */
    private List<GetCartIdCallback> getCartIdCallbacks;
    /**
     * Server cart id resolved in this process; null until the chain finds one, and reset by
     * clearCartInfo.
     */
    private String cartId = null;
    /**
     * User id taken from the last server cart response; getUserId uses it before asking UserModel.
     */
    private Long userId;
    /**
     * Server last-modified value for which cart was built; if the server reports the same value,
     * the cached cart is returned instead of reloading.
     */
    private String lastModified = null;
    /**
     * Set only while the public setPromocode runs, so that checkMustBeAppliedPromocode still
     * creates or updates the server cart when the new code is empty, which is how clearing a code
     * reaches the server.
     */
    private boolean mustBeClearPromocode = false;

    public static CartModel getInstance() {
        if (cartModel == null) {
            cartModel = new CartModelProd();
        }
        return cartModel;
    }

    @Override
    public void mergeLocalCartAndRemoteCart(final MergeLocalCartAndRemoteCartCallback callback) {
        // Read before the asynchronous id lookup, and this list is what gets uploaded.
        final List<CartItemRealm> itemsInLocalCart = getItemsInLocalCart();
        String promocodeNotYetApplied = getPromocodeNotYetApplied();

        if (itemsInLocalCart.isEmpty() && (promocodeNotYetApplied == null || promocodeNotYetApplied.isEmpty())) {
            callback.onSuccess();
            return;
        }

        getCartIdWithCreate(new GetCartIdCallback() {
            @Override
            public void onSuccess(String cartId) {
                moveItemsInLocalCartToServerCart(cartId, itemsInLocalCart, callback);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public void getCart(final GetCartCallback callback) {
        getCartId(new GetCartIdCallback() {
            @Override
            public void onSuccess(String cartId) {
                if (cartId == null) {
                    initDefaultCart(callback);
                    return;
                }
                getItemsInCart(cartId, callback);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public void removeItem(final Long itemId, final RemoveItemCallback callback) {
        final CartItemRealm cartItemRealm = foundItemInLocalCart(itemId);
        if (cartItemRealm != null) {
            localItemRemove(cartItemRealm);
            callback.onSuccess();
            return;
        }

        getCartId(new GetCartIdCallback() {
            @Override
            public void onSuccess(String cartId) {
                removeItemFromCart(cartId, itemId, callback);
            }

            @Override
            public void onError(String message) {
                // Failures of the id lookup carry no HTTP status, so null is passed.
                callback.onError(message, null);
            }
        });
    }

    @Override
    public void addItem(StoreItem storeItem, int amount, AddToCartCallback callback) {
        ItemInCart itemInCart = convertStoreItemToItemInCart(storeItem);
        itemInCart.setAmount(amount);
        addItemInCart(itemInCart, callback);
    }

    @Override
    public void addItem(CartItemRealm cartItemRealm, AddToCartCallback callback) {
        ItemInCart itemInCart = convertCartItemRealmToItemInCart(cartItemRealm);
        addItemInCart(itemInCart, callback);
    }

    @Override
    public void updateItem(Long itemId, StoreItem storeItem, int amount, final UpdateItemInCartCallback callback) {
        final CartItemRealm cartItemRealm = foundItemInLocalCart(itemId);
        CartItemRealm cartItemRealmFromStoreItem = convertStoreItemToCartItemRealm(storeItem);
        cartItemRealmFromStoreItem.setCount(amount);
        if (cartItemRealm == null) {
            // The server item is matched by id, so the store item's converted copy must carry the
            // existing id.
            cartItemRealmFromStoreItem.setId(itemId);
            updateItemInCart(cartItemRealmFromStoreItem, callback);
        } else {
            addItem(cartItemRealmFromStoreItem, new AddToCartCallback() {
                @Override
                public void onSuccess(CartItemRealm cartItemRealm1) {
                    // Removal waits for the server's success, so a failed upload leaves the local
                    // item in place.
                    localItemRemove(cartItemRealm);
                    callback.onSuccess(cartItemRealm1);
                }

                @Override
                public void onError(String message) {
                    callback.onError(message, null);
                }
            });
        }
    }

    @Override
    public void updateItem(final CartItemRealm cartItemRealm, final UpdateItemInCartCallback callback) {
        // Same split as the other updateItem: a locally held item is uploaded and then removed
        // locally, while a server item is updated in place by its id.
        final CartItemRealm itemInLocalCart = foundItemInLocalCart(cartItemRealm.getId());
        if (itemInLocalCart == null) {
            updateItemInCart(cartItemRealm, callback);
        } else {
            addItem(cartItemRealm, new AddToCartCallback() {
                @Override
                public void onSuccess(CartItemRealm cartItemRealm1) {
                    localItemRemove(itemInLocalCart);
                    callback.onSuccess(cartItemRealm1);
                }

                @Override
                public void onError(String message) {
                    callback.onError(message, null);
                }
            });
        }

    }

    @Override
    public void checkCartItems(final List<CartItemRealm> itemsInCart, final CheckCartItemsCallback callback) {
        CheckOutOrderModel checkOutOrderModel = new CheckOutOrderModelProd();
        checkOutOrderModel.checkProductForOrder(itemsInCart, new CheckOutOrderModel.CheckProductForOrderCallback() {
            @Override
            public void onSuccess(List<CartItem> cartItems) {
                callback.onSuccess(updateInStockState(itemsInCart, cartItems));
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public void clearCart(String cartIdMustBeRemove, ClearCartCallback callback) {
        clearLocalCart();
        setCartIdMustBeRemove(cartIdMustBeRemove);
        clearCartInfo();

        if (getCartIdMustBeRemove() == null) {
            callback.onSuccess();
            return;
        }

        getCartId(new GetCartIdCallback() {
            @Override
            public void onSuccess(String cartId) {
                callback.onSuccess();
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });

    }

    @Override
    public void getItemsCount(final GetItemsCountCallback callback) {
        getCart(new GetCartCallback() {
            @Override
            public void onSuccess(Cart cart) {
                callback.onSuccess(getItemsCount());
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    @Override
    public void getLastCart(GetCartCallback callback) {
        if (cart == null) {
            callback.onError("");
            return;
        }
        callback.onSuccess(cart);
    }

    @Override
    public void clearCartInfo() {
        SharedPreferencesHelper.saveCartId(null);
        cartId = null;
        userId = null;
        cartMustBeUpdated();
    }

    @Override
    public void clearCartInfoForAuth() {
        setCartIdMustBeMerge(null);
        clearCartInfo();
    }

    @Override
    public void setPromocode(final String promocode, final SetPromocodeCallback callback) {
        mustBeClearPromocode = true;
        savePromocodeWithoutApplying(promocode);
        if (promocode == null || promocode.isEmpty()) {
            setPromocode(promocode);
        }

        getCartIdWithCreate(new GetCartIdCallback() {
            @Override
            public void onSuccess(String cartId) {
                mustBeClearPromocode = false;
                callback.onSuccess();
            }

            @Override
            public void onError(String message) {
                mustBeClearPromocode = false;
                callback.onError(message);
            }
        });
    }

    @Override
    public void mergeCarts(final MergeCartsCallback callback) {
        String cartIdMustBeMerge = SharedPreferencesHelper.getCartId();
        setCartIdMustBeMerge(cartIdMustBeMerge);
        clearCartInfo();
        repeatMergeCarts(callback);
    }

    @Override
    public void savePromocodeWithoutApplying(String promocode) {
        SharedPreferencesHelper.savePromoCode(promocode);
    }

    @Override
    public void cartMustBeUpdated() {
        cart = null;
        lastModified = null;
    }

    @Override
    public void addOrderAvailabilityStatusToProducts(List<CartItemRealm> cartItemRealms, List<String> indexForOrder) {
        Set<String> indexForOrderSet = new HashSet<>(indexForOrder);

        List<CartItemRealm> cartItems = cart.getItemsInCart();

        for (CartItemRealm cartItemRealm : cartItems) {
            cartItemRealm.setAvailableForOrder(!indexForOrderSet.contains((new CartItemRealmWrapper(cartItemRealm)).getDesignId()));
        }
    }

    private void repeatMergeCarts(final MergeCartsCallback callback) {
        // Succeeds at once when no cart is queued for merging, otherwise merges the queued cart on
        // the server.
        final String cartIdMustBeMerge = getCartIdMustBeMerge();
        if (cartIdMustBeMerge == null) {
            callback.onSuccess();
            return;
        }
        mergeCarts(cartIdMustBeMerge, callback);
    }

    private void mergeCarts(String cartIdMustBeMerge, final MergeCartsCallback callback) {
        // On success the queue entry is cleared and the merged cart's id and user id are adopted,
        // replacing the current id. A 404 means the source cart no longer exists, so the entry is
        // dropped and the merge counts as done; any other error keeps the entry, so a later id
        // lookup retries it.
        ServerAPI.mergeCarts(cartIdMustBeMerge).subscribe(new Action1<ShortInfoAboutCart>() {
            @Override
            public void call(ShortInfoAboutCart cart) {
                setCartIdMustBeMerge(null);
                saveCart(cart);
                callback.onSuccess();
            }
        }, new RetrofitCallback() {
            @Override
            public void onError(String message, Integer statusCode) {
                if (statusCode != null && statusCode == 404) {
                    setCartIdMustBeMerge(null);
                    callback.onSuccess();
                } else {
                    callback.onError(message);
                }
            }
        });
    }

    private void getCartIdWithCreate(final GetCartIdCallback callback) {
        // Same as getCartId, except that a missing cart is created, through the shared creation
        // queue.
        getCartId(new GetCartIdCallback() {
            @Override
            public void onSuccess(String cartId) {
                if (cartId == null) {
                    createServerCart(callback);
                } else {
                    callback.onSuccess(cartId);
                }
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    private void getCartId(GetCartIdCallback callback) {
        // The caller is queued first; only a call made while no chain runs starts one, and every
        // queued caller then gets the single result from onGetCartIdSuccess or onGetCartIdError.
        addGetCartIdCallback(callback);

        if (isLoadingCartId) {
            return;
        }
        isLoadingCartId = true;

        ClearCartCallback clearCartCallback = new ClearCartCallback() {
            @Override
            public void onSuccess() {
                getCartId();
            }

            @Override
            public void onError(String message) {
                onGetCartIdError(message);
            }
        };
        // Deleting a cart queued for removal comes before the id lookup, so a removed cart id is
        // never handed out.
        checkMustBeRemoveCart(clearCartCallback);
    }

    private void getCartId() {
        // An id already known in memory skips the server lookup but still goes through the merge
        // and promocode steps.
        if (cartId != null) {
            checkMustBeMerge(cartId);
            return;
        }

        final UserModel userModel = new UserModelProd();
        // For a logged-in user the server returns that user's cart; saveCart stores its id in the
        // cartId field, which the merge step then reads.
        if (userModel.isLoggedIn()) {
            getUserCart(new GetUserCartCallback() {
                @Override
                public void onSuccess(ShortInfoAboutCart shortInfoAboutCart) {
                    checkMustBeMerge(cartId);
                }

                @Override
                public void onError(String message) {
                    onGetCartIdError(message);
                }
            });
            return;
        }

        // For a guest the id stored in preferences is checked against the server before use, and
        // the response's id replaces it.
        cartId = SharedPreferencesHelper.getCartId();

        if (cartId != null) {
            getUserCart(cartId, new GetUserCartCallback() {
                @Override
                public void onSuccess(ShortInfoAboutCart shortInfoAboutCart) {
                    checkMustBeMerge(cartId);
                }

                @Override
                public void onError(String message) {
                    onGetCartIdError(message);
                }
            });
            return;
        }
        // No cart is known anywhere; the chain goes on with null, and the promocode step may still
        // create one.
        checkMustBeMerge(null);
    }

    private void checkMustBeMerge(final String cartId) {
        // Guests have nothing to merge and go straight to the promocode step.
        UserModel userModel = new UserModelProd();

        if (!userModel.isLoggedIn()) {
            checkMustBeAppliedPromocode(cartId);
            return;
        }
        CartModel.MergeCartsCallback mergeCartsCallback = new MergeCartsCallback() {
            @Override
            public void onSuccess() {
                // The field is read again instead of the parameter because a successful merge can
                // replace the id through saveCart.
                checkMustBeAppliedPromocode(CartModelProd.this.cartId);
            }

            @Override
            public void onError(String message) {
                onGetCartIdError(message);
            }
        };
        repeatMergeCarts(mergeCartsCallback);
    }

    private void checkMustBeAppliedPromocode(final String serverCartId) {
        // When a code is pending or a clear was requested, the server must learn it: with no cart
        // a new one is created, and the create request carries the pending code; with a cart it is
        // updated. Otherwise the chain ends with the id as it is, which may be null.
        String promocodeNotYetApplied = getPromocodeNotYetApplied();
        if (!TextUtils.isEmpty(promocodeNotYetApplied) || mustBeClearPromocode) {
            if (serverCartId == null) {
                createServerCart(new GetCartIdCallback() {
                    @Override
                    public void onSuccess(String cartId) {
                        onGetCartIdSuccess(cartId);
                    }

                    @Override
                    public void onError(String message) {
                        onGetCartIdError(message);
                    }
                });
            } else {
                updateServerCart(serverCartId, promocodeNotYetApplied, new SetPromocodeCallback() {
                    @Override
                    public void onSuccess() {
                        onGetCartIdSuccess(serverCartId);
                    }

                    @Override
                    public void onError(String message) {
                        onGetCartIdError(message);
                    }
                });
            }
        } else {
            onGetCartIdSuccess(serverCartId);
        }
    }

    private void getUserCart(final GetUserCartCallback callback) {
        // Fetches the logged-in user's cart and remembers its ids. In the two-argument error
        // handler, a 401 status while a user is logged in logs that user out.
        ServerAPI.getCart().subscribe(new Action1<ShortInfoAboutCart>() {
            @Override
            public void call(ShortInfoAboutCart cart) {
                saveCart(cart);
                callback.onSuccess(cart);
            }
        }, new RetrofitCallback() {
            @Override
            public void onError(String message) {
                callback.onError(message);
            }

            @Override
            public void onError(String message, Integer statusCode) {
                if (statusCode != null && statusCode == 401) {
                    UserModel userModel = new UserModelProd();
                    if (userModel.isLoggedIn()) {
                        userModel.logout();
                    }
                }
            }
        });
    }

    private void getUserCart(String cartId, final GetUserCartCallback callback) {
        // Fetches a guest cart by its stored id; success stores the returned id again.
        ServerAPI.getCart(cartId).subscribe(new Action1<ShortInfoAboutCart>() {
            @Override
            public void call(ShortInfoAboutCart cart) {
                saveCart(cart);
                callback.onSuccess(cart);
            }
        }, new RetrofitCallback() {
            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    private void createServerCart(final GetCartIdCallback callback) {
        // Concurrent creation requests are queued; only the first sends a request, and its outcome
        // is passed to every waiter.
        addCartIsCreatingCallbacks(callback);
        if (cartIsCreating) {
            return;
        }
        cartIsCreating = true;

        GetUserCartCallback getUserCartCallback = new GetUserCartCallback() {
            @Override
            public void onSuccess(ShortInfoAboutCart shortInfoAboutCart) {
                onCartCreationIsOverSuccess(shortInfoAboutCart.getId());
            }

            @Override
            public void onError(String message) {
                onCartCreationIsOverError(message);
            }
        };
        // Calls the GetUserCartCallback overload, which sends the pending promocode with the new
        // cart.
        createServerCart(getUserCartCallback);
    }

    private void saveCart(ShortInfoAboutCart cart) {
        // A null response keeps the previous ids. The id is written to preferences only while no
        // user is logged in.
        if (cart != null) {
            userId = cart.getUserId();
            cartId = cart.getId();
        }
        final UserModel userModel = new UserModelProd();
        if (!userModel.isLoggedIn()) {
            SharedPreferencesHelper.saveCartId(cartId);
        }
    }

    private void createServerCart(final GetUserCartCallback callback) {
        // The pending code read from preferences is empty rather than null when none is stored.
        createServerCart(getPromocodeNotYetApplied(), callback);
    }

    private void createServerCart(final String promocode, final GetUserCartCallback callback) {
        // The server needs a user id for the new cart, so it is resolved first.
        getUserId(new GetUserIdCallback() {
            @Override
            public void onSuccess(Long userId) {
                createServerCart(userId, promocode, callback);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    private void createServerCart(Long userId, String promocode, final GetUserCartCallback callback) {
        // The request carries the current push token, so success also marks that token as
        // synchronized with the cart.
        ServerAPI.createCart(userId, promocode, getPushToken()).subscribe(new Action1<ShortInfoAboutCart>() {
            @Override
            public void call(ShortInfoAboutCart cart) {
                onServerCartSuccessfullyCreatedOrUpdated(cart);
                callback.onSuccess(cart);
            }
        }, new RetrofitCallback() {
            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    private void updateServerCart(final String cartId, final String promocode, final SetPromocodeCallback callback) {
        // As with creation, the user id is resolved before the update request.
        getUserId(new GetUserIdCallback() {
            @Override
            public void onSuccess(Long userId) {
                updateServerCart(cartId, userId, promocode, callback);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    private void updateServerCart(String cartId, Long userId, String promocode, final SetPromocodeCallback callback) {
        // Success clears the pending promocode and adopts the returned cart ids through
        // onServerCartSuccessfullyCreatedOrUpdated.
        ServerAPI.updateCart(cartId, userId, promocode, getPushToken()).subscribe(new Action1<ShortInfoAboutCart>() {
            @Override
            public void call(ShortInfoAboutCart cart) {
                onServerCartSuccessfullyCreatedOrUpdated(cart);
                callback.onSuccess();
            }
        }, new RetrofitCallback() {
            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    private void getItemsInCart(final String cartId, final GetCartCallback callback) {
        // Callers are queued and only the first starts a load. It asks only for the cart's
        // last-modified value first: if it equals lastModified, the cached cart is returned; for
        // example, a stored value X with the server reporting X reuses the cache, while Y triggers
        // a full fetch.
        addCartIsCreatingCallbacks(callback);
        if (isGettingItemsInCart) {
            return;
        }
        isGettingItemsInCart = true;
        GetLastUpdatedDateCartCallback getLastUpdatedDateCartCallback = new GetLastUpdatedDateCartCallback() {
            @Override
            public void onSuccess(String newLastModified) {
                if (lastModified == null || !lastModified.equals(newLastModified)) {
                    getItemsInCart(cartId, newLastModified);
                } else {
                    onGetItemsInCartSuccess(cart);
                }
            }

            @Override
            public void onError(String message, Integer statusCode) {
                // A 404 means the server cart is gone: ids are forgotten and getCart starts over,
                // which may find or create another cart. This caller is taken out of the queue
                // because the retry queues it again when it reaches getItemsInCart.
                if (statusCode != null && statusCode == 404) {
                    clearCartInfo();
                    getCartCallbacks.remove(callback);
                    // allow the retry below to start a new request
                    isGettingItemsInCart = false;
                    getCart(callback);
                } else {
                    onGetItemsInCartError(message);
                }
            }
        };
        getLastUpdatedDateCart(cartId, getLastUpdatedDateCartCallback);
    }

    private void getItemsInCart(final String cartId, final String newLastModified) {
        // lastModified advances only after the full data has loaded, so a failed fetch forces a
        // full reload next time.
        GetCartCallback getCartCallback = new GetCartCallback() {
            @Override
            public void onSuccess(Cart cart) {
                lastModified = newLastModified;
                onGetItemsInCartSuccess(cart);
            }

            @Override
            public void onError(String message) {
                onGetItemsInCartError(message);
            }
        };
        getItemsInCartFromServer(cartId, getCartCallback);
    }

    private void getItemsInCartFromServer(String cartId, final GetCartCallback callback) {
        // saveCartInfo builds the Cart and answers the callback, either directly or after stock
        // and discount checks.
        ServerAPI.getFullInfoAboutItemsInCart(cartId).subscribe(new Action1<FullInfoAboutItemsInCart>() {
            @Override
            public void call(FullInfoAboutItemsInCart fullInfoAboutItemsInCart) {
                saveCartInfo(fullInfoAboutItemsInCart, callback);
            }
        }, new RetrofitCallback() {
            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    private void getLastUpdatedDateCart(String cartId, final GetLastUpdatedDateCartCallback callback) {
        // The status code is passed through so the caller can tell a missing cart (404) from other
        // failures.
        ServerAPI.getLastUpdatedDateCart(cartId).subscribe(new Action1<String>() {
            @Override
            public void call(String lastUpdatedDate) {
                callback.onSuccess(lastUpdatedDate);
            }
        }, new RetrofitCallback() {
            @Override
            public void onError(String message, Integer statusCode) {
                callback.onError(message, statusCode);
            }
        });
    }

    private void addItemInCart(final ItemInCart itemInCart, final AddToCartCallback callback) {
        // Adding always needs a server cart, so one is created if missing.
        getCartIdWithCreate(new GetCartIdCallback() {
            @Override
            public void onSuccess(String cartId) {
                addItemInCart(cartId, itemInCart, callback);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    private void addItemInCart(String cartId, final ItemInCart itemInCart, final AddToCartCallback callback) {
        // The server's stored item comes back converted to a local object. A 404 means the cart
        // vanished: ids are cleared and the add restarts, which creates a new cart.
        ServerAPI.addItemToCart(cartId, itemInCart).subscribe(new Action1<ItemInCart>() {
            @Override
            public void call(ItemInCart newItemInCart) {
                CartItemRealm cartItemRealm = convertItemInCartToCartItemRealm(newItemInCart);
                callback.onSuccess(cartItemRealm);
            }
        }, new RetrofitCallback() {
            @Override
            public void onError(String message, Integer statusCode) {
                if (statusCode != null && statusCode == 404) {
                    clearCartInfo();
                    addItemInCart(itemInCart, callback);
                } else {
                    callback.onError(message);
                }
            }
        });
    }


    private void removeItemFromCart(String cartId, final Long itemId, final RemoveItemCallback callback) {
        // A 404 clears the known ids so the next lookup resolves again, but the caller still gets
        // the error with its status.
        ServerAPI.deleteItemInCart(cartId, itemId).subscribe(new Action1<String>() {
            @Override
            public void call(String response) {
                callback.onSuccess();
            }
        }, new RetrofitCallback() {
            @Override
            public void onError(String message, Integer statusCode) {
                if (statusCode != null && statusCode == 404) {
                    clearCartInfo();
                }
                callback.onError(message, statusCode);
            }
        });
    }

    private void updateItemInCart(final CartItemRealm cartItemRealm, final UpdateItemInCartCallback callback) {
        // Updating also creates a server cart if none exists.
        getCartIdWithCreate(new GetCartIdCallback() {
            @Override
            public void onSuccess(String cartId) {
                updateItemInCart(cartId, cartItemRealm, callback);
            }

            @Override
            public void onError(String message) {
                callback.onError(message, null);
            }
        });
    }

    private void updateItemInCart(String cartId, final CartItemRealm cartItemRealm, final UpdateItemInCartCallback callback) {
        // A 404 drops the known ids as in removal, and the error is still passed on with its
        // status.
        ItemInCart itemInCart = convertCartItemRealmToItemInCart(cartItemRealm);
        ServerAPI.updateItemInCart(cartId, itemInCart).subscribe(new Action1<ItemInCart>() {
            @Override
            public void call(ItemInCart newItemInCart) {
                callback.onSuccess(convertItemInCartToCartItemRealm(newItemInCart));
            }
        }, new RetrofitCallback() {
            @Override
            public void onError(String message, Integer statusCode) {
                if (statusCode != null && statusCode == 404) {
                    clearCartInfo();
                }
                callback.onError(message, statusCode);
            }
        });
    }

    private void moveItemsInLocalCartToServerCart(String cartId, List<CartItemRealm> itemsInLocalCart, final MergeLocalCartAndRemoteCartCallback callback) {
        // Uploads each local item with its own request and waits for all of them with zip; a
        // failed upload becomes -1, so one failure does not fail the batch. Only uploaded items
        // are removed from Realm, by their local id; for example, items 5 and 7 with 7 failing
        // give [5, -1], and only 5 is removed. An empty list returns early because zip over no
        // sources would complete without emitting, so the success callback would never run.
        if (itemsInLocalCart.isEmpty()) {
            callback.onSuccess();
            return;
        }

        List<Observable<Long>> results = new ArrayList<>();
        for (CartItemRealm cartItemRealm : itemsInLocalCart) {
            results.add(getAddItemToCartSync(cartId, cartItemRealm));
        }

        Observable.zip(results, new FuncN<Void>() {
            @Override
            public Void call(Object... responses) {
                for (Object response : responses) {
                    if (response instanceof Long) {
                        Long cartItemId = (Long) response;
                        if (cartItemId >= 0) {
                            RealmHelper.removeItemCartById(cartItemId);
                        }
                    }
                }
                return null;
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void void1) {
                        callback.onSuccess();
                    }
                }, new RetrofitCallback() {
                    @Override
                    public void onError(String message) {
                        callback.onError(message);
                    }
                });
    }

    private Observable<Long> getAddItemToCartSync(String cartId, final CartItemRealm cartItemRealm) {
        // Maps a successful upload to the local item's id and any error to -1, which the zip
        // function above skips.
        ItemInCart itemInCart = convertCartItemRealmToItemInCart(cartItemRealm);

        return ServerAPI.addItemToCartSync(cartId, itemInCart)
                .map(new Func1<ItemInCart, Long>() {
                    @Override
                    public Long call(ItemInCart itemInCart) {
                        return cartItemRealm.getId();
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Long>>() {
                    @Override
                    public Observable<? extends Long> call(Throwable throwable) {
                        return Observable.just((long) -1);
                    }
                });
    }

    private void checkMustBeRemoveCart(final ClearCartCallback callback) {
        // Deletes the cart queued for removal, if any, before the id lookup goes on.
        final String cartIdThatMustBeRemove = getCartIdMustBeRemove();
        if (cartIdThatMustBeRemove == null) {
            callback.onSuccess();
            return;
        }
        deleteServerCart(cartIdThatMustBeRemove, callback);
    }

    private void deleteServerCart(String cartId, final ClearCartCallback callback) {
        // A 404 is treated like a successful delete, since the cart is already gone; both reset
        // the push token synchronization states and clear the queued id.
        ServerAPI.deleteCart(cartId).subscribe(new Action1<String>() {
            @Override
            public void call(String response) {
                onServerCartSuccessfullyDeleted();
                callback.onSuccess();
            }
        }, new RetrofitCallback() {
            @Override
            public void onError(String message, Integer statusCode) {
                if (statusCode != null && statusCode == 404) {
                    onServerCartSuccessfullyDeleted();
                    callback.onSuccess();
                    return;
                }
                callback.onError(message);
            }
        });
    }

    private void getUserId(GetUserIdCallback callback) {
        // Uses the user id from the last cart response when there is one; an id from UserModel is
        // passed on but not stored here, so saveCart alone fills the field.
        if (userId != null) {
            callback.onSuccess(userId);
            return;
        }
        UserModel userModel = new UserModelProd();

        userModel.getUserId(new UserModel.GetUserIdCallback() {
            @Override
            public void onSuccess(Long userId) {
                callback.onSuccess(userId);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    private ItemInCart convertCartItemRealmToItemInCart(CartItemRealm cartItemRealm) {
        // Copies id, count, design, product, price and attributes; the int designer type becomes
        // "c" or "p" through getType.
        ItemInCart itemInCart = new ItemInCart();

        itemInCart.setId(cartItemRealm.getId());
        itemInCart.setAmount(cartItemRealm.getCount());
        itemInCart.setDesign(cartItemRealm.getDesign());
        itemInCart.setProduct(cartItemRealm.getProduct_type());
        itemInCart.setPrice(cartItemRealm.getPrice());

        ItemInCartAttributes itemInCartAttributes = new ItemInCartAttributes();
        itemInCartAttributes.setColorAlias(cartItemRealm.getColor());
        itemInCartAttributes.setSizeAlias(cartItemRealm.getSize());
        itemInCartAttributes.setType(getType(cartItemRealm.getDesignerType()));

        itemInCart.setAttributes(itemInCartAttributes);
        return itemInCart;
    }

    private ItemInCart convertStoreItemToItemInCart(StoreItem item) {
        ItemInCart itemInCart = new ItemInCart();

        itemInCart.setDesign(item.getDesign().getId());
        // The product is taken from the first category. Store items are
        // always sent with type "p", matching designer type 1 in convertStoreItemToCartItemRealm.
        itemInCart.setProduct(item.getCategories().get(0).getId());

        // Price and the color and size aliases come from the variant the user selected; the id and
        // amount are left to the caller.
        StoreVariant variant = item.getSelectedVariant();
        itemInCart.setPrice(variant.getPrice());

        ItemInCartAttributes attributes = new ItemInCartAttributes();
        attributes.setColorAlias(variant.getColor().getAlias());
        attributes.setSizeAlias(variant.getSize().getAlias());
        attributes.setType("p");

        itemInCart.setAttributes(attributes);
        return itemInCart;
    }

    private CartItemRealm convertStoreItemToCartItemRealm(StoreItem item) {
        // Builds the local form with readable size and color names as well as aliases; designer
        // type 1 is the "p" type, and id and count are left for the caller to set.
        CartItemRealm cartItemRealm = new CartItemRealm();

        StoreVariant variant = item.getSelectedVariant();
        cartItemRealm.setPrice(variant.getPrice());

        Size size = variant.getSize();
        cartItemRealm.setSize(size.getAlias());
        cartItemRealm.setSizeName(size.getName());

        Color color = variant.getColor();
        cartItemRealm.setColor(color.getAlias());
        cartItemRealm.setColorName(color.getName());

        cartItemRealm.setDesignerType(1);
        cartItemRealm.setDesign(item.getDesign().getId());
        cartItemRealm.setProduct_type(item.getCategories().get(0).getId());

        return cartItemRealm;
    }

    private CartItemRealm convertFullInfoAboutItemInCartToCartItemRealm(FullInfoAboutItemInCart fullInfoAboutItemInCart) {
        // Converts a full server item: size and color names are looked up from reference data by
        // alias, the title comes from getTitle, the main side position is fixed at 0, and stock
        // state and sides are copied.
        CartItemRealm cartItemRealm = new CartItemRealm();

        ItemInCartAttributes attributes = fullInfoAboutItemInCart.getAttributes();
        cartItemRealm.setDesignerType(getType(attributes.getType()));
        cartItemRealm.setSize(attributes.getSizeAlias());
        cartItemRealm.setSizeName(getSizeName(attributes.getSizeAlias()));
        cartItemRealm.setColor(attributes.getColorAlias());
        cartItemRealm.setColorName(getColorName((attributes.getColorAlias())));
        cartItemRealm.setDesign(fullInfoAboutItemInCart.getDesign());
        cartItemRealm.setId(fullInfoAboutItemInCart.getId());
        cartItemRealm.setPrice(fullInfoAboutItemInCart.getPrice());
        cartItemRealm.setOld_price(fullInfoAboutItemInCart.getOldPrice());
        cartItemRealm.setCount(fullInfoAboutItemInCart.getAmount());

        Product product = fullInfoAboutItemInCart.getProduct();
        cartItemRealm.setTitle(getTitle(fullInfoAboutItemInCart));
        cartItemRealm.setProduct_type(product.getTkey());
        cartItemRealm.setMain_side_position(0);
        cartItemRealm.setInStock(fullInfoAboutItemInCart.getOnStorage());
        cartItemRealm.setSides(convertStoreSidesToStoreSidesRealm(fullInfoAboutItemInCart.getSides()));
        cartItemRealm.setFullPrint(fullInfoAboutItemInCart.isFullPrint());

        return cartItemRealm;
    }

    private CartItemRealm convertItemInCartToCartItemRealm(ItemInCart itemInCart) {
        // Lighter conversion for add and update responses: the product string is used as both
        // title and product type, and no sides, old price or stock state are set.
        CartItemRealm cartItemRealm = new CartItemRealm();

        ItemInCartAttributes attributes = itemInCart.getAttributes();
        cartItemRealm.setDesignerType(getType(attributes.getType()));
        cartItemRealm.setSize(attributes.getSizeAlias());
        cartItemRealm.setSizeName(getSizeName(attributes.getSizeAlias()));
        cartItemRealm.setColor(attributes.getColorAlias());
        cartItemRealm.setColorName(getColorName((attributes.getColorAlias())));
        cartItemRealm.setDesign(itemInCart.getDesign());
        cartItemRealm.setId(itemInCart.getId());
        cartItemRealm.setPrice(itemInCart.getPrice());
        cartItemRealm.setCount(itemInCart.getAmount());
        cartItemRealm.setTitle(itemInCart.getProduct());
        cartItemRealm.setProduct_type(itemInCart.getProduct());

        return cartItemRealm;
    }

    private RealmList<StoreSideRealm> convertStoreSidesToStoreSidesRealm(List<StoreSide> storeSides) {
        // Each side is copied into a new StoreSideRealm inside a new list, so the cart item owns
        // its own side objects.
        RealmList<StoreSideRealm> storeSideRealms = new RealmList<>();
        for (StoreSide storeSide : storeSides) {
            StoreSideRealm storeSideRealm = new StoreSideRealm();
            storeSideRealm.setTitle(storeSide.getTitle());
            storeSideRealm.setBig(storeSide.getBig());
            storeSideRealm.setPosition(storeSide.getPosition());
            storeSideRealm.setSmall(storeSide.getSmall());
            storeSideRealms.add(storeSideRealm);
        }
        return storeSideRealms;
    }

    private String getTitle(FullInfoAboutItemInCart fullInfoAboutItemInCart) {
        // Items of type "c" show only the product title; others show the product title followed by
        // the quoted design title, for example a product "T-shirt" with design "Sunset" gives
        // T-shirt "Sunset".
        String titleProduct = fullInfoAboutItemInCart.getProduct().getTitle();
        String titleDesign = fullInfoAboutItemInCart.getTitle();

        if ("c".equals(fullInfoAboutItemInCart.getAttributes().getType())) {
            return titleProduct;
        }
        return String.format("%s \"%s\"", titleProduct, titleDesign);
    }

    private List<CartItemRealm> updateInStockState(List<CartItemRealm> cartItems, List<CartItem> inStockState) {
        // Items missing from the check result are treated as in stock with enough quantity; the
        // list's objects are changed in place and the same list is returned.
        for (CartItemRealm cartItemRealm : cartItems) {
            CartItem inStockStateItem = findItem(cartItemRealm, inStockState);

            cartItemRealm.setInStock(inStockStateItem == null || inStockStateItem.isInStock());
            cartItemRealm.setQuantityUnavailable(inStockStateItem == null ? false : inStockStateItem.isQuantityUnavailable());
        }
        return cartItems;
    }

    private CartItem findItem(CartItemRealm cartItemRealm, List<CartItem> inStockState) {
        // Linear search that returns the first matching item, or null.
        for (CartItem cartItem : inStockState) {
            if (compareItems(cartItemRealm, cartItem)) {
                return cartItem;
            }
        }
        return null;
    }

    private boolean compareItems(CartItemRealm cartItemRealm, CartItem cartItem) {
        // An item matches on design, size alias, color alias and product type; a null size, color
        // or product type on the local item throws NullPointerException.
        return cartItemRealm.getDesign() == cartItem.getDesign() &&
                cartItemRealm.getSize().equals(cartItem.getSize()) &&
                cartItemRealm.getColor().equals(cartItem.getColor()) &&
                cartItemRealm.getProduct_type().equals(cartItem.getProductType());
    }

    private void removeCartItem(long cartItemId) {
        RealmHelper.removeItemCartById(cartItemId);
    }

    private List<CartItemRealm> getItemsInLocalCart() {
        return RealmHelper.getCart();
    }

    private int getType(String designerType) {
        // Maps a server type string to a designer type: "c" gives 2, anything else, null included,
        // gives 1.
        if ("c".equals(designerType)) {
            return 2;
        }
        return 1;
    }

    private String getType(int designerType) {
        // Inverse of the mapping above: 2 gives "c", every other value gives "p".
        if (designerType == 2) {
            return "c";
        }
        return "p";
    }

    private Color getColor(String colorAlias) {
        // Scans the color reference map for a case-insensitive alias match and returns null when
        // none matches; each color must have a non-null alias.
        Map<String, Color> colorMap = DataHolder.getInstance().getReferences().getColorsMap();
        for (Map.Entry<String, Color> stringColorEntry : colorMap.entrySet()) {
            Color color = stringColorEntry.getValue();
            if (color.getAlias().equalsIgnoreCase(colorAlias)) {
                return color;
            }
        }
        return null;
    }

    private Size getSize(String sizeAlias) {
        // Same scan for sizes: case-insensitive alias match, null when nothing matches.
        Map<String, Size> sizeMap = DataHolder.getInstance().getReferences().getSizesMap();
        for (Map.Entry<String, Size> stringSizeEntry : sizeMap.entrySet()) {
            Size size = stringSizeEntry.getValue();
            if (size.getAlias().equalsIgnoreCase(sizeAlias)) {
                return size;
            }
        }
        return null;
    }

    private String getColorName(String colorAlias) {
        // A null name is stored when the alias is not in the reference data.
        Color color = getColor(colorAlias);
        return color == null ? null : color.getName();
    }

    private String getSizeName(String sizeAlias) {
        Size size = getSize(sizeAlias);
        return size == null ? null : size.getName();
    }

    private void localItemRemove(CartItemRealm cartItemRealm) {
        // Items of designer type 2 also have their entry removed through RealmHelper.deleteCart
        // under the same id before the cart row itself is removed.
        if (cartItemRealm.getDesignerType() == 2) {
            RealmHelper.deleteCart(cartItemRealm.getId());
        }
        removeCartItem(cartItemRealm.getId());
    }

    private void clearLocalCart() {
        // Runs as one transaction: each item's linked side objects are deleted first, because
        // clearing the CartItemRealm table does not delete the StoreSideRealm rows they point to.
        Realm realm = Realm.getDefaultInstance();
        RealmResults<CartItemRealm> cartItemRealms = realm.where(CartItemRealm.class).findAll();
        realm.beginTransaction();
        for (int i = 0; i < cartItemRealms.size(); i++) {
            if (cartItemRealms.get(i).getSides() != null) {
                cartItemRealms.get(i).getSides().deleteAllFromRealm();
            }
        }
        realm.clear(CartItemRealm.class);
        realm.commitTransaction();
        realm.close();
    }

    private CartItemRealm foundItemInLocalCart(long cartItemId) {
        // Returns an unmanaged copy so the item stays readable after the Realm instance is closed;
        // null when no local item has this id.
        Realm realm = Realm.getDefaultInstance();
        CartItemRealm cartItemRealm = realm.where(CartItemRealm.class).equalTo("id", cartItemId).findFirst();
        CartItemRealm itemCopy = null;
        if (cartItemRealm != null) {
            itemCopy = realm.copyFromRealm(cartItemRealm);
        }
        realm.close();
        return itemCopy;
    }

    private void addGetCartIdCallback(GetCartIdCallback presenterCartIdCallback) {
        // The list is created on first use.
        if (getCartIdCallbacks == null) {
            getCartIdCallbacks = new ArrayList<>();
        }
        getCartIdCallbacks.add(presenterCartIdCallback);
    }

    private void onGetCartIdError(String message) {
        // The flag is cleared before answering, and callbacks are taken from the end of the list,
        // so the most recent caller is answered first.
        isLoadingCartId = false;
        if (getCartIdCallbacks == null) {
            return;
        }
        while (getCartIdCallbacks.size() > 0) {
            GetCartIdCallback getCartIdCallback = getCartIdCallbacks.get(getCartIdCallbacks.size() - 1);
            getCartIdCallbacks.remove(getCartIdCallback);
            getCartIdCallback.onError(message);
        }
    }

    private void onGetCartIdSuccess(String cartId) {
        // The same id, possibly null, is delivered to every queued caller.
        isLoadingCartId = false;
        if (getCartIdCallbacks == null) {
            return;
        }
        while (getCartIdCallbacks.size() > 0) {
            GetCartIdCallback getCartIdCallback = getCartIdCallbacks.get(getCartIdCallbacks.size() - 1);
            getCartIdCallbacks.remove(getCartIdCallback);
            getCartIdCallback.onSuccess(cartId);
        }
    }

    private void addCartIsCreatingCallbacks(GetCartIdCallback callback) {
        // Lazily creates the queue for callers waiting on cart creation.
        if (cartIsCreatingCallbacks == null) {
            cartIsCreatingCallbacks = new ArrayList<>();
        }
        cartIsCreatingCallbacks.add(callback);
    }

    private void onCartCreationIsOverError(String message) {
        // Releases the creation lock and reports the failure to every waiter.
        cartIsCreating = false;
        if (cartIsCreatingCallbacks == null) {
            return;
        }
        while (cartIsCreatingCallbacks.size() > 0) {
            GetCartIdCallback callback = cartIsCreatingCallbacks.get(cartIsCreatingCallbacks.size() - 1);
            cartIsCreatingCallbacks.remove(callback);
            callback.onError(message);
        }
    }

    private void onCartCreationIsOverSuccess(String cartId) {
        // Releases the creation lock and gives every waiter the new cart's id.
        cartIsCreating = false;
        if (cartIsCreatingCallbacks == null) {
            return;
        }
        while (cartIsCreatingCallbacks.size() > 0) {
            GetCartIdCallback callback = cartIsCreatingCallbacks.get(cartIsCreatingCallbacks.size() - 1);
            cartIsCreatingCallbacks.remove(callback);
            callback.onSuccess(cartId);
        }
    }

    private void addCartIsCreatingCallbacks(GetCartCallback callback) {
        // Despite its name, this overload queues item-load callers in getCartCallbacks.
        if (getCartCallbacks == null) {
            getCartCallbacks = new ArrayList<>();
        }
        getCartCallbacks.add(callback);
    }

    private void onGetItemsInCartError(String message) {
        // Ends the item load and reports the failure to every queued caller.
        isGettingItemsInCart = false;
        if (this.getCartCallbacks == null) {
            return;
        }
        while (this.getCartCallbacks.size() > 0) {
            GetCartCallback callback = this.getCartCallbacks.get(this.getCartCallbacks.size() - 1);
            this.getCartCallbacks.remove(callback);
            callback.onError(message);
        }
    }

    private void onGetItemsInCartSuccess(Cart cart) {
        // Ends the item load and hands the same Cart object to every queued caller.
        isGettingItemsInCart = false;
        if (getCartCallbacks == null) {
            return;
        }
        while (getCartCallbacks.size() > 0) {
            GetCartCallback callback = getCartCallbacks.get(getCartCallbacks.size() - 1);
            getCartCallbacks.remove(callback);
            callback.onSuccess(cart);
        }
    }

    private void initDefaultCart(GetCartCallback callback) {
        // Builds a cart from local Realm items alone; an empty local cart is returned at once,
        // otherwise the pending promocode is attached and stock and discounts are worked out
        // before the callback runs.
        cart = new Cart();
        List<CartItemRealm> cartItemRealms = getItemsInLocalCart();
        if (cartItemRealms.isEmpty()) {
            callback.onSuccess(cart);
            return;
        }
        setPromocode(getPromocodeNotYetApplied());
        cart.setItemsInCart(cartItemRealms);
        checkSoldOutNadCount(cartItemRealms, callback);
    }

    private void saveCartInfo(FullInfoAboutItemsInCart fullInfoAboutItemsInCart, GetCartCallback callback) {
        // With no local items, the server's totals, promocode flags and wholesale state are used
        // as sent. With local items, local entries come first and are joined with the server
        // items; the server's promocode is used, or the pending one when the server has none, and
        // stock and prices are recomputed through checkSoldOutNadCount.
        cart = new Cart();
        cart.setId(fullInfoAboutItemsInCart.getId());

        List<CartItemRealm> fullInfoAboutItemsInCartRealms = new ArrayList<>();
        for (FullInfoAboutItemInCart itemInCart : fullInfoAboutItemsInCart.getItems()) {
            fullInfoAboutItemsInCartRealms.add(convertFullInfoAboutItemInCartToCartItemRealm(itemInCart));
        }

        List<CartItemRealm> localCartItemRealms = getItemsInLocalCart();
        if (localCartItemRealms.isEmpty()) {

            Discounts discounts = fullInfoAboutItemsInCart.getAppliedDiscounts();
            boolean promocodeApplied = discounts != null && discounts.isPromocode();

            PromocodeDescription promocodeDescription = fullInfoAboutItemsInCart.getPromocodeDescription();
            boolean giftCode = promocodeDescription != null && promocodeDescription.isCertificate();
            setPromocode(fullInfoAboutItemsInCart.getPromocode(), promocodeApplied, giftCode);

            boolean wholesaleApplied = discounts != null && discounts.isWholesale();
            cart.setWholesaleApplied(wholesaleApplied);

            TotalPrice totalPrice = new TotalPrice();
            totalPrice.setTotalPriceWithDiscount(fullInfoAboutItemsInCart.getOrderSum());
            totalPrice.setDiscount(fullInfoAboutItemsInCart.getDiscountSum());

            cart.setTotalPrice(totalPrice);

            cart.setItemsInCart(fullInfoAboutItemsInCartRealms);
            callback.onSuccess(cart);
            return;
        }
        String promocode = fullInfoAboutItemsInCart.getPromocode();
        setPromocode(TextUtils.isEmpty(promocode) ? getPromocodeNotYetApplied() : promocode);
        List<CartItemRealm> cartItemRealmsAll = new ArrayList<>();
        cartItemRealmsAll.addAll(localCartItemRealms);
        cartItemRealmsAll.addAll(fullInfoAboutItemsInCartRealms);
        cart.setItemsInCart(cartItemRealmsAll);
        checkSoldOutNadCount(cartItemRealmsAll, callback);
    }

    private int getItemsCount() {
        // No cart loaded yet counts as zero items.
        if (this.cart == null) {
            return 0;
        }
        return this.cart.getCountItemsInCart();
    }

    private void setPromocode(String promocodeString) {
        // Shows a code that the server has not confirmed as applied and that is not a gift code.
        setPromocode(promocodeString, false, false);
    }

    private void setPromocode(String promocodeString, boolean promocodeApplied, boolean giftCert) {
        // Creates the cart when needed, so a code can be recorded before any load has happened.
        if (cart == null) {
            cart = new Cart();
        }
        Promocode promocode = new Promocode();
        promocode.setValue(promocodeString);
        promocode.setApplied(promocodeApplied);
        promocode.setGiftCode(giftCert);
        cart.setPromocode(promocode);
    }

    private void setTotalPrice(int totalPriceWithDiscount, int discount) {
        // Creates the cart when needed, then replaces its total with the discount model's figures.
        if (cart == null) {
            cart = new Cart();
        }

        TotalPrice totalPrice = new TotalPrice();
        totalPrice.setDiscount(discount);
        totalPrice.setTotalPriceWithDiscount(totalPriceWithDiscount);
        cart.setTotalPrice(totalPrice);
    }

    private void getDiscounts(List<CartItemRealm> cartItemRealms, final GetCartCallback callback) {
        // Reads the code from the cart, so both callers set a promocode first. The discount
        // model's callbacks fill in totals, wholesale state and discounted items; onEndLoad
        // records whether the code was accepted and delivers the cart, while a network error is
        // reported as a failure.
        final String promocodeInputted = cart.getPromocode().getValue();

        DiscountModel discountModel = new DiscountModelProd();

        DiscountModel.DiscountModelCallback discountModelCallback = new DiscountModel.DiscountModelCallback() {
            @Override
            public void totalPrice(int totalPriceWithDiscount, int discount) {
                setTotalPrice(totalPriceWithDiscount, discount);
            }

            @Override
            public void applyWholesale(String wholesaleName) {
                cart.setWholesaleApplied(true);
            }

            @Override
            public void onNetworkError(String errorMessage) {
                callback.onError(errorMessage);
            }

            @Override
            public void cartWithDiscount(List<CartItemRealm> cartItems) {
                cart.setItemsInCart(cartItems);
            }

            @Override
            public void onEndLoad(boolean success) {
                setPromocode(promocodeInputted, success, false);
                callback.onSuccess(cart);
            }
        };

        discountModel.updateDiscounts(cartItemRealms, promocodeInputted, discountModelCallback);
    }

    private void checkSoldOutNadCount(final List<CartItemRealm> cartItemRealms, final GetCartCallback callback) {
        // A failed stock check does not stop the load: discounts are then computed on the
        // unchecked list.
        CheckCartItemsCallback checkCartItemsCallback = new CheckCartItemsCallback() {
            @Override
            public void onSuccess(List<CartItemRealm> cartItemRealms) {
                getDiscounts(cartItemRealms, callback);
            }

            @Override
            public void onError(String message) {
                getDiscounts(cartItemRealms, callback);
            }
        };
        checkCartItems(cartItemRealms, checkCartItemsCallback);
    }

    private String getCartIdMustBeMerge() {
        // The id of a cart waiting to be merged lives in preferences, so it can be retried by a
        // later lookup.
        return SharedPreferencesHelper.getCartIdThatMustBeMerge();
    }

    private void setCartIdMustBeMerge(String cartId) {
        // Passing null clears the queued merge.
        SharedPreferencesHelper.saveCartIdThatMustBeMerge(cartId);
    }

    private String getCartIdMustBeRemove() {
        // The id of a cart waiting to be deleted, read back in checkMustBeRemoveCart.
        return SharedPreferencesHelper.getCartIdThatMustBeRemove();
    }

    private void setCartIdMustBeRemove(String cartId) {
        // Passing null clears the queued removal.
        SharedPreferencesHelper.saveCartIdThatMustBeRemove(cartId);
    }

    private String getPromocodeNotYetApplied() {
        // Converts a missing code to an empty string, so callers can test it with isEmpty.
        String promocode = SharedPreferencesHelper.getPromoCode();
        if (promocode == null) {
            promocode = "";
        }
        return promocode;
    }

    private void setPushTokenSynchronizedWithCartSuccessfully() {
        // Records that the cart on the server holds the current push token.
        com.talroza.app_v2.helper.PushTokenSynchronizer.setSuccessfulStateOfPushTokenSynchronizationWithCart();
    }

    // PUSH TOKEN

    private String getPushToken() {
        // The token is sent with every cart creation and update.
        return PushTokenSynchronizer.getPushToken();
    }

    private void onServerCartSuccessfullyCreatedOrUpdated(ShortInfoAboutCart cart) {
        // The request just sent carried the push token and the pending code, so both are treated
        // as delivered before the returned cart's ids are adopted.
        setPushTokenSynchronizedWithCartSuccessfully();
        savePromocodeWithoutApplying(null);
        saveCart(cart);
    }

    private void onServerCartSuccessfullyDeleted() {
        // Resets push synchronization because the deleted cart held the token, and clears the
        // queued removal.
        PushTokenSynchronizer.resetSynchronizationStates();
        setCartIdMustBeRemove(null);
    }

    /**
     * A null id in onSuccess means no server cart exists; callers that need one go through
     * getCartIdWithCreate.
     */
    private interface GetCartIdCallback {
        void onSuccess(String cartId);

        void onError(String message);
    }

    private interface GetUserIdCallback {
        void onSuccess(Long userId);

        void onError(String message);
    }

    private interface GetUserCartCallback {
        void onSuccess(ShortInfoAboutCart shortInfoAboutCart);

        void onError(String message);
    }

    /**
     * The error code is the HTTP status when there is one, so 404 can be handled as a missing
     * cart, and null otherwise.
     */
    private interface GetLastUpdatedDateCartCallback {
        void onSuccess(String lastUpdatedDate);

        void onError(String message, Integer errorCode);
    }
}
