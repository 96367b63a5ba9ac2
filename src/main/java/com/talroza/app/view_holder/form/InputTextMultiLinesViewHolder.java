/*
 * Multi-line text form field. After the base bind, it sets a text keyboard with the multi-line
 * flag, merged with any input-type flags from the item's setting, and pins the text to the top.
 */
package com.talroza.app.view_holder.form;

import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talroza.app.R;
import com.talroza.app.ui.forms.FormItem;
import com.talroza.app.ui.forms.FormSetting;

public class InputTextMultiLinesViewHolder extends InputViewHolder {
	public InputTextMultiLinesViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
		super(inflater, viewGroup, R.layout.item_input_text_multi_lines);
	}

	/**
	 * Lets subclasses supply another layout; initView still looks up R.id.name and R.id.input in
	 * it.
	 */
	public InputTextMultiLinesViewHolder(LayoutInflater inflater, ViewGroup viewGroup, int layout) {
		super(inflater, viewGroup, layout);
	}

	@Override public void bind(FormItem item, InputListener listener) {
		super.bind(item, listener);
		FormSetting formSetting = item.getSetting();
		if (formSetting != null) {
			setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | formSetting.getInputType());
		} else {
			setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		}
		setGravity(Gravity.TOP);
	}
}
