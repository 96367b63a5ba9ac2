/*
 * Lists fonts in a RecyclerView, one TextView row per font written in that font, with the selected
 * row highlighted. The list starts empty and is filled when the fonts model calls back. A
 * selection given by font name is mapped to a position first.
 */
package com.talroza.app_v2.constructor.ui.adapters;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.constructor.adapters.ActionsAdapter;
import com.talroza.app.helpers.TypefaceHelper;
import com.talroza.app_v2.constructor.entities.FontData;
import com.talroza.app_v2.constructor.mvp.model.ConstructorFontsModel;
import com.talroza.app_v2.constructor.mvp.model.ConstructorFontsModelProd;

import java.util.ArrayList;
import java.util.List;

public class TypefacesAdapter extends ActionsAdapter<FontData> {
    public int getLayoutId() {
        return R.layout.item_typeface;
    }

    public TypefacesAdapter(Activity activity, ActionsAdapter.OnActionClickListener<FontData> onActionClickListener) {
        super(activity, new ArrayList(), onActionClickListener);
        // The list passed to the superclass starts empty; fonts appear only when the model calls
        // onSuccess, which appends them with addItems.
        loadFonts();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        super.onBindViewHolder(viewHolder, i);
        FontData fontData = getItems().get(i);
        // The item_typeface layout root is cast straight to TextView, and each row previews its
        // font by rendering the font's own name in it.
        TextView textView = (TextView) viewHolder.itemView;
        textView.setText(fontData.getFontName());
        textView.setTypeface(TypefaceHelper.createTypeface(fontData.getPath()));
        textView.setBackgroundResource(i == getLastSelected() ? R.color.selected : R.color.transparent);
    }

    public void setSelected(String str) {
        setSelected(getPositionOfTypeface(str));
    }

    private void loadFonts() {
        new ConstructorFontsModelProd().getFontsData(new ConstructorFontsModel.GettingFontsDataCallback() {
            public void onSuccess(List<FontData> list) {
                TypefacesAdapter.this.addItems(list);
            }
        });
    }

    private int getPositionOfTypeface(String str) {
        int itemCount = getItemCount();
        // Names must match exactly and case-sensitively. With duplicate names the first position
        // wins, and no match returns -1, which setSelected passes on.
        for (int i = 0; i < itemCount; i++) {
            if (getItems().get(i).getFontName().equals(str)) {
                return i;
            }
        }
        return -1;
    }
}
