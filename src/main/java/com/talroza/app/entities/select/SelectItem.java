package com.talroza.app.entities.select;

/**
 * Элемент в пункте меню, который содержит заголовок и идентификатор
 */
public interface SelectItem {
    String getSelectItemTitle();

    /**
     * Id reported alongside the title for the chosen entry.
     */
    String getSelectItemId();
}
