/*
 * Fixes AppView's data type to a list of SelectItem, adding no calls.
 */
package com.talroza.app.mvp.views.select;

import com.talroza.app.app.AppView;
import com.talroza.app.entities.select.SelectItem;

import java.util.List;

public interface SelectView extends AppView<List<SelectItem>> {
}
