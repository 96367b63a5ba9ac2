/*
 * A catalog grid cell for one ShortItem. On top of the name, price and type from
 * ProductViewHolder, it shows a favorite toggle and a looping photo slider, or a placeholder when
 * the item has no images. bind stores the item, listener and list item, then draws everything and
 * wires the clicks, while update refreshes only the favorite state. The slider's current page is
 * written back into the ShortItemListItem, so a later bind to the same list item reopens the
 * slider on that photo. The page-change callback is removed before the slider is reset and
 * registered again only after the position is set, so restoring a position is not reported as a
 * page change.
 */
package com.talroza.app_v2.ui.view_holders.catalog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.lorritor.loop_view_pager_2.LoopViewPager2;
import com.talroza.app.R;
import com.talroza.app.analytics.screens.StoreScreenAnalytics;
import com.talroza.app.entities.store.ShortImage;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.widgets.FavoriteView;
import com.talroza.app_v2.ui.data.entities.list.ShortItemListItem;
import com.talroza.app_v2.ui.list.adapters.catalog.CatalogItemPhotosAdapter;

import java.util.List;

public class CatalogItemViewHolder extends ProductViewHolder {

    private FavoriteView favoriteView;
    private ViewPager2 photos;
    private View photoPlaceholder;
    private CatalogItemPhotosAdapter photosAdapter;
    private LoopViewPager2 loopedPhotos;

    private ShortItem shortItem;
    private CatalogItemViewHolderListener listener;
    private ViewPager2.OnPageChangeCallback photosOnPageChangeCallback;
    private ShortItemListItem listItem;

    public CatalogItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_catalog_item);

        initViews();
        initPhotos(inflater);
    }

    /**
     * The fields must be set before the show calls, which read shortItem, and before setListeners,
     * whose added handlers read this.listener. An analytics event is sent on every bind, with the
     * adapter position.
     */
    public void bind(ShortItemListItem item, CatalogItemViewHolderListener listener) {
        this.listener = listener;
        this.listItem = item;
        this.shortItem = item.getValue();

        showFavorite();
        showItem(shortItem);
        showPhotos(item.getCurrentPhotoPosition());
        setListeners(listener);

        StoreScreenAnalytics.onScrollToItem(shortItem, getAdapterPosition());
    }

    /**
     * Only the favorite toggle is redrawn; photos, texts and listeners stay as the last bind left
     * them. The handlers read shortItem at click time, so from now on they report the updated
     * item.
     */
    public void update(ShortItemListItem updatedItem) {
        shortItem = updatedItem.getValue();

        showFavorite();
    }

    public ShortItem getShortItemForSendingEventToAnalytics() {
        return shortItem;
    }

    /**
     * The favorite and photo handlers added here read the listener field rather than the
     * parameter; bind stores the same object in both.
     */
    @Override
    protected void setListeners(BaseItemViewHolderListener listener) {
        super.setListeners(listener);

        setFavoriteViewListener();
        setPhotosAdapterListeners();
    }

    private void setFavoriteViewListener() {
        // The handler reads listener and shortItem when clicked. The adapter position at bind time
        // is passed to FavoriteView along with the handler.
        favoriteView.setOnAction(new FavoriteView.OnAction() {
            @Override
            public void onClick(String value, Integer bundle) {
                if(listener == null) {
                    return;
                }

                listener.onCatalogFavoriteButtonClick(shortItem);
            }
        }, getAdapterPosition());
    }

    private void setPhotosAdapterListeners() {
        // A tap on any photo page is reported as onCatalogItemClick for this item, the same
        // callback that a tap on the cell produces.
        photosAdapter.setCatalogItemPhotoViewHolderListener(new CatalogItemPhotoViewHolder.CatalogItemPhotoViewHolderListener() {
            @Override
            public void onPhotoClick() {
                if(listener == null) {
                    return;
                }

                listener.onCatalogItemClick(shortItem);
            }
        });
    }

    private void initViews() {
        favoriteView = itemView.findViewById(R.id.favorite_view);
        photoPlaceholder = itemView.findViewById(R.id.photo_placeholder);
    }

    /**
     * The adapter is attached through LoopViewPager2, which wraps the ViewPager2. Later page
     * callbacks and current-item changes go through loopedPhotos.
     */
    private void initPhotos(LayoutInflater inflater) {
        photos = itemView.findViewById(R.id.photos_list);
        photosAdapter = new CatalogItemPhotosAdapter(inflater);

        loopedPhotos = new LoopViewPager2(photos);
        loopedPhotos.setAdapter(photosAdapter);
    }

    private void showFavorite() {
        final boolean isFavorite = shortItem.isFavorite();

        favoriteView.setChecked(isFavorite);
    }

    /**
     * A null or empty image list shows the placeholder. Otherwise the slider opens at the position
     * saved in the list item.
     */
    private void showPhotos(int currentPosition) {
        List<ShortImage> images = shortItem.getImages();

        final boolean imagesIsNotEmpty = images != null && images.size() > 0;

        if (imagesIsNotEmpty) {
            showPhotosSlider(images, currentPosition);
        } else {
            showPhotoPlaceholder();
        }
    }

    private void showPhotoPlaceholder() {
        setPhotoPlaceholderVisibility(true);
        setPhotosSliderVisibility(false);
    }

    /**
     * The position is reset to 0 only when it is past the end of the list. For example, a saved 3
     * with 2 photos opens at 0, while a saved 1 stays at 1.
     */
    private void showPhotosSlider(List<ShortImage> photos, int currentPosition) {
        currentPosition = putPositionInListSizeBounds(currentPosition, photos);

        setPhotoPlaceholderVisibility(false);
        setPhotosSliderVisibility(true);
        removePhotosOnPageChangeCallback();

        photosAdapter.setItems(photos);
        loopedPhotos.setCurrentItemSafeForNestedScrollWithStaggeredGrid(currentPosition, false, new LoopViewPager2.CurrentItemSettingCallback() {
            @Override
            public void onSettingAnimationEnd() {
                addPhotosOnPageChangeCallback();
            }
        });
    }

    private void setPhotosSliderVisibility(boolean visible) {
        // INVISIBLE rather than GONE, so the slider keeps its space in the cell while the
        // placeholder shows.
        photos.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void setPhotoPlaceholderVisibility(boolean visible) {
        photoPlaceholder.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The field is left set here; addPhotosOnPageChangeCallback replaces it with a new callback
     * once the position has been set.
     */
    private void removePhotosOnPageChangeCallback() {
        if(photosOnPageChangeCallback == null) {
            return;
        }

        loopedPhotos.unregisterOnPageChangeCallback(photosOnPageChangeCallback);
    }

    private void addPhotosOnPageChangeCallback() {
        photosOnPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // The position is saved before the null check, so it is kept even when there is no
                // listener.
                listItem.setCurrentPhotoPosition(position);

                if(listener == null) {
                    return;
                }

                listener.onPhotoPageChange(shortItem, position);
            }
        };

        loopedPhotos.registerOnPageChangeCallback(photosOnPageChangeCallback);
    }

    @SuppressWarnings("rawtypes")
    private int putPositionInListSizeBounds(int position, List itemsList) {
        return position >= itemsList.size() ? 0 : position;
    }

    public interface CatalogItemViewHolderListener extends BaseItemViewHolderListener {
        void onPhotoPageChange(ShortItem shortItem, int index);
        void onCatalogFavoriteButtonClick(ShortItem item);
    }

}
