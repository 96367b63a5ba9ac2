/*
 * Holds the stored transform of a collage magnifier: zoom, angle, base and current position,
 * pivot, the position and pivot of a cut part, base size and a frame name, plus a list of
 * CutParams. The cuts live in two places: cutParams, a RealmList the database keeps, and
 * cutParamsList, an in-memory ArrayList that callers edit with addCutParams and
 * removeLastCutParams. copyRealmFromList moves the stored cuts into the working list and clears
 * the stored list, and copyListFromRealm rebuilds the stored list from the working list. Edits
 * therefore start with the first call and must end with the second before they can be saved.
 * checkedCutParams compares another list with the working list to decide whether the cuts changed.
 */
package com.talroza.app.constructor.cart;

import io.realm.MagnifierParamsRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;

import java.io.Serializable;
import java.util.ArrayList;

//Параметры "лупы" - осноные параметры коллажа
public class MagnifierParams extends RealmObject implements Serializable, MagnifierParamsRealmProxyInterface {

    /**
     * zoom starts at 1 and angle at 0. Every other number starts at 0 and frame starts at null.
     */
    private float zoom = 1f;
    private float angle = 0;

    /**
     * baseX/baseY and x/y are separate pairs, and no method here derives one from the other.
     */
    private float baseX;
    private float baseY;

    private float pivotX;
    private float pivotY;

    private float x;
    private float y;

    private float partX;    //Позиция создаваемой части (новой) разрезанной детали
    private float partY;

    private float partPivotX;   //точка центра трансформации вырезаемой части
    private float partPivotY;   //точка центра трансформации вырезаемой части

    /**
     * Stored as given. Nothing in this class relates it to zoom.
     */
    private float baseWidth;
    private float baseHeight;

    private String frame;

    /**
     * Starts null. copyRealmFromList sets it back to null after copying, and copyListFromRealm
     * replaces it with a fresh RealmList.
     */
    private RealmList<CutParams> cutParams = null;  //Параметры разрезов в базе
    @Ignore
    private ArrayList<CutParams> cutParamsList;     //Параметры разрезов в виде списка

    public String getFrame() {
        return realmGet$frame();
    }

    public void setFrame(String frame) {
        realmSet$frame(frame);
    }

    public float getZoom() {
        return realmGet$zoom();
    }

    public void setZoom(float zoom) {
        realmSet$zoom(zoom);
    }

    public float getAngle() {
        return realmGet$angle();
    }

    public void setAngle(float angle) {
        realmSet$angle(angle);
    }

    public float getBaseX() {
        return realmGet$baseX();
    }

    public void setBaseX(float baseX) {
        realmSet$baseX(baseX);
    }

    public float getBaseY() {
        return realmGet$baseY();
    }

    public void setBaseY(float baseY) {
        realmSet$baseY(baseY);
    }

    public float getPivotX() {
        return realmGet$pivotX();
    }

    public void setPivotX(float pivotX) {
        realmSet$pivotX(pivotX);
    }

    public float getPivotY() {
        return realmGet$pivotY();
    }

    public void setPivotY(float pivotY) {
        realmSet$pivotY(pivotY);
    }

    public float getX() {
        return realmGet$x();
    }

    public void setX(float x) {
        realmSet$x(x);
    }

    public float getY() {
        return realmGet$y();
    }

    public void setY(float y) {
        realmSet$y(y);
    }

    public float getPartX() {
        return realmGet$partX();
    }

    public void setPartX(float partX) {
        realmSet$partX(partX);
    }

    public float getPartY() {
        return realmGet$partY();
    }

    public void setPartY(float partY) {
        realmSet$partY(partY);
    }

    public float getBaseWidth() {
        return realmGet$baseWidth();
    }

    public void setBaseWidth(float baseWidth) {
        realmSet$baseWidth(baseWidth);
    }

    public float getBaseHeight() {
        return realmGet$baseHeight();
    }

