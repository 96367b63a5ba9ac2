/*
 * Base class for an item on an editing canvas that can be dragged, rotated and scaled. The
 * constructor inflates a layout whose root is an EventsLinearLayout containing a child with id
 * element. It attaches one shared touch listener to that container and to a separate rotation
 * handle. Gestures arrive as separate calls: downElement and moveElement for one-finger drags with
 * snapping to a center line, pointerDownElement for a second finger, rotationAndScaleElement for
 * handle drags, and onScale for pinches. Rotation lives on the view and scale in a field pushed
 * through setScaleToView. coords and lastEvent must be set before the multi-touch methods use
 * them.
 */
package com.talroza.app_v2.constructor.ui.elements;

import android.app.Activity;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.talroza.app.R;
import com.talroza.app.constructor.ScaleListener;

public abstract class Element<T extends View> {
    /**
     * Results of getCenterType: CENTER (3) is CENTER_VERTICAL (1) plus CENTER_HORIZONTAL (2),
     * meaning both axes snapped.
     */
    public static final int NO_CENTER = 0;
    public static final int CENTER_VERTICAL = 1;
    public static final int CENTER_HORIZONTAL = 2;
    public static final int CENTER = 3;

    /**
     * Finger position from the previous drag step, in event coordinates; moveElement measures each
     * step from it.
     */
    protected PointF start = new PointF();

    public EventsLinearLayout item;
    public T element;
    public View rotation;

    protected Activity activity;
    private View.OnTouchListener onTouchListener;
    /**
     * Event read by the scale-detector callback; onScale dereferences it, so setLastEvent must run
     * first.
     */
    private MotionEvent lastEvent;

    /**
     * Midpoint of the two fingers at the previous pan step; null means the next moveTwoPoints only
     * records a midpoint.
     */
    private PointF middlePoint;

    private boolean rotationType = false;

    /**
     * lastRotation is the previous finger-pair angle and lastAngel the accumulated rotation, both
     * in degrees. lastDist is the baseline distance for incremental scaling. centerField is the
     * snapping tolerance in pixels on each side of a center line.
     */
    private float oldDist = 1f,
            lastDist = 1f,
            lastRotation = 0f,
            lastAngel = 0f,
            scale = 1f,
            centerField = 15f;

    /**
     * When false, rotation, scaling and center snapping are disabled, but plain moves and
     * two-finger panning still apply.
     */
    private boolean transformState = true;
    private ScaleGestureDetector SGD;

    /**
     * Offset added to the item's view-space pivot to compare it with touch coordinates, and
     * subtracted from touch points to get view space. It is null until setCoords runs.
     */
    private int[] coords;


    public Element(Activity activity, View rotation, View.OnTouchListener onTouchListener, int resource) {
        // With a null root, the inflated layout's root must be an EventsLinearLayout, or the cast
        // fails.
        item = (EventsLinearLayout) activity.getLayoutInflater().inflate(resource, null);
        this.element = item.findViewById(R.id.element);
        this.rotation = rotation;
        this.onTouchListener = onTouchListener;
        this.activity = activity;

        // Runs last because the scale detector it creates needs activity, which is assigned just
        // above.
        setOnTouchListener();
    }

    public void onScale(MotionEvent event) {
        SGD.onTouchEvent(event);
    }

    public void setPivotX(float pivotX) {
        item.setPivotX(pivotX);
    }

    public void setPivotY(float pivotY) {
        item.setPivotY(pivotY);
    }

    public void setX(float x) {
        item.setX(x);
    }

    public void setY(float y) {
        item.setY(y);
    }

    public float getX() {
        return item.getX();
    }

    public float getY() {
        return item.getY();
    }

