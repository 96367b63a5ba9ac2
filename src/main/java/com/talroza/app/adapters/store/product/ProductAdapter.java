/*
 * Builds the product screen as one mixed list in which each section is an item of a different
 * class. getItemViewType maps each item's class to a view type constant, onCreateViewHolder picks
 * the holder for that type, and onBindViewHolder casts the item back and binds it with the
 * matching listener. Callers fill sections through the set methods, which place items by type
 * through setItem, addItems and removeItems from BaseSequenceAdapter, with the type order given by
 * getTypeSequence. Listeners and windowHeight are plain fields read at create or bind time, so
 * they should be set before items are added. The OTHER, MORE and LOADING sections replace one
 * another.
 */
package com.talroza.app.adapters.store.product;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talroza.app.R;
import com.talroza.app.entities.order.Delivery;
import com.talroza.app.entities.reference.Color;
import com.talroza.app.entities.reference.Size;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.entities.store.StoreItem;
import com.talroza.app.entities.store.StoreItemPhotos;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.objects.ProductParams;
import com.talroza.app.objects.product.Loading;
import com.talroza.app.objects.product.Padding;
import com.talroza.app.view_holder.loading.LoadingFixedHeightViewHolder;
import com.talroza.app.view_holder.store.product.ColorsAndSizesViewHolder;
import com.talroza.app.view_holder.store.product.ColorsViewHolder;
import com.talroza.app.view_holder.store.product.DeliveryViewHolder;
import com.talroza.app.view_holder.store.product.InCollectionViewHolder;
import com.talroza.app.view_holder.store.product.NotFoundDeliveryViewHolder;
import com.talroza.app.view_holder.store.product.OtherViewHolder;
import com.talroza.app.view_holder.store.product.PaddingViewHolder;
import com.talroza.app.view_holder.store.product.PhotosViewHolder;
import com.talroza.app.view_holder.store.product.ProductInfoViewHolder;
import com.talroza.app.view_holder.store.product.SizesViewHolder;
import com.talroza.app.view_holder.store.product.TabsViewHolder;
import com.talroza.app.view_holder.store.product.UserCityViewHolder;
import com.talroza.app_v2.entities.reviews.ProductReviewsInfo;
import com.talroza.app_v2.ui.list.adapters.base.BaseSequenceAdapter;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;
import com.talroza.app_v2.ui.view_holders.product.ProductReviewsViewHolder;

import java.util.List;

public class ProductAdapter extends BaseSequenceAdapter<Object, BaseViewHolder> {

    /**
     * View type ids, also used as section keys by setItem, addItems, removeItems and
     * getFirstItemPosition.
     */
    private static final int PHOTOS = 0;
    private static final int INFO = 1;
    private static final int PARAMS = 2;
    private static final int TABS = 3;
    private static final int OTHER = 4;
    private static final int MORE = 5;
    private static final int LOADING = 6;
    private static final int USER_CITY = 7;
    private static final int DELIVERY = 8;
    private static final int DELIVERY_PADDING = 9;
    private static final int NOT_FOUND_DELIVERY = 10;
    private static final int REVIEWS = 11;

    /**
     * Listeners are handed to holders at bind time, and any left unset are passed as null.
     */
    private ProductInfoViewHolder.ProductInfoListener productInfoListener;
    private PhotosViewHolder.PhotosListener photosListener;
    private OtherViewHolder.StoreOtherListener otherListener;
    private SizesViewHolder.SizesListener sizesListener;
    private ColorsViewHolder.ColorsListener colorsListener;
    private TabsViewHolder.TabsListener tabsListener;
    private InCollectionViewHolder.InCollectionListener inCollectionListener;
    private UserCityViewHolder.UserCityListener userCityListener;
    private ProductReviewsViewHolder.ProductReviewsListener productReviewsListener;

    /**
     * Passed only to PhotosViewHolder when it is created, so it must be set before the photos row
     * is first created; until then it is 0.
     */
    private int windowHeight;
    private NotFoundDeliveryViewHolder.NotFoundDeliveryListener notFoundDeliveryListener;

