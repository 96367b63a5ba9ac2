/*
 * Reports screen views, custom events and enhanced e-commerce hits (impressions, clicks, product
 * details, add-to-cart, checkout and purchase) to Google Analytics through one shared tracker.
 * Callers get the eagerly created singleton and must call init before anything else, because every
 * method sends through the static tracker. Screen names and the currency code are set on the
 * tracker itself, so each value stays attached to later hits until it is replaced. The e-commerce
 * helpers build a Product from a catalogue or cart item, attach a ProductAction with a checkout
 * step from 1 to 4, and send the hit.
 */
package com.talroza.app.analytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.entities.store.StoreItem;
import com.talroza.app.mvp.models.prod.ABTestModelProd;
import com.talroza.app.realm.realm_objects.CartItemRealm;

import java.util.List;

public class GAEvents {

    /**
     * Static and shared by all instances; it stays null until init runs, so a send before that
     * throws NullPointerException.
     */
    private static Tracker tracker;

    private static final String storeItemsListName = "Товары магазина";
    private static final String mainItemsListName = "Товары на главной странице";
    private static final String otherItemsListName = "Товары со схожим дизайном";
    private static final String collectionItemsListName = "Товары из той же коллекции";

    private static final String eCommerceAddToCartEven = "Товар добавлен в корзину";
    private static final String eCommerceStartCheckoutEvent = "Переход к оформлению заказа";
    private static final String eCommerceOrderCreatedEvent = "Заказ оформлен";
    private static final String eCommerceEventCategory = "E-Commerce";
    private static final String currency = "RUB";

    private static final String PRODUCT_SCREEN = "Экран: Карточка товара";
    private static final String CART_SCREEN = "Экран: Корзина";
    private static final String CHECKOUT_ORDER = "Экран: Оформление заказа";
    private static final String SUCCESS_CHECKOUT = "Экран: Заказ успешно оформлен";

    private static final int TYPE_MAIN_SCREEN = 12;
    private static final String ORDER = "Заказ";
    private static final String ORDER_IS_PROCESSED = "Заказ оформлен";

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static GAEvents ourInstance = new GAEvents();

    public static GAEvents getInstance() {
        return ourInstance;
    }

