/*
 * Shows one debug title and value pair in a list row and copies the value to the clipboard when
 * the row is tapped. The constructor inflates item_debug and caches both text views. bind fills
 * them, putting the null_string resource in place of empty input, and then attaches the click
 * listener. The copy step reads the text views rather than the bound item, so whatever is
 * displayed, placeholder included, is what gets copied and labelled.
 */
package com.talroza.app_v2.ui.view_holders.debug;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.talroza.app.R;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app_v2.entities.debug.DebugInfoItem;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;
import com.talroza.app_v2.utils.TextUtils;

public class DebugInfoViewHolder extends BaseViewHolder {

    private TextView debugTitleText;
    private TextView debugValueText;

    public DebugInfoViewHolder(LayoutInflater layoutInflater, ViewGroup parentView) {
        super(layoutInflater, parentView, R.layout.item_debug);

        debugTitleText = (TextView) getRootView().findViewById(R.id.debug_title_text);
        debugValueText = (TextView) getRootView().findViewById(R.id.debug_value_text);
    }

    /**
     * Each call replaces the root view's click listener. The copy reads the text views at tap
     * time, so a recycled row always copies what it currently shows.
     */
    public void bind(DebugInfoItem debugInfoItem) {
        setDebugTitleText(debugInfoItem.getTitle());
        setDebugValueText(debugInfoItem.getValue());
        setListeners();
    }

    private void setDebugTitleText(String title) {
        String resultTitle = TextUtils.isEmpty(title)
                ? ResourcesHelper.getString(R.string.null_string)
                : title;
        debugTitleText.setText(resultTitle);
    }

    private void setDebugValueText(String value) {
        String resultValue = TextUtils.isEmpty(value)
                ? ResourcesHelper.getString(R.string.null_string)
                : value;
        debugValueText.setText(resultValue);
    }

    private void setListeners() {
        getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyValueToClipboard();
            }
        });
    }

    /**
     * The displayed title serves both as the clip label and as the argument of the text_copied
     * message. If the system returns no clipboard service, nothing is copied and no toast appears.
     */
    private void copyValueToClipboard() {
        CharSequence label = debugTitleText.getText();
        CharSequence textToCopy = debugValueText.getText();

        Context rootViewContext = getRootView().getContext();
        ClipboardManager clipboardManager
                = (ClipboardManager) rootViewContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) {
            return;
        }

        ClipData clipData = ClipData.newPlainText(label, textToCopy);
        clipboardManager.setPrimaryClip(clipData);

        String copiedMessage = ResourcesHelper.getText(R.string.text_copied, label);
        Toast.makeText(getRootView().getContext(), copiedMessage, Toast.LENGTH_LONG)
                .show();
    }

}