    /**
     * Only stores the factor; the view changes only when setScaleToView is also called, as scale()
     * does.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return this.scale;
    }

    public boolean getRotationState() {
        return rotationType;
    }

    public void setRotationState(boolean state) {
        rotationType = state;
    }

    public abstract void setScaleToView(float scale);

    public View parentView() {
        return item;
    }

    public View rotationView() {
        return rotation;
    }

    /**
     * Example: start at (100,100), event at (110,105), item at (50,50) gives a candidate position
     * of (60,55). The center-snap check may replace that X, and the return value says which axes
     * snapped.
     */
    public int moveElement(float maxWidth, float maxHeight, MotionEvent event) {
        float x = event.getX() - start.x,
                y = event.getY() - start.y,
                newPointX = getX() + x,
                newPointY = getY() + y;

        return setNewPositionByType(event, newPointX, newPointY, correctPosition(x, newPointX, maxWidth, y, newPointY, maxHeight));
    }

    /**
     * Only the X snap is applied to the view; the Y snap only affects the returned type. While X
     * is snapped, start.x is kept, so horizontal finger travel keeps adding up until the center
     * leaves the band.
     */
    protected int setNewPositionByType(MotionEvent event, float newPointX, float newPointY, Float[] position) {
        Float lastPosition = position[0];
        PointF newStart = new PointF();

        if (lastPosition != null) {
            setX(lastPosition);
            newStart.set(start.x, event.getY());
        } else {
            setX(newPointX);
            newStart.set(event.getX(), event.getY());
        }

        setY(newPointY);
        start = newStart;

        return getCenterType(position[0], position[1]);
    }

    /**
     * Returns parentPoint shifted by the remaining gap when point lies within centerField of
     * elementPoint and transforms are on. For example, parentPoint 400, point 530 and elementPoint
     * 540 give 410, moving the center exactly onto 540. Otherwise it returns null.
     */
    public Float centerPrintField(float parentPoint, float point, float elementPoint) {
        Float newPoint = null;

        if (elementPoint + centerField >= point && elementPoint - centerField <= point && transformState) {
            newPoint = parentPoint + (elementPoint - point);
        }
        return newPoint;
    }

    /**
     * Scales relative to the previous distance, for example scale 1.0 with lastDist 200 and
     * newDist 250 gives 1.25. Storing lastDist makes the next call incremental. Distances of 10 px
     * or less are ignored.
     */
    public void scale(float newDist, float defaultDist) {
        if (newDist > 10f) {
            float scale = this.getScale() * (newDist / defaultDist);
            lastDist = newDist;
            setScale(scale);
            setScaleToView(scale);
        }
    }


    /**
     * Reads pointer indices 0 and 1, so the event must carry at least two pointers.
     */
    public PointF getCenter(MotionEvent event) {
        return new PointF((event.getX(1) + event.getX(0)) / 2f, (event.getY(1) + event.getY(0)) / 2f);
    }

    /**
     * Pans the item by how far the finger midpoint moved since the previous call. It always
     * returns 0 (NO_CENTER), so pinch panning never reports snapping.
     */
    public int moveTwoPoints(MotionEvent event) {
        PointF middleDest = getCenter(event);

        if (middlePoint != null) {
            float movePointXDiff = middleDest.x - middlePoint.x;
            float movePointYDiff = middleDest.y - middlePoint.y;
            float newX = item.getX() + movePointXDiff;
            float newY = item.getY() + movePointYDiff;

            setX(newX);
            setY(newY);
        }

        middlePoint = middleDest;

        return 0;
    }

    protected Float[] correctPosition(float x, float newPointX, float maxWidth, float y, float newPointY, float maxHeight) {
        // On-screen center of the item after scaling and rotating about the pivot. The drag delta
        // is added to it before testing against maxWidth and maxHeight, which serve as the snap
        // coordinates.
        PointF point = this.getScaledAndRotatedPoint(new PointF(item.getX() + item.getWidth() / 2f, item.getY() + item.getHeight() / 2f));
        return new Float[]{
                centerPrintField(newPointX, point.x + x, maxWidth),
                centerPrintField(newPointY, point.y + y, maxHeight)
        };
    }

    public void clearMiddlePoints() {
        middlePoint = null;
    }

