/*
 * Base for text form fields: it owns the name label and EditText, binds a FormItem into them and
 * copies each edit back into the item through a per-bind watcher. Subclasses call bind first, then
 * tune the EditText through the protected setters.
 */
package com.talroza.app.view_holder.form;

import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.helpers.view.ViewHelper;
import com.talroza.app.ui.forms.FormItem;
import com.talroza.app.widgets.SimpleTextWatcher;

public abstract class InputViewHolder extends RecyclerView.ViewHolder {

	public interface InputListener {
		void onInputChanged(FormItem item);
	}

	/**
	 * Kept so the next bind can remove it. Each bind adds a fresh watcher that captures that
	 * bind's item and listener.
	 */
	private TextWatcher watcher;
	private EditText input;
	private TextView name;

	public InputViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
		super(ViewHelper.createView(inflater, viewGroup, R.layout.item_input_text));
		initView();
	}

	public InputViewHolder(LayoutInflater inflater, ViewGroup viewGroup, int layout) {
		super(ViewHelper.createView(inflater, viewGroup, layout));
		initView();
	}

	protected void setInputType(int type) {
		input.setInputType(type);
	}

	protected void setMaxLines(int maxLines) {
		input.setMaxLines(maxLines);
	}

	/**
	 * Replaces the whole filter array, so any other filter on the field is dropped.
	 */
	protected void setMaxLength(int maxLength) {
		InputFilter[] filterArray = new InputFilter[1];
		filterArray[0] = new InputFilter.LengthFilter(maxLength);
		input.setFilters(filterArray);
	}

	protected void setGravity(int gravity) {
		input.setGravity(gravity);
	}

	public void bind(final FormItem item, final InputListener listener) {
		// Must come before setText. Otherwise the new value would fire the old watcher and be
		// written into the previously bound item.
		input.removeTextChangedListener(watcher);

		name.setText(item.getName());
		input.setText(item.getValue());
		input.setHint(item.getHint());

		watcher = new SimpleTextWatcher() {

			@Override public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
				item.setValue(charSequence.toString());
				if (listener != null) {
					listener.onInputChanged(item);
				}
			}
		};
		input.addTextChangedListener(watcher);
	}

	private void initView() {
		name = (TextView) itemView.findViewById(R.id.name);
		input = (EditText) itemView.findViewById(R.id.input);
	}
}
