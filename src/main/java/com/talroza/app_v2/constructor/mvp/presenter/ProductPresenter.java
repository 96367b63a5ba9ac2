/*
 * Base presenter for product screens that tracks quantity, unit price and the chosen color and
 * size; subclasses supply the sorted color and size lists and the product info. Choosing a color
 * clears every color highlight, marks the new one, re-selects the previous size by id in that
 * color's list, and redraws sizes and colors. The price shown is count times price.
 */
package com.talroza.app_v2.constructor.mvp.presenter;

import com.talroza.app.entities.reference.Color;
import com.talroza.app.entities.reference.Size;
import com.talroza.app_v2.constructor.mvp.view.ProductView;

import java.util.List;

import moxy.MvpPresenter;

public abstract class ProductPresenter<View extends ProductView> extends MvpPresenter<View> {

    public static String ONE_SIZE = "one_size";
    private int price;
    private int count;
    private Color color;
    private Size size;

    public ProductPresenter(int initialCount) {
        this.count = initialCount;
    }

    public void incrementCount(int value) {
        // A change that would leave count below 1 is dropped entirely: count 1 with value -1 stays
        // 1, and count 3 with value -5 stays 3.
        count = count + value >= 1 ? count + value : count;
        getViewState().showCount(count);
        updatePrice();
    }

    protected void setPrice(int price) {
        this.price = price;
    }

    protected int getPrice() {
        return price;
    }

    /**
     * Hides the price loader, sets the add-to-cart state to false and shows count times price,
     * hiding the price when it is 0. It then runs updateOldPrice, which does nothing here unless a
     * subclass overrides it.
     */
    public void updatePrice() {
        getViewState().setVisibilityLoadingPrice(false);
        getViewState().updateStateAddToCart(false);
        getViewState().showPrice(count * price);
        getViewState().setVisibilityPrice(price != 0);

        updateOldPrice();
    }

    protected void updateOldPrice() {

    }

    public int getCount() {
        return count;
    }

    public void saveColor(Color color) {
        clearHighlightedColors();
        this.color = color;
        if (color != null) color.setSelected(true);

        restoreSizeByColor();

        showSizes();
        showColors();
    }

    protected void restoreSizeByColor() {
        // Keeps the last size whose id matches. With no match, saveSize(null) deselects the old
        // size and leaves none chosen.
        if (getSize() != null) {
            Size temp = null;
            for (Size s : getColorSizesSorted()) {
                if (s.getId().equals(getSize().getId())) {
                    temp = s;
                }
            }
            saveSize(temp);
        }
    }


    public void saveSize(Size size) {
        if (this.size != null) this.size.setSelected(false);
        this.size = size;
        if (size != null) size.setSelected(true);

        showSizes();
    }

    public void saveSize(int index) {
        // An index at or past the end of the list is ignored.
        if (getColorSizesSorted().size() > index) {
            Size size = getColorSizesSorted().get(index);
            saveSize(size);
        }
    }

    public abstract void showProductInfo();

    protected void showColors() {
        getViewState().showColors(getColorsSorted());
    }

    protected void showSizes() {
        getViewState().showSizes(getColorSizesSorted());
    }

    public Size getSize() {
        return size;
    }

    public Size getSizeNotNull()
    {
        // Falls back to the first size without storing it; an empty list makes get(0) throw.
        return size == null ? getColorSizesSorted().get(0) : size;
    }

    public Color getColor() {
        return color;
    }



    public abstract List<Color> getColorsSorted();

    public abstract List<Size> getColorSizesSorted();

    public List<Size> getSizes()
    {
        return getColorSizesSorted();
    }

    /**
     * If the only available size is ONE_SIZE, selects it.
     * @return true - if size selected, otherwise false;
     */
    public boolean isSizeSelected()
    {
        List<Size> sizes = getColorSizesSorted();
        // Assigns the one-size entry directly, without marking it selected or redrawing the sizes.
        if (sizes.size() == 1 && sizes.get(0).getAlias().equals(ONE_SIZE)) size = sizes.get(0);
        return size != null;
    }

    protected void setCount(int count) {
        this.count = count;
    }

    private void clearHighlightedColors() {
        for (Color color : getColorsSorted()) color.setSelected(false);
    }
}
