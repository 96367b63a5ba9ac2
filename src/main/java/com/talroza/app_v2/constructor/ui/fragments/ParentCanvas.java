/*
 * Abstract fragment that edits two product sides, front and back, each a ProductSide with its own
 * element list and collage. It adds image and text elements to whichever side setActiveSide
 * selected, and lets the user select, move, rotate, scale and delete them. onCreateView builds
 * both sides and selects side 0. Touches enter through onTouch: actionDown picks the touched
 * element and anchors the gesture, events drives the rest, and on release a collage image snaps
 * into a cell. The ParentINF host must be set through initParentINF before the view is created,
 * because stateControlZone already reads it there, and subclasses supply image type, start
 * position, rotation-view placement and clearing of the active element.
 */
package com.talroza.app_v2.constructor.ui.fragments;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.talroza.app.R;
import com.talroza.app.Utils;
import com.talroza.app.app.AppFragment;
import com.talroza.app.constructor.objects.Collage;
import com.talroza.app.constructor.objects.CollageCell;
import com.talroza.app.fragments.dialogs.ConstructorEditTextDialogFragment;
import com.talroza.app_v2.constructor.entities.ProductSide;
import com.talroza.app_v2.constructor.ui.activity.ConstructorActivity;
import com.talroza.app_v2.constructor.ui.elements.Element;
import com.talroza.app_v2.constructor.ui.elements.ImageElement;
import com.talroza.app_v2.constructor.ui.elements.TextElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class ParentCanvas extends AppFragment implements ConstructorEditTextDialogFragment.ConstructorEditTextDialogListener {
    /**
     * Root layout of the fragment; it receives the shared touch listener, and rotation views are
     * inflated against it.
     */
    private RelativeLayout canvas;
    private RelativeLayout forward;
    private RelativeLayout back;
    /**
     * Container of the selected side (forward for 0, back otherwise); element views are added to
     * and removed from it.
     */
    private RelativeLayout activeCanvas;
    /**
     * Element currently being manipulated, or null when nothing is selected.
     */
    private Element active;
    protected ArrayList<ProductSide> layers;
    protected ProductSide layer;
    /**
     * Set when a two-finger gesture drops to one finger, so the next single-finger move re-anchors
     * the element instead of jumping.
     */
    private boolean state = false;
    private float widthPrintField, heightPrintField;
    /**
     * Kept so that elements created later are given the same listener as the canvas.
     */
    private View.OnTouchListener onTouchListener;
    private ParentINF parentINF;

    //<editor-fold desc="Statement">
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment instance is kept across configuration changes, but onCreateView still
        // replaces layers with two new sides each time the view is built.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        canvas = (RelativeLayout) inflater.inflate(R.layout.fragment_canvas, container, false);
        forward = (RelativeLayout) canvas.findViewById(R.id.forward);
        back = (RelativeLayout) canvas.findViewById(R.id.back);
        // Index 0 is the front side and index 1 the back; setActiveSide must run before
        // stateControlZone, which reads layer.
        layers = new ArrayList<>();
        layers.add(createProductSide());
        layers.add(createProductSide());
        setActiveSide(0);
        stateControlZone(false);
        return canvas;
    }

    public void initParentINF(ParentINF parentINF) {
        this.parentINF = parentINF;
    }

    /**
     * A new side starts with no elements, the default collage and a zero border.
     */
    private ProductSide createProductSide() {
        ProductSide productSide = new ProductSide();
        productSide.setElements(new ArrayList<Element>());
        productSide.setCollage(Collage.getDefault());
        productSide.setCollageBorderSize(0f);
        return productSide;
    }

    /**
     * Any value other than 0 selects the back container, but layers.get throws for indexes outside
     * 0..1.
     */
    public void setActiveSide(int side) {
        activeCanvas = side == 0 ? forward : back;
        layer = layers.get(side);
    }

    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
        canvas.setOnTouchListener(onTouchListener);
    }
    //</editor-fold>

    //<editor-fold desc="Add Elements">
    public ImageElement addImage(boolean activated, String path) {
        ConstructorActivity.haveToSaveTemp = true;
        View rotationElement = createRotationElement(getActivity().getLayoutInflater());
        ImageElement image;
        boolean setCollage = false;
        // Three cases: in collage mode the element is restored and, if activated on a side where
        // getImageType is false, placed in a cell; otherwise an activated image is created with
        // the print-field size, and an inactive one is restored without it.
        if (statusImageForCollage()) {
            image = restoreImageElement(path, rotationElement);
            if (activated && !getImageType() && !image.isHasError()) setCollage = setCellForImage(image);
        } else if (activated) {
            image = createImageElement(path, rotationElement);
        } else {
            image = restoreImageElement(path, rotationElement);
        }
        // An image that failed to load is neither added to the layer nor shown; only the
        // out-of-memory message appears, and the element is still returned, so callers must check
        // isHasError.
        if (!image.isHasError()) {
            layer.addElement(image);
            activeCanvas.addView(image.parentView());
            addRotationElement(rotationElement);
            // setCollage is true only when setCellForImage evicted an image, and then the whole
            // side is re-laid out so the shifted cell numbers take effect.
            if (setCollage && !getImageType()) updateElementForCollage();
            if (activated) setActiveAfterAdd(image, layer.isSimpleTypeCollage());
        } else showMessageError(R.string.out_off_memory);
        return image;
    }

    public ImageElement createImageElement(String path, View rotationElement) {
        // Anonymous subclass that forwards taps to onTabImage and guide visibility to
        // stateCenterPrintField; it is given the current print-field size.
        return new ImageElement(this, rotationElement, onTouchListener, path, widthPrintField, heightPrintField, getImageType()) {
            @Override
            public void onTab(float x, float y) {
                onTabImage(x, y);
            }

            @Override
            public void setVisibilityCenterPrintField(int state) {
                stateCenterPrintField(state);
            }
        };
    }

    public ImageElement restoreImageElement(String path, View rotationElement) {
        // Same forwarding as createImageElement, but built with the constructor that takes no
        // print-field size.
        return new ImageElement(this, rotationElement, onTouchListener, path, getImageType()) {
            @Override
            public void onTab(float x, float y) {
                onTabImage(x, y);
            }

            @Override
            public void setVisibilityCenterPrintField(int state) {
                stateCenterPrintField(state);
            }
        };
    }

    /**
     * Simple-collage sides use no cells, so false is returned. Otherwise a free cell is marked
     * occupied, given to the image, and false is returned. When every cell is full, the image with
     * the highest cell number is deleted, which frees its cell. Every remaining image then moves
     * up one cell number, and the new image, not yet in the layer, takes cell 0. Example: images
     * in cells 0, 1, 2 leave the image in cell 2 deleted, the others become 1 and 2, and the new
     * one gets 0. True asks the caller to re-lay out the side, and it is returned even when there
     * was no image to evict.
     */
    public boolean setCellForImage(ImageElement image) {
        if (layer.isSimpleTypeCollage()) return false;
        int cellNumber = layer.getFirstEmptyCell();
        if (cellNumber < 0) {
            ImageElement lastImage = (ImageElement) getLastImageElement();
            image.setCellNumber(0);
            if (lastImage != null) {
                deleteElement(lastImage);
                for (int i = 0; i < layer.getCountElements(); i++) {
                    if (layer.getElementByNumber(i) instanceof ImageElement) {
                        ((ImageElement) layer.getElementByNumber(i)).setCellNumber(((ImageElement) layer.getElementByNumber(i)).getCellNumber() + 1);
                    }
                }
                setActiveAfterAdd(getActive(), false);
            }
            return true;
        }
        CollageCell cell = layer.getCellByNumber(cellNumber);
        cell.setState(true);
        image.setCell(cell, cellNumber);
        return false;
    }

    /**
     * Linear scan that keeps the index of the image with the largest cell number; on a tie the
     * earlier element wins, and null is returned when the side has no images.
     */
    public Element getLastImageElement() {
        int numberLastElement = -1;
        for (int i = 0; i < getCountElements(); i++) {
            Element element = layer.getElementByNumber(i);
            if (element instanceof ImageElement) {
                if (numberLastElement >= 0) {
                    if (((ImageElement) element).getCellNumber() > ((ImageElement) layer.getElementByNumber(numberLastElement)).getCellNumber()) {
                        numberLastElement = i;
                    }
                } else numberLastElement = i;
            }
        }
        return numberLastElement >= 0 ? layer.getElementByNumber(numberLastElement) : null;
    }

    public TextElement addText(boolean activated) {
        View rotationElement = createRotationElement(getActivity().getLayoutInflater());
        // The trailing this registers the fragment as the edit-text dialog listener; text elements
        // are never placed in collage cells.
        TextElement element = new TextElement(this, rotationElement, onTouchListener, widthPrintField, heightPrintField, activated, this) {
            @Override
            public void setVisibilityCenterPrintField(int state) {
                stateCenterPrintField(state);
            }
        };
        layer.addElement(element);
        activeCanvas.addView(element.parentView());
        addRotationElement(rotationElement);
        // true is passed as the collage flag whatever the side's collage type is.
        if (activated) setActiveAfterAdd(element, true);
        return element;
    }

    public View createRotationElement(LayoutInflater inflater) {
        // Inflated with canvas as parent only for layout params and not attached; attaching is
        // left to the subclass's addRotationElement.
        return inflater.inflate(R.layout.rotation_element, canvas, false);
    }

    public abstract void addRotationElement(View view);
    //</editor-fold>

    //<editor-fold desc="Active Element">
    public void onTouch(View v, MotionEvent event) {
        // test=true stops events from calling downEvent(null) again for the same ACTION_DOWN.
        actionDown(v, event);
        events(event, true);
    }

    /**
     * Only on ACTION_DOWN does it select the element, pass it the background offset, show the
     * control zone and anchor the gesture. A rotation-handle touch is anchored at the control
     * point converted to screen coordinates, for example point (40,60) with the background at
     * (100,200) gives downElement(140,260); any other touch uses the raw position.
     */
    public void actionDown(View v, MotionEvent event) {
        int action = Utils.getEvent(event);
        if (action == MotionEvent.ACTION_DOWN) {
            downEvent(v);
            if (active != null) {
                int[] coordsElements = parentINF.getBackgroundCoord();
                active.setCoords(coordsElements);
                stateControlZone(true);
                if (active.getRotationState()) {
                    PointF coord = active.getRotationControlElement();
                    active.downElement(coord.x + coordsElements[0], coord.y + coordsElements[1]);
                } else active.downElement(event.getRawX(), event.getRawY());
                canvas.dispatchTrackballEvent(event);
            }
        }
    }

    /**
     * The previous selection is cleared first. The first element whose body or rotation view is v
     * becomes active, and only a touch on the rotation view turns on rotation mode. With v null
     * nothing matches, so the call only clears the selection.
     */
    public void downEvent(View v) {
        if (getActive() != null) {
            clearActiveElement();
        }
        for (int i = 0; i < getCountElements(); i++) {
            Element element = getElement(i);
            if (v == element.parentView() ||
                    v == element.rotationView()) {
                setActive(element);
                // All element listeners are detached so the rest of the gesture is handled only
                // through the canvas; ACTION_UP reattaches them.
                clearListenerViewAllElements();
                if (v == element.rotationView()) {
                    getActive().setRotationState(true);
                }
                break;
            }
        }
    }

    public void showEnterTextElement(String textCustom) {
        ConstructorEditTextDialogFragment.showDialog(getChildFragmentManager(), textCustom);
    }

    public void clearListenerViewAllElements() {
        for (int i = 0; i < getCountElements(); i++) {
            getElement(i).removeOnTouchListener();
        }
    }

    public void addListenerViewAllElements() {
        for (int i = 0; i < layer.getCountElements(); i++) {
            layer.getElementByNumber(i).setOnTouchListener();
        }
    }

    /**
     * The host is notified only for a non-null element; clearActive resets without notifying.
     */
    public void setActive(Element active) {
        this.active = active;
        if (active != null) {
            getParentINF().setActive();
        }
    }

    public void clearActive() {
        this.active = null;
    }

    public abstract void clearActiveElement();

    /**
     * Each event marks the temporary save as needed and, when an element is active, first goes
     * through its scale and tap handlers, then through the gesture switch.
     */
    public void events(final MotionEvent event, boolean test) {
        ConstructorActivity.haveToSaveTemp = true;
        if (active != null) {
            active.setLastEvent(event);
            active.onScale(event);
            active.onTab(event);
            active.setCoords(parentINF.getBackgroundCoord());//отправка параметров для позиции зоны управления
            switch (Utils.getEvent(event)) {
                case MotionEvent.ACTION_DOWN:
                    if (!test) {
                        downEvent(null);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A pinch starts only when exactly two pointers are down.
                    if (event.getPointerCount() == 2) {
                        active.pointerDownElement(event);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // On ACTION_POINTER_UP the count still includes the lifting finger, so two
                    // means one finger remains; middle points are reset and the flag forces
                    // re-anchoring on the next move.
                    state = event.getPointerCount() == 2;
                    if (state) active.clearMiddlePoints();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (event.getPointerCount() == 1) {
                        if (state) {
                            state = false;
                            active.downElement(event.getRawX(), event.getRawY());
                        }
                        // A plain drag moves the element relative to the print-field centre and
                        // toggles the guides, while a drag on the rotation handle rotates and
                        // scales.
                        if (!active.getRotationState()) centerPrintField(event);
                        else active.rotationAndScaleElement(event);
                    }
                    selectedCellForMove(true);
                    break;
                case MotionEvent.ACTION_UP:
                    // On release the element finishes its gesture, snaps into a collage cell if it
                    // is a collage image, and listeners are restored; the control zone stays
                    // visible on collage sides.
                    active.upElement();
                    swapImageInCell();
                    addListenerViewAllElements();
                    stateControlZone(false);
                    selectedCellForMove(false);
                    break;
            }
        }
        // The control-zone update runs even when no element is active.
        setParamsControl();//параметры для зоны управления
    }

    /**
     * Hook for subclasses to highlight the target cell while dragging; empty here.
     */
    protected void selectedCellForMove(boolean activated) {

    }

    /**
     * Runs only for an active image on a collage side. setInCell yields the cell under the image's
     * current position. A free target has its state swapped with the image's old cell. An occupied
     * target sends its image to the active image's old cell, so both stay occupied. If the target
     * is the image's own cell, the loop skips it and the image just re-snaps.
     */
    public void swapImageInCell() {
        if (collageElement()) {
            ImageElement activeImage = (ImageElement) active;
            Collage collage = layer.getCollage();
            int cellNumber = activeImage.setInCell(collage);
            if (!collage.getStateCellByNumber(cellNumber)) {
                collage.setStateCellByNumber(activeImage.getCellNumber(), false);
                collage.setStateCellByNumber(cellNumber, true);
            } else {
                for (int i = 0; i < getCountElements(); i++) {
                    if (layer.getElementByNumber(i) instanceof ImageElement) {
                        ImageElement element = (ImageElement) layer.getElementByNumber(i);
                        if (element.getCellNumber() == cellNumber && element != activeImage) {
                            int activeCell = activeImage.getCellNumber();
                            element.setCell(layer.getCellByNumber(activeCell), activeCell);
                            break;
                        }
                    }
                }
            }
            activeImage.setCell(layer.getCellByNumber(cellNumber), cellNumber);
            setActiveAfterAdd(getActive(), false);
        }
    }

    protected boolean collageElement() {
        return active != null && !layer.isSimpleTypeCollage() && active instanceof ImageElement;
    }
    //</editor-fold>

    //<editor-fold desc="Action with Elements">
    public void setActiveAfterAdd(Element elementAction, boolean isSimpleTypeCollage) {

    }

    public void setParamsControl() {

    }

    public void goCutBrgForNotEmptyInNewThread(final ImageElement element) {
        // With no cut parameters the cell image is generated synchronously on the calling thread,
        // and an out-of-memory error becomes a message; otherwise background cutting runs on a new
        // thread.
        if (element.getCutParams() == null || element.getCutParams().isEmpty()) {
            try {
                element.generationCell();
            } catch (OutOfMemoryError e) {
                showMessageError(R.string.out_off_memory);
            }
        } else {
            cutBgr(element);
        }
    }

    /**
     * A progress dialog covers the work. goCutBgr runs on a new thread and its bitmap is delivered
     * on the main thread, where it is applied and the host is told. Any error hides the dialog and
     * shows a message instead.
     */
    private void cutBgr(final ImageElement element) {
        showProgressDialog();
        Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                subscriber.onNext(element.goCutBgr());
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        hideProgressDialog();
                        element.setNewBitmap(bitmap);
                        parentINF.setFilterParams(element);
                        parentINF.endCutBgr();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideProgressDialog();
                        showMessageError(R.string.cut_bgr_error);
                    }
                });
    }
    //</editor-fold>

    //<editor-fold desc="Control printField">
    public void centerPrintField(MotionEvent event) {
        // The target is the start position plus half the print field, for example start (10,20)
        // with a 300x400 field gives (160,220); the returned code drives the guides.
        int result = getActive().moveElement(getStartPosition().x + getCenterPrintFieldX(),
                getStartPosition().y + getCenterPrintFieldY(), event);
        stateCenterPrintField(result);
    }

    /**
     * Code 2 shows only getCenterPrintFieldView, 1 only the vertical guide, 3 both, and any other
     * value hides both; a guide missing from the host is skipped.
     */
    public void stateCenterPrintField(int result) {
        if (getParentINF().getCenterPrintFieldView() != null) {
            getParentINF().getCenterPrintFieldView().setVisibility(result == 2 || result == 3 ? View.VISIBLE : View.GONE);
        }
        if (getParentINF().getCenterPrintFieldVerticalView() != null) {
            getParentINF().getCenterPrintFieldVerticalView().setVisibility(result == 1 || result == 3 ? View.VISIBLE : View.GONE);
        }
    }

    public void stateControlZone(boolean state) {
        if (getParentINF().getZoneControl() != null) {
            // On a non-simple collage side the zone is always visible, so state only matters for
            // simple sides.
            boolean collage = !layer.isSimpleTypeCollage();
            getParentINF().getZoneControl().setVisibility(state || collage ? View.VISIBLE : View.GONE);
        }
    }
    //</editor-fold>

    //<editor-fold desc="Delete">
    public void deleteElement(Element element) {
        emptyCellInCollage(element);
        getActiveCanvas().removeView(element.parentView());
        layer.removeElement(element);
    }

    public void emptyCellInCollage(Element element) {
        // Only images on non-simple collage sides hold cells to free.
        if (!layer.isSimpleTypeCollage()) {
            Collage collage = layer.getCollage();
            if (element instanceof ImageElement) {
                collage.setStateCellByNumber(((ImageElement) element).getCellNumber(), false);
            }
        }
    }

    /**
     * Same steps as deleteElement for the active element, followed by clearActiveElement; it
     * requires an active element.
     */
    public void removeActiveElement() {
        emptyCellInCollage(getActive());
        getActiveCanvas().removeView(getActive().parentView());
        layer.removeElement(getActive());
        clearActiveElement();
    }
    //</editor-fold>

    public abstract boolean getImageType();

    public abstract boolean statusImageForCollage();

    public abstract PointF getStartPosition();

    public void onTabImage(float x, float y) {

    }

    @Override
    protected void sendCart() {

    }

    @Override
    protected boolean isShowingToolbarShadow() {
        return false;
    }

    /**
     * The new size applies to elements created afterwards and to the centre target used by
     * centerPrintField.
     */
    public void setSizePrintField(float width, float height) {
        heightPrintField = height;
        widthPrintField = width;
    }

    public void editText() {
        // Only text elements open the dialog, prefilled with their current text; the answer
        // returns through ConstructorEditTextDialogListener.
        if (getActive() instanceof TextElement) {
            showEnterTextElement(((TextElement) getActive()).getText());
        }
    }

    //<editor-fold desc="Collage">
    public void updateElementForCollage() {
        // On a simple side every image leaves its cell (number -1) and gets free transformation.
        if (layer.isSimpleTypeCollage()) {
            for (int i = 0; i < getCountElements(); i++) {
                Element element = layer.getElementByNumber(i);
                if (element instanceof ImageElement) {
                    element.setTransformState(true);
                    ((ImageElement) element).setCellNumber(-1);
                }
            }
        } else {
            int countCell = layer.getCountCell();
            // The loop runs over a separate list, so deleting from the layer does not disturb it.
            ArrayList<ImageElement> imageElements = getAllImageElements();
            // Images are sorted by cell number, so those without a cell come first. The first
            // countCell images keep a valid cell or take the first empty one. The rest are
            // deleted. Example: two cells and images in cells 0, 1, 2 leave images 0 and 1 in
            // place and delete the third. An image that finds no empty cell stays but does not
            // count.
            Collections.sort(imageElements, new CellNumberComparator());
            int count = 0;
            for (int i = 0; i < imageElements.size(); i++) {
                ImageElement imageElement = imageElements.get(i);
                if (count < countCell) {
                    int cellNumber = imageElement.getCellNumber();
                    if (imageElement.getCellNumber() < 0 || imageElement.getCellNumber() >= countCell) {
                        cellNumber = layer.getFirstEmptyCell();
                    }
                    if (cellNumber >= 0) {
                        CollageCell cellByNumber = layer.getCellByNumber(cellNumber);
                        cellByNumber.setState(true);
                        imageElement.setCell(cellByNumber, cellNumber);
                        count++;
                    }
                } else {
                    if (imageElement == getActive()) {
                        removeActiveElement();
                    } else {
                        deleteElement(imageElement);
                    }
                }
            }
        }
        setParamsControl();
        setActiveAfterAdd(getActive(), false);
    }

    private ArrayList<ImageElement> getAllImageElements() {
        ArrayList<ImageElement> result = new ArrayList<>();
        for (int i = 0; i < layer.getCountElements(); i++) {
            Element element = layer.getElementByNumber(i);
            if (element instanceof ImageElement) {
                result.add((ImageElement) element);
            }
        }
        return result;
    }

    public float getCollageBorderSize() {
        return layer.getCollageBorderSize();
    }

    /**
     * A null collage is ignored; the side's cells are marked empty before the new collage is set,
     * and updateCanvasForCollage then reassigns the images.
     */
    public void setCollage(Collage collage) {
        if (collage != null) {
            layer.setEmptyAllCell();
            layer.setCollage(collage);
        }
    }

    public void updateCanvasForCollage() {
        updateElementForCollage();
        // After re-layout the control zone is shown, as a cell-based layout always shows it.
        stateControlZone(true);
    }

    public Collage getCollageBySide(int side) {
        return layers.get(side).getCollage();
    }

    public float getBorderSizeBySide(int side) {
        return layers.get(side).getCollageBorderSize();
    }

    public boolean getActiveSideCollageType() {
        // Returns false while no side has been selected yet.
        return layer != null && layer.isSimpleTypeCollage();
    }

    public class CellNumberComparator implements Comparator<ImageElement> {
        @Override
        public int compare(ImageElement o1, ImageElement o2) {
            // Ascending by cell number, so images with -1 sort before placed ones.
            return Integer.valueOf(o1.getCellNumber()).compareTo(o2.getCellNumber());
        }
    }
    //</editor-fold>

    //<editor-fold desc="Getters">
    public float getCenterPrintFieldX() {
        // Half the print-field width, in the same units passed to setSizePrintField.
        return getWidthPrintField() / 2;
    }

    public float getCenterPrintFieldY() {
        return getHeightPrintField() / 2;
    }

    public float getHeightPrintField() {
        return heightPrintField;
    }

    public float getWidthPrintField() {
        return widthPrintField;
    }

    public ParentINF getParentINF() {
        return parentINF;
    }

    public Element getActive() {
        return active;
    }

    public RelativeLayout getBack() {
        return back;
    }

    public RelativeLayout getForward() {
        return forward;
    }

    /**
     * The parameter hides the field of the same name and is a side index, 0 or 1.
     */
    public ArrayList<Element> getElementsLayers(int layer) {
        return layers.get(layer).getElements();
    }

    public ArrayList<ProductSide> getLayers() {
        return layers;
    }

    public int getCountElements() {
        return layer.getCountElements();
    }

    public Element getElement(int number) {
        return layer.getElementByNumber(number);
    }

    public RelativeLayout getCanvas() {
        return canvas;
    }

    public RelativeLayout getActiveCanvas() {
        return activeCanvas;
    }
    //</editor-fold>

    public interface ParentINF {
        View getCenterPrintFieldView();

        View getCenterPrintFieldVerticalView();

        View getZoneControl();

        float getFinalScale();

        /**
         * Items [0] and [1] are added as x and y offsets when element coordinates are converted to
         * screen positions.
         */
        int[] getBackgroundCoord();

        int getActiveTab();

        void setFilterParams(ImageElement element);

        void endCutBgr();

        void setImageLowQualityVisibility(boolean state);

        void setActive();
    }
}
