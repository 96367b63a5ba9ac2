/*
 * Phone form field that picks an input mask from the digits entered so far. bind detaches the old
 * listener, sets the mask for the stored value, fills the field, then attaches a listener. That
 * listener saves the unmasked text into the FormItem, recomputes the mask and notifies the caller.
 * While the value is empty, a hint shows instead of the field.
 */
package com.talroza.app.view_holder.form;

import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.helpers.view.ViewHelper;
import com.talroza.app.ui.forms.FormItem;
import com.talroza.app.widgets.OpenSansRegularMaskedEditText;
import com.talroza.app_v2.utils.TextUtils;

public class InputPhoneViewHolder extends RecyclerView.ViewHolder {

	public interface InputPhoneListener {
		void onInputChanged(FormItem item);
	}

	private OpenSansRegularMaskedEditText input;
	private TextView name;
	private TextView hint;

	public InputPhoneViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
		super(ViewHelper.createView(inflater, viewGroup, R.layout.item_input_phone));
		name = (TextView) itemView.findViewById(R.id.name);
		hint = (TextView) itemView.findViewById(R.id.hint);
		input = (OpenSansRegularMaskedEditText) itemView.findViewById(R.id.input);
		input.setInputType(InputType.TYPE_CLASS_PHONE);
		input.setPlaceholder('_');
	}

	public void bind(final FormItem item, final InputPhoneListener listener) {
		// Detached first so the setText below cannot reach a listener bound to the previously
		// shown item.
		input.setOnTextChangeListener(null);

		setMask(item.getValue());

		name.setText(item.getName());
		input.setText(item.getValue());

		input.setOnTextChangeListener(new OpenSansRegularMaskedEditText.OnTextChangeListener() {
			@Override
			public void onTextChange(String s) {
				item.setValue(getPhoneWithOutMask());

				// Rerun on each change so the mask follows the prefix. For example, once the value
				// matches "7", the grouped mask replaces the default one and the cursor moves to
				// position 4.
				setMask(item.getValue());

				if (listener != null) {
					listener.onInputChanged(item);
				}
			}
		});
	}

	private String getPhoneWithOutMask() {
		return input.getText(true).toString();
	}

	private void setMask(String value) {
		setVisibility(value);
		String mask = "+999999999999";
		int selectionPosition = 0;

		// An empty or null value keeps the default mask and leaves the cursor where it is.
		if (TextUtils.isEmpty(value)) {
			if (!mask.equals(input.getMask()))
				input.setMask(mask);
			return;
		}

		if (value.startsWith("+")) {
			value = value.replace("+", "");
		}
		if (TextUtils.startsWith(value, "7")) {
			mask = "+9 (999)-999-99-99";
			// Positions land just after the opening bracket: "+9 (" is 4 characters and "+999 ("
			// is 6.
			selectionPosition = 4;
		}
		if (TextUtils.startsWith(value, "374", "375", "996", "380")) {
			mask = "+999 (99)-999-99-99";
			selectionPosition = 6;
		}

		if (!mask.equals(input.getMask())) {
			input.setMask(mask);
			// The cursor moves only when the mask changes. With the default mask it goes after the
			// plus sign and digits, so value 12 gives position 3.
			input.setSelection(selectionPosition > 0 ? selectionPosition : value.length() + 1);
		}
	}

	private void setVisibility(String value) {
		hint.setVisibility(value == null || value.isEmpty() ? View.VISIBLE : View.GONE);
		// Alpha 0 hides the text while the field keeps its place in the layout.
		input.setAlpha(value == null || value.isEmpty() ? 0f : 1f);
	}
}
