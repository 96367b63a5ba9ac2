/*
 * Drives the product screen through Moxy: once the first view attaches it loads a StoreItem by
 * itemId, matches the pending color and size requests against it, and pushes product, colors,
 * sizes, collections and delivery info to the view state. The storeItem, color and size fields are
 * shared by most methods, and getDesignerVariant combines them into the variant used for display,
 * browsing history and favorites. Models and itemId must be set before that first attach, since
 * the load starts then. Cart, favorites, deliveries, collections and reviews each call an injected
 * model whose callback updates the view.
 */
package com.talroza.app.mvp.presenters.store;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talroza.app.entities.order.Address;
import com.talroza.app.entities.order.Delivery;
import com.talroza.app.entities.reference.Color;
import com.talroza.app.entities.reference.Size;
import com.talroza.app.entities.store.ItemTag;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.entities.store.StoreItem;
import com.talroza.app.entities.store.StoreVariant;
import com.talroza.app.entities.store.wrappers.StoreItemWrapper;
import com.talroza.app.mvp.models.ABTestModel;
import com.talroza.app.mvp.models.CartModel;
import com.talroza.app.mvp.models.DeliveryModel;
import com.talroza.app.mvp.models.ProductModel;
import com.talroza.app.mvp.views.store.ProductView;
import com.talroza.app.realm.realm_objects.CartItemRealm;
import com.talroza.app_v2.entities.network.ErrorInfo;
import com.talroza.app_v2.entities.reviews.ProductReviewsInfo;
import com.talroza.app_v2.mvp.model.base.SimpleCallback;
import com.talroza.app_v2.mvp.model.favorites.FavoriteModel;
import com.talroza.app_v2.utils.logger.CrashlyticsLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import moxy.MvpPresenter;

public class ProductPresenter extends MvpPresenter<ProductView> {

    //Model
    private ProductModel productModel;
    private CartModel cartModel;
    private DeliveryModel deliveryModel;
    private ABTestModel abTestModel;
    private FavoriteModel favoriteModel;

    //Params
    private int sideId;
    /**
     * Id passed to productModel.getProduct on every load; getProduct(String, int) replaces it
     * before reloading.
     */
    private String itemId;
    /**
     * colorId, colorAlias and sizeAlias are one-shot requests: restoreParams applies each after a
     * successful load and then sets it to null, so a later reload keeps the current selection
     * instead.
     */
    private String colorId;
    private String colorAlias;
    private String sizeAlias;
    /**
     * Boxed so that null means no cart entry is known; once set, addToCart updates that entry
     * instead of adding a new line.
     */
    private Long itemIdInCart;

    //Data
    private StoreItem storeItem;
    /**
     * Chosen size, or null when none is picked; a null size blocks adding to cart unless the
     * color's only size is one_size.
     */
    private Size size;
    /**
     * Selected color; after a successful load restoreColor takes it from the loaded item's own
     * color list.
     */
    private Color color;
    /**
     * Quantity sent to the cart; starts at 1 and is reset to 1 when another product is loaded.
     */
    private int count = 1;
    /**
     * Local favorite flag read by toggleFavorites; the favorite methods change it before their
     * requests answer and revert it on error.
     */
    private boolean isFavoriteProduct;

    // Список рекомендованных товаров
    private List<ShortItem> moreItems;
    // Дизайн в других типах
    private List<ShortItem> otherItems;

