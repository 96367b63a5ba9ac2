/*
 * Runs the product constructor screen for one designer item chosen by id from a DesignerGroup. It
 * applies saved color and size positions, then shows colors, sizes, other designs and the item
 * itself. It also shows preview layers with their low-quality warning count, and asks the server
 * for a price based on which print sides are set. Adding to cart takes an observable of SVG prints
 * plus a Base64 preview and hands them to ConstructorProductModel. The resulting cart item is then
 * saved as a favorite. setDesignerItems must precede setDesignerItem, and a designer item must be
 * set before showData, updatePrice or the color and size getters, which dereference it unchecked.
 */
package com.talroza.app_v2.constructor.mvp.presenter;

import android.util.Pair;

import com.talroza.app.constructor.cart.ConstructorProduct;
import com.talroza.app.entities.CartItem;
import com.talroza.app.entities.designer.DesignerGroup;
import com.talroza.app.entities.designer.DesignerItem;
import com.talroza.app.entities.designer.DesignerVariant;
import com.talroza.app.entities.reference.Color;
import com.talroza.app.entities.reference.Size;
import com.talroza.app.entities.store.ExternalAttribute;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.network.RetrofitCallback;
import com.talroza.app.network.ServerAPI;
import com.talroza.app.realm.realm_objects.CartItemRealm;
import com.talroza.app_v2.constructor.entities.ConstructorLayer;
import com.talroza.app_v2.constructor.entities.requests.ProductDesignWithSvgPrints;
import com.talroza.app_v2.constructor.entities.requests.SvgPrint;
import com.talroza.app_v2.constructor.mvp.model.ConstructorProductModel;
import com.talroza.app_v2.constructor.mvp.view.ConstructorProductView;
import com.talroza.app_v2.mvp.model.base.SimpleCallback;
import com.talroza.app_v2.mvp.model.favorites.FavoriteModel;
import com.talroza.app_v2.utils.logger.CrashlyticsLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Count, price, color and size state and the no-argument updatePrice come from ProductPresenter
 * and are used here through its accessors.
 */
public class ConstructorProductPresenter extends ProductPresenter<ConstructorProductView> {
    private DesignerGroup designerItems;
    /**
     * Only the currently selected item has its state flag set to true, because setDesignerItem
     * clears the previous item's flag before setting the new one.
     */
    private DesignerItem designerItem;
    private String designToken;
    private FavoriteModel favoriteModel;
    private ConstructorProductModel constructorProductModel;
    /**
     * Indexes into the sorted color list and the sorted size list, applied by restoreParams; an
     * index outside its list is skipped, including the default 0 when that list is empty.
     */
    private int positionColor;
    private int positionSize;
    /**
     * Starts empty, so getCountWarning returns 0 until loadPreviews delivers layers.
     */
    private ArrayList<ConstructorLayer> previews;
    /**
     * Stays 0 until a price response arrives, so updateOldPrice's flag stays false unless the
     * price is negative.
     */
    private int oldPrice;

    public ConstructorProductPresenter(boolean restoreState, int countInBox) {
        super(countInBox);
        previews = new ArrayList<>();
        // When restoring, the view is switched to its loading state and asked to rebuild its
        // layers, so content stays hidden until showData runs.
        if (restoreState) {
            getViewState().setVisibilityContent(false);
            getViewState().setVisibilityLoading(true);
            getViewState().startGenerationLayers();
        }
    }

    public void setConstructorProductModel(ConstructorProductModel constructorProductModel) {
        this.constructorProductModel = constructorProductModel;
    }

    public void setFavoriteModel(FavoriteModel favoriteModel) {
        this.favoriteModel = favoriteModel;
    }

    public void setDesignToken(String designToken) {
        this.designToken = designToken;
    }

    /**
     * No scheduler is set here, so the callbacks run wherever the given observable emits. On
     * error, the previous previews and their warning count are kept.
     */
    public void loadPreviews(Observable<ArrayList<ConstructorLayer>> observable) {
        getViewState().setVisibilityLoadingPreviews(true);
        observable.subscribe(
                new Action1<ArrayList<ConstructorLayer>>() {
                    @Override
                    public void call(ArrayList<ConstructorLayer> previews) {
                        // The field is replaced, not merged, so getCountWarning and
                        // checkImagesLowQuality reflect only the latest layers.
                        ConstructorProductPresenter.this.previews = previews;
                        getViewState().showPreviews(ConstructorProductPresenter.this.previews);
                        getViewState().showImagesLowQuality(getCountWarning());
                        getViewState().showCount(getCount());
                        getViewState().setVisibilityLoadingPreviews(false);
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        getViewState().setVisibilityLoadingPreviews(false);
                        getViewState().showError(ResourcesHelper.getText(com.talroza.app.R.string.preview_error));

                    }
                });
    }

    public void setDesignerItems(DesignerGroup items) {
        this.designerItems = items;
    }