    /**
     * Records the starting finger distance and angle, then moves the pivot to the fingers'
     * midpoint converted into view space by subtracting coords.
     */
    public void pointerDownElement(MotionEvent event) {
        oldDist = spacing(event);
        PointF first = new PointF();
        first.set(event.getX(0), event.getY(0));
        PointF second = new PointF();
        second.set(event.getX(1), event.getY(1));

        lastRotation = getRotation(first, second);
        lastDist = oldDist;

        PointF center = getCenter(event);
        centerPivot(center.x - coords[0], center.y - coords[1]);
    }

    /**
     * Rotates by the angle between the first finger and the on-screen pivot, with snapping to
     * right angles enabled.
     */
    public void rotationElement(MotionEvent event) {
        PointF first = new PointF();
        first.set(event.getX(0), event.getY(0));
        PointF second = new PointF();
        second.set(item.getX() + item.getPivotX() + coords[0], item.getY() + item.getPivotY() + coords[1]);

        setRotation(first, second, true);
    }

    /**
     * Multiplies only the stored factor; unlike scale(), it does not call setScaleToView.
     */
    public void twoFingersScale(float scale) {
        if (transformState) {
            this.scale *= scale;
        }
    }

    public void rotationAndScaleElement(MotionEvent event) {
        rotationElement(event);
        scaleElement(event);

        item.invalidate();
    }

    /**
     * Compares the finger-to-pivot distance with lastDist, so dragging the handle twice as far
     * from the pivot doubles the scale.
     */
    public void scaleElement(MotionEvent event) {
        if (transformState) {
            PointF first = new PointF();
            first.set(event.getX(0), event.getY(0));
            PointF second = new PointF();
            second.set(item.getX() + item.getPivotX() + coords[0], item.getY() + item.getPivotY() + coords[1]);

            float newDist = spacing(first, second);

            scale(newDist, lastDist);
        }
    }

    public void downElement(float x, float y) {
        // Sets up a one-finger gesture. The pivot moves to the visible center of the scaled,
        // rotated item: the corner from getScaledPosition is offset by half the scaled size and
        // rotated about the current pivot. The touch's angle and distance to that pivot become the
        // baselines for rotationElement and scaleElement.
        start.set(x, y);

        PointF leftBottom = getScaledPosition();
        PointF center = new PointF(getScaledWidth() / 2, getScaledHeight() / 2);

        PointF onRotatedPoint = movePoint(leftBottom, center);
        PointF p3 = new PointF(item.getX() + item.getPivotX(), item.getY() + item.getPivotY());
        float r = item.getRotation();

        onRotatedPoint = rotationPoint(onRotatedPoint, p3, r);
        centerPivot(onRotatedPoint.x, onRotatedPoint.y);

        PointF pivot = new PointF();
        pivot.set(item.getX() + item.getPivotX(), item.getY() + item.getPivotY());

        PointF pivotTouch = new PointF(pivot.x + coords[0], pivot.y + coords[1]);

        this.lastRotation = getRotation(start, pivotTouch);
        this.lastDist = oldDist = spacing(start, pivotTouch);
    }

    // Moves the pivot to (x, y) while keeping the view visually in place
    public void centerPivot(float x, float y) {
        // Example with rotation 0: item at (0,0), pivot (50,50), scale 2, target (10,10). The
        // visible corner is (-50,-50), so dx and dy are -30. The item moves to (-20,-20) with
        // pivot (30,30), and the corner stays at -20 + 30 - 60 = -50.
        PointF leftBottom = getScaledPosition();
        PointF point = new PointF(item.getX() + item.getPivotX(), item.getY() + item.getPivotY());
        float rotation = item.getRotation();
        float scale = getScale();

        PointF newPoint = rotationPoint(leftBottom, point, rotation);
        PointF p3 = new PointF(x, y);
        newPoint = rotationPoint(newPoint, p3, -1 * rotation);

        float dx = (newPoint.x - p3.x) / scale;
        float dy = (newPoint.y - p3.y) / scale;

        PointF newPoint2 = new PointF(p3.x + dx, p3.y + dy);
        PointF pivot = new PointF(dx * -1, dy * -1);

        item.setX(newPoint2.x);
        item.setY(newPoint2.y);

        item.setPivotX(pivot.x);
        item.setPivotY(pivot.y);
    }

