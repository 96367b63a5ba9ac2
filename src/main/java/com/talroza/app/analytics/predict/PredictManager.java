/*
 * Feeds shopping behaviour to the Emarsys Predict session: init must run first to set up the
 * session and merchant, after which each send method builds a Transaction and sends it. Cart,
 * search, product-view and tag reports first load the last cart asynchronously and include its
 * items, while a purchase uses the items passed in. Every send sets the customer id from the
 * stored email just before sending. Failures while loading the cart or sending are silently
 * dropped.
 */
package com.talroza.app.analytics.predict;

import com.emarsys.predict.CartItem;
import com.emarsys.predict.ErrorHandler;
import com.emarsys.predict.Session;
import com.emarsys.predict.Transaction;
import com.talroza.app.entities.cart.Cart;
import com.talroza.app.entities.store.Filter;
import com.talroza.app.entities.store.StoreItem;
import com.talroza.app.helpers.sing.Sing;
import com.talroza.app.mvp.models.CartModel;
import com.talroza.app.mvp.models.prod.cart.CartModelProd;
import com.talroza.app.network.ServerAPI;
import com.talroza.app.realm.realm_objects.CartItemRealm;
import com.talroza.app_v2.database.shared_preferences.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PredictManager {

    /**
     * Receives the cart items once the last cart has loaded; getCart calls it only on success.
     */
    private interface Callback {
        void onSend(List<CartItemRealm> cartItems);
    }

    /**
     * Initializes the shared session with a PredictStorage, which keeps nothing, then sets the
     * merchant id on it; call this before any send method.
     */
    public static void init(String merchantId) {
        Session.initialize(new PredictStorage());
        getSession().setMerchantId(merchantId);
    }

    private static Session getSession() {
        return Session.getInstance();
    }

    private static List<CartItem> createCartItems(List<CartItemRealm> items) {
        List<CartItem> cartItems = new ArrayList<>();
        for (CartItemRealm item : items) {
            // Builds the product id as design_productType_color, with the design part replaced by
            // constructor when the designer type is 2; for example design 15, type 3 and color red
            // give 15_3_red.
            String d = item.getDesignerType() == 2 ? "constructor" : String.valueOf(item.getDesign());
            cartItems.add(new CartItem(d + "_" + item.getProduct_type() + "_" + item.getColor(), item.getPrice(), item.getCount()));
        }
        return cartItems;
    }

    /**
     * Wraps the current cart items in a transaction; the search, view and tag senders add their
     * own event to it before sending.
     */
    private static Transaction cartTransaction(List<CartItemRealm> items) {
        Transaction transaction = new Transaction();
        transaction.cart(createCartItems(items));
        return transaction;
    }

    public static void sendCart() {
        getCart(new Callback() {
            @Override
            public void onSend(List<CartItemRealm> items) {
                Transaction transaction = cartTransaction(items);
                sendTransaction(transaction);
            }
        });
    }

    /**
     * Uses the given items directly instead of loading the last cart, so it sends without waiting
     * for a cart fetch.
     */
    public static void sendPurchase(List<CartItemRealm> items, String orderId) {
        Transaction transaction = new Transaction();
        transaction.purchase(orderId, createCartItems(items));
        sendTransaction(transaction);
    }

    public static void sendSearch(final String query) {
        getCart(new Callback() {
            @Override
            public void onSend(List<CartItemRealm> items) {
                Transaction transaction = cartTransaction(items);
                transaction.searchTerm(query);
                sendTransaction(transaction);
            }
        });
    }

    public static void sendProduct(final StoreItem item, final String color) {
        getCart(new Callback() {
            @Override
            public void onSend(List<CartItemRealm> items) {
                Transaction transaction = cartTransaction(items);
                // The viewed item id is the store item id joined to the color, as in 42_red.
                transaction.view(item.getId() + "_" + color);
                sendTransaction(transaction);
            }
        });
    }

    public static void sendTag(final Filter tag) {
        getCart(new Callback() {
            @Override
            public void onSend(List<CartItemRealm> items) {
                Transaction transaction = cartTransaction(items);
                String category;
                // With a non-empty parent the category is parent > child, the child being the part
                // after the double underscore in the id; for parent shirts and id shirts__long
                // this gives shirts > long. Without a parent the id appears on both sides.
                if (tag.getParent() != null && !tag.getParent().isEmpty()) {
                    category = tag.getParent() + " > " + getChildTag(tag.getId());
                } else {
                    category = tag.getId() + " > " + tag.getId();
                }
                transaction.category(category);
                sendTransaction(transaction);
            }
        });
    }

    private static String getChildTag(String value) {
        return regexFind("(\\w+)_{2}(\\w+)", value);
    }

    /**
     * Returns group 2 of the first match, or null when nothing matches; because \w also matches
     * underscores and the first group is greedy, a__b__c yields c.
     */
    private static String regexFind(String regex, String input) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);
        if (matcher.find()) {
            return matcher.group(2);
        }
        return null;
    }

    /**
     * Sets the customer id right before every send, so a login or a checkout email saved since the
     * last call is picked up; send errors are ignored.
     */
    private static void sendTransaction(Transaction transaction) {
        getSession().setCustomerId(getCustomerId());
        getSession().sendTransaction(transaction, new ErrorHandler() {
            @Override
            public void onError(com.emarsys.predict.Error error) {
            }
        });
    }

    private static String getCustomerId() {
        String customerEmail;
        if (ServerAPI.isLoggedIn()) {
            customerEmail = SharedPreferencesHelper.getUserEmail();
        } else {
            customerEmail = SharedPreferencesHelper.getSavedEmailAtCheckout();
        }
        // A logged-in user is identified by the account email, others by the email saved at
        // checkout; an empty email gives a null customer id, otherwise the email is passed through
        // Sing.md5.
        return (!customerEmail.isEmpty()) ? Sing.md5(customerEmail) : null;
    }

    private static void getCart(final Callback callback) {
        CartModelProd.getInstance().getLastCart(new CartModel.GetCartCallback() {
            @Override
            public void onSuccess(Cart cart) {
                // A null cart is treated as empty, so the event is still sent, just with no cart
                // items.
                final List<CartItemRealm> cartItems = cart != null ? cart.getItemsInCart() : new ArrayList<CartItemRealm>();
                callback.onSend(cartItems);
            }

            // On failure the callback is never invoked, so the pending cart, search, view or tag
            // event is not sent at all.
            @Override
            public void onError(String errorMessage) {
            }
        });
    }

}
