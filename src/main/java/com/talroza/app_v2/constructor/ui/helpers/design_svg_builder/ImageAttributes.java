/*
 * Computes, once in the constructor, an image element's placement in print-field coordinates:
 * translation, size and rotation. It also looks up the ImageData record by the element's local
 * base bitmap path to get the flip flags and the remote path. The position goes through
 * prepareScale, then has the print field origin subtracted, then goes through preparedScale. For
 * example, x 100, prepareScale 2, field x 50 and preparedScale 0.5 give (200 − 50) × 0.5 = 75. The
 * flip and path getters rely on that lookup having found a record.
 */
package com.talroza.app_v2.constructor.ui.helpers.design_svg_builder;

import android.graphics.PointF;

import com.talroza.app.entities.designer.DesignerPrintField;
import com.talroza.app.realm.RealmHelper;
import com.talroza.app_v2.constructor.entities.ImageData;
import com.talroza.app_v2.constructor.ui.elements.ImageElement;

class ImageAttributes {
    private double translationX, translationY;
    private double width, height;
    private float rotationAngle;
    private ImageData imageData;


    ImageAttributes(ImageElement imageElement,
                           double prepareScale,
                           double preparedScale,
                           DesignerPrintField printfield) {
        calculateTranslation(imageElement, prepareScale, preparedScale, printfield);
        calculateImageMeasurement(imageElement, prepareScale, preparedScale);
        calculateRotation(imageElement);
        loadImage(imageElement);
    }

    double getWidth() {
        return width;
    }

    double getHeight() {
        return height;
    }

    double getTranslationX() {
        return translationX;
    }

    double getTranslationY() {
        return translationY;
    }

    boolean isFlippedHorizontally() {
        return imageData.isFlippedHorizontally();
    }

    boolean isFlippedVertically(){
        return imageData.isFlippedVertically();
    }

    String getRemotePathOfImage() {
        return imageData.getRemotePath();
    }

    float getRotationAngle() {
        return rotationAngle;
    }

    double getPivotX() {
        // The pivot is the centre of the scaled image, so flips and rotation turn it in place.
        return width / 2;
    }

    double getPivotY() {
        return height / 2;
    }

    private void calculateTranslation(ImageElement imageElement,
                                      double prepareScale,
                                      double preparedScale,
                                      DesignerPrintField printField) {
        final PointF elementPosition = imageElement.getScaledPosition();
        translationX = (elementPosition.x * prepareScale - printField.getX()) * preparedScale;
        translationY = (elementPosition.y * prepareScale - printField.getY()) * preparedScale;
    }

    private void calculateRotation(ImageElement imageElement) {
        // Angle in degrees, taken from the element's container view, which is the same value the
        // editor shows.
        rotationAngle = imageElement.getElementContainer().getRotation();
    }

    /**
     * The size uses both scales but no origin offset. For example, a scaled width of 80 with 2 and
     * 0.5 gives 80.
     */
    private void calculateImageMeasurement(ImageElement imageElement, double prepareScale, double previewScale) {
        width = imageElement.getScaledWidth() * prepareScale * previewScale;
        height = imageElement.getScaledHeight() * prepareScale * previewScale;
    }

    private void loadImage(ImageElement imageElement) {
        String pathToImage = imageElement.getBaseBitmapPath();
        imageData = RealmHelper.getImageDataByImageLocalPath(pathToImage);
    }
}
