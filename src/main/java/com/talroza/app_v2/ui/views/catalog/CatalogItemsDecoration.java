/*
 * Adds horizontal gaps between the card items of a grid RecyclerView. Cards at the grid edges get
 * a full outer margin and half gaps between neighbours. Children that are not CardViews get no
 * offset, and neither do items whose span size equals the configured span count.
 */
package com.talroza.app_v2.ui.views.catalog;

import android.graphics.Rect;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.helpers.ResourcesHelper;

public class CatalogItemsDecoration extends RecyclerView.ItemDecoration {

    private final int offset;
    private final int spanCount;

    public CatalogItemsDecoration(int offset, int spanCount) {
        this.offset = offset;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (!(view instanceof CardView)) {
            return;
        }

        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();

        int spanSize = params.getSpanSize();

        // This compares against the span count passed to the constructor. A matching item fills
        // the whole row and keeps zero offsets.
        if (spanSize == spanCount) {
            return;
        }

        int spanCount = manager.getSpanCount();
        int position = params.getSpanIndex();

        int offsetInPixels = ResourcesHelper.getPxByDp(this.offset);

        // With 3 spans and an offsetInPixels of 16, column 0 gets left 16 and right 8, and column
        // 2 gets right 16 and left 8. Column 1 gets 8 on both sides, so adjacent cards end up 16
        // px apart.
        int column = position % spanCount;

        if (column == 0) {
            outRect.left = offsetInPixels;
            outRect.right = offsetInPixels / 2;
        } else if (column == spanCount - 1) {
            outRect.right = offsetInPixels;
            outRect.left = offsetInPixels / 2;
        } else {
            outRect.right = outRect.left = offsetInPixels / 2;
        }
    }
}
