/*
 * Rebuilds a saved product onto the canvas's front and back sides and manages the active element.
 * The host calls setConstructorProduct, initInterface, setControl and setStartPosition before
 * restoreConstructProduct. Restoring may first rescale the stored layer coordinates, then builds
 * text and image elements from each side's layer records, then asks the host which side to show.
 * Selecting or clearing an element goes through setActive and clearActiveElement, which show or
 * hide the CanvasControl overlay and report the change to the CanvasActivity host.
 */
package com.talroza.app_v2.constructor.ui.fragments;

import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gun0912.tedpermission.PermissionListener;
import com.talroza.app.constructor.cart.ConstructorProduct;
import com.talroza.app.constructor.cart.ElementLayers;
import com.talroza.app.constructor.objects.Collage;
import com.talroza.app.constructor.objects.CollageCell;
import com.talroza.app.helpers.permissions.PermissionHelper;
import com.talroza.app_v2.constructor.entities.ObjectMeasurement;
import com.talroza.app_v2.constructor.ui.activity.ConstructorActivity;
import com.talroza.app_v2.constructor.ui.elements.Element;
import com.talroza.app_v2.constructor.ui.elements.ImageElement;
import com.talroza.app_v2.constructor.ui.elements.TextElement;

import java.util.ArrayList;
import java.util.List;

public class Canvas extends ParentCanvas {

    /**
     * Host callbacks. They must be set before restoring or clearing the selection, because those
     * paths call them without a null check.
     */
    private CanvasActivity canvasActivity;
    /**
     * Canvas offset of the print field, set by setStartPosition. While it is null,
     * setActiveAfterAdd does nothing, and rescaling layers reads it for every position.
     */
    private PointF start;
    private ConstructorProduct constructorProduct;
    /**
     * Overlay that draws the border and rotation handle. setFocus needs it to be set.
     */
    private CanvasControl controlElement;

    public static Canvas getInstance() {
        return new Canvas();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setOnTouchListener(((ConstructorActivity) getActivity()).getOnTouchListener());
        stateCenterPrintField(0);
    }

    @Override
    public boolean getImageType() {
        return false;
    }

    /**
     * Side 1 shows the back, and any other value shows the front. The other side is hidden through
     * post, so the hide runs on a later pass of the UI queue, not at once. Any active element is
     * then deselected.
     */
    public void switchVisibleSide(int side) {
        if (side == 1) {
            getBack().setVisibility(View.VISIBLE);
            getForward().post(new Runnable() {
                @Override
                public void run() {
                    getForward().setVisibility(View.GONE);
                }
            });
        } else {
            getForward().setVisibility(View.VISIBLE);
            getBack().post(new Runnable() {
                @Override
                public void run() {
                    getBack().setVisibility(View.GONE);
                }
            });
        }
        if (getActive() != null) {
            clearActiveElement();
        }
    }

    public void initInterface(CanvasActivity canvasActivity) {
        this.canvasActivity = canvasActivity;
    }

    public void setConstructorProduct(ConstructorProduct constructorProduct) {
        this.constructorProduct = constructorProduct;
    }

    /**
     * Returns early when the fragment is detached. Coordinates are converted only for products
     * flagged for it. With a null product, nothing is rebuilt but prepareConstructorView still
     * runs.
     */
    public void restoreConstructProduct(double scaleCollage) {
        if (getActivity() == null) return;
        if (constructorProduct != null && constructorProduct.isNeedToTransformToScreenCoords()) {
            setScaleForElementLayersOfConstructorProduct(scaleCollage, constructorProduct);
        }
        restoreConstructorProduct(constructorProduct);
        prepareConstructorView();
    }

    /**
     * The print field size is divided by scaleCollage. Example: field 600x400 and scaleCollage 2
     * give bounds of 300x200. A front measurement of 150x100 gives a ratio of 2, so the front
     * layers are scaled by 2*2=4. Each side is handled on its own, and a null measurement leaves
     * that side unchanged.
     */
    private void setScaleForElementLayersOfConstructorProduct(double scaleCollage, ConstructorProduct constructorProduct) {
        double maxWidthPrintField = (double) getWidthPrintField() / scaleCollage;
        double maxHeightPrintField = (double) getHeightPrintField() / scaleCollage;
        ObjectMeasurement measurementFront = constructorProduct.getFrontMeasurement();
        if (measurementFront != null) {
            double scaleFinishFront = getScaleFromMeasurement(measurementFront, maxWidthPrintField, maxHeightPrintField);
            setScaleForElementLayers(constructorProduct.getLayersFront(), scaleCollage * scaleFinishFront);
        }
        ObjectMeasurement measurementBack = constructorProduct.getBackMeasurement();
        if (measurementBack != null) {
            double scaleFinishBack = getScaleFromMeasurement(measurementBack, maxWidthPrintField, maxHeightPrintField);
            setScaleForElementLayers(constructorProduct.getLayersBack(), scaleCollage * scaleFinishBack);
        }
    }