    /**
     * Moxy calls this once when the first view attaches, so the models and itemId must already be
     * set at this point.
     */
    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        //Запускаем получение товара при создании
        getProduct();
    }

    //Model setter
    public void setProductModel(ProductModel productModel) {
        this.productModel = productModel;
    }
    public void setCartModel(CartModel cartModel) {
        this.cartModel = cartModel;
    }
    public void setDeliveryModel(DeliveryModel deliveryModel) {
        this.deliveryModel = deliveryModel;
    }
    public void setAbTestModel(ABTestModel abTestModel) {
        this.abTestModel = abTestModel;
    }
    public void setFavoriteModel(FavoriteModel favoriteModel) { this.favoriteModel = favoriteModel; }

    //Setter
    public void setSideId(int sideId) {
        this.sideId = sideId;
    }
    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
    public void setColorId(String colorId) {
        this.colorId = colorId;
    }
    public void setColorAlias(String colorAlias) {
        this.colorAlias = colorAlias;
    }
    public void setSizeAlias(String sizeAlias) {
        this.sizeAlias = sizeAlias;
    }
    public void setItemIdInCart(long cartItemId) {
        // The long is boxed into itemIdInCart, and nothing here sets it back to null, so from then
        // on addToCart updates that cart entry.
        this.itemIdInCart = cartItemId;
    }
    public void setCount(int count) {
        this.count = count;
    }

    //Загрузка другого продукта со сбросом данных
    public void getProduct(String id, int sideId) {
        // Loading another product resets the quantity and clears the item and both cached
        // collections so they are fetched again; the current color and size are kept and
        // re-matched by restoreParams.
        setItemId(id);
        setSideId(sideId);
        setCount(1);
        // With storeItem null, the public actions that check it return early while the new product
        // loads.
        this.storeItem = null;

        moreItems = null;
        otherItems = null;

        // The view resets its product display before the new request starts.
        getViewState().updateDataProduct();
        getProduct();
    }

    /**
     * The null check on storeItem runs before the size check, because checkedSize reads the
     * item's sizes.
     */
    public void addToCart() {
        if (this.storeItem == null) return;

        //Проверяем выбор размера
        if (!checkedSize()) {
            //Отображаем предупреждение
            getViewState().sizeNotFoundWarning();
            return;
        }

        //Запоминаем товар
        StoreItem storeItem = this.storeItem;
        // The field is captured in a local and passed on, so the cart callbacks report the item
        // that was actually sent.
        if (storeItem == null) return;

        //Этот товар уже в корзине
        if (this.itemIdInCart != null) {
            // With a known cart entry id, that line is updated with the current count rather than
            // a duplicate being added.
            updateItemCart(itemIdInCart, storeItem, this.count);
            return;
        }

        //Добавление в корзину
        addToCart(storeItem, this.count);
    }

    //Отображение пунктов меню
    public void showProductControl() {
        // Menu items are shown only while a product is loaded.
        getViewState().setVisibilityMenuItems(storeItem != null);
    }

    //Делимся товаром
    public void shareProduct() {
        if (storeItem == null) return;

        // Without a selected color, an empty alias is passed to the share text builder.
        String colorAlias = color != null ? color.getAlias() : "";
        String message = productModel.getShareText(storeItem, colorAlias);
        getViewState().shareProduct(message);
    }

    //Добавление или удаление продукта из избранного
    public void toggleFavorites() {
        // Because the favorite methods flip the flag right away, repeated taps alternate between
        // add and remove without waiting for the server.
        if(isFavoriteProduct) {
            removeProductFromFavorite();
        } else {
            addProductToFavorite();
        }
    }

    //Setter Size
    public void setSize(Size size) {
        // Ignored until a product is loaded, since the variant lookup needs storeItem.
        if (storeItem == null) return;
        this.size = size;
        // The variant depends on both color and size, so it is recomputed before the info block is
        // redrawn.
        storeItem.setSelectedVariant(getDesignerVariant());

        getViewState().showInfo(storeItem);
        updateSizes();
        // Any size change puts the add button back to its not-in-cart state; only a successful
        // cart call sets it to true.
        getViewState().setAddToButtonState(false);
    }

    //Setter Color
    public void setColor(Color color) {
        if (storeItem == null) return;
        this.color = color;
        // The chosen size survives only if the new color offers a size with the same id; otherwise
        // size becomes null and must be picked again.
        restoreSizeByColor();

        // updateProduct recomputes the variant with the adjusted size first, then the color and
        // size lists are rebuilt with the new selections.
        updateProduct();
        updateColors();
        updateSizes();
        getViewState().onColorChange(storeItem);
        getViewState().setAddToButtonState(false);
    }

    //---------------------------------------< Меню >---------------------------------------------
    //Показать таблицу размеров
    public void showSizeTable() {
        // storeItem is passed as is and may be null when no product is loaded.
        getViewState().showSizeTable(storeItem);
    }

    //Повтор загрузки продукта
    public void getRepeat() {
        // The product is reloaded only if it never loaded; otherwise only the collections are
        // shown again.
        if (storeItem == null) {
            getProduct();
        } else {
            getViewState().showProductsCollection();
        }
    }

    //Обработчик клика редактора макетов
    public void onTemplateEditClick() {
        // Design id and product type both come from storeItem; the type is the id of the item's
        // first category, so a loaded item with at least one category is expected.
        int designId = getDesignId();
        String productType = this.getProductType();
        getViewState().openTemplateEditScreen(designId, productType, color);
    }

    //---------------------------------------< Магазин >------------------------------------------

    //Загрузка продукта
    private void getProduct() {

        //На это момент дизайн не в избранном
        setProductFavoriteStatus(false);

        //Ожидание
        getViewState().setVisibilityMenuItems(false);
        getViewState().setAddToButtonState(false);

        // Content stays hidden and the loader visible until onSuccess calls showProduct; the error
        // branch leaves them as they are and only passes the error to the view.
        getViewState().setVisibilityContent(false);
        getViewState().setVisibilityLoading(true);

        //Запрос
        productModel.getProduct(itemId, new ProductModel.GetProductCallback() {
            // restoreParams runs before saveToBrowsingHistory and showProduct because both use
            // getDesignerVariant, which needs the resolved color and, with no size chosen, the
            // color's first size.
            @Override
            public void onSuccess(StoreItem product) {

                //Продукт
                storeItem = product;

                //Применяем все новые параметры
                restoreParams();

                //Запоминаем текущий товар
                productModel.saveToBrowsingHistory(product, getDesignerVariant(), sideId);

                //Отображаем товар
                showProduct();
                getViewState().firstProductShow();

                //Отображение коллекций
                getViewState().resetProductsCollectionState();
                // Collections are reset and shown for each loaded product, while the moreItems and
                // otherItems caches are cleared only by getProduct(String, int); deliveries are
                // requested only after a successful load.
                getViewState().showProductsCollection();

                //Загрузка сроков доставки
                checkDeliveries();
            }

            @Override
            public void onError(ErrorInfo error) {
                // On failure storeItem is left unchanged, so getRepeat reloads when it is still
                // null.
                getViewState().showContentLoadingError(error);
            }
        });
    }

    //Показ загруженного продукта
    private void showProduct() {

        //Отображаем контент
        getViewState().setVisibilityLoading(false);
        getViewState().setVisibilityContent(true);
        getViewState().setVisibilityMenuItems(true);

        //Обновление данных
        updateProduct();
        updateColors();
        updateSizes();

        //Проверяем, есть ли данный дизайн в избранном
        checkProductFavoriteStatus();
    }

    //Обновляем изображение, цену, описание и состав
    private void updateProduct() {
        // Recomputes the selected variant from the current color and size before the view draws
        // image, price and details.
        storeItem.setSelectedVariant(getDesignerVariant());
        this.getViewState().showProduct(storeItem);
        this.getViewState().showInfo(storeItem);
    }

    //Обновляем список цветов
    private void updateColors() {
        this.getViewState().showColors(getColorsWithSelect());
    }

    //Обновляем список размеров
    private void updateSizes() {
        this.getViewState().showSizes(getColorSizesSortedWithSelect());
    }

    //Поиск параметров товара
    private void restoreParams() {

        //ID
        if (colorId != null) {
            // The pending color id is applied first, then a pending alias, which wins when both
            // match; each is cleared so it affects only this load.
            setColorById(colorId);
            colorId = null;
        }

        //Цвет
        if (colorAlias != null) {
            setColorByAlias(colorAlias);
            colorAlias = null;
        }
        // restoreColor then replaces color with the matching entry from this item's list, or the
        // first sorted color when nothing matches.
        restoreColor();

        //Размер
        if (sizeAlias != null) {
            // The pending size alias is looked up among the sizes of the color resolved just
            // above.
            setSizeByAlias(sizeAlias);
            sizeAlias = null;
        }
        // A previously chosen size that the resolved color does not offer is dropped here.
        restoreSizeByColor();
    }

    //Данные
    private void setColorById(String id) {
        // The loop does not stop at a match, so with several equal ids the last one wins; with no
        // match color keeps its previous value.
        for (Color color : getColorsSorted()) {
            if (color.getId().equals(id)) {
                this.color = color;
            }
        }
    }

    //Цвет
    private void setColorByAlias(String alias) {
        // Same matching as setColorById but on alias; no match leaves color unchanged.
        for (Color color : getColorsSorted()) {
            if (color.getAlias().equals(alias)) {
                this.color = color;
            }
        }
    }

    //Восстанавливаем цвет, по умолчанию первый
    private void restoreColor() {

        // colors.get(0) requires the item to have at least one color.
        List<Color> colors = getColorsSorted();
        Color color = colors.get(0);
        if (this.color != null) {
            for (Color targetColor : colors) {
                // Matching by id rather than by reference maps a color kept from an earlier load
                // onto the matching entry of the current item.
                if (targetColor.getId().equals(this.color.getId())) {
                    color = targetColor;
                }
            }
        }

        this.color = color;
    }

    //Размер
    private void restoreSizeByColor() {
        // With no size chosen there is nothing to remap.
        if (this.size == null) return;

        Size sizeTarget = null;
        for (Size target : getColorSizesSorted()) {
            // Compared by id: a chosen size with id m survives a color change only if the new
            // color's sizes also contain id m, otherwise size becomes null.
            if (target.getId().equals(this.size.getId())) {
                sizeTarget = target;
            }
        }

        this.size = sizeTarget;
    }

    //Размер
    private void setSizeByAlias(String alias) {
        // The last alias match wins; no match keeps the current size.
        for (Size size : getColorSizesSorted()) {
            if (size.getAlias().equals(alias)) {
                this.size = size;
            }
        }
    }

    //Вариант товара по выбранным цвету и размеру
    private StoreVariant getDesignerVariant() {
        // With no size chosen the color's first sorted size is used, so a variant exists for
        // display before the user picks a size.
        return storeItem.getVariant(color, size != null ? size : getColorSizesSorted().get(0));
    }

    //Данные
    private List<Color> getColorsSorted() {
        return storeItem.getColorsSorted();
    }

    //Данные
    private List<Size> getColorSizesSorted() {
        try {
            // If the lookup throws NullPointerException, the catch logs the item id, pending
            // params, color and size to Crashlytics as an IllegalArgumentException and then
            // rethrows the original exception, so callers still fail.
            return storeItem.getColorSizesSorted(color);
        } catch (NullPointerException e) {
            String colorAlias = color == null ? null : color.getAlias();
            String colorName = color == null ? null : color.getName();
            String sizeAlias = size == null ? null : size.getAlias();
            String sizeName = size == null ? null : size.getName();

            // Locale.US keeps the log message format independent of the device locale.
            String stackInfo = String.format(
                    Locale.US,
                    "storeItem is null (product_id=%s), colorId:%s, " +
                            "colorAlias:%s, sizeAlias:%s, color(alias:%s,name:%s), size(alias:%s,name:%s)",
                    this.itemId, this.colorId, this.colorAlias, this.sizeAlias,
                    colorAlias, colorName, sizeAlias, sizeName
            );

            IllegalArgumentException argumentException = new IllegalArgumentException(stackInfo);
            CrashlyticsLogger.logException(argumentException);
            throw e;
        }
    }

    //Данные
    private List<Size> getColorSizesSortedWithSelect() {
        List<Size> sizes = getColorSizesSorted();

        for (Size size : sizes) {
            // Selection is decided by alias, so entries are marked even when they are different
            // objects from this.size; with no size chosen every entry is deselected.
            boolean state = this.size != null && size.getAlias().equals(this.size.getAlias());
            size.setSelected(state);
        }

        return sizes;
    }

    //Данные
    private List<Color> getColorsWithSelect() {
        List<Color> colors = getColorsSorted();

        // this.color is dereferenced for each entry, so a resolved color is expected here.
        if (colors != null) {
            for (Color color : colors) {
                boolean colorState = color.getAlias().equals(this.color.getAlias());
                color.setSelected(colorState);
            }
            // The validity check only logs; the list is returned unchanged either way.
            checkColorsValid(colors);
        }

        return colors;
    }

    //Данные
    public void getMoreItems() {
        // The view gets the cached list first, which is null until loaded, and the request runs
        // only when nothing is cached.
        if (this.storeItem == null) return;

        // Показываем
        getViewState().showMoreCollection(moreItems);

        //Результат в кеше
        if (moreItems != null) return;

        //Загрузка
        String categoryId = !this.storeItem.getCategories().isEmpty() ? this.storeItem.getCategories().get(0).getId() : null;
        productModel.getMore(categoryId, this.getTag(), new ProductModel.GetMoreCallback() {
            @Override
            public void onSuccess(List<ShortItem> moreItems) {
                // The result is cached before the current product is removed, and removal works on
                // that same list, so later cache hits also exclude it.
                ProductPresenter.this.moreItems = moreItems;

                removeSelfInCollection();
                getViewState().showMoreCollection(moreItems);
            }

            @Override
            public void onError(String message) {
                getViewState().showGetError(message);
            }
        });
    }

    //Данные
    public void getOtherItems() {
        if (this.storeItem == null) return;

        //Показываем
        getViewState().showOtherCollection(otherItems);

        //Результат в кеше
        if (otherItems != null) return;

        //Загрузка
        productModel.getOther(String.valueOf(this.storeItem.getDesign().getId()),
                new ProductModel.GetOtherCallback() {
                    @Override
                    public void onSuccess(List<ShortItem> otherItems) {
                        // The cache is filled before selectedSelfOther and getReviews, since both
                        // read otherItems.
                        ProductPresenter.this.otherItems = otherItems;

                        selectedSelfOther();

                        getViewState().showOtherCollection(otherItems);

                        // Reviews are requested only here, because their product type is taken
                        // from the loaded otherItems.
                        getReviews();
                    }

                    @Override
                    public void onError(String message) {
                        getViewState().showGetError(message);
                    }
                });
    }

    // обработчик клика по кнопке показа всех отзывов
    public void onShowMoreReviewsClick() {
        // The product type is looked up in otherItems, so getOtherItems is expected to have
        // loaded; it is null when the current item is not in that list.
        StoreItemWrapper storeItemWrapper = new StoreItemWrapper(storeItem);
        String productType = getProductTypeIdFromOtherItems();
        String designId = storeItemWrapper.getDesignIdAsString();
        getViewState().showProductReviewsList(productType, designId);
    }

    // обработчик клика по фотографии в блоке отзывов
    public void onReviewPhotoClick(int photoIndex) {
        // Same lookups as onShowMoreReviewsClick, plus the index of the tapped photo.
        StoreItemWrapper storeItemWrapper = new StoreItemWrapper(storeItem);
        String productType = getProductTypeIdFromOtherItems();
        String designId = storeItemWrapper.getDesignIdAsString();
        getViewState().showReviewsPhotosList(productType, designId, photoIndex);
    }

    private void getReviews() {
        // No request is made for an empty list, nor below when the current item isn't in it, since
        // no product type can be found then.
        if (otherItems.isEmpty()) {
            return;
        }

        StoreItemWrapper storeItemWrapper = new StoreItemWrapper(storeItem);
        String productType = getProductTypeIdFromOtherItems();

        if (productType == null) {
            return;
        }

        String designId = storeItemWrapper.getDesignIdAsString();
        // Only the success result is handled here and passed straight to the view.
        productModel.getReviews(productType, designId, new ProductModel.GetReviewsCallback() {
            @Override
            public void onSuccess(ProductReviewsInfo productReviewsInfo) {
                getViewState().showReviews(productReviewsInfo);
            }
        });
    }

    // productType текущего товара берём из коллекции other
    private String getProductTypeIdFromOtherItems() {
        // Returns the product type of the first entry whose id equals the current item's id.
        for (ShortItem singleOtherItem : otherItems) {
            String storeItemId = this.storeItem.getId();
            boolean isCurrentItem = singleOtherItem.getId().equals(storeItemId);

            if (isCurrentItem) {
                return singleOtherItem.getProductTypeId();
            }
        }

        // если ничего не нашли, возвращаем null
        return null;
    }

    //Данные
    private String getTag() {
        // Uses the first tag's parent when it has one, otherwise its own id; e.g. a first tag with
        // parent p gives p, and an item with no tags gives null.
        List<ItemTag> itemTags = this.storeItem.getTags();
        String tag = null;
        if (!itemTags.isEmpty()) {
            ItemTag targetTag = itemTags.get(0);
            tag = targetTag.getParent() != null ? targetTag.getParent() : targetTag.getId();
        }
        return tag;
    }

    //Обновление данных размеров и вариантов
    private boolean checkedSize() {

        //Запоминаем размеры
        List<Size> sizes = getColorSizesSorted();

        //Если размер, он является одним
        boolean isOneSize = sizes.size() == 1 && sizes.get(0).getAlias().equals("one_size");

        //Единственный размер выбираем автоматически
        if (isOneSize) {
            // A color whose only size has alias one_size gets it selected automatically, so no
            // size pick is needed before adding to cart.
            size = sizes.get(0);
        }

        // Otherwise a size must have been chosen; e.g. a color with two sizes and none picked
        // returns false.
        return size != null;
    }

    //Удаление текущего товара из коллекции "Вам может понравиться"
    private void removeSelfInCollection() {
        // Only the first entry with the current item's id is removed.
        if (moreItems == null || storeItem == null) return;

        //Поиск позиции
        int position = -1;
        for (int index = 0; index < moreItems.size(); index++) {
            if (moreItems.get(index).getId().equals(this.storeItem.getId())) {
                position = index;
                break;
            }
        }

        //Удаляем найденную позицию
        if (position >= 0) {
            // Removal by index changes the cached list in place.
            moreItems.remove(position);
        }
    }

    //Выделения текущего дизайна коллекции "Дизайн в других типах"
    private void selectedSelfOther() {
        if (otherItems == null || this.storeItem == null) return;

        for (ShortItem item : otherItems) {
            // Marks the entries whose id equals the current item's id and clears the state on all
            // others.
            item.setState(item.getId().equals(this.storeItem.getId()));
        }
    }

    //Проверка доставок
    public void checkDeliveries() {

        //Значения
        getViewState().showUserCity(null);
        // City, delivery list and not-found marker are cleared before the address request, so the
        // previous result is not left on screen while it runs.
        getViewState().showDeliveries(null);
        getViewState().showNotFoundDelivery(null);

        //Запрос адресса
        deliveryModel.getAddress(new DeliveryModel.GetAddressCallback() {
            // Only success is handled here; a null address is passed on and treated as not found
            // by checkedCity.
            @Override
            public void onSuccess(Address address) {
                checkedCity(address);
            }
        });
    }

    //Проверка данных адреса
    private void checkedCity(Address address) {

        //Если адрес не указан
        if (address == null) {
            // A missing address or an empty city both show the not-found state instead of querying
            // deliveries.
            showNotFoundDelivery();
            return;
        }

        String city = address.getCity();

        //Если город не указан
        if (city == null || city.isEmpty()) {
            showNotFoundDelivery();
            return;
        }

        //Получаем способы доставки
        this.getDeliveries(city);
    }

    //Получение списка доставок
    private void getDeliveries(final String city) {
        // The city is used only for display; the delivery request itself is made without it.
        deliveryModel.getDeliveries(new DeliveryModel.DeliveriesCallback() {
            @Override
            public void onSuccess(List<Delivery> deliveryList) {
                showDeliveries(city, deliveryList);
            }

            @Override
            public void onError(Throwable e) {
                showNotFoundDelivery();
            }
        });
    }

    //Отображение результата доставки
    private void showDeliveries(String city, List<Delivery> deliveryList) {
        if (deliveryList == null || deliveryList.isEmpty()) {
            showNotFoundDelivery();
            return;
        } else if (deliveryList.size() == 1) {
            // A single delivery in group RUSSIAN_POST or POST_RUSSIAN switches to a dedicated view
            // and skips the city and list; e.g. two deliveries, one of them postal, still show the
            // full list.
            Delivery delivery = deliveryList.get(0);
            String id = delivery.getGroup();

            if (id.equals("RUSSIAN_POST") || id.equals("POST_RUSSIAN")) {
                getViewState().onlyRussionPost();
                return;
            }
        }

        this.getViewState().showUserCity(city);
        this.getViewState().showDeliveries(deliveryList);
    }

    //Доставка не найдена
    private void showNotFoundDelivery() {
        // A fresh non-null object marks the not-found state, in contrast to the null that
        // checkDeliveries sends when resetting.
        this.getViewState().showNotFoundDelivery(new Object());
    }

    //--------------------------------------< Корзина >-------------------------------------------

    //Добавление в корзину
    private void addToCart(final StoreItem item, int count) {

        //Ожидание загрузки
        this.getViewState().setWaitingVisibility(true);

        //Запрос
        this.cartModel.addItem(item, count, new CartModel.AddToCartCallback() {
            // Both outcomes hide the waiting indicator; only success moves the button into its
            // in-cart state.
            @Override
            public void onSuccess(CartItemRealm cartItemRealm) {

                //Режим ожидания
                getViewState().setWaitingVisibility(false);

                //Возвращаем результат
                getViewState().addToCart(item, cartItemRealm);

                //Режим товар в корзине
                getViewState().setAddToButtonState(true);
            }

            @Override
            public void onError(String message) {
                getViewState().setWaitingVisibility(false);
                getViewState().showError(message);
            }
        });
    }

    //Обновление товара в корзине
    private void updateItemCart(Long itemId, final StoreItem item, int count) {

        //Ожидание загрузки
        this.getViewState().setWaitingVisibility(true);

        //Запрос
        this.cartModel.updateItem(itemId, item, count, new CartModel.UpdateItemInCartCallback() {
            // Success is handled as in addToCart, so the view receives the updated entry through
            // the same addToCart call.
            @Override
            public void onSuccess(CartItemRealm cartItemRealm) {

                //Режим ожидания
                getViewState().setWaitingVisibility(false);

                //Возвращаем результат
                getViewState().addToCart(item, cartItemRealm);

                //Режим товар в корзине
                getViewState().setAddToButtonState(true);
            }

            @Override
            public void onError(String message, Integer code) {
                getViewState().setWaitingVisibility(false);
                getViewState().showError(message);
            }
        });
    }

    // обработчики данных продукта
    private int getDesignId() { return storeItem.getDesign().getId(); }
    /**
     * Takes the first category's id, so the item must have at least one category.
     */
    private String getProductType() { return storeItem.getCategories().get(0).getId(); }

    //--------------------------------------< Избранное  >----------------------------------------
    //Обработчик клика добавления в избранное
    private void addProductToFavorite() {
        favoriteModel.addToFavorite(storeItem, getDesignerVariant(), new SimpleCallback() {
            @Override
            public void onSuccess() {
                getViewState().showSuccessfulAddingToFavorite(storeItem);
            }

            @Override
            public void onError(String message) {
                setProductFavoriteStatus(false);
            }
        });
        // The flag is set to true as soon as the request has been issued, and only the error
        // callback sets it back to false.
        setProductFavoriteStatus(true);
    }

    //Обработчик клика удаления из избранных
    private void removeProductFromFavorite() {
        // Cleared before the request so the view updates at once; an error restores true, and
        // success needs nothing more.
        setProductFavoriteStatus(false);
        favoriteModel.removeItemFromFavorite(storeItem, getDesignerVariant(), new SimpleCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String message) {
                setProductFavoriteStatus(true);
            }
        });
    }

    //Проверяет, добавлен ли товар в "избранное"
    private void checkProductFavoriteStatus() {
        FavoriteModel.ProductFavoriteStatusChecking checkingCallback = new FavoriteModel.ProductFavoriteStatusChecking() {
            @Override
            public void onSuccess(Boolean isFavorite) {
                setProductFavoriteStatus(isFavorite);
            }

            @Override
            public void onError(String message) {

            }
        };
        // The status is checked for the variant of the current color and size; a failed check
        // leaves the flag unchanged.
        favoriteModel.checkItemFavoriteStatus(storeItem, getDesignerVariant(), checkingCallback);
    }

    //Установить состояние товара в "избранное"
    private void setProductFavoriteStatus(boolean isFavoriteProduct) {
        // Keeps the local flag and the view's favorite state together; every change to
        // isFavoriteProduct goes through here.
        this.isFavoriteProduct = isFavoriteProduct;
        getViewState().setFavoritesState(isFavoriteProduct);
    }


    //------------------------------------------< Прочее  >---------------------------------------

    /**
     * Проверка списка цветов {@param colorsList} на валидность
     */
    private void checkColorsValid(List<Color> colorsList) {
        // A Gson round trip to JSON and back builds new Color objects, so the check works on that
        // copy instead of the list shown to the view.
        List<Color> deepCopyColorList = new Gson().fromJson(new Gson().toJson(colorsList), new TypeToken<List<Color>>() {
        }.getType());

        boolean hasInvalidColor = false;
        Color invalidColor = null;
        boolean isColorNull = false; // с целью отладки
        // Null entries are noted and skipped; the first color with a null or empty rgb list ends
        // the scan.
        for (Color color : deepCopyColorList) {
            if (color == null) {
                isColorNull = true;
                continue;
            }
            ArrayList<String> rgbColors = color.getRgb();
            if (rgbColors == null || rgbColors.isEmpty()) {
                hasInvalidColor = true;
                invalidColor = color;
                break;
            }
        }

        // Nothing is logged when all entries are non-null and have rgb values.
        if (!hasInvalidColor && !isColorNull) {
            return;
        }

        // Найден цвет без rgb-значений или null: логируем состояние

        String emptyColorName = invalidColor == null ? null : invalidColor.getName();
        String emptyColorAlias = invalidColor == null ? null : invalidColor.getAlias();
        String colorAlias = color == null ? null : color.getAlias();
        String colorName = color == null ? null : color.getName();
        String sizeAlias = size == null ? null : size.getAlias();
        String sizeName = size == null ? null : size.getName();

        String stackInfo = String.format(
                Locale.US,
                "itemId=%s, colorId:%s, colorAlias:%s, sizeAlias:%s, color(alias:%s,name:%s), " +
                        "size(alias:%s,name:%s), emptyColor(alias:%s,name:%s), isColorNull:%b",
                this.itemId, this.colorId, this.colorAlias, this.sizeAlias, colorAlias, colorName,
                sizeAlias, sizeName, emptyColorAlias, emptyColorName, isColorNull
        );

        // The exception is only logged, not thrown, so the screen keeps running with the original
        // color list.
        IllegalArgumentException argumentException = new IllegalArgumentException(stackInfo);
        CrashlyticsLogger.logException(argumentException);
    }
}
