/*
 * Shows a horizontal list of sizes with a link to the size table and a scroll hint that hides once
 * the user scrolls. Both constructors call initViews, whose SizesAdapter sends size clicks back
 * here, and onSizeClick forwards them to the listener stored by bind. Each bind stores the list
 * and listener, replaces the scroll listener, hides the block for a lone "one_size" entry, and
 * posts a check that shows the hint only when not all sizes fit. isVisible and scrolledX outlive
 * binds, so once hidden the hint stays hidden for this holder.
 */
package com.talroza.app.view_holder.store.product;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talroza.app.R;
import com.talroza.app.adapters.store.product.SizesAdapter;
import com.talroza.app.core.App;
import com.talroza.app.entities.reference.Size;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.helpers.view.ViewHelper;

import java.util.List;

public class SizesViewHolder extends RecyclerView.ViewHolder implements SizeViewHolder.SizeListener
{
	private RecyclerView sizes;
	private RecyclerView.OnScrollListener scrollListener;
	private List<Size> items;
	private SizesAdapter adapter;
	private View scrollIndicator, sizeSelection, sizesView;
	private SizesListener listener;
	/**
	 * Turns false for good once the summed horizontal scroll passes icon_size_24; bind never
	 * resets it.
	 */
	private boolean isVisible = true;
	private int scrolledX = 0;

	public SizesViewHolder(LayoutInflater inflater, ViewGroup parent)
	{
		super(ViewHelper.createView(inflater, parent, R.layout.item_product_sizes));
		// Full span is set only when the parent is a staggered grid; other layout params are left
		// alone.
		if(itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)
		{((StaggeredGridLayoutManager.LayoutParams)itemView.getLayoutParams()).setFullSpan(true);}
		initViews();
	}

	public SizesViewHolder(View view)
	{
		super(view);
		initViews();
	}

	private void initViews()
	{
		sizes = itemView.findViewById(R.id.sizes);
		sizes.setLayoutManager(new LinearLayoutManager(App.getContext(),
				LinearLayoutManager.HORIZONTAL, false));

		adapter = new SizesAdapter();
		adapter.setSizeListener(this);
		sizes.setAdapter(adapter);

		scrollIndicator = itemView.findViewById(R.id.scroll_indicator);
		sizeSelection = itemView.findViewById(R.id.size_selection);
		sizesView = itemView.findViewById(R.id.sizes_view);
	}

	public void bind(final List<Size> sizeList, final SizesListener sizesListener)
	{
		listener = sizesListener;
		items = sizeList;

		adapter.setItems(sizeList);

		// The old scroll listener is removed so rebinding does not add a second one that would
		// count the same scroll twice.
		if (scrollListener != null) { sizes.removeOnScrollListener(scrollListener);}
		scrollListener = new RecyclerView.OnScrollListener() {
			@Override public void onScrolled(RecyclerView recyclerView, int dx, int dy)
			{
				super.onScrolled(recyclerView, dx, dy);
				// dx is summed only while the hint is shown and scrolling left subtracts; if the
				// dimension is 72 px, scrolls of 40 and 40 px reach 80 and hide the hint.
				if(isVisible) {scrolledX = scrolledX+ dx;}
                if(scrolledX> ResourcesHelper.getDimen(R.dimen.icon_size_24)) {isVisible = false;scrollIndicator.setVisibility(View.GONE);}
			}
		};

		sizes.addOnScrollListener(scrollListener);

		setHeight();
		setScrollIndicatorVisibility();

		scrollIndicator.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {scrollSizeToLastPosition(sizeList);}
		});

		if (sizesListener == null) { return;}
		sizeSelection.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {sizesListener.onSizeTableClick();}
		});
	}

	@Override public void onSizeClick(Size size)
	{if (listener != null) {listener.onSizeClick(size);}}

	private void setHeight()
	{
		boolean isVisible = isVisible();
		int visibility = isVisible ? View.VISIBLE : View.GONE;
		sizeSelection.setVisibility(visibility);
		sizesView.setVisibility(visibility);
	}

	/**
	 * The block is hidden when the list is null or holds exactly one size with alias "one_size";
	 * an empty list still counts as visible, and getAlias must not be null.
	 */
	public boolean isVisible()
	{return items != null && (items.size()!=1||!items.get(0).getAlias().equals("one_size"));}

	private void setScrollIndicatorVisibility()
	{
		// Posted so the list has laid out its children before visible positions are read; first 0
		// and last 4 give 5 visible, so with 7 sizes the hint is shown.
		sizes.post(new Runnable()
		{
			@Override
			public void run()
			{
				LinearLayoutManager layoutManager = ((LinearLayoutManager) sizes.getLayoutManager());
				int childCount = Math.max(0, layoutManager.findLastVisibleItemPosition()-layoutManager.findFirstVisibleItemPosition()+1);
				boolean isVisibleIndicator = isVisible&&(items!=null&&childCount<items.size());
				scrollIndicator.setVisibility(isVisibleIndicator?View.VISIBLE:View.GONE);
			}
		});

	}

	private void scrollSizeToLastPosition(List<Size> items)
	{
		if (items==null) { return;}

		LinearSmoothScroller smoothScroller = new LinearSmoothScroller(sizes.getContext()) {
			// SNAP_TO_END lines the target up with the right edge, and 1.5 ms per pixel sets a
			// slow, steady speed.
			@Override protected int getHorizontalSnapPreference() {return SNAP_TO_END;}
			@Override protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {return 1.5f;}
		};

		smoothScroller.setTargetPosition(items.size());
		sizes.getLayoutManager().startSmoothScroll(smoothScroller);
	}

	public interface SizesListener
	{
		void onSizeClick(Size size);
		void onSizeTableClick();
	}
}