    public void upElement() {
        setRotationState(false);
    }

    public void setRotation(MotionEvent event, boolean isChangeForm) {
        PointF fPoint = new PointF();
        fPoint.set(event.getX(0), event.getY(0));
        PointF sPoint = new PointF();
        sPoint.set(event.getX(1), event.getY(1));

        setRotation(fPoint, sPoint, isChangeForm);
    }

    /**
     * Adds the change in finger angle since the last call to the running total. With isChangeForm,
     * totals inside the open bands (0,5), (355,360), (85,95), (176,185) and (265,275) snap to 0,
     * 90, 180 or 270. lastAngel keeps the unsnapped total, so continued turning leaves the snap.
     */
    public void setRotation(PointF fPoint, PointF sPoint, boolean isChangeForm) {
        if (transformState) {
            float newAngel = getRotation(fPoint, sPoint);
            float angel = newAngel - lastRotation;
            newAngel = lastAngel + angel;
            this.lastAngel = newAngel;
            this.lastRotation = getRotation(fPoint, sPoint);

            if (isChangeForm) {
                // Java's % keeps the sign, so -3 becomes 357 here and then snaps to 0.
                float nAngel = newAngel % 360;

                if (nAngel < 0) {
                    nAngel += 360;
                }

                if (nAngel > 0 && nAngel < 5 || nAngel > 355 && nAngel < 360) {
                    newAngel = 0;
                } else if (nAngel > 85 && nAngel < 95) {
                    newAngel = 90;
                } else if (nAngel > 176 && nAngel < 185) {
                    newAngel = 180;
                } else if (nAngel > 265 && nAngel < 275) {
                    newAngel = 270;
                }
            }

            this.item.setRotation(newAngel);
        }
    }

    /**
     * Setting lastAngel too makes later gestures continue from this angle rather than from the old
     * total.
     */
    public void setRotation(float angel) {
        this.lastAngel = angel;
        this.item.setRotation(angel);
    }

    public void setOnTouchListener() {
        item.setOnTouchListener(onTouchListener);
        rotation.setOnTouchListener(onTouchListener);

        // On each pinch step with two or more pointers, this applies the detector's scale factor,
        // rotates with snapping, pans by the midpoint, then redraws.
        ScaleListener mScaleListener = new ScaleListener() {
            @Override
            public void setScale(float scale, float x, float y) {
                if (lastEvent.getPointerCount() > 1) {
                    twoFingersScale(scale);
                    Element.this.setRotation(lastEvent, true);
                    setVisibilityCenterPrintField(moveTwoPoints(lastEvent));
                    item.invalidate();
                }
            }
        };

        SGD = new ScaleGestureDetector(activity, mScaleListener);
    }

    /**
     * Detaches the listeners from both views; the scale detector is kept.
     */
    public void removeOnTouchListener() {
        item.setOnTouchListener(null);
        rotation.setOnTouchListener(null);
    }

    public float spacing(MotionEvent event) {
        PointF fPoint = new PointF();
        fPoint.set(event.getX(0), event.getY(0));
        PointF sPoint = new PointF();
        sPoint.set(event.getX(1), event.getY(1));

        return spacing(fPoint, sPoint);
    }