    /**
     * Only the first call creates the tracker; later calls are ignored, even with a different
     * tracking id.
     */
    public void init(Context context, String tracking_id) {
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
            // Stored hits are dispatched every 1800 seconds, which is 30 minutes, rather than at
            // the default interval.
            analytics.setLocalDispatchPeriod(1800);
            tracker = analytics.newTracker(tracking_id);
            tracker.enableAdvertisingIdCollection(true);
            // With automatic activity tracking off, screen views reach Analytics only through
            // showScreen or the e-commerce helpers.
            tracker.enableAutoActivityTracking(false);
        }
    }

    /**
     * The screen name stays on the tracker, so events sent afterwards are attributed to this
     * screen as well.
     */
    public void showScreen(String screenName) {
        tracker.setScreenName(screenName);
        // Custom dimension slot 12 carries the A/B-test version name on every screen view and
        // event this class sends.
        tracker.send(new HitBuilders.ScreenViewBuilder()
                .setCustomDimension(TYPE_MAIN_SCREEN, getVersionName())
                .build());
    }

    public void sendEvent(String category, String action, String label) {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setCustomDimension(TYPE_MAIN_SCREEN, getVersionName())
                .build());
    }

    /**
     * Same as the three-argument overload, but the hit has no label.
     */
    public void sendEvent(String category, String action) {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setCustomDimension(TYPE_MAIN_SCREEN, getVersionName())
                .build());
    }

    private String getVersionName() {
        return ABTestModelProd.getInstance().getVersionName();
    }

    //Экран "карточка товара"
    public void showProductScreen() {
        showScreen(PRODUCT_SCREEN);
    }

    //Экран "Корзина"
    public void showCartScreen() {
        showScreen(CART_SCREEN);
    }

    //Экран "Оформление заказа"
    public void showCheckoutOrder() {
        showScreen(CHECKOUT_ORDER);
    }

    //Экран "Заказ успешно оформлен"
    public void showSuccessCheckout() {
        showScreen(SUCCESS_CHECKOUT);
    }

    //Заказ оформлен
    public void orderIsProcessed() {
        sendEvent(ORDER, ORDER_IS_PROCESSED);
    }

    /**
     * Builds the product name as the category title, a space and the quoted title; category
     * "Cases" and title "Sky" give Cases "Sky". A null category throws NullPointerException.
     */
    private static String getCategoryAndName(ShortItem item) {
        return item.getCategory().getTitle() + " \"" + item.getTitle() + "\"";
    }

    /**
     * The cart item holds its category directly, so it is concatenated without a title lookup.
     */
    private static String getCategoryAndName(CartItemRealm item) {
        return item.getCategory() + " \"" + item.getTitle() + "\"";
    }

    /**
     * Ecommerce
     */

    private void sendShowingProduct(String category, String listName, ShortItem model, int position) {
        // Records that an item was shown in a list; position is the item's place in that list as
        // the caller counts it.
        Product product = new Product()
                .setId(model.getId())
                .setName(getCategoryAndName(model))
                .setCategory(model.getCategory().getTitle())
                .setPosition(position);


        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();

        // The impression is attached to a screen-view hit, so the tracker's screen name is set to
        // the category before sending.
        builder.addImpression(product, listName);
        tracker.setScreenName(category);
        tracker.send(builder.build());
    }

    private void sendDetailProduct(String category, StoreItem model, String color) {

        // Items that are null or have no categories are dropped silently, because the name needs a
        // first category.
        if (model == null || model.getCategories().isEmpty()) {
            return;
        }
        // Only the first category is used, and the design alias stands in for the item title.
        String name = model.getCategories().get(0).getTitle() + " \"" + model.getDesign().getAlias() + "\"";
        Product product = new Product()
                .setId(model.getId())
                .setName(name)
                .setVariant(color);

        // A detail view is sent as checkout step 1; add-to-cart, checkout and purchase follow as
        // steps 2, 3 and 4.
        ProductAction productAction = new ProductAction("detail").setCheckoutStep(1);
        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
                .addProduct(product)
                .setProductAction(productAction);
        tracker.setScreenName(category);
        tracker.send(builder.build());
    }

    private void sendClickEventProduct(String category, String listName, ShortItem model, int position) {
        Product product = new Product()
                .setId(model.getId())
                .setName(getCategoryAndName(model))
                .setCategory(model.getCategory().getTitle())
                .setPosition(position);


        // The click carries the list name, which links it to the impressions sent under the same
        // name.
        ProductAction productAction = new ProductAction("click").setProductActionList(listName);

        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
                .addProduct(product)
                .setProductAction(productAction);
        tracker.setScreenName(category);
        tracker.send(builder.build());
    }

    /**
     * Uses the same null and empty-category guard and the same name format as sendDetailProduct,
     * but adds the price and quantity.
     */
    private void sendAddProduct(String category, StoreItem model, String color, int price, int count) {
        if (model == null || model.getCategories().isEmpty()) {
            return;
        }
        String name = model.getCategories().get(0).getTitle() + " \"" + model.getDesign().getAlias() + "\"";

        Product product = new Product()
                .setId(model.getId())
                .setName(name)
                .setVariant(color)
                .setPrice(price)
                .setQuantity(count);

        ProductAction productAction = new ProductAction("add").setCheckoutStep(2);

        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                .addProduct(product)
                .setCategory(eCommerceEventCategory)
                .setAction(eCommerceAddToCartEven)
                .setProductAction(productAction);

        tracker.setScreenName(category);
        // The currency set here stays on the tracker and also applies to any later hit that has a
        // price.
        tracker.set("&cu", currency);
        tracker.send(builder.build());
    }


    /**
     * Уведомление о переходе к оформлению заказа
     */
    public void sendCheckout(List<CartItemRealm> shoppingCart) {
        // Reports the whole cart as checkout step 3, with the cart screen name fixed to the
        // checkout screen.
        ProductAction productAction = new ProductAction("checkout").setCheckoutStep(3);

        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                .setCategory(eCommerceEventCategory)
                .setAction(eCommerceStartCheckoutEvent)
                .setProductAction(productAction);

        // Each cart entry becomes one Product with its own price and count. An empty list still
        // sends a checkout hit with no products, and a null list throws NullPointerException.
        for (CartItemRealm model : shoppingCart) {
            Product product = new Product()
                    .setId(AnalyticParams.getId(model))
                    .setName(getCategoryAndName(model))
                    .setVariant(model.getColorName())
                    .setPrice(model.getPrice())
                    .setQuantity(model.getCount());

            builder.addProduct(product);
        }
        tracker.setScreenName(CHECKOUT_ORDER);
        tracker.set("&cu", currency);
        tracker.send(builder.build());
    }

    /**
     * «Заказ оформлен»
     */
    public void sendPurchase(List<CartItemRealm> shoppingCart, int orderId, int price, int sale) {
        // The order id is turned into text for the transaction id, price fills the revenue field
        // and sale fills the shipping field.
        ProductAction productAction = new ProductAction("purchase")
                .setTransactionId(String.valueOf(orderId))
                .setTransactionRevenue(price)
                .setTransactionShipping(sale)
                .setCheckoutStep(4);

        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                .setCategory(eCommerceEventCategory)
                .setAction(eCommerceOrderCreatedEvent)
                .setProductAction(productAction);

        // Builds the products the same way as sendCheckout, so the checkout and purchase hits list
        // the same items.
        for (CartItemRealm model : shoppingCart) {
            Product product = new Product()
                    .setId(AnalyticParams.getId(model))
                    .setName(getCategoryAndName(model))
                    .setVariant(model.getColorName())
                    .setPrice(model.getPrice())
                    .setQuantity(model.getCount());

            builder.addProduct(product);
        }

        // The purchase is reported under the checkout screen name, not under the success screen.
        tracker.setScreenName(CHECKOUT_ORDER);
        tracker.set("&cu", currency);
        tracker.send(builder.build());
    }

    /**
     * Показы товаров
     */

    public void sendShowingProductStore(String category, ShortItem model, int position) {
        sendShowingProduct(category, storeItemsListName, model, position);
    }

    public void sendShowingProductMain(String category, ShortItem model, int position, String name) {
        // The main-page list name is extended with the caller's block name, so impressions from
        // different blocks are counted as separate lists.
        sendShowingProduct(category, mainItemsListName + ": " + name, model, position);
    }

    public void sendClickEventProductMain(String category, ShortItem model, int position, String name) {
        // Uses the same combined list name as sendShowingProductMain, which lets a click be
        // matched to its impression.
        sendClickEventProduct(category, mainItemsListName + ": " + name, model, position);
    }

    /**
     * Detail views are always reported under the product screen name.
     */
    public void sendDetailProductStore(StoreItem model, String color) {
        sendDetailProduct(PRODUCT_SCREEN, model, color);
    }

    public void sendAddProduct(StoreItem model, String color, int price, int count) {
        sendAddProduct(PRODUCT_SCREEN, model, color, price, count);
    }

    public void sendClickEventProductStore(String category, ShortItem model, int position) {
        sendClickEventProduct(category, storeItemsListName, model, position);
    }

    public void sendClickEventProductOther(ShortItem model, int position) {
        // Clicks in the similar-design list on the product screen use a fixed screen name and list
        // name.
        sendClickEventProduct(PRODUCT_SCREEN, otherItemsListName, model, position);
    }

    public void sendShowingProductOther(ShortItem model, int position) {
        sendShowingProduct(PRODUCT_SCREEN, otherItemsListName, model, position);
    }

    public void sendClickEventProductCollection(ShortItem model, int position) {
        // The same-collection list has its own list name, so its clicks are counted apart from the
        // similar-design list.
        sendClickEventProduct(PRODUCT_SCREEN, collectionItemsListName, model, position);
    }

    public void sendShowingProductCollection(ShortItem model, int position) {
        sendShowingProduct(PRODUCT_SCREEN, collectionItemsListName, model, position);
    }
}
