/*
 * Single-line numeric form field. InputViewHolder's bind fills the text and wires the change
 * listener, then this class switches to a number keyboard and applies any length limit from the
 * item.
 */
package com.talroza.app.view_holder.form;

import android.text.InputType;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talroza.app.ui.forms.FormItem;
import com.talroza.app.ui.forms.FormSetting;

public class InputIntegerViewHolder extends InputViewHolder {
	public InputIntegerViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
		super(inflater, viewGroup);
	}

	@Override public void bind(FormItem item, InputListener listener) {
		super.bind(item, listener);
		setInputType(InputType.TYPE_CLASS_NUMBER);
		FormSetting formSetting = item.getSetting();
		// The limit applies only when both the setting and its max length are present.
		if (formSetting != null && formSetting.getMaxLength() != null) {
			setMaxLength(formSetting.getMaxLength());
		}
		setMaxLines(1);
	}
}
