/*
 * Renders a form as a list in which each FormItem's numeric type picks the row layout.
 * getItemViewType reads the type from the item, onCreateViewHolder turns that number into a holder
 * class, and onBindViewHolder casts the holder back by the same number and passes it the item plus
 * the callback that fits its kind. The four listeners are stored by the setters and read only at
 * bind time. A listener set after rows are on screen therefore reaches only rows bound later, so
 * set them before attaching the adapter.
 */
package com.talroza.app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.app.AppAdapter;
import com.talroza.app.ui.forms.FormItem;
import com.talroza.app.view_holder.form.BlockTitleViewHolder;
import com.talroza.app.view_holder.form.InputIntegerViewHolder;
import com.talroza.app.view_holder.form.InputPhoneViewHolder;
import com.talroza.app.view_holder.form.InputTextMultiLinesViewHolder;
import com.talroza.app.view_holder.form.InputTextMultiLinesWithPopupViewHolder;
import com.talroza.app.view_holder.form.InputTextViewHolder;
import com.talroza.app.view_holder.form.InputViewHolder;
import com.talroza.app.view_holder.form.SelectViewHolder;

public class FormItemsAdapter extends AppAdapter<FormItem, RecyclerView.ViewHolder> {
    /**
     * Shared by the plain text, multi-line text and integer rows (types 0, 3 and 5). Each other
     * input kind gets its own listener type below.
     */
    private InputViewHolder.InputListener inputListener;
    private SelectViewHolder.SelectListener selectListener;
    private InputPhoneViewHolder.InputPhoneListener inputPhoneListener;
    private InputTextMultiLinesWithPopupViewHolder.InputWithPopupListener inputWithPopupListener;

    /**
     * The inflater goes into the inherited field, and every holder constructor in
     * onCreateViewHolder uses it.
     */
    public FormItemsAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public void setInputListener(InputViewHolder.InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public void setSelectListener(SelectViewHolder.SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setInputPhoneListener(InputPhoneViewHolder.InputPhoneListener inputPhoneListener) {
        this.inputPhoneListener = inputPhoneListener;
    }

    public void setInputWithPopupListener(InputTextMultiLinesWithPopupViewHolder.InputWithPopupListener inputWithPopupListener) {
        this.inputWithPopupListener = inputWithPopupListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // These numbers must match what FormItem.getType returns. Only types 0 to 5 and 7 have a
        // holder here.
        switch (viewType) {
            case 0:
                return new InputTextViewHolder(inflater, parent);
            case 1:
                return new SelectViewHolder(inflater, parent);
            case 2:
                return new InputPhoneViewHolder(inflater, parent);
            case 3:
                return new InputTextMultiLinesViewHolder(inflater, parent);
            case 4:
                return new InputTextMultiLinesWithPopupViewHolder(inflater, parent);
            case 5:
                return new InputIntegerViewHolder(inflater, parent);
            case 7:
                return new BlockTitleViewHolder(inflater, parent);

        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Switching on the holder's own type keeps each cast in step with the holder that was
        // created for that same number.
        switch (holder.getItemViewType()) {
            case 0:
                ((InputTextViewHolder) holder).bind(getItem(position), inputListener);
                break;
            case 1:
                ((SelectViewHolder) holder).bind(getItem(position), selectListener);
                break;
            case 2:
                ((InputPhoneViewHolder) holder).bind(getItem(position), inputPhoneListener);
                break;
            case 3:
                ((InputTextMultiLinesViewHolder) holder).bind(getItem(position), inputListener);
                break;
            case 4:
                ((InputTextMultiLinesWithPopupViewHolder) holder).bind(getItem(position), inputWithPopupListener);
                break;
            case 5:
                ((InputIntegerViewHolder)holder).bind(getItem(position), inputListener);
                break;
            // The title row takes no listener; it only displays the item.
            case 7:
                ((BlockTitleViewHolder)holder).bind(getItem(position));
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, an item whose type is 2 becomes an InputPhoneViewHolder bound with
        // inputPhoneListener.
        return getItem(position).getType();
    }
}
