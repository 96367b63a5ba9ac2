/*
 * Shows preview elements in a pager, one PreviewFragment per element, where each element is either
 * a ConstructorLayer or a StoreSide. Each fragment gets this adapter as its SendBitmap callback.
 * It fetches its element by position through getBitmaps and calls openFullSize to launch the
 * full-screen viewer, which receives one file path per element.
 */
package com.talroza.app_v2.constructor.ui.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talroza.app.adapters.ExceptionFragmentStatePagerAdapter;
import com.talroza.app.constructor.FilesHelper;
import com.talroza.app.entities.store.StoreSide;
import com.talroza.app.helpers.ScreenHelper;
import com.talroza.app_v2.constructor.entities.ConstructorLayer;
import com.talroza.app_v2.constructor.ui.bitmap_control.BitmapManager;
import com.talroza.app_v2.constructor.ui.fragments.PreviewFragment;

import java.io.IOException;
import java.util.ArrayList;

public class PreviewsAdapter extends ExceptionFragmentStatePagerAdapter implements PreviewFragment.SendBitmap {
    /**
     * Held by reference from the caller; a null list gives zero pages.
     */
    private ArrayList previewsBitmap;

    public PreviewsAdapter(FragmentManager fragmentManager, ArrayList arrayList) {
        super(fragmentManager);
        this.previewsBitmap = arrayList;
    }

    public Fragment getItem(int i) {
        PreviewFragment instance = PreviewFragment.getInstance(i);
        instance.initSendBitmap(this);
        return instance;
    }

    public int getCount() {
        ArrayList arrayList = this.previewsBitmap;
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override // com.talroza.app_v2.constructor.ui.fragments.PreviewFragment.SendBitmap
    public Object getBitmaps(int i) {
        ArrayList arrayList = this.previewsBitmap;
        // A null list or a position past the end gives null instead of throwing.
        if (arrayList == null || arrayList.size() <= i) {
            return null;
        }
        return this.previewsBitmap.get(i);
    }

    @Override // com.talroza.app_v2.constructor.ui.fragments.PreviewFragment.SendBitmap
    public void openFullSize(Context context, int i) {
        // Paths are rebuilt on each call, so every layered element is rendered and saved again
        // whenever a preview is opened full size.
        ScreenHelper.openFullScreenActivity(context, getFiles(), i);
    }

    private ArrayList<String> getFiles() {
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < this.previewsBitmap.size(); i++) {
            Object obj = this.previewsBitmap.get(i);
            // Any element that is not a ConstructorLayer is cast to StoreSide.
            if (obj instanceof ConstructorLayer) {
                arrayList.add(getPath((ConstructorLayer) obj, i));
            } else {
                arrayList.add(((StoreSide) obj).getBig());
            }
        }
        return arrayList;
    }

    private String getPath(ConstructorLayer constructorLayer, int i) {
        // Flattens all layers into one square bitmap and saves it. An IOException or
        // OutOfMemoryError leaves a null path for that position, while the other positions still
        // resolve.
        try {
            return FilesHelper.saveSidePreview(BitmapManager.drawBitmaps(constructorLayer.getAllLayers()), i).getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError e2) {
            e2.printStackTrace();
            return null;
        }
    }
}