    public float spacing(PointF fPoint, PointF sPoint) {
        float x = fPoint.x - sPoint.x;
        float y = fPoint.y - sPoint.y;
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Angle of the vector from secondPoint to firstPoint, in degrees within (-180,180]. For
     * example, (0,10) relative to (0,0) gives 90.
     */
    public float getRotation(PointF firstPoint, PointF secondPoint) {
        double delta_x = firstPoint.x - secondPoint.x;
        double delta_y = firstPoint.y - secondPoint.y;
        double radians = Math.atan2(delta_y, delta_x);

        return (float) Math.toDegrees(radians);
    }

    public void onTab(MotionEvent event) {

    }

    public T getElement() {
        return element;
    }

    /**
     * Rotates point about p. With y pointing down, positive angles turn clockwise like
     * View.setRotation, so (10,0) about the origin by 90 gives (0,10).
     */
    public PointF rotationPoint(PointF point, PointF p, float rotation) {
        float x = point.x - p.x;
        float y = point.y - p.y;

        float radians = (float) Math.toRadians(rotation);
        float x1 = (float) (x * Math.cos(radians) - y * Math.sin(radians));
        float y1 = (float) (x * Math.sin(radians) + y * Math.cos(radians));

        return new PointF(x1 + p.x, y1 + p.y);
    }

    public EventsLinearLayout getElementContainer() {
        return item;
    }

    public float getAfterMaxSize() {
        return 1f;
    }

    public void updateEditingElement() {

    }

    public abstract void setVisibilityCenterPrintField(int isSetX);

    public void setCenterElement(float setX, float setY) {

    }

    /**
     * A non-null snap value means that axis snapped; both non-null gives CENTER.
     */
    public int getCenterType(Float x, Float y) {
        if (x != null && y != null) {
            return CENTER;
        } else if (x != null) {
            return CENTER_HORIZONTAL;
        } else if (y != null) {
            return CENTER_VERTICAL;
        }

        return NO_CENTER;
    }

    public void setLastEvent(MotionEvent event) {
        lastEvent = event;
    }

    /**
     * Centers the rotation handle on the item's bottom-right corner after scale and rotation.
     */
    public void updateRotationElement() {
        PointF p = getRotationControlElement();
        rotation.setX(p.x - rotation.getWidth() / 2f);
        rotation.setY(p.y - rotation.getHeight() / 2f);
    }

    public PointF getRotationControlElement() {
        return getScaledAndRotatedPoint(new PointF(item.getX() + item.getWidth(), item.getY() + item.getHeight()));
    }

    public PointF getScaledAndRotatedPoint(PointF unscaledScaledPoint) {
        return getScaledAndRotatedPoint(unscaledScaledPoint, scale, item.getRotation(), item.getX() + item.getPivotX(), item.getY() + item.getPivotY());
    }

    /**
     * Scales the point's offset from the pivot (x, y), then rotates it about that pivot. For
     * example, (100,0) with pivot (0,0), scale 2 and 90 degrees becomes (200,0) and then (0,200).
     */
    public PointF getScaledAndRotatedPoint(PointF unscaledScaledPoint, float scale, float degrees, float x, float y) {
        PointF scaledPoint = new PointF((unscaledScaledPoint.x - x) * scale, (unscaledScaledPoint.y - y) * scale);
        scaledPoint = movePoint(new PointF(x, y), scaledPoint);
        scaledPoint = rotationPoint(scaledPoint, new PointF(x, y), degrees);

        return new PointF(scaledPoint.x, scaledPoint.y);
    }

    /**
     * Top-left corner after scaling about the pivot, ignoring rotation.
     */
    public PointF getScaledPosition() {
        float x = item.getX(), y = item.getY();
        float px = item.getPivotX() + x;
        float py = item.getPivotY() + y;
        PointF unscaledPivot = new PointF(px, py);
        PointF scaledLeftBottom = new PointF((x - px) * scale, (y - py) * scale);

        return movePoint(unscaledPivot, scaledLeftBottom);
    }

    public float getScaledWidth() {
        return item.getWidth() * scale;
    }

    public float getScaledHeight() {
        return item.getHeight() * scale;
    }

    public PointF movePoint(PointF point, PointF delta) {
        return new PointF(point.x + delta.x, point.y + delta.y);
    }

    /**
     * Keeps the array reference given.
     */
    public void setCoords(int[] coords) {
        this.coords = coords;
    }

    public int[] getCoords() {
        return this.coords;
    }

    public boolean isTransformState() {
        return this.transformState;
    }

    public void setTransformState(boolean value) {
        this.transformState = value;
    }


}