    public void setBaseHeight(float baseHeight) {
        realmSet$baseHeight(baseHeight);
    }

    public RealmList<CutParams> getCutParams() {
        return realmGet$cutParams();
    }

    /**
     * Hands out the live working list, or null if it was never made. Changes a caller makes to it
     * change this object.
     */
    public ArrayList<CutParams> getCutParamsList() {
        return cutParamsList;
    }

    public float getPartPivotX() {
        return realmGet$partPivotX();
    }

    public void setPartPivotX(float partPivotX) {
        realmSet$partPivotX(partPivotX);
    }

    public float getPartPivotY() {
        return realmGet$partPivotY();
    }

    public void setPartPivotY(float partPivotY) {
        realmSet$partPivotY(partPivotY);
    }

    /**
     * Creates the working list on first use. If the stored cuts were never copied in, adding
     * therefore starts from an empty list. Duplicates are kept.
     */
    public void addCutParams(CutParams cutParams) {
        if (cutParamsList == null)
            cutParamsList = new ArrayList<>();
        cutParamsList.add(cutParams);
    }

    /**
     * Removes only the newest cut. Example: with three cuts, index 2 goes and true is returned. A
     * null or empty list changes nothing and gives false.
     */
    public boolean removeLastCutParams() {
        if (cutParamsList != null && cutParamsList.size() > 0) {
            cutParamsList.remove(cutParamsList.size() - 1);
            return true;
        }
        return false;
    }

    public void setCutParamsList(ArrayList<CutParams> cutParamsList) {
        // Stores the given list itself, null included, and replaces any earlier working list.
        this.cutParamsList = cutParamsList;
    }

    /**
     * Does nothing when cutParams is already null, and in that case any existing working list is
     * kept.
     */
    public void copyRealmFromList() {
        if (this.realmGet$cutParams() != null) {
            // The new ArrayList copies the element references, so adding or removing in the
            // working list leaves the RealmList alone. The CutParams objects themselves are
            // shared. Clearing cutParams afterwards leaves the working list as the only holder of
            // the cuts.
            cutParamsList = new ArrayList<>(this.realmGet$cutParams());
            this.realmSet$cutParams(null);
        }
    }

    /**
     * Leaves cutParams untouched when the working list is null, which after copyRealmFromList
     * means it stays null. The working list is kept either way.
     */
    public void copyListFromRealm() {
        if (cutParamsList != null) {
            this.realmSet$cutParams(new RealmList<>());
            for (int i = 0; i < cutParamsList.size(); i++) {
                // Index i of the working list ends up at index i of cutParams, so the order of the
                // cuts survives the round trip.
                this.realmGet$cutParams().add(cutParamsList.get(i));
            }
        }
    }

    public void setCutParams(RealmList<CutParams> cutParams) {
        // Stores the given RealmList itself. It does not refresh cutParamsList, which keeps
        // whatever it held.
        this.realmSet$cutParams(cutParams);
    }

    //Проверяем параметры разрезов
    //Если в форме списка нет разрезов, а старом (realm) они есть, то возвращаем обновление (true)
    //Если в форме списка есть разрезы, а в старом (realm) нет, то возвращаем обновление (true)
    //Если в форме списка есть разрезы и хотя бы один отличается от старых данных - возвращаем обновление (true)
    //--------Во всех остальных случаях просто возвращаем false - обновление не нужно--------------
    public boolean checkedCutParams(ArrayList<CutParams> listFromList) {
        // For a null argument, result is true only when the working list holds at least one cut.
        // For any non-null argument, result stays false, so a true result can then come only from
        // the early returns below.
        boolean result = (listFromList == null && cutParamsList != null && !cutParamsList.isEmpty());
        if (listFromList != null) {
            // A working list that was never made counts as empty. Any difference in size counts as
            // a change.
            if (listFromList.size() != (cutParamsList == null ? 0 : cutParamsList.size()))
                return true;
            // The sizes match once this loop is reached, so a non-empty argument means the working
            // list is non-null and get(i) is in range. Cuts are compared position by position on
            // color, x, y and sensitivity only. Example: the same two cuts in swapped order count
            // as a change.
            for (int i = 0; i < listFromList.size(); i++) {
                CutParams cutListFromList = listFromList.get(i);
                CutParams cutFromList = cutParamsList.get(i);

                if (cutListFromList.getColor() != cutFromList.getColor() ||
                        cutListFromList.getX() != cutFromList.getX() ||
                        cutListFromList.getY() != cutFromList.getY() ||
                        cutListFromList.getSensitivity() != cutFromList.getSensitivity())
                    return true;
            }
        }
        // Reached when the argument is null, or when the sizes match and all four compared values
        // agree for every index.
        return result;
    }