    public ProductAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected int[] getTypeSequence() {
        // Lists every type once, in an order that differs from the constant values: REVIEWS is 11
        // yet comes fourth, after PARAMS. A new type needs both a constant and a slot here.
        return new int[]{PHOTOS, INFO, PARAMS, REVIEWS, USER_CITY, NOT_FOUND_DELIVERY, DELIVERY, DELIVERY_PADDING, TABS, OTHER, MORE, LOADING};
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // LOADING, and any type not listed here, falls to the default branch and gets a
        // LoadingFixedHeightViewHolder.
        switch (viewType) {
            case PHOTOS:
                return new PhotosViewHolder(getInflater(), parent, windowHeight);
            case INFO:
                return new ProductInfoViewHolder(getInflater(), parent);
            case REVIEWS:
                return new ProductReviewsViewHolder(getInflater(), parent);
            case PARAMS:
                return new ColorsAndSizesViewHolder(getInflater(), parent);
            case TABS:
                return new TabsViewHolder(getInflater(), parent);
            case OTHER:
                return new OtherViewHolder(getInflater(), parent);
            case MORE:
                return new InCollectionViewHolder(getInflater(), parent);
            case USER_CITY:
                return new UserCityViewHolder(getInflater(), parent);
            case NOT_FOUND_DELIVERY:
                return new NotFoundDeliveryViewHolder(getInflater(), parent);
            case DELIVERY:
                return new DeliveryViewHolder(getInflater(), parent);
            case DELIVERY_PADDING:
                return new PaddingViewHolder(getInflater(), parent);
            default: // LOADING
                return new LoadingFixedHeightViewHolder(getInflater(), parent);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Each cast relies on getItemViewType having chosen the type from this same item's class.
        // LOADING has no case, so its holder is never bound.
        Object current = getItem(position);
        switch (holder.getItemViewType()) {
            case PHOTOS:
                ((PhotosViewHolder) holder).bind((StoreItemPhotos) current, photosListener);
                break;
            case INFO:
                ((ProductInfoViewHolder) holder).bind((StoreItem) current, productInfoListener);
                break;
            case REVIEWS:
                ((ProductReviewsViewHolder) holder).bind((ProductReviewsInfo) current, productReviewsListener);
                break;
            case PARAMS:
                ((ColorsAndSizesViewHolder) holder).bind((ProductParams) current, colorsListener, sizesListener);
                break;
            case TABS:
                ((TabsViewHolder) holder).bind((Integer) current, tabsListener);
                break;
            case OTHER:
                ((OtherViewHolder) holder).bind((ShortItem) current, otherListener);
                break;
            case MORE:
                ((InCollectionViewHolder) holder).bind((ShortItem) current, inCollectionListener);
                break;
            case USER_CITY:
                ((UserCityViewHolder) holder).bind((String) current, userCityListener);
                break;
            case DELIVERY:
                ((DeliveryViewHolder) holder).bind((Delivery) current);
                break;
            case NOT_FOUND_DELIVERY:
                ((NotFoundDeliveryViewHolder) holder).bind(notFoundDeliveryListener);
                break;
            case DELIVERY_PADDING:
                ((PaddingViewHolder) holder).bind((Padding) current);
                break;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // With no payload the call goes to the superclass for a full bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }

        // Only the first payload is used, and it must be of the class the matching case casts to,
        // such as a StoreItem for INFO. Types other than PHOTOS, INFO and PARAMS ignore payloads
        // and are not rebound.
        final Object payload = payloads.get(0);

        switch (holder.getItemViewType()) {
            case PHOTOS:
                ((PhotosViewHolder) holder).bind((StoreItemPhotos) payload, photosListener);
                break;
            case INFO:
                ((ProductInfoViewHolder) holder).bind((StoreItem) payload, productInfoListener);
                break;
            case PARAMS:
                ((ColorsAndSizesViewHolder) holder).bind((ProductParams) payload, colorsListener, sizesListener);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The tests run top to bottom and the first match wins, so an item matching several checks
        // takes the earlier type. Anything that matches none becomes NOT_FOUND_DELIVERY, which is
        // why setDeliveryNotFound accepts a plain Object.
        Object current = getItem(position);

        if (current instanceof ProductReviewsInfo) {
            return REVIEWS;
        } else if (current instanceof StoreItemPhotos) {
            return PHOTOS;
        } else if (current instanceof ProductParams) {
            return PARAMS;
        } else if (current instanceof StoreItem) {
            return INFO;
        } else if (current instanceof ShortItem) {
            ShortItem shortItem = (ShortItem) current;

            // The tag written by setOther or setMore picks the section: "other" gives OTHER and
            // any other value gives MORE. A null tag throws NullPointerException here.
            return shortItem.getType().equals("other") ? OTHER : MORE;
        } else if (current instanceof Integer) {
            return TABS;
        } else if (current instanceof String) {
            return USER_CITY;
        } else if (current instanceof Delivery) {
            return DELIVERY;
        } else if (current instanceof Padding) {
            return DELIVERY_PADDING;
        } else if (current instanceof Loading) {
            return LOADING;
        } else {
            return NOT_FOUND_DELIVERY;
        }
    }

    public void setProductInfoListener(ProductInfoViewHolder.ProductInfoListener productInfoListener) {
        this.productInfoListener = productInfoListener;
    }

    public void setPhotosListener(PhotosViewHolder.PhotosListener photosListener) {
        this.photosListener = photosListener;
    }

    public void setOtherListener(OtherViewHolder.StoreOtherListener otherListener) {
        this.otherListener = otherListener;
    }

    public void setSizesListener(SizesViewHolder.SizesListener sizesListener) {
        this.sizesListener = sizesListener;
    }

    public void setColorsListener(ColorsViewHolder.ColorsListener colorsListener) {
        this.colorsListener = colorsListener;
    }

    public void setTabsListener(TabsViewHolder.TabsListener tabsListener) {
        this.tabsListener = tabsListener;
    }

    public void setInCollectionListener(InCollectionViewHolder.InCollectionListener inCollectionListener) {
        this.inCollectionListener = inCollectionListener;
    }

    public void setWindowHeight(int windowHeight) {
        this.windowHeight = windowHeight;
    }

    public void setNotFoundDeliveryListener(NotFoundDeliveryViewHolder.NotFoundDeliveryListener notFoundDeliveryListener) {
        this.notFoundDeliveryListener = notFoundDeliveryListener;
    }

    public void setUserCityListener(UserCityViewHolder.UserCityListener userCityListener) {
        this.userCityListener = userCityListener;
    }

    public void serProductReviewsListener(ProductReviewsViewHolder.ProductReviewsListener productReviewsListener) {
        this.productReviewsListener = productReviewsListener;
    }

    public int getProductsPosition() {
        // Returns the first row after the tabs; for example, tabs at position 6 give 7. If there
        // are no tabs and getFirstItemPosition returns -1, as setColors expects, the result is 0.
        return getFirstItemPosition(TABS) + 1;
    }

    public int getTabsPosition() {
        return getFirstItemPosition(TABS);
    }

    public void setPhotos(StoreItemPhotos photos) {
        setItem(photos, PHOTOS);
    }

    public void setInfo(StoreItem info) {
        setItem(info, INFO);
    }

    public void setReviews(ProductReviewsInfo productReviewsInfo) {
        setItem(productReviewsInfo, REVIEWS);
    }

    public void setColors(List<Color> colors) {
        // Reuses the existing ProductParams when a PARAMS row is present, so setting colors keeps
        // any sizes set earlier. A result of -1 means there is no such row yet, and a fresh object
        // is made.
        int colorsSizes = getFirstItemPosition(PARAMS);
        ProductParams productParams;

        if (colorsSizes != -1) {
            productParams = (ProductParams) getItem(colorsSizes);
        } else {
            productParams = new ProductParams();
        }

        productParams.setColors(colors);

        // The reused object has already been changed in place before setItem is called with it.
        setItem(productParams, PARAMS);
    }

    public void setSizes(List<Size> sizes) {
        // Mirrors setColors: existing colors survive when sizes change, so setting sizes first and
        // then colors yields one PARAMS item holding both.
        int colorsSizes = getFirstItemPosition(PARAMS);
        ProductParams productParams;

        if (colorsSizes != -1) {
            productParams = (ProductParams) getItem(colorsSizes);
        } else {
            productParams = new ProductParams();
        }

        productParams.setSizes(sizes);

        setItem(productParams, PARAMS);
    }

    public void setTabs(int current) {
        // The int is boxed to an Integer, the class getItemViewType maps to TABS, and the value is
        // what TabsViewHolder receives.
        setItem(current, TABS);
    }

    public void setOther(List<ShortItem> other) {
        // OTHER, MORE and LOADING share one slot of the list. Clearing all three first means only
        // this list shows, and it replaces any loading row.
        removeItems(OTHER, MORE, LOADING);

        notifyDataSetChanged();

        for (ShortItem otherItem : other) {
            // Tags each passed item in place, so the caller's objects carry "other" afterwards,
            // and getItemViewType reads this tag. A null list throws NullPointerException here.
            otherItem.setType("other");
        }

        addItems(other, OTHER);
    }

    public void setMore(List<ShortItem> more) {
        removeItems(OTHER, MORE, LOADING);

        notifyDataSetChanged();

        for (ShortItem moreItem : more) {
            // Tags items "more" so getItemViewType sends them to MORE holders; the items change in
            // place and a null list fails here, as in setOther.
            moreItem.setType("more");
        }

        addItems(more, MORE);
    }

    public void setProductLoading() {
        // Clears the related-items section and shows a single Loading placeholder in its place.
        removeItems(OTHER, MORE, LOADING);
        notifyDataSetChanged();
        setItem(new Loading(), LOADING);
    }

    public void setUserCity(String userCity) {
        // Because the old row is removed first, null hides the city row, and a new city replaces
        // the old one instead of adding a second.
        removeItem(USER_CITY);

        if (userCity != null) {
            setItem(userCity, USER_CITY);
        }
    }

    public void setDeliveries(List<Delivery> deliveries) {
        // The delivery rows and their trailing padding are cleared first, so null leaves the
        // section empty.
        removeItems(DELIVERY, DELIVERY_PADDING);

        if (deliveries == null) {
            return;
        }

        // An empty list still gets the padding row added below it.
        addItems(deliveries, DELIVERY);

        // The padding is the pixel size of the material_margin_12 dimension, resolved at call
        // time.
        setItem(new Padding(ResourcesHelper.getDimensionPixelSize(R.dimen.material_margin_12)), DELIVERY_PADDING);
    }

    public void setDeliveryNotFound(Object object) {
        // A null argument only removes the row. A non-null object shows as NOT_FOUND_DELIVERY only
        // if its class matches none of the earlier tests in getItemViewType; a String, for
        // instance, would show as USER_CITY.
        removeItem(NOT_FOUND_DELIVERY);

        if (object == null) {
            return;
        }

        setItem(object, NOT_FOUND_DELIVERY);
    }
}
