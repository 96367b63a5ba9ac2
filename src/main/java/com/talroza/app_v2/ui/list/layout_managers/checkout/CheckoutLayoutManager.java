package com.talroza.app_v2.ui.list.layout_managers.checkout;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Objects;

/**
 * Linear layout manager that adds focus and position helpers for the checkout list.
 */
public class CheckoutLayoutManager extends LinearLayoutManager {

    public CheckoutLayoutManager(Context context) {
        super(context);
    }

    /**
     * @param position позиция, которая будет проверяться
     * @return текущий элемент в фокусе или нет
     */
    public boolean isItemFocused(int position) {
        // Null when no child has focus, so the comparison below is false and never unboxes null.
        final Integer focusedViewPosition = getFocusedViewPosition();
        return Objects.equals(position, focusedViewPosition);
    }

    /**
     * @param position позиция, получить Y текущей View
     * @return возвращает значения координаты Y у View, если её удалось найти, иначе 0
     */
    public float getItemY(int position) {
        // When no child view exists at that index, the result is 0.
        final View view = getChildAt(position);
        if (view == null) {
            return 0;
        } else {
            return view.getY();
        }
    }

    /**
     * Moves focus to the child at the given index, leaving at most one focused child.
     */
    public void setFocusToItem(int position) {
        // сбрасываем фокус с текущей вьюхи в списке
        final View focusedChild = getFocusedChild();
        if (focusedChild != null) {
            focusedChild.clearFocus();
        }

        final View child = getChildAt(position);
        if (child != null) {
            child.requestFocus();
        }
    }

    private Integer getFocusedViewPosition() {
        final View focusedChild = getFocusedChild();
        if (focusedChild == null) {
            return null;
        }
        return getPosition(focusedChild);
    }
}