    /**
     * Raw field accessors for MagnifierParamsRealmProxyInterface. The public methods above reach
     * the fields only through these.
     */
    @Override
    public float realmGet$zoom() {
        return zoom;
    }

    @Override
    public void realmSet$zoom(float zoom) {
        this.zoom = zoom;
    }

    @Override
    public float realmGet$angle() {
        return angle;
    }

    @Override
    public void realmSet$angle(float angle) {
        this.angle = angle;
    }

    @Override
    public float realmGet$baseX() {
        return baseX;
    }

    @Override
    public void realmSet$baseX(float baseX) {
        this.baseX = baseX;
    }

    @Override
    public float realmGet$baseY() {
        return baseY;
    }

    @Override
    public void realmSet$baseY(float baseY) {
        this.baseY = baseY;
    }

    @Override
    public float realmGet$pivotX() {
        return pivotX;
    }

    @Override
    public void realmSet$pivotX(float pivotX) {
        this.pivotX = pivotX;
    }

    @Override
    public float realmGet$pivotY() {
        return pivotY;
    }

    @Override
    public void realmSet$pivotY(float pivotY) {
        this.pivotY = pivotY;
    }

    @Override
    public float realmGet$x() {
        return x;
    }

    @Override
    public void realmSet$x(float x) {
        this.x = x;
    }

    @Override
    public float realmGet$y() {
        return y;
    }

    @Override
    public void realmSet$y(float y) {
        this.y = y;
    }

    @Override
    public float realmGet$partX() {
        return partX;
    }

    @Override
    public void realmSet$partX(float partX) {
        this.partX = partX;
    }

    @Override
    public float realmGet$partY() {
        return partY;
    }

    @Override
    public void realmSet$partY(float partY) {
        this.partY = partY;
    }

    @Override
    public float realmGet$baseWidth() {
        return baseWidth;
    }

    @Override
    public void realmSet$baseWidth(float baseWidth) {
        this.baseWidth = baseWidth;
    }

    @Override
    public float realmGet$baseHeight() {
        return baseHeight;
    }

    @Override
    public void realmSet$baseHeight(float baseHeight) {
        this.baseHeight = baseHeight;
    }

    @Override
    public float realmGet$partPivotX() {
        return partPivotX;
    }

    @Override
    public void realmSet$partPivotX(float partPivotX) {
        this.partPivotX = partPivotX;
    }

    @Override
    public float realmGet$partPivotY() {
        return partPivotY;
    }

    @Override
    public void realmSet$partPivotY(float partPivotY) {
        this.partPivotY = partPivotY;
    }

    @Override
    public String realmGet$frame() {
        return frame;
    }

    @Override
    public void realmSet$frame(String frame) {
        this.frame = frame;
    }

    /**
     * Uses the raw RealmList type. getCutParams returns the same object typed as
     * RealmList<CutParams>.
     */
    @Override
    public RealmList realmGet$cutParams() {
        return cutParams;
    }

    @Override
    public void realmSet$cutParams(RealmList cutParams) {
        this.cutParams = cutParams;
    }
}
