/*
 * Overlay fragment that draws a selection border and a rotation handle over the active element.
 * Both views are inflated and hidden in onCreateView. initControl places them over an element, and
 * removeControl hides them again. Calls made before onCreateView would reach null views.
 */
package com.talroza.app_v2.constructor.ui.fragments;

import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.talroza.app.R;
import com.talroza.app_v2.constructor.ui.elements.Element;

public class CanvasControl extends Fragment {


    private View border;
    private View control;
    private RelativeLayout canvas;

    public static CanvasControl getInstance() {
        return new CanvasControl();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same instance survives activity re-creation, but its views are still rebuilt in
        // onCreateView.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        canvas = (RelativeLayout) inflater.inflate(R.layout.fragment_canvas, container, false);
        control = inflater.inflate(R.layout.element_control, canvas, false);
        border = inflater.inflate(R.layout.border_element, canvas, false);
        // The border is added before the control, so the handle is drawn above it.
        canvas.addView(border);
        canvas.addView(control);
        removeControl();
        return canvas;
    }

    public void initControl(Element e) {
        updateRotationElement(e);
        updateBorder(e);
    }

    /**
     * The handle is visible only in the transform state and sits at the rotation view's
     * coordinates.
     */
    private void updateRotationElement(Element e) {
        View rotate = e.rotationView();
        control.setVisibility(e.isTransformState() ? View.VISIBLE : View.GONE);
        control.setX(rotate.getX());
        control.setY(rotate.getY());
    }

    /**
     * The border is made visible before the isAdded check, so while detached it shows with its
     * previous layout. Its size is the scaled element plus the margin on each side. Example: width
     * 100, scale 1.5 and margin 4 give 158. The pivot at the margin makes it rotate around the
     * element's corner point.
     */
    private void updateBorder(Element e) {
        border.setVisibility(View.VISIBLE);
        View element = e.getElementContainer();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(0, 0);
        if (isAdded()) {
            int elemBorder = getResources().getDimensionPixelOffset(R.dimen.material_margin_4);
            float scaleView = e.getScale();
            params.width = (int) (element.getWidth() * scaleView + elemBorder * 2);
            params.height = (int) (element.getHeight() * scaleView + elemBorder * 2);
            PointF point = new PointF(element.getX(), element.getY());
            point = e.getScaledAndRotatedPoint(point);
            border.setX(point.x - elemBorder);
            border.setY(point.y - elemBorder);
            border.setPivotX(elemBorder);
            border.setPivotY(elemBorder);
            border.setRotation(element.getRotation());
            border.setLayoutParams(params);
        }
    }

    public void removeControl() {
        control.setVisibility(View.GONE);
        border.setVisibility(View.GONE);
    }
}