    /**
     * setDesignerItems must have been called first, since the lookup uses designerItems without a
     * null check.
     */
    public void setDesignerItem(int id) {
        setDesignerItemState(false);
        designerItem = designerItems.getDesignerItem(id);
        setDesignerItemState(true);
    }

    public void showData() {
        // Color and size must be restored before the size list is shown, because
        // getColorSizesSorted filters by the current color.
        restoreParams();

        getViewState().setVisibilityLoading(false);
        getViewState().setVisibilityContent(true);
        getViewState().showColors(getColorsSorted());
        getViewState().showSizes(getColorSizesSorted());
        getViewState().showOtherDesigns(designerItems.getDesignerItems());
        getViewState().showData(designerItem);
    }

    /**
     * Color is applied before size because the size list depends on it: positionColor 1 and
     * positionSize 2 select the second color, then the third size offered for that color.
     */
    private void restoreParams() {
        if (positionColor >= 0 && positionColor < getColorsSorted().size()) {
            saveColor(getColorsSorted().get(positionColor));
        }
        if (positionSize >= 0 && positionSize < getColorSizesSorted().size()) {
            saveSize(getColorSizesSorted().get(positionSize));
        }
    }

    private void setDesignerItemState(boolean state) {
        if (designerItem != null) {
            designerItem.setState(state);
        }
    }

    /**
     * With both a color and a size, the price comes from the server. Otherwise it falls back at
     * once to the designer item's own price. In both paths the inherited updatePrice() refreshes
     * the view.
     */
    public void updatePrice(boolean[] sides) {

        final Color color = getColor();
        final Size size = getSizeNotNull();

        if (color != null && size != null) {
            getViewState().setVisibilityLoadingPrice(true);
            CartItem fakeCartItem = createFakeCartItem(designerItem, sides, size.getAlias(), color.getAlias(), designToken);
            fakeCartItem.setType("constructor");

            ServerAPI.calculatePrice(fakeCartItem)
                    .map(new Func1<CartItemRealm, Void>() {
                        @Override
                        public Void call(CartItemRealm item) {
                            // A null response keeps the earlier price and oldPrice.
                            if (item != null) {
                                setPrice(item.getPrice());
                                oldPrice = item.getOldPrice();
                            }
                            return null;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            updatePrice();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A failed request still refreshes the view, using whatever price was
                            // stored before.
                            updatePrice();
                        }
                    });
        } else {
            setPrice(designerItem.getPrice());
            updatePrice();
        }
    }

    @Override
    protected void updateOldPrice() {
        // Example: oldPrice 1200, price 1000 and count 3 show 3600, with the flag true because
        // 1200 exceeds 1000.
        getViewState().showOldPrice(oldPrice * getCount(), oldPrice > getPrice());
    }

    private CartItem createFakeCartItem(DesignerItem designerItem, boolean[] sides, String size, String color, String designToken) {
        String designerItemAlias = designerItem.getAlias();
        CartItem fakeCartItem = new CartItem();
        fakeCartItem.setColor(color);
        fakeCartItem.setSize(size);
        fakeCartItem.setProductType(designerItemAlias);
        fakeCartItem.setDesignToken(designToken);

        List<String> printFields = new ArrayList<>();
        // Side mapping: [false,false] gives front and back, [false,true] gives front, [true,false]
        // gives back, [true,true] gives front, and any array length other than 2 gives front.
        if (sides.length == 2) {
            if (!sides[0] && !sides[1]) {
                printFields.add("front");
                printFields.add("back");
            } else if (!sides[0]) {
                printFields.add("front");
            } else if (!sides[1]) {
                printFields.add("back");
            } else {
                printFields.add("front");
            }
        } else {
            printFields.add("front");
        }
        fakeCartItem.setPrint_fields(printFields);
        return fakeCartItem;
    }

    /**
     * The low-quality notice is raised first, but adding goes ahead whatever the warning count.
     */
    public void addToCart(Observable<Pair<SvgPrint[], String>> observable) {
        checkImagesLowQuality();
        startAddingConstructorProductToCart(observable);
    }

