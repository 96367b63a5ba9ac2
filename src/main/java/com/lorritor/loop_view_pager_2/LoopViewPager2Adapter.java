/*
 * Presents a wrapped adapter as its items flanked by 100 extra pages on each side, with every page
 * mapped back to an original item by modulo. Holder creation, binding, view type, id and lifecycle
 * events are delegated to the original adapter using converted positions. Any data change in the
 * original refreshes the whole looped list. LoopViewPager2 uses the conversion and range methods
 * to translate positions and to detect when the pager has left the central copy.
 */
package com.lorritor.loop_view_pager_2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ViewHolderPositionSetter;

public class LoopViewPager2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Pages added before and after the original items; LoopViewPager2 only jumps back once scrolling
   * goes idle, so these pages are what a swipe can travel through before that happens.
   */
  private static final int EXTRA_SIDE_ITEMS = 100;

  private final RecyclerView.Adapter<RecyclerView.ViewHolder> originalAdapter;

  public LoopViewPager2Adapter(final RecyclerView.Adapter<RecyclerView.ViewHolder> originalAdapter) {
    this.originalAdapter = originalAdapter;
    // Each original item stands at many looped pages, so any change of the original reaches the
    // pager as a change of the whole looped list.
    originalAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override public void onChanged() {
        notifyDataSetChanged();
      }

      @Override public void onItemRangeChanged(final int positionStart, final int itemCount) {
        notifyDataSetChanged();
      }

      @Override public void onItemRangeInserted(final int positionStart, final int itemCount) {
        notifyDataSetChanged();
      }

      @Override public void onItemRangeRemoved(final int positionStart, final int itemCount) {
        notifyDataSetChanged();
      }

      @Override public void onItemRangeMoved(final int fromPosition, final int toPosition, final int itemCount) {
        notifyDataSetChanged();
      }
    });
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    return originalAdapter.onCreateViewHolder(parent, viewType);
  }

  @Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    originalAdapter.onBindViewHolder(holder, convertLoopedPositionToOriginal(position));
    // Called after the original bind, so the holder is given the looped position rather than the
    // original one.
    ViewHolderPositionSetter.setPosition(holder, position);
  }

  @Override public void onViewRecycled(final RecyclerView.ViewHolder holder) {
    super.onViewRecycled(holder);

    originalAdapter.onViewRecycled(holder);
  }

  @Override public boolean onFailedToRecycleView(final RecyclerView.ViewHolder holder) {
    return originalAdapter.onFailedToRecycleView(holder);
  }

  @Override public void onViewAttachedToWindow(final RecyclerView.ViewHolder holder) {
    super.onViewAttachedToWindow(holder);

    originalAdapter.onViewAttachedToWindow(holder);
  }

  @Override public void onViewDetachedFromWindow(final RecyclerView.ViewHolder holder) {
    super.onViewDetachedFromWindow(holder);

    originalAdapter.onViewDetachedFromWindow(holder);
  }

  @Override public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);

    originalAdapter.onAttachedToRecyclerView(recyclerView);
  }

  @Override public void onDetachedFromRecyclerView(final RecyclerView recyclerView) {
    super.onDetachedFromRecyclerView(recyclerView);

    originalAdapter.onDetachedFromRecyclerView(recyclerView);
  }

  @Override public void setHasStableIds(final boolean hasStableIds) {
    // Keeps both adapters agreeing on stable ids, since ids come from the original's getItemId.
    super.setHasStableIds(hasStableIds);

    originalAdapter.setHasStableIds(hasStableIds);
  }

  @Override public int getItemCount() {
    // An empty original yields no pages at all; otherwise, for 3 items, the count is 100 + 3 + 100
    // = 203.
    if (getOriginalItemCount() == 0) return 0;

    return getExtraSideItemsCount() + getOriginalItemCount() + getExtraSideItemsCount();
  }

  @Override public int getItemViewType(final int position) {
    return originalAdapter.getItemViewType(convertLoopedPositionToOriginal(position));
  }

  @Override public long getItemId(final int position) {
    return originalAdapter.getItemId(convertLoopedPositionToOriginal(position));
  }

  public int convertOriginalPositionToLooped(final int originalPosition) {
    // There is no range check: original 1 maps to 101 whatever the item count.
    return getExtraSideItemsCount() + originalPosition;
  }

  public int convertLoopedPositionToOriginal(final int loopedPosition) {
    // With 3 items the offset is 2, so looped 100 gives 102 % 3 = 0, 101 gives 1, and 99 gives 2,
    // matching the page just before the central copy.
    final int newPosition = loopedPosition + itemsCountLeftToEventPeriod();
    // Requires a non-empty original adapter; with zero items the modulo throws
    // ArithmeticException.
    return newPosition % getOriginalItemCount();
  }

  public int getOriginalItemCount() {
    return originalAdapter.getItemCount();
  }

  public boolean isInOriginalPage(final int loopedPosition) {
    final int startPosition = getExtraSideItemsCount();
    final int endPosition = getExtraSideItemsCount() + getOriginalItemCount();

    // For 3 items the central copy is looped 100 to 102.
    return loopedPosition >= startPosition && loopedPosition < endPosition;
  }

  private int itemsCountLeftToEventPeriod() {
    final int originalItemCount = getOriginalItemCount();
    // Chosen so that looped 100 plus this offset is a multiple of the count: for 4 items, 100 % 4
    // = 0 gives 4, and (100 + 4) % 4 = 0.
    return originalItemCount - (getExtraSideItemsCount() % originalItemCount);
  }

  public int getExtraSideItemsCount() {
    return EXTRA_SIDE_ITEMS;
  }
}
