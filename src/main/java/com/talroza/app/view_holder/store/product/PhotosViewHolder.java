/*
 * Shows a product's photos in a horizontal pager with page indicators and an optional button that
 * leads to the constructor screen, passing photo changes and clicks to a PhotosListener. The
 * constructor builds everything once: it finds the button, calls setFullSpan, sets up the pager
 * with a PhotosAdapter that calls back into this holder, and creates the indicators. Each bind
 * sets the button from the editable setting, then swaps in the new photo list, resets the pager
 * and indicators to page 0 and replaces the page-change listener. The adapter reports photo clicks
 * through onPhotoClick, which relies on the list and listener stored by the last bind.
 */
package com.talroza.app.view_holder.store.product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.talroza.app.R;
import com.talroza.app.adapters.store.product.PhotosAdapter;
import com.talroza.app.entities.settings.Settings;
import com.talroza.app.entities.store.StoreItemPhotos;
import com.talroza.app.entities.store.StoreSide;
import com.talroza.app.helpers.view.ViewHelper;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;

import java.util.List;

public class PhotosViewHolder extends BaseViewHolder implements PhotoViewHolder.PhotoListener
{
	private RecyclerViewPager photosRecyclerViewPager;
	private PhotosAdapter adapter;
	private IndicatorsViewHolder indicators;
	private RecyclerViewPager.OnPageChangedListener changedListener;
	private View goToConstructorButtonImage;
	private PhotosListener listener;
	private List<StoreSide> storeSides;

	public PhotosViewHolder(LayoutInflater inflater, ViewGroup parent, int screenWidth)
	{
		super(ViewHelper.createView(inflater, parent, R.layout.item_product_photos));
		initViews();
		setFullSpan();
		initPhotos(screenWidth);
		initIndicators(inflater);
	}

	public void bind(StoreItemPhotos storePhotos, final PhotosListener listener)
	{
		setGoToConstructorButton(storePhotos,listener);
		setStoreSides(storePhotos,listener);
	}

	private void setGoToConstructorButton(StoreItemPhotos storePhotos,final PhotosListener listener)
	{
		Settings settings = storePhotos.getSettings();
		// Editable is a nullable Boolean, so null settings or a null flag both count as not
		// editable and the unboxing never meets null.
		boolean isEditable  = settings!=null&&settings.getEditable()!=null&&settings.getEditable();

		goToConstructorButtonImage.setVisibility(isEditable ? View.VISIBLE:View.GONE);

		// Without an editable flag or a listener the click handler is cleared, so a recycled
		// holder does not keep the previous item's callback.
		if(isEditable&&listener!=null)
		{
			goToConstructorButtonImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onGoToConstructorButtonClick();
				}
			});
		}
		else {goToConstructorButtonImage.setOnClickListener(null);}
	}

	private void setStoreSides(StoreItemPhotos storePhotos,final PhotosListener listener)
	{
		this.storeSides= storePhotos.getStoreSides();
		this.listener = listener;

		adapter.setItems(storeSides);
		// The indicators start at 0 because the pager is scrolled back to the first page just
		// below.
		indicators.bind(storeSides.size(), 0);

		// The previous bind's listener is removed first, otherwise every rebind would add another
		// one and each page change would update the indicators and call the listener several
		// times.
		if (changedListener != null) { photosRecyclerViewPager.removeOnPageChangedListener(changedListener);}
		photosRecyclerViewPager.scrollToPosition(0);

		changedListener = new RecyclerViewPager.OnPageChangedListener()
		{
			@Override
			public void OnPageChanged(int oldPosition, int newPosition)
			{
				indicators.setSelected(newPosition);
				if(listener!=null)
				{listener.onPhotoChange(newPosition);}
			}
		};

		photosRecyclerViewPager.addOnPageChangedListener(changedListener);
	}

	@Override public void onPhotoClick(StoreSide storeSide)
	{
		// The adapter passes only the StoreSide, so its index is found by comparing getBig values;
		// the first match wins and -1 is passed when none matches. storeSides must already be set
		// by bind.
		if(listener==null){return;}
		int position =-1;

		for(int i=0; i<storeSides.size(); i++)
		{
			if(storeSides.get(i).getBig().equals(storeSide.getBig()))
			{
				position = i;
				break;
			}
		}
		listener.onPhotoClick(storeSides, position);
	}

	private void initViews()
	{
		goToConstructorButtonImage = itemView.findViewById(R.id.go_to_constructor_button_image);
	}

	private void initPhotos(int screenWidth)
	{
		photosRecyclerViewPager = itemView.findViewById(R.id.photos);
		photosRecyclerViewPager.setLayoutManager(new LinearLayoutManager(itemView.getContext(),
				LinearLayoutManager.HORIZONTAL, false));

		setPhotosHeight(screenWidth);
		adapter = new PhotosAdapter();
		adapter.setPhotoListener(this);
		photosRecyclerViewPager.setAdapter(adapter);
	}

	private void initIndicators(LayoutInflater inflater)
	{indicators = new IndicatorsViewHolder(inflater, itemView.findViewById(R.id.indicators));}

	private void setPhotosHeight(int screenWidth)
	{
		// A zero width keeps the layout's own height; otherwise the height is 40% of the width,
		// e.g. 1080 px gives 432 px. The cast requires the pager's parent to be a LinearLayout.
		if (screenWidth == 0){return;}

		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) photosRecyclerViewPager.getLayoutParams();
		layoutParams.height = (int) (screenWidth * 0.4f);
		photosRecyclerViewPager.setLayoutParams(layoutParams);
	}

	public interface PhotosListener
	{
		void onPhotoChange(int position);
		void onPhotoClick(List<StoreSide> photos, int position);
		void onGoToConstructorButtonClick();
	}

}
