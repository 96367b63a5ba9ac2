/*
 * Moxy presenter for the product constructor screen: it works out which group, item and variant to
 * show, loads the image layers for each side, and then loads the ConstructorProduct before showing
 * everything. The product comes from positions passed in, a product type alias, a saved order
 * (designerProductId), or the temporary design, using groups from DataHolder or fetched through
 * ServerAPI. createLayers starts one load per side into tempLayers; when every side has a layer
 * they are copied into layers, and showData fetches the ConstructorProduct and pushes all of it to
 * the view. Item switches are staged in itemPositionCopy/variantIdCopy until their images load,
 * and any failure goes through showError. Both models must be set through their setters before the
 * view attaches or any load runs.
 */
package com.talroza.app_v2.constructor.mvp.presenter;

import android.graphics.Bitmap;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.talroza.app.Utils;
import com.talroza.app.constructor.FilesHelper;
import com.talroza.app.constructor.cart.ConstructorProduct;
import com.talroza.app.constructor.cart.Pattern;
import com.talroza.app.constructor.cart.TempOrder;
import com.talroza.app.constructor.objects.SavingLayers;
import com.talroza.app.data.DataHolder;
import com.talroza.app.entities.designer.DesignerGroup;
import com.talroza.app.entities.designer.DesignerItem;
import com.talroza.app.entities.designer.DesignerLayer;
import com.talroza.app.entities.designer.DesignerPrintField;
import com.talroza.app.entities.designer.DesignerSide;
import com.talroza.app.entities.designer.DesignerVariant;
import com.talroza.app.entities.reference.Color;
import com.talroza.app.entities.reference.Size;
import com.talroza.app.network.ServerAPI;
import com.talroza.app.realm.RealmHelper;
import com.talroza.app.realm.realm_objects.ProductBackgroundRealm;
import com.talroza.app_v2.constructor.entities.ConstructorLayer;
import com.talroza.app_v2.constructor.mvp.model.ConstructorProductModel;
import com.talroza.app_v2.constructor.mvp.view.ConstructorView;
import com.talroza.app_v2.constructor.ui.activity.ConstructorActivity;
import com.talroza.app_v2.constructor.ui.bitmap_control.BitmapManager;
import com.talroza.app_v2.mvp.model.module_availability.AppModuleAvailabilityModel;
import com.talroza.app_v2.utils.logger.CrashlyticsLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import moxy.MvpPresenter;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class ConstructorPresenter extends MvpPresenter<ConstructorView> {
    /**
     * Compared with designerProductId in loadConstructorProduct; -1 there means there is no saved
     * design to edit.
     */
    public static final int NOT_FOUND = -1;

    /**
     * Committed per-side layers keyed "front" or "back". They are replaced by a copy of tempLayers
     * only once every side has loaded, and showData passes them to the view.
     */
    private HashMap<String, ConstructorLayer> layers;
    /**
     * The group at the selected group position, not a single item; the item and variant are picked
     * from it by index.
     */
    private DesignerGroup designerItems;
    private Color color;
    private Size size;
    private long designerProductId;
    private String productType;
    private String templateId;
    private List<DesignerGroup> groups;
    private ProductBackgroundRealm productBackground;
    /**
     * Set when the ConstructorProduct callback succeeds; together with non-empty layers it makes
     * isDataLoaded true.
     */
    private boolean isConstructorProductLoaded;
    private ConstructorProduct constructorProduct;
    private ConstructorProductModel constructorProductModel;
    private AppModuleAvailabilityModel appModuleAvailabilityModel;

    /**
     * Indexes into groups, the group's items and the item's variants; -1 means not resolved yet,
     * and groupPosition == -1 makes loadData(boolean, boolean) run first creation.
     */
    private int groupPosition;
    private int itemPosition;
    private int variantId;

    /**
     * Item switch staged by setItemId, kept apart so the shown item stays valid while the new
     * item's images load. It is copied into itemPosition and variantId only after all sides load,
     * and reset to -1 on that commit or in showError.
     */
    private int itemPositionCopy;
    private int variantIdCopy;

    /**
     * Layers of the load in progress, with a null value for each side not yet built; createLayers
     * replaces the map, which makes older loads stale.
     */
    private HashMap<String, ConstructorLayer> tempLayers;
    /**
     * Per side, whether its load has finished, with or without success; used so an error is
     * reported only after every side has reported.
     */
    private HashMap<String, Boolean> isTryLoading;
    /**
     * Quantity; 1 unless restoreTemplate reads it from a saved order.
     */
    private int countProduct;
    /**
     * Requested starting color, by id or by alias; sendLoadingData applies it on the first layer
     * load and then clears it.
     */
    private String defaultColorId;
    private String defaultColorAlias;

    /**
     * Explicit positions are kept only when there is neither a saved design id (-1) nor a product
     * type; otherwise they stay -1 and are resolved from the saved order or the product alias once
     * groups exist. Groups from the DataHolder cache may be null or empty, which leads to a server
     * fetch later.
     */
    public ConstructorPresenter(String productType, long productDesignId, int groupPosition,
                                int itemPosition, int variantId, String templateId, String defaultColorId, String defaultColorAlias) {
        this.groupPosition = -1;
        this.itemPosition = -1;
        this.variantId = -1;

        this.itemPositionCopy = -1;
        this.variantIdCopy = -1;

        this.countProduct = 1;

        this.templateId = templateId;
        this.groups = DataHolder.getInstance().getGroups();
        this.designerProductId = productDesignId;
        this.productType = productType;
        this.defaultColorId = defaultColorId;
        this.defaultColorAlias = defaultColorAlias;
        if ((productDesignId == -1) && (productType == null)) {
            this.groupPosition = groupPosition;
            this.itemPosition = itemPosition;
            this.variantId = variantId;
        }
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // appModuleAvailabilityModel is used without a null check here, so it must be set first.
        // An unavailable module closes the screen with the comment received; an available one
        // triggers nothing here.
        appModuleAvailabilityModel.isConstructorAvailable(new AppModuleAvailabilityModel.AvailabilityStatusGettingCallback() {
            @Override
            public void onModuleAvailabilityStatusReceive(boolean isAvailable, String availabilityComment) {
                if (!isAvailable) {
                    getViewState().closeConstructorWithError(availabilityComment);
                }
            }
        });
    }

    /**
     * Used without null checks by saves, deletes and showData, so it must be set before any of
     * them run.
     */
    public void setConstructorProductModel(ConstructorProductModel constructorProductModel) {
        this.constructorProductModel = constructorProductModel;
    }

    public void setAppModuleAvailabilityModel(AppModuleAvailabilityModel appModuleAvailabilityModel) {
        this.appModuleAvailabilityModel = appModuleAvailabilityModel;
    }

    /**
     * True only after both the side images and the ConstructorProduct have loaded; either one
     * alone is not enough.
     */
    public boolean isDataLoaded() {
        return hasLayers() && isConstructorProductLoaded;
    }

    public String getDesignToken() {
        return constructorProduct != null ? constructorProduct.getDesignToken() : null;
    }

    /**
     * The background chosen through setProductBackground is attached to the order before it is
     * saved under the constructor type.
     */
    public void saveProductTempDesign(TempOrder tempOrder) {
        tempOrder.setProductBackground(getProductBackground());
        constructorProductModel.saveProductTempDesign(getConstructorType(), tempOrder);
    }

    public void deleteProductTempDesign() {
        constructorProductModel.deleteProductTempDesign(getConstructorType());
    }

    //loads the background and foreground images of one side
    private void loadSideLayers(final String sideName, final String layerBack, final String layerFore) {
        // zip pairs one background stream with one foreground stream. Decoding and saving run on a
        // new thread, and the outcome is handled on the main thread. OutOfMemoryError is caught so
        // that an oversized image reports failure instead of ending the process. The load keeps
        // the map it was started for; once createLayers has made a new one, its outcome is dropped.
        final HashMap<String, ConstructorLayer> sideLayers = tempLayers;
        Observable.zip(
                createObservableLoadingImages(layerBack),
                createObservableLoadingImages(layerFore),
                new Func2<InputStream, InputStream, Boolean>() {
                    @Override
                    public Boolean call(InputStream backInputStream, InputStream foreInputStream) {
                        try {
                            // Writes into the captured sideLayers rather than the tempLayers
                            // field, so a stale load can never fill a newer variant's map.
                            saveLayer(sideLayers, sideName, backInputStream, foreInputStream, layerBack, layerFore);
                            return true;
                        } catch (IOException | OutOfMemoryError e) {
                            e.printStackTrace();
                            return false;
                        } finally {
                            closeQuietly(backInputStream);
                            closeQuietly(foreInputStream);
                        }
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean loadFine) {
                        if (sideLayers != tempLayers) {
                            return;
                        }
                        // This side is marked finished before the checks, so checkedIsTryLoading
                        // can tell when every side has reported.
                        isTryLoading.put(sideName, true);
                        if (loadFine) {
                            // Example: with {front: layer, back: null} the back side has not
                            // finished, so nothing is shown yet.
                            if (checkedEndLoad()) {
                                // A switch staged by setItemId becomes current only now that its
                                // images exist.
                                boolean wasCalled = itemPositionCopy != -1 && variantIdCopy != -1;
                                if (wasCalled) {
                                    itemPosition = itemPositionCopy;
                                    variantId = variantIdCopy;

                                    itemPositionCopy = -1;
                                    variantIdCopy = -1;
                                }
                                // The shallow copy is taken before tempLayers is cleared, so
                                // layers keeps the side entries. It must be set before showData,
                                // whose success callback passes layers to the view.
                                layers = (HashMap<String, ConstructorLayer>) tempLayers.clone();
                                tempLayers.clear();
                                showData();
                            } else if (checkedIsTryLoading() && !(tempLayers.isEmpty())) {
                                showError();
                            }
                        } else {
                            showError();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        if (sideLayers != tempLayers) {
                            return;
                        }
                        // A thrown error, such as a missing file or a failed download, still
                        // counts as this side finishing; showError either redraws the previous
                        // layers or closes the screen.
                        isTryLoading.put(sideName, true);
                        showError();
                    }
                });
    }

    /**
     * Nothing is built unless the background decodes. If it decodes to null, nothing is stored and
     * the side's entry stays null, so the load cannot complete. Each decoded bitmap is also cached
     * on disk under its url. The overlay is the background with this side's print-field rectangle
     * replaced.
     */
    private void saveLayer(HashMap<String, ConstructorLayer> sideLayers, String sideName,
                           InputStream backInputStream, InputStream foreInputStream,
                           String layerBack, String layerFore) throws IOException, OutOfMemoryError {
        ConstructorLayer constructorLayer = new ConstructorLayer();

        constructorLayer.setBmpBackgroundArray(BitmapManager.scaleBitmap(backInputStream));
        if (constructorLayer.getBmpBackgroundArray() != null) {
            saveBitmap(constructorLayer.getBmpBackgroundArray(), layerBack);
            constructorLayer.setBmpForegroundArray(foreInputStream != null ?
                    BitmapManager.scaleBitmap(foreInputStream) : null);
            if (constructorLayer.getBmpForegroundArray() != null) {
                saveBitmap(constructorLayer.getBmpForegroundArray(), layerFore);
            }
            // The print field comes from a staged switch first, because during a setItemId load
            // the new item is not yet itemPosition.
            DesignerPrintField designerPrintField = getDesignerPrintField(getSideByName(sideName));
            constructorLayer.setBmpOverlayArray(
                    BitmapManager.replaceRectFromBitmap(
                            constructorLayer.getBmpBackgroundArray(),
                            designerPrintField.getX(),
                            designerPrintField.getY(),
                            designerPrintField.getWidth(),
                            designerPrintField.getHeight()));

            sideLayers.put(sideName, constructorLayer);
        }
    }

    /**
     * A failed close is only logged, so it cannot turn a side that loaded into a failure.
     */
    private static void closeQuietly(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private DesignerPrintField getDesignerPrintField(int indexSide) {
        // Example: with itemPosition 2 and a staged itemPositionCopy 5, the print field is read
        // from item 5 of the current group.
        int position = itemPositionCopy > -1 ? itemPositionCopy : itemPosition;
        return getDesignerPrintField(position, indexSide);
    }

    private DesignerPrintField getDesignerPrintField(int indexItem, int indexSide) {
        return getDesignerItems().get(indexItem).getPrintFields().get(indexSide);
    }

    /**
     * True only when the map is non-empty and every side holds a built layer.
     */
    private boolean checkedEndLoad() {
        boolean result = true;
        boolean check = true;
        for (Map.Entry<String, ConstructorLayer> entry : tempLayers.entrySet()) {
            if (entry.getValue() == null) {
                check = false;
            }
        }
        if (tempLayers.isEmpty() || !check) {
            result = false;
        }
        return result;
    }

    /**
     * True when every side is marked finished; an empty map also gives true.
     */
    private boolean checkedIsTryLoading() {
        boolean result = true;
        for (Map.Entry<String, Boolean> entry : isTryLoading.entrySet()) {
            if (!entry.getValue()) {
                result = false;
            }
        }
        return result;
    }

    private boolean hasLayers() {
        return layers != null && !layers.isEmpty();
    }

    /**
     * Emits one InputStream per subscription: the local file if Realm records a copy for the url,
     * otherwise the HTTP response body. The subscriber owns the stream and must close it;
     * loadSideLayers does this in its finally block. A null url emits null without completing, so
     * zip can still pair a side that has no foreground. Each call creates its own OkHttpClient.
     */
    private static Observable<InputStream> createObservableLoadingImages(final String url) {
        return Observable.create(new Observable.OnSubscribe<InputStream>() {
            OkHttpClient okHttpClient = ServerAPI.createOkHttpClientWithLogger();

            @Override
            public void call(Subscriber<? super InputStream> subscriber) {
                if (url != null) {
                    String path = RealmHelper.getLayersPath(url);
                    // A recorded path is used only while its file still exists; a deleted file
                    // falls back to downloading.
                    if (path != null && (new File(path)).exists()) {
                        try {
                            subscriber.onNext(new FileInputStream(new File(path)));
                            subscriber.onCompleted();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                        }
                    } else {
                        try {
                            Request request = new Request.Builder()
                                    .url(url)
                                    .build();
                            Response responses = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request));
                            // A non-success status closes the body and becomes an IOException, so
                            // the subscriber gets onError instead of a body from a failed
                            // response.
                            if (!responses.isSuccessful()) {
                                responses.body().close();
                                throw new IOException("Image download failed with HTTP " + responses.code());
                            }
                            // The body stays open here; the zip function closes it after decoding.
                            subscriber.onNext(responses.body().byteStream());
                            subscriber.onCompleted();
                        } catch (IOException e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                        }
                    }
                } else {
                    subscriber.onNext(null);
                }
            }
        });
    }

    /**
     * The bitmap is written, and its url-to-path record saved in Realm, only when no cached file
     * exists; later loads of the same url then read from disk.
     */
    private void saveBitmap(Bitmap bitmap, String url) throws IOException {
        String path = RealmHelper.getLayersPath(url);
        if (path == null || !(new File(path)).exists()) {
            path = FilesHelper.saveBitmapInFile(bitmap, FilesHelper.generationFileName(url));
            SavingLayers savingLayers = createSavingLayers(url, path);
            RealmHelper.saveSavingLayers(savingLayers);
        }
    }

    private SavingLayers createSavingLayers(String url, String path) {
        SavingLayers savingLayers = new SavingLayers();
        savingLayers.setUrl(url);
        savingLayers.setPath(path);
        return savingLayers;
    }

    /**
     * New maps replace the old ones, so callbacks from any earlier load see a different tempLayers
     * and are ignored.
     */
    private void createLayers(DesignerVariant variant) {
        List<DesignerSide> sides = variant.getSides();

        int sidesLength = sides.size();

        tempLayers = new HashMap<>();
        isTryLoading = new HashMap<>();

        // Index 0 becomes "front" and every other index "back", matching getSideByName, so a
        // variant with more than two sides shares the "back" key. Example: two sides give
        // tempLayers {front: null, back: null} and isTryLoading {front: false, back: false}.
        for (int i = 0; i < sidesLength; i++) {
            String[] differentPaths = getUrlBackground(sides, i);

            String sideName;
            if (i == 0) {
                sideName = "front";
            } else {
                sideName = "back";
            }

            // The null placeholder is stored before the load starts, so checkedEndLoad treats the
            // side as unfinished.
            tempLayers.put(sideName, null);
            isTryLoading.put(sideName, false);

            loadSideLayers(sideName, differentPaths[0], differentPaths[1]);
        }
    }

    /**
     * Returns {background file, foreground file} for one side. A missing type leaves null, other
     * types are ignored, and a repeated type keeps the last one.
     */
    private String[] getUrlBackground(List<DesignerSide> sides, int indexSide) {
        String[] differentPaths = new String[2];
        String baseLayer = null;
        String frontLayer = null;
        List<DesignerLayer> designerLayers = sides.get(indexSide).getLayers();

        for (int k = 0; k < designerLayers.size(); k++) {
            String indexS = designerLayers.get(k).getType();
            switch (indexS) {
                case "background":
                    baseLayer = designerLayers.get(k).getFile();
                    break;
                case "foreground":
                    frontLayer = designerLayers.get(k).getFile();
                    break;
            }
        }
        differentPaths[0] = baseLayer;
        differentPaths[1] = frontLayer;
        return differentPaths;
    }

    /**
     * False for a new design (id -1) and when no saved order is found; otherwise it follows the
     * saved order's isOlder flag.
     */
    public boolean getOlder() {
        boolean result = false;
        if (designerProductId != -1) {
            ConstructorProduct resultMyOrder = RealmHelper.getMyOrders(designerProductId);
            if (resultMyOrder != null && resultMyOrder.isOlder()) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Fetches products from the server and then uses DataHolder's group list instead of the
     * emitted value. On the main thread it resolves positions from the saved order, by searching
     * the product alias, or from the given indexes. Example: restoreTemplate with empty groups
     * calls this with groupId -1, so the saved order's group id and product type choose the
     * positions once groups arrive.
     */
    private void loadGroups(final int groupId, final int itemId, final int variantIdLoc,
                            final boolean updateLayers) {
        getViewState().setVisibilityLoading(true);
        ServerAPI.getProducts()
                .map(new Func1<List<DesignerGroup>, List<DesignerGroup>>() {
                    @Override
                    public List<DesignerGroup> call(List<DesignerGroup> designerGroups) {
                        return DataHolder.getInstance().getGroups();
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DesignerGroup>>() {
                    @Override
                    public void call(List<DesignerGroup> da) {
                        if (da != null) {
                            groups = da;
                            if (designerProductId != -1) {
                                ConstructorProduct resultMyOrder = RealmHelper.getMyOrders(designerProductId);
                                // Positions come from the order only when the caller had none; the
                                // variant is always recomputed from the order's color and size
                                // aliases, falling back to 0.
                                if (groupId < 0 || itemId < 0) {
                                    determineGroupAndItem(resultMyOrder.getGroupId(), resultMyOrder.getProductType());
                                }
                                setVariantId(resultMyOrder.getAliasColor(), resultMyOrder.getAliasSize());

                                designerItems = groups.get(groupPosition);
                                sendLoadingData(itemPosition, variantId, updateLayers);
                            } else if (groupId < 0 && itemId < 0) {
                                if (!productExists(productType)) {
                                    showError();
                                    return;
                                }
                                designerItems = groups.get(groupPosition);
                                sendLoadingData(itemPosition, variantId, updateLayers);
                            } else {
                                designerItems = groups.get(groupId);
                                sendLoadingData(itemId, variantIdLoc, updateLayers);
                            }
                        } else {
                            showError();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        showError();
                    }
                });
    }

    public long getDesignerProductId() {
        return designerProductId;
    }

    /**
     * Uses the cached groups when present and fetches them otherwise; with cached groups, groupId
     * must be a valid index.
     */
    private void loadData(final int groupId, final int itemId, int variantIdLoc, final boolean updateLayers) {
        getViewState().setVisibilityLoading(true);
        if (groups == null || groups.isEmpty()) {
            loadGroups(groupId, itemId, variantIdLoc, updateLayers);
        } else {
            designerItems = groups.get(groupId);
            sendLoadingData(itemId, variantIdLoc, updateLayers);
        }
    }

    /**
     * Searches the variants of the item at the current groupPosition and itemPosition fields. It
     * returns the first variant matching both aliases, or -1 when none matches or groups are
     * missing.
     */
    private int getVariantId(String color, String size) {
        int indexV = -1;
        if (groups != null && !(groups.isEmpty())) {
            List<DesignerVariant> designerVariants = getDesignerItems().get(itemPosition).getVariants();
            for (int i = 0; i < designerVariants.size(); i++) {
                if (designerVariants.get(i).getSize().getAlias().equals(size) &&
                        designerVariants.get(i).getColor().getAlias().equals(color)) {
                    indexV = i;
                    break;
                }
            }
        }
        return indexV;
    }

    /**
     * Finds the group by id, then the item by alias inside it. An unknown id falls back to group 0
     * only while groupPosition is -1. A missing item becomes 0 only when itemPosition is negative;
     * otherwise the earlier position stays. Null or empty groups change nothing.
     */
    private void determineGroupAndItem(int groupId, String productType) {
        if (groups != null && !(groups.isEmpty())) {
            for (int i = 0; i < groups.size(); i++) {
                if (groups.get(i).getId() == groupId) {
                    groupPosition = i;
                    break;
                }
            }

            if (groupPosition >= 0) {
                List<DesignerItem> items = getDesignerItems();
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getAlias().equals(productType)) {
                        itemPosition = i;
                        break;
                    }
                }
            } else {
                groupPosition = 0;
            }

            if (itemPosition < 0) itemPosition = 0;
        }
    }

    private List<DesignerItem> getDesignerItems() {
        return groups.get(groupPosition).getDesignerItems();
    }

    /**
     * For a saved order, restores the background, positions, variant, size alias and quantity from
     * Realm. The size carries only the alias and is matched to a real size in updateProductScreen.
     * For a new design, only a temporary design's background is restored. The fields used
     * afterwards may still be -1 when groups were not cached.
     */
    private void restoreTemplate(boolean updateLayers) {
        if (designerProductId != -1) {
            ConstructorProduct resultMyOrder = RealmHelper.getMyOrders(designerProductId);
            productBackground = resultMyOrder.getProductBackground();
            determineGroupAndItem(resultMyOrder.getGroupId(), resultMyOrder.getProductType());
            setVariantId(resultMyOrder.getAliasColor(), resultMyOrder.getAliasSize());

            size = new Size();
            size.setAlias(resultMyOrder.getSize());

            countProduct = resultMyOrder.getCount();
        } else {
            TempOrder tempOrder = RealmHelper.getTempMyOrdersControlImage(getConstructorType());
            if (tempOrder != null) {
                productBackground = tempOrder.getProductBackground();
            }
        }

        loadData(groupPosition, itemPosition, variantId, updateLayers);
    }

    /**
     * Example: aliases with no matching variant give -1, which becomes 0, the item's first
     * variant.
     */
    private void setVariantId(String aliasColor, String aliasSize) {
        variantId = getVariantId(aliasColor, aliasSize);
        variantId = variantId < 0 ? 0 : variantId;
    }

    /**
     * With updateLayers, a negative item falls back to 0 and images reload for the chosen variant;
     * without it, only the screen is refreshed from the current fields.
     */
    private void sendLoadingData(int itemId, int variantIdLoc, boolean updateLayers) {
        if (updateLayers) {
            if (itemId < 0) {
                if (itemPosition < 0) {
                    itemPosition = 0;
                }
                itemId = 0;
            }
            // The default color applies only once. It picks the variant with that color and its
            // first sorted size, overwrites variantId, and is then cleared so later loads keep the
            // user's choice. The lookup reads itemPosition, not itemId.
            if (hasDefaultColor()) {
                variantIdLoc = getVariantIdByDefaultColor();
                variantId = variantIdLoc;
                resetDefaultColor();
            }

            createLayers(designerItems.getDesignerItem(itemId).getVariant(variantIdLoc));
        } else {
            updateDataFromFragments(false);
        }
    }

    /**
     * A staged item switch takes precedence over the current item. When no group is resolved, a
     * configuration change asks the view to restore ids instead of starting over.
     */
    public void loadData(boolean updateLayers, boolean isConfigurationChanged) {
        if (groupPosition != -1) {
            if (itemPositionCopy != -1 && variantIdCopy != -1) {
                loadData(groupPosition, itemPositionCopy, variantIdCopy, updateLayers);
            } else {
                loadData(groupPosition, itemPosition, variantId, updateLayers);
            }
        } else if (isConfigurationChanged) {
            getViewState().restoreIds();
        } else {
            firstCreate(updateLayers);
        }
    }

    /**
     * Searches every group for the alias; the first match sets the group and item positions and
     * variant 0.
     */
    private boolean productExists(String productType) {
        for (int i = 0; i < groups.size(); i++) {
            List<DesignerItem> designerItems = groups.get(i).getDesignerItems();
            for (int j = 0; j < designerItems.size(); j++) {
                if (designerItems.get(j).getAlias().equals(productType)) {
                    groupPosition = i;
                    itemPosition = j;
                    variantId = 0;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The current variantId is kept when the given variant's aliases match no variant of the
     * current item.
     */
    public void loadData(DesignerVariant variant, boolean updateLayers) {
        int indexV = getVariantId(variant.getColor().getAlias(), variant.getSize().getAlias());
        if (indexV > -1) {
            variantId = indexV;
        }
        loadData(groupPosition, itemPosition, variantId, updateLayers);
    }

    /**
     * When groups are cached but lack the product, they are fetched again; with positions still -1
     * and no saved design, loadGroups repeats the alias search and shows an error if it fails
     * again.
     */
    private void firstCreateByProductType() {
        if (groups != null && !(groups.isEmpty()) && productExists(productType)) {
            loadData(groupPosition, itemPosition, variantId, true);
        } else {
            loadGroups(groupPosition, itemPosition, variantId, true);
        }
    }

    /**
     * A product type takes priority; without one, the saved order or the temporary design is
     * restored.
     */
    private void firstCreate(boolean updateLayers) {
        if (productType != null) {
            firstCreateByProductType();
        } else {
            restoreTemplate(updateLayers);
        }
    }

    /**
     * Does nothing without groups. Existing layers are shown without reloading, and updateSize
     * replaces size with the variant's own size.
     */
    public void firstCreateForParams(boolean updateSize) {
        if (groups != null && !(groups.isEmpty())) {
            designerItems = groups.get(groupPosition);
            DesignerVariant variant = designerItems.getDesignerItem(itemPosition).getVariant(variantId);
            if (updateSize) {
                size = variant.getSize();
            }
            if (hasLayers()) {
                showData();
            } else {
                loadData(groupPosition, itemPosition, variantId, true);
            }
        }
    }

    /**
     * Any name other than "front" maps to side 1.
     */
    private int getSideByName(String name) {
        return name.equals("front") ? 0 : 1;
    }

    /**
     * Drops any staged item switch. Layers from an earlier load are redrawn; with none, the screen
     * closes. The error is shown in both cases.
     */
    private void showError() {
        itemPositionCopy = -1;
        variantIdCopy = -1;

        if (hasLayers()) {
            updateDataFromFragments(true);
        } else {
            getViewState().closeConstructorWithError();
        }
        getViewState().showError(null);
    }

    /**
     * The color always comes from the current variant. The first-start path also checks the item's
     * color data, and both paths hide the loading indicator.
     */
    public void updateDataFromFragments(boolean isFirstStart) {
        DesignerItem designerItem = designerItems.getDesignerItem(itemPosition);
        color = designerItem.getVariant(variantId).getColor();
        if (isFirstStart) {
            getViewState().updateCreatingScreen(designerItem, color);
            checkColorsValid(designerItem);
        } else {
            updateProductScreen();
        }
        getViewState().setVisibilityLoading(false);
    }

    /**
     * Example: size alias "M" with sizes [S, M, L] for the current color gives sizeIndex 1, and
     * size becomes that list entry. An alias not offered for this color gives -1 and clears size.
     */
    public void updateProductScreen() {
        DesignerItem designerItem = designerItems.getDesignerItem(itemPosition);
        int rgbIndex = Utils.findPositionColor(color, designerItem.getColorsSorted());
        List<Size> sizes = designerItem.getColorSizesSorted(designerItem.getColorsSorted().get(rgbIndex));
        int sizeIndex = -1;
        if (size != null) {
            for (int i = 0; i < sizes.size(); i++) {
                if (size.getAlias().equals(sizes.get(i).getAlias())) {
                    sizeIndex = i;
                    break;
                }
            }
        }
        size = sizeIndex >= 0 ? sizes.get(sizeIndex) : null;
        getViewState().updateProductScreen(designerItems, rgbIndex, sizeIndex, getDesignToken());
    }

    /**
     * Unknown ids are ignored. A known id is staged with variant 0; the first loadData argument
     * forces an image reload, and the second is read only when groupPosition is -1.
     */
    public void setItemId(int itemId, boolean updateLayers) {
        int designerItemPosition = designerItems.getDesignerItemPosition(itemId);
        if (designerItemPosition >= 0) {
            itemPositionCopy = designerItemPosition;
            variantIdCopy = 0;
            loadData(true, updateLayers);
        }
    }

    /**
     * A non-zero color removes any pattern, while 0 keeps it; either way the design is flagged for
     * temp saving.
     */
    public void setProductBackground(int color) {
        if (productBackground == null) {
            productBackground = new ProductBackgroundRealm();
        }
        productBackground.setColor(color);
        if (color != 0) {
            productBackground.setPattern(null);
        }
        ConstructorActivity.haveToSaveTemp = true;
    }

    /**
     * A non-null pattern clears the color; null leaves the color as it is.
     */
    public void setProductBackground(Pattern pattern) {
        if (productBackground == null) {
            productBackground = new ProductBackgroundRealm();
        }
        productBackground.setPattern(pattern);
        if (pattern != null) {
            productBackground.clearColor();
        }
        ConstructorActivity.haveToSaveTemp = true;
    }

    /**
     * The view gets the product, then the screen update, then the already committed layers. A
     * failed product load closes the screen even though the images loaded.
     */
    private void showData() {
        loadConstructorProduct(new ConstructorProductModel.GetConstructorProductCallback() {
            @Override
            public void onSuccess(ConstructorProduct constructorProduct) {
                ConstructorPresenter.this.constructorProduct = constructorProduct;
                ConstructorPresenter.this.isConstructorProductLoaded = true;
                getViewState().setConstructorProduct(constructorProduct);
                getViewState().setVisibilityLoading(false);
                updateDataFromFragments(true);
                getViewState().showData(layers);
            }

            @Override
            public void onError(String error) {
                getViewState().closeConstructorWithError();
            }
        });
    }

    /**
     * A template id wins over a saved design id; with neither, the product comes from temporary
     * storage.
     */
    private void loadConstructorProduct(ConstructorProductModel.GetConstructorProductCallback callback) {
        if (templateId != null) {
            constructorProductModel.getConstructorProductByTemplate(templateId, callback);
        } else if (designerProductId != NOT_FOUND) {
            constructorProductModel.getConstructorProduct(designerProductId, callback);
        } else {
            constructorProductModel.getConstructorProductFromTemporaryStorage(callback);
        }
    }

    public int getVariantId() {
        return variantId;
    }

    public void setVariantId(int variantId) {
        this.variantId = variantId;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public Size getSize() {
        return size;
    }

    public void setSize(Size size) {
        this.size = size;
    }

    public int getCountProduct() {
        return countProduct;
    }

    public void setCountProduct(int countProduct) {
        this.countProduct = countProduct;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public ProductBackgroundRealm getProductBackground() {
        return productBackground;
    }

    private int getConstructorType() {
        // The temp design is read back under type 2 only (getConstructorProductFromTemporaryStorage),
        // so template designs (type 3) are saved and deleted under 2 as well.
        return 2;
    }

    private boolean hasDefaultColor() {
        return defaultColorId != null || defaultColorAlias != null;
    }

    private void resetDefaultColor() {
        defaultColorId = null;
        defaultColorAlias = null;
    }

    /**
     * The first sorted size offered in the default color decides which variant of that color is
     * chosen.
     */
    private int getVariantIdByDefaultColor() {
        Color defaultColor = getDefaultColor();
        Size defaultSize = getSizeByColor(defaultColor);
        return getVariantId(defaultColor.getAlias(), defaultSize.getAlias());
    }

    private Size getSizeByColor(Color defaultColor) {
        return groups.get(groupPosition)
                .getDesignerItem(itemPosition)
                .getColorSizesSorted(defaultColor)
                .get(0);
    }

    /**
     * Looks up by id when one was given, otherwise by alias.
     */
    private Color getDefaultColor() {
        List<Color> colors = groups.get(groupPosition)
                .getDesignerItem(itemPosition)
                .getColorsSorted();
        int index = defaultColorId != null ?
                Utils.findColorPositionByColorId(defaultColorId, colors) :
                Utils.findColorPositionByColorAlias(defaultColorAlias, colors);
        return colors.get(index);
    }

    /**
     * Null entries are noted and skipped, and the scan stops at the first color with no RGB
     * values. Any problem is logged through CrashlyticsLogger with the screen's identifiers;
     * nothing is thrown, so rendering goes on. The empty color's alias and name stay null when
     * only null entries were found.
     */
    private void checkColorsValid(DesignerItem item) {
        boolean colorIsNull = false;
        boolean rgbNullOrEmpty = false;
        Color color = null;
        List<Color> colors = item.getColorsSorted();
        for (Color currentColor : colors) {
            if (currentColor == null) {
                colorIsNull = true;
                continue;
            }
            List<String> rgb = currentColor.getRgb();
            if (rgb == null || rgb.isEmpty()) {
                rgbNullOrEmpty = true;
                color = currentColor;
                break;
            }
        }
        if (colorIsNull || rgbNullOrEmpty) {
            String emptyColorAlias = color == null ? null : color.getAlias();
            String emptyColorName = color == null ? null : color.getName();
            String message = String.format(
                    Locale.US,
                    "defaultColorId: %s, " +
                            "defaultColorAlias: %s, " +
                            "designerProductId:%d, " +
                            "productType: %s, " +
                            "templateId: %s, " +
                            "designerItemId:%d, " +
                            "designerItemName:%s, " +
                            "designerItemAlias:%s, " +
                            "emptyColorAlias: %s, " +
                            "emptyColorName: %s, " +
                            "isColorNull: %b",
                    defaultColorId,
                    defaultColorAlias,
                    designerProductId,
                    productType,
                    templateId,
                    item.getId(),
                    item.getName(),
                    item.getAlias(),
                    emptyColorAlias,
                    emptyColorName,
                    colorIsNull);
            CrashlyticsLogger.logException(new IllegalArgumentException(message));
        }
    }
}
