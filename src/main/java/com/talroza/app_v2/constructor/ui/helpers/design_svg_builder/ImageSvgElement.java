/*
 * Builds the SVG for one image element. An image tag is placed at the origin with the computed
 * width and height, then wrapped in a transform built from the element's flip, rotation and
 * translation. The markup is created once, in the constructor, and returned afterwards.
 */
package com.talroza.app_v2.constructor.ui.helpers.design_svg_builder;

import android.graphics.Matrix;

import com.talroza.app.R;
import com.talroza.app.entities.designer.DesignerPrintField;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app_v2.constructor.ui.elements.ImageElement;

class ImageSvgElement extends SvgElement {

    private final String svgCode;


    ImageSvgElement(ImageElement element,
                           double prepareScale,
                           double previewScale,
                           DesignerPrintField printField) {
        svgCode = createSvgCodeOfImage(new ImageAttributes(element,
                prepareScale,
                previewScale,
                printField));
    }

    @Override
    String getSvgCode() {
        return svgCode;
    }

    private String createSvgCodeOfImage(ImageAttributes imageAttributes) {
        return getTransformedSvgElement(createImageSvgElement(imageAttributes), createMatrixForImage(imageAttributes));
    }

    private String createImageSvgElement(ImageAttributes imageAttributes) {
        final double imageWidth = imageAttributes.getWidth();
        final double imageHeight = imageAttributes.getHeight();
        return ResourcesHelper.getText(R.string.svg_image_element,
                imageAttributes.getRemotePathOfImage(),
                convertNumberToString(0.0), convertNumberToString(0.0),
                convertNumberToString(imageWidth), convertNumberToString(imageHeight));
    }

    /**
     * Order matters: flip about the centre, then rotate about the same centre, then move into
     * place. The editor flips the picture itself and rotates its view, so rotating before
     * flipping would turn the image the opposite way when both are set.
     */
    private Matrix createMatrixForImage(ImageAttributes imageAttributes) {
        Matrix matrix = new Matrix();
        final float angle = imageAttributes.getRotationAngle();
        final float px = (float) imageAttributes.getPivotX();
        final float py = (float) imageAttributes.getPivotY();

        // Scaling by -1 about the centre keeps the image in its own box. For example, with width
        // 100 and pivot 50, x = 10 maps to 90.
        final int scaleFactorX = imageAttributes.isFlippedHorizontally() ? -1 : 1;
        final int scaleFactorY = imageAttributes.isFlippedVertically() ? -1 : 1;
        matrix.postScale(scaleFactorX, scaleFactorY, px, py);
        matrix.postRotate(angle, px, py);
        // Translation comes last so that the pivot stays in the image's local coordinates. Moving
        // first would need the pivot shifted by the same amount.
        matrix.postTranslate((float) imageAttributes.getTranslationX(), (float) imageAttributes.getTranslationY());

        return matrix;
    }
}
