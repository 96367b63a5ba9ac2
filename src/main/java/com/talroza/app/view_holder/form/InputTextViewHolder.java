/*
 * Single-line text form field. After InputViewHolder's bind, it sets a text keyboard merged with
 * any input-type flags from the item's setting and limits the field to one line.
 */
package com.talroza.app.view_holder.form;

import android.text.InputType;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talroza.app.ui.forms.FormItem;
import com.talroza.app.ui.forms.FormSetting;

public class InputTextViewHolder extends InputViewHolder {

	public InputTextViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
		super(inflater, viewGroup);
	}

	@Override public void bind(FormItem item, InputListener listener) {
		super.bind(item, listener);
		FormSetting formSetting = item.getSetting();
		if (formSetting != null) {
			setInputType(InputType.TYPE_CLASS_TEXT | formSetting.getInputType());
		} else {
			setInputType(InputType.TYPE_CLASS_TEXT);
		}
		setMaxLines(1);
	}
}