    /**
     * Takes the larger ratio, so the measured area covers both bounds rather than fitting inside
     * them. Example: bounds 300x200 and a measurement of 100x100 give 3 and 2, so 3. A zero
     * dimension gives an infinite ratio under double division.
     */
    private double getScaleFromMeasurement(ObjectMeasurement measurement, double maxWidthPrintField, double maxHeightPrintField) {
        double scaleByWidth = maxWidthPrintField / measurement.getWidth();
        double scaleByHeight = maxHeightPrintField / measurement.getHeight();
        return Math.max(scaleByWidth, scaleByHeight);
    }

    /**
     * Edits the records in place. A stored scale of 0 counts as 1, so such a layer ends up with
     * exactly the given scale. Positions are scaled and then shifted by the start offset. Example:
     * x 10, scale 4 and start.x 50 give 90.
     */
    private void setScaleForElementLayers(List<ElementLayers> elementLayers, double scale) {
        if (elementLayers == null) return;
        for (ElementLayers elementLayer : elementLayers) {
            if (elementLayer.getScaleSize() == 0) {
                elementLayer.setScaleSize(1f);
            }
            elementLayer.setScaleSize((float) (elementLayer.getScaleSize() * scale));
            elementLayer.setY((float) (elementLayer.getY() * scale + getStartPosition().y));
            elementLayer.setX((float) (elementLayer.getX() * scale + getStartPosition().x));
        }
    }

    /**
     * The layer lists are copied into new ArrayLists. The front collage, border and elements are
     * applied before setActiveSide(1) and the back ones after, so this call order decides which
     * side each set lands on.
     */
    private void restoreConstructorProduct(ConstructorProduct constructorProduct) {
        if (constructorProduct == null) return;
        ArrayList<ElementLayers> layersFront = new ArrayList<>(constructorProduct.getLayersFront());
        setCollage(Collage.getCollageById(constructorProduct.getCollageFront()));
        layer.setCollageBorderSize(constructorProduct.getCollageBorderSizeFront());
        setParamsLayer(layersFront);
        ArrayList<ElementLayers> layersBack = new ArrayList<>(constructorProduct.getLayersBack());
        setActiveSide(1);
        setCollage(Collage.getCollageById(constructorProduct.getCollageBack()));
        layer.setCollageBorderSize(constructorProduct.getCollageBorderSizeBask());
        setParamsLayer(layersBack);
    }

    /**
     * Shows the side the host reports and hands that side's collage back to the host.
     */
    private void prepareConstructorView() {
        int side = canvasActivity.getActiveSide();
        setActiveSide(side);
        switchVisibleSide(side);
        canvasActivity.endRestore(getActiveSideCollage());
    }

    /**
     * The parameter named layer hides the inherited layer field inside this method. Records are
     * handled in order, and the shared transforms at the end apply to both element types.
     */
    public void setParamsLayer(ArrayList<ElementLayers> layer) {
        for (int i = 0; i < layer.size(); i++) {
            ElementLayers sl = layer.get(i);
            // If storage write permission is denied and an image record is met, permission is
            // requested, the activity is finished and the loop stops. Records earlier in the list
            // have already been added.
            if (PermissionHelper.isWriteExternalStoragePermissionDenied()) {
                if (sl.getType().equals(ElementLayers.TYPE_IMAGE)) {
                    showPermission();
                    getActivity().finish();
                    break;
                }
            }
            Element element;
            if (sl.getType().equals(ElementLayers.TYPE_TEXT)) {
                TextElement textElement = addText(false);
                element = textElement;
                textElement.setTypeface(sl.getFont());
                textElement.setText(sl.getText());
                textElement.setColor(sl.getColor());
                textElement.setGravity(sl.getGravity());
            } else {//BitmapImage
                ImageElement imageElement = addImage(false, sl.getPath());
                element = imageElement;
                // An image that failed to load skips all the remaining setup, including position,
                // scale and rotation.
                if (imageElement.isHasError()) continue;
                imageElement.setBaseSize(sl.getBaseWidth(), sl.getBaseHeight());
                imageElement.setSize(sl.getBaseWidth(), sl.getBaseHeight());
                imageElement.setFrame(sl.getFrame());
                imageElement.setIndexFilter(sl.getIndexFilter());
                imageElement.setIndexFrame(sl.getIndexFrame());
                imageElement.setMaxSize(sl.isMaxSize());
                imageElement.setMagnifierElement(sl.getMagnifierParams());
                imageElement.copyCutParamsFromList();
                imageElement.setCollageParams(sl.getCellParams());
                goCutBrgForNotEmptyInNewThread(imageElement);
                // Sets the state of this image's cell in the active side's collage to true.
                getActiveSideCollage().setStateCellByNumber(imageElement.getCellNumber(), true);
            }
            element.setScale(sl.getScaleSize());
            element.setX(sl.getX());
            element.setY(sl.getY());
            element.setPivotX(sl.getPivotX());
            element.setPivotY(sl.getPivotY());
            element.setRotation(sl.getAngel());
            element.setScaleToView(element.getScale());
        }
    }

