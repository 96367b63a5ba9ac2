/*
 * Two-option bottom sheet for picking a photo source, either camera or gallery, reusing
 * ImpSelectBottomSheetDialogFragment's item list. show builds two labelled Select items with no
 * title and displays the sheet. A tap is routed by item id to the parent fragment's
 * PhotoSourceSelectionEventListener, and then the sheet dismisses itself.
 */
package com.talroza.app.fragments.dialogs.bottom_sheet;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.talroza.app.R;
import com.talroza.app.entities.select.Select;
import com.talroza.app.entities.select.SelectItem;
import com.talroza.app.helpers.ResourcesHelper;

import java.util.ArrayList;
import java.util.List;

public class PhotoSourceSelectionBottomSheetDialogFragment extends ImpSelectBottomSheetDialogFragment {

    public interface PhotoSourceSelectionEventListener {
        void onCameraSourceChoose();

        void onGallerySourceChoose();
    }


    private PhotoSourceSelectionEventListener eventListener;

    public static void show(FragmentManager fragmentManager) {

        List<SelectItem> select = new ArrayList<>();
        String createFromCamera = ResourcesHelper.getString(R.string.create_photo);
        // The ids create_photo and take_photo must match the switch cases in catalogItemSelected.
        select.add(new Select("create_photo", createFromCamera));
        String takeFromGallery = ResourcesHelper.getString(R.string.take_photo_from_gallery);
        select.add(new Select("take_photo", takeFromGallery));

        Bundle args = createArguments(select, null);
        DialogFragment bottomSheetDialogFragment =
                new PhotoSourceSelectionBottomSheetDialogFragment();
        bottomSheetDialogFragment.setArguments(args);

        // The class name is used as the fragment tag.
        bottomSheetDialogFragment.show(fragmentManager, bottomSheetDialogFragment.getClass().getName());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment is cast directly, so the sheet must be hosted by a parent that
        // implements PhotoSourceSelectionEventListener.
        eventListener = (PhotoSourceSelectionEventListener) getParentFragment();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        eventListener = null;
    }

    @Override
    public void catalogItemSelected(SelectItem item) {
        // This override replaces the base behaviour, so the ImpSelectResult callback is not used
        // here; an unknown id only dismisses the sheet.
        switch (item.getSelectItemId()){
            case "take_photo":
                eventListener.onGallerySourceChoose();
                break;
            case "create_photo":
                eventListener.onCameraSourceChoose();
                break;
        }
        dismiss();
    }
}
