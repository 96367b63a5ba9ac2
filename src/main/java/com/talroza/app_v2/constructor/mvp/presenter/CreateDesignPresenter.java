/*
 * Drives the product design editor. It keeps the chosen DesignerItem, a map of per-side layers
 * keyed "front"/"back", the current side index and the canvas size, and pushes results to the view
 * through getViewState. Layouts are created only after both initLayouts(map, count) and a nonzero
 * saveCanvasSize have run, in either order. Print-field geometry is scaled from the base
 * background size to canvas pixels before it reaches the view. A picked image is uploaded, cached,
 * stored for quick adding and then added to the canvas. Previews and SVG prints are built on a new
 * thread and emitted through Observables.
 */
package com.talroza.app_v2.constructor.mvp.presenter;

import android.graphics.Bitmap;
import android.net.Uri;

import com.talroza.app.R;
import com.talroza.app.Utils;
import com.talroza.app.constructor.cart.Pattern;
import com.talroza.app.entities.designer.DesignerItem;
import com.talroza.app.entities.designer.DesignerPrintField;
import com.talroza.app.entities.designer.DesignerVariant;
import com.talroza.app.entities.reference.Color;
import com.talroza.app.entities.reference.Size;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.network.ServerAPI;
import com.talroza.app.realm.RealmHelper;
import com.talroza.app.realm.realm_objects.ProductBackgroundRealm;
import com.talroza.app_v2.constructor.entities.ConstructorLayer;
import com.talroza.app_v2.constructor.entities.ImageForQuickAdding;
import com.talroza.app_v2.constructor.entities.ProductSide;
import com.talroza.app_v2.constructor.entities.requests.SvgPrint;
import com.talroza.app_v2.constructor.entities.responses.UploadedImageData;
import com.talroza.app_v2.constructor.mvp.model.ConstructorImageModel;
import com.talroza.app_v2.constructor.mvp.model.ConstructorSvgModel;
import com.talroza.app_v2.constructor.mvp.view.CreateDesignView;
import com.talroza.app_v2.constructor.ui.helpers.Helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moxy.MvpPresenter;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CreateDesignPresenter extends MvpPresenter<CreateDesignView> {
    /**
     * Set by saveDesignerItem. The print-field, variant and preview methods dereference it, so it
     * must be saved first.
     */
    private DesignerItem designerItem;
    /**
     * Keyed by getSideName, so only "front" and "back" are ever read back. It stays null until
     * initLayouts(map, count) runs.
     */
    private HashMap<String, ConstructorLayer> layers;

    /**
     * Index of the side being edited. It indexes the print-field list directly and the layer map
     * through getSideName.
     */
    private int side = 0;
    private int countSide;
    /**
     * Both scales are set only by createPrintField. getFullScale multiplies them and SVG
     * generation reads previewScale, so createPrintField must run before either.
     */
    private float previewScale;
    private float printFieldScale;


    /**
     * Injected through the setters. uploadImage and generateSvgPrints call these models without a
     * null check.
     */
    private ConstructorImageModel constructorImageModel;
    private ConstructorSvgModel constructorSvgModel;

    // put canvas size to calculate resizing and moving values
    private int canvasSize;

    public void setConstructorImageModel(ConstructorImageModel constructorImageModel) {
        this.constructorImageModel = constructorImageModel;
    }

    public void setConstructorSvgModel(ConstructorSvgModel constructorSvgModel) {
        this.constructorSvgModel = constructorSvgModel;
    }

    /**
     * Gives canvas pixels per base-background unit. The four getters below multiply the current
     * side's print-field values by it.
     */
    private float getScalePreview() {
        return canvasSize / Helper.backgroundBaseSize;
    }
    private float getPrintFieldHeight() {
        return designerItem.getPrintFields().get(side).getHeight() * getScalePreview();
    }
    private float getPrintFieldWidth() {
        return designerItem.getPrintFields().get(side).getWidth() * getScalePreview();
    }
    private float getPrintFieldX() {
        return designerItem.getPrintFields().get(side).getX() * getScalePreview();
    }
    private float getPrintFieldY() {
        return designerItem.getPrintFields().get(side).getY() * getScalePreview();
    }

    public int getSide() {
        return side;
    }


    /**
     * Toggles between side 0 and the last side. With two sides, 0 goes to 1 and 1 goes to 0; with
     * three sides it alternates between 0 and 2; with one side it stays 0. The view is then
     * rebuilt for the new side.
     */
    public void switchSide() {
        side = side == 0 && countSide > 1 ? countSide - 1 : 0;
        getViewState().switchSide(side, countSide);
        initLayouts();
    }

    public int getCountSide() {
        return countSide;
    }

    public DesignerVariant getDesignerVariant(Color color, Size size) {
        return designerItem.getVariant(color, size);
    }

    /**
     * Uses the first size in the color's sorted list; an empty list makes get(0) throw.
     */
    public DesignerVariant getDesignerVariant(Color color) {
        return getDesignerVariant(color, designerItem.getColorSizesSorted(color).get(0));
    }

    /**
     * The Observable is cold: nothing is generated until subscription. Generation then runs on a
     * new thread using the current previewScale and the item's print fields.
     */
    public Observable<SvgPrint[]> getSvgPrintsGenerationObservable(final List<ProductSide> constructorLayers,
                                                                   final ProductBackgroundRealm background) {
        return Observable.create(new Observable.OnSubscribe<SvgPrint[]>() {
            @Override
            public void call(Subscriber<? super SvgPrint[]> subscriber) {
                generateSvgPrints(previewScale, designerItem.getPrintFields(), constructorLayers, background, subscriber);
            }
        })
                .subscribeOn(Schedulers.newThread());
    }



    public void initLayouts(HashMap<String, ConstructorLayer> layers, int countSide) {
        this.layers = layers;
        this.countSide = countSide;

        // A side left over from a product with more sides is reset to 0 and then passed to
        // switchSide. When there are several sides this lands on the last one, e.g. side 2 with a
        // new count of 2 ends on side 1.
        if (side > countSide - 1) {
            side = 0;
            switchSide();
        }

        // Without a measured canvas, the view is asked to report its size. That size comes back
        // through saveCanvasSize, which completes the layout.
        if (isCanvas()) {
            initLayouts();
        } else {
            getViewState().iniCanvasSize();
        }
    }

    /**
     *
     * @return fullScale = preview scale * printField scale
     */
    public float getFullScale() {
        return printFieldScale * previewScale;
    }

    /**
     * A nonzero size triggers layout at once, and layout reads the layer map, so initLayouts(map,
     * count) must already have stored it.
     */
    public void saveCanvasSize(int canvasSize) {
        this.canvasSize = canvasSize;
        if (isCanvas()) {
            initLayouts();
        }
    }

    /**
     * Passes the current side's layers, looked up by side name; a missing key hands null to the
     * view.
     */
    private void initLayouts() {
        getViewState().createLayouts(layers.get(getSideName(side)), countSide, canvasSize);
    }

    public boolean isCanvas() {
        return canvasSize != 0;
    }


    public void saveDesignerItem(DesignerItem designerItem, boolean isBaseColor) {
        this.designerItem = designerItem;


        // The colors-order control is shown for full-print items and for items with more than one
        // color.
        getViewState().setVisibilityColorsOrder(designerItem.getIs_fullprint() == 1  || designerItem.getColorsSorted().size() != 1);

        // A base color fixes the params to (0, 1). Otherwise the first is is_fullprint, and the
        // second is 0 for single-color items and has_base_color for the rest.
        getViewState().setProductColorControlParams(isBaseColor ? 0 : designerItem.getIs_fullprint(),
                isBaseColor ? 1 : (designerItem.getColorsSorted().size() == 1 ? 0 : designerItem.getHas_base_color()));

        getViewState().showData(designerItem);
    }

    /**
     * Builds one preview layer per stored side on a new thread and delivers the list on the main
     * thread. The size argument is set on each layer and used for its preview bitmap.
     */
    public Observable<ArrayList<ConstructorLayer>> getPreviews(final ArrayList<ProductSide> constructorLayers,
                                                               final ProductBackgroundRealm backgroundRealm,
                                                               final int size) {
        return Observable.create(new Observable.OnSubscribe<ArrayList<ConstructorLayer>>() {
            @Override
            public void call(Subscriber<? super ArrayList<ConstructorLayer>> subscriber) {
                // Stays null when no layer map has been stored, and then an empty list is emitted.
                ConstructorLayer[] layers = null;
                if (CreateDesignPresenter.this.layers != null) {
                    // The array is sized by the map, plus an empty slot 0 when "front" is missing,
                    // and each layer is placed at its side index.
                    // With the keys "front" and "back" that gives slots 0 and 1.
                    int count = CreateDesignPresenter.this.layers.size();
                    layers = new ConstructorLayer[CreateDesignPresenter.this.layers.isEmpty()
                            || CreateDesignPresenter.this.layers.containsKey(getSideName(0)) ? count : count + 1];

                    int side;
                    for (Map.Entry<String, ConstructorLayer> entry : CreateDesignPresenter.this.layers.entrySet()) {
                        // Any key other than "front" maps to slot 1.
                        side = getSideByName(entry.getKey());

                        ConstructorLayer layer = new ConstructorLayer();

                        ProductBackgroundRealm backgroundRealm1 = backgroundRealm;

                        // A pattern takes precedence and is fitted to this side's print field.
                        // Without one, a nonzero background color becomes a solid preview layer;
                        // with neither, the layer gets no pattern bitmap.
                        if (backgroundRealm1 != null) {
                            Pattern pattern = backgroundRealm1.getPattern();
                            if (pattern != null) {
                                Bitmap bitmap = Helper.loadBitmapPreview(RealmHelper.getPatternPathByUrl(pattern.getUrl()),
                                        pattern.is_new());

                                DesignerPrintField printField = designerItem.getPrintFields().get(side);

                                bitmap = Helper.getLayerWithPattern(bitmap, pattern.is_new(),
                                        printField.getWidth(), printField.getHeight(), printField.getX(),
                                        printField.getY(), side);

                                layer.setBmpPattern(bitmap);
                            } else {
                                int bgColor = backgroundRealm1.getColor();
                                if (bgColor != 0) {
                                    layer.setBmpPattern(Helper.getLayerWithColorPreview(bgColor));
                                }
                            }
                        }

                        // The bitmap arrays are shared with the stored layer, not redrawn.
                        ConstructorLayer currentLayer = entry.getValue();
                        layer.setBmpBackgroundArray(currentLayer.getBmpBackgroundArray());
                        layer.setBmpOverlayArray(currentLayer.getBmpOverlayArray());
                        layer.setBmpForegroundArray(currentLayer.getBmpForegroundArray());

                        // constructorLayers must hold an entry at this side index.
                        layer.setElements(constructorLayers.get(side).getElements());

                        layer.setSize(size);
                        layer.setBmpPreview(Helper.getPreviewBitmapWithoutOverlay(layer.getElements(), layer.getSize()));

                        // If only "back" is stored, slot 0 stays null and the emitted list starts
                        // with a null element.
                        layers[side] = layer;
                    }
                }

                subscriber.onNext(layers != null ? new ArrayList<>(Arrays.asList(layers)) : new ArrayList<ConstructorLayer>());
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    public void createPrintField() {
        DesignerPrintField printField = designerItem.getPrintFields().get(side);

        float designerPrintFieldWidth = printField.getWidth();
        float designerPrintFieldHeight = printField.getHeight();
        // Inverse of getScalePreview. canvasSize is the divisor, so the canvas must be measured
        // first.
        previewScale = Helper.backgroundBaseSize / canvasSize;
        // Takes the larger of the two min-to-actual ratios. For example, minHeight 200 over height
        // 100 gives 2 and minWidth 150 over width 100 gives 1.5, so printFieldScale is 2.
        printFieldScale = Math.max(printField.getMinHeight() / designerPrintFieldHeight,
                printField.getMinWidth() / designerPrintFieldWidth);

        float imageFieldWidth = getPrintFieldWidth();
        float imageFieldHeight = getPrintFieldHeight();
        float imageFieldX = getPrintFieldX();
        float imageFieldY = getPrintFieldY();

        getViewState().createPrintField(canvasSize, imageFieldX, imageFieldY, imageFieldWidth, imageFieldHeight);
    }

    /**
     * Reverse of getSideName: every name other than "front" is side 1.
     */
    private int getSideByName(String side) {
        return side.equals("front") ? 0 : 1;
    }

    public void loadPattern(final Pattern pattern) {
        getViewState().setVisibilityLoadingPattern(true);
        ServerAPI.loadingPattern(pattern.getUrl())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String path) {

                            // Side is read when the result arrives, so switching sides during
                            // loading places the pattern on the new side's print field.
                            DesignerPrintField printField = designerItem.getPrintFields().get(side);

                            getViewState().showPattern(path, pattern.is_new(),
                                    printField.getX(), printField.getY(),
                                    printField.getWidth(),
                                    printField.getHeight());

                        getViewState().setVisibilityLoadingPattern(false);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure, the view's pattern is cleared before the error is shown.
                        getViewState().setPattern(null);
                        getViewState().showError(ResourcesHelper.getText(R.string.loading_image_error));
                        getViewState().setVisibilityLoadingPattern(false);
                    }
                });
    }

    /**
     * Shows the waiting indicator until the download ends, then passes the Uri string on to the
     * upload flow.
     */
    public void loadImage(String url) {
        getViewState().setWaitingVisibility(true);

        ServerAPI.loadingImages(url)
                .subscribe(new Action1<Uri>() {
                    @Override
                    public void call(Uri uri) {
                        getViewState().setWaitingVisibility(false);
                        saveImagePath(uri.toString());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        getViewState().setWaitingVisibility(false);
                        getViewState().showError(ResourcesHelper.getText(R.string.loading_image_error));
                    }
                });

    }

    /**
     * A null path shows an open-image error instead of starting the upload.
     */
    public void saveImagePath(String imagePath) {
        if (imagePath != null) {
            saveImage(imagePath);
        } else {
            getViewState().showError(ResourcesHelper.getText(R.string.open_image_error));
        }
    }

    public void clearImagesForQuickAdding() {
        RealmHelper.clearImagesForQuickAdding();
        getViewState().clearImagesForQuickAdding();
    }

    /**
     * On success, the cached path is stored for quick adding before it is added to the canvas as
     * an element.
     */
    private void saveImage(String imagePath) {
        getViewState().setVisibilityLoading(true);
        uploadImage(imagePath, new ConstructorImageModel.CachingUploadedImageCallback() {
            @Override
            public void onSuccess(String path) {
                getViewState().setVisibilityLoading(false);
                saveImageForQuickAdding(path);
                getViewState().addImageElement(path);
            }

            @Override
            public void onError(String message) {
                getViewState().setVisibilityLoading(false);
                getViewState().showError(message);
            }
        });
    }

    private void saveImageForQuickAdding(String path) {
        // Each entry is stamped with the time from Utils.getNow.
        RealmHelper.saveImageForQuickAdding(new ImageForQuickAdding(Utils.getNow(), path));
    }

    /**
     * Works in two steps: upload to the server, then cache the returned data. An upload error goes
     * straight to callback, while the cache step reports its own success or failure to it.
     */
    private void uploadImage(String url, final ConstructorImageModel.CachingUploadedImageCallback callback) {
        ConstructorImageModel.UploadingImageToServerCallback uploadingCallback = new ConstructorImageModel.UploadingImageToServerCallback() {
            @Override
            public void onSuccess(UploadedImageData imageData) {
                constructorImageModel.cacheUploadedImage(imageData, callback);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        };
        constructorImageModel.uploadImageToServer(url, uploadingCallback);
    }


    private void generateSvgPrints(float scale, final List<DesignerPrintField> printFields,
                                   final List<ProductSide> sides,
                                   final ProductBackgroundRealm bg,
                                   final Subscriber<? super SvgPrint[]> subscriber) {
        // Each successful generation emits one array and then completes the subscriber.
        ConstructorSvgModel.GeneratingSvgPrintsCallback generatingCallback = new ConstructorSvgModel.GeneratingSvgPrintsCallback() {
            @Override
            public void onSuccess(SvgPrint[] svgPrints) {
                subscriber.onNext(svgPrints);
                subscriber.onCompleted();
            }
        };
        constructorSvgModel.generateSvgPrints(scale, printFields, sides, bg, generatingCallback);
    }

    /**
     * Any index other than 0, not just 1, is named "back".
     */
    private String getSideName(int side) {
        return side == 0 ? "front" : "back";
    }

}