    private void startAddingConstructorProductToCart(Observable<Pair<SvgPrint[], String>> observable) {
        // The waiting indicator set here is cleared only on model success or through
        // onAddingToCardErrorReceive.
        getViewState().setAddToCartWaitingVisibility(true);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<Pair<SvgPrint[], String>>() {
                            @Override
                            public void call(Pair<SvgPrint[], String> pair) {
                                // Image generation is marked as ended as soon as the prints
                                // arrive, before the cart request is sent.
                                getViewState().endImageGeneration();
                                addConstructorProductToCart(pair.first, pair.second);
                            }
                        },
                        new RetrofitCallback() {
                            @Override
                            public void onError(String error) {
                                onAddingToCardErrorReceive(error);
                            }
                        });
    }

    /**
     * getSize and getColor are dereferenced unchecked, so a size and a color must be selected
     * before adding to cart.
     */
    private void addConstructorProductToCart(SvgPrint[] svgPrints, String previewBase64) {
        String designerItemAlias = designerItem.getAlias();
        String sizeAlias = getSize().getAlias();
        String colorAlias = getColor().getAlias();
        ProductDesignWithSvgPrints designWithSvgPrints = new ProductDesignWithSvgPrints(
                designerItemAlias,
                sizeAlias,
                colorAlias,
                previewBase64, svgPrints
        );

        ConstructorProductModel.AddingProductToCartCallback callback =
                new ConstructorProductModel.AddingProductToCartCallback() {
                    @Override
                    public void onSuccess(CartItemRealm item) {
                        // The favorite is requested before the view is told of success, and its
                        // outcome does not change what the view shows.
                        addItemToFavorites(item);

                        getViewState().setAddToCartWaitingVisibility(false);
                        getViewState().successAddToCard(item);
                    }

                    @Override
                    public void onError(String error) {
                        onAddingToCardErrorReceive(error);
                    }
                };

        constructorProductModel.addConstructorProductToCart(designWithSvgPrints, getCount(), callback);
    }

    /**
     * The favorite is built from the fields the server returned on the cart item, not from the
     * presenter's own selection. Both callbacks do nothing.
     */
    private void addItemToFavorites(CartItemRealm item) {
        ConstructorProduct product = new ConstructorProduct();
        product.setAliasColor(item.getColor());
        product.setAliasSize(item.getSize());
        product.setDesign(item.getDesign());
        product.setProductType(item.getProduct_type());

        favoriteModel.addToFavorite(product, new SimpleCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    private void checkImagesLowQuality() {
        if (getCountWarning() > 0) {
            getViewState().addToCartWithImagesLowQuality();
        }
    }

    /**
     * The shared failure path for both the print observable and the model callback: it hides the
     * waiting indicator and shows the message.
     */
    private void onAddingToCardErrorReceive(String error) {
        getViewState().setAddToCartWaitingVisibility(false);
        getViewState().showError(error);
    }

    @Override
    public java.util.List<Size> getColorSizesSorted() {
        return designerItem.getColorSizesSorted(getColor());
    }

    public DesignerVariant getDesignerVariant(Color color, Size size) {
        return designerItem.getVariant(color, size);
    }

    public String getAlias() {
        return designerItem != null ? designerItem.getAlias() : null;
    }

    /**
     * Each call runs checkColorsValid first, so one showData call can log the same invalid colors
     * several times (restoreParams alone calls this twice).
     */
    @Override
    public java.util.List<Color> getColorsSorted() {
        checkColorsValid(designerItem);
        return designerItem.getColorsSorted();
    }

    @Override
    public void showProductInfo() {
        List<ExternalAttribute> externalAttributes = designerItem.getExternalAttributes();
        // Items without external attributes show nothing and give no feedback to the view.
        if (externalAttributes == null) {
            return;
        }
        getViewState().showProductInfo(externalAttributes);
    }

    /**
     * Sums warningMaxSize over all layers; layers reporting 1, 0 and 2 give 3.
     */
    private int getCountWarning() {
        int countWarning = 0;
        for (int i = 0; i < previews.size(); i++) {
            countWarning += previews.get(i).warningMaxSize();
        }
        return countWarning;
    }

    public String getDesignerName() {
        return designerItem != null ? designerItem.getName() : null;
    }

    public void setPositionColor(int positionColor) {
        this.positionColor = positionColor;
    }

    public void setPositionSize(int positionSize) {
        this.positionSize = positionSize;
    }

    /**
     * Only reports to Crashlytics and never throws, so callers always go on with the unchecked
     * list.
     */
    private void checkColorsValid(DesignerItem designerItem) {
        final List<Color> colors = designerItem.getColorsSorted();
        boolean colorsValid = true;
        boolean isColorNull = false;
        Color checkedColor = null;

        //noinspection ForLoopReplaceableByForEach
        for (int i = 0, size = colors.size(); i < size; i++) {
            Color color = colors.get(i);
            if (color == null) {
                isColorNull = true;
            } else {
                final ArrayList<String> rgbArray = color.getRgb();
                if (rgbArray == null || rgbArray.isEmpty()) {
                    checkedColor = color;
                    colorsValid = false;
                    break;
                }
            }
        }

        // When only null entries were found, emptyColorName and emptyColorAlias stay null in the
        // message.
        if (!colorsValid || isColorNull) {
            String emptyColorName = null;
            String emptyColorAlias = null;
            if (checkedColor != null) {
                emptyColorName = checkedColor.getName();
                emptyColorAlias = checkedColor.getAlias();
            }
            // Locale.US makes the number formatting the same whatever the device locale.
            String message = String.format(Locale.US,
                    "designToken:%s, designerItemId:%d, designerItemName:%s, designerItemAlias:%s,  emptyColorAlias: %s, emptyColorName: %s, isColorNull: %b",
                    designToken,
                    designerItem.getId(),
                    designerItem.getName(),
                    designerItem.getAlias(),
                    emptyColorAlias,
                    emptyColorName,
                    isColorNull);
            CrashlyticsLogger.logException(new IllegalArgumentException(message));
        }
    }
}
