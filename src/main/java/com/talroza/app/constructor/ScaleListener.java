package com.talroza.app.constructor;

import android.view.ScaleGestureDetector;

/**
 * Pinch listener that hands each step's scale factor and focus point to setScale. The factor is
 * relative to the previous step, so multiplying the current scale by it follows the pinch.
 */
public abstract class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        setScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        return true;
    }

    public abstract void setScale(float scale, float focusX, float focusY);
}