    public void setControl(CanvasControl controlElement) {
        this.controlElement = controlElement;
    }

    /**
     * When args is true, the element's coordinates are taken as relative to the print field and
     * shifted by the start offset. Selection is posted to the parent view, so it runs after the
     * current UI message.
     */
    @Override
    public void setActiveAfterAdd(final Element element, boolean args) {
        if (start == null || canvasActivity == null || element == null) return;
        if (args) {
            element.setX(element.getX() + start.x);
            element.setY(element.getY() + start.y);
        }
        element.parentView().post(new Runnable() {
            @Override
            public void run() {
                setActive(element);
            }
        });
    }

    @Override
    public void addRotationElement(View rotate) {
        getActiveCanvas().addView(rotate);
    }

    @Override
    public PointF getStartPosition() {
        return start;
    }

    /**
     * The type check runs before clearActive, while the element is still known. Image elements
     * hide the low-quality indicator. Any other case, including no active element, hides the text
     * controls. Element listeners are attached again afterwards.
     */
    @Override
    public void clearActiveElement() {
        setFocus(false);
        canvasActivity.stateDelete(false);
        if (getActive() instanceof ImageElement) {
            getParentINF().setImageLowQualityVisibility(false);
        } else {
            canvasActivity.hideTextControls();
        }
        clearActive();
        addListenerViewAllElements();
    }

    /**
     * True when the active side's collage is not a simple type. It needs a layer, since
     * getActiveSideCollage returns null without one.
     */
    @Override
    public boolean statusImageForCollage() {
        Collage collage = getActiveSideCollage();
        return !collage.isSimpleTypeCollage();
    }

    /**
     * Callbacks the host implements to receive restore completion, selection state and the chosen
     * cell.
     */
    public interface CanvasActivity {

        void endRestore(Collage collage);

        void hideTextControls();

        int getActiveSide();

        void stateDelete(boolean state);

        void updateSelectedCell(CollageCell selectedCell);

    }

    @Override
    public void setActive(Element v) {
        super.setActive(v);
        setFocus(true);
    }

    /**
     * The text is applied only when the active element's view is a TextView, and is ignored
     * otherwise.
     */
    @Override
    public void onConsturctorEditTextDialogEnterClick(String text) {
        Element elem = getActive();
        if (elem == null) return;
        View view = elem.getElement();
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    /**
     * Both outcomes are ignored, so callers do not wait for the user's answer.
     */
    public void showPermission() {
        PermissionHelper.checkWriteExternalStoragePermission(new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                //nothing
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                //nothing
            }
        });
    }

    /**
     * True builds the overlay for the active element and false removes it. Both need the control
     * to be set.
     */
    public void setFocus(boolean focus) {
        if (focus) setParamsControl();
        else controlElement.removeControl();
    }

    /**
     * The element's editing and rotation views are refreshed first, so the overlay reads their
     * current positions.
     */
    @Override
    public void setParamsControl() {
        Element elem = getActive();
        if (elem != null) {
            elem.updateEditingElement();
            elem.updateRotationElement();
            controlElement.initControl(elem);
        }
    }

    public void setStartPosition(float x, float y) {
        start = new PointF(x, y);
    }

    public void deleteActiveElement() {
        if (getActive() != null) removeActiveElement();
    }

    /**
     * Casts without a check, so the active element must be a TextElement. It changes the gravity
     * and returns the resulting gravity type.
     */
    public int setGravityText() {
        ((TextElement) getActive()).setGravity();
        return ((TextElement) getActive()).getTypeGravity();
    }

    /**
     * Negative sides are clamped to 0. Unlike switchVisibleSide, this always deselects first,
     * hides the other side at once and also sets the active side.
     */
    public void switchSize(int side) {
        clearActiveElement();
        side = side < 0 ? 0 : side;
        if (side == 1) {
            getBack().setVisibility(View.VISIBLE);
            getForward().setVisibility(View.GONE);
        } else {
            getBack().setVisibility(View.GONE);
            getForward().setVisibility(View.VISIBLE);
        }
        setActiveSide(side);
    }

    /**
     * Reports the cell under the moved image, or null when the image is off a cell or no cell
     * matches (a negative index). The active element is cast to ImageElement.
     */
    @Override
    protected void selectedCellForMove(boolean onCell) {
        if (collageElement()) {
            CollageCell selectedCell = null;
            if (onCell) {
                Collage collage = getActiveSideCollage();
                ImageElement element = (ImageElement) getActive();
                int cellNumber = element.findElementCell(collage.getCells());
                if (cellNumber >= 0) {
                    selectedCell = collage.getCells().get(cellNumber);
                }
            }
            canvasActivity.updateSelectedCell(selectedCell);
        }
    }

    /**
     * Null until a layer exists.
     */
    public Collage getActiveSideCollage() {
        return layer != null ? layer.getCollage() : null;
    }

}
