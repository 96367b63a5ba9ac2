/*
 * Drives a ViewPager2 as an endless carousel by installing a LoopViewPager2Adapter, which repeats
 * the client's pages on both sides of one central copy. Callers pass original positions:
 * setCurrentItem converts them into the central copy, and each registered page callback is wrapped
 * so it receives original positions. When scrolling settles outside the central copy, the wrapper
 * jumps without animation to the same item inside it. An adapter must be set before positions are
 * set or page events arrive, because every conversion goes through it.
 */
package com.lorritor.loop_view_pager_2;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.HashMap;
import java.util.Map;

public class LoopViewPager2 {

  /**
   * Maps each client callback to its wrapper, so unregistering can find the object that ViewPager2
   * actually holds.
   */
  private final Map<ViewPager2.OnPageChangeCallback, ViewPager2.OnPageChangeCallback> loopedOnPageChangeCallbacksByOriginal =
      new HashMap<>();

  private final ViewPager2 viewPager2;

  private LoopViewPager2Adapter loopViewPager2Adapter;

  public interface CurrentItemSettingCallback {
    void onSettingAnimationEnd();
  }

  public LoopViewPager2(final ViewPager2 viewPager2) {
    this.viewPager2 = viewPager2;
  }

  public void setAdapter(final RecyclerView.Adapter adapter) {
    this.loopViewPager2Adapter = adapter == null ? null : new LoopViewPager2Adapter(adapter);

    viewPager2.setAdapter(loopViewPager2Adapter);
  }

  public void setCurrentItem(final int item) {
    // With 3 original items, item 1 becomes looped page 101.
    viewPager2.setCurrentItem(convertOriginalPositionToLooped(item));
  }

  public void setCurrentItem(final int item, final boolean smoothScroll) {
    viewPager2.setCurrentItem(convertOriginalPositionToLooped(item), smoothScroll);
  }

  public void setCurrentItemSafeForNestedScrollWithStaggeredGrid(final int item, final boolean smoothScroll,
      final CurrentItemSettingCallback currentItemSettingCallback) {
    // Sets the item now and again on the view's next queued pass; the callback is posted one pass
    // after the second set, so it runs after that set.
    setCurrentItem(item, smoothScroll);

    viewPager2.post(new Runnable() {
      @Override public void run() {
        setCurrentItem(item, smoothScroll);

        if (currentItemSettingCallback == null) return;

        viewPager2.post(new Runnable() {
          @Override public void run() {
            currentItemSettingCallback.onSettingAnimationEnd();
          }
        });
      }
    });
  }

  public void registerOnPageChangeCallback(final ViewPager2.OnPageChangeCallback callback) {
    final ViewPager2.OnPageChangeCallback loopedCallback = wrapOnPageChangeCallback(callback);

    loopedOnPageChangeCallbacksByOriginal.put(callback, loopedCallback);

    viewPager2.registerOnPageChangeCallback(loopedCallback);
  }

  public void unregisterOnPageChangeCallback(final ViewPager2.OnPageChangeCallback callback) {
    final ViewPager2.OnPageChangeCallback loopedCallback =
        loopedOnPageChangeCallbacksByOriginal.remove(callback);

    viewPager2.unregisterOnPageChangeCallback(loopedCallback);
  }

  private ViewPager2.OnPageChangeCallback wrapOnPageChangeCallback(
      final ViewPager2.OnPageChangeCallback onPageChangeCallback) {
    return new ViewPager2.OnPageChangeCallback() {
      private int currentPosition = viewPager2.getCurrentItem();
      // Starts at -1 when there is no adapter or it is empty, so the first selection is forwarded.
      private int currentOriginalPosition =
          loopViewPager2Adapter == null || loopViewPager2Adapter.getItemCount() == 0
              ? -1 : convertLoopedPositionToOriginal(currentPosition);

      @Override public void onPageScrolled(final int position, final float positionOffset,
          final int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);

        final int loopedPosition = convertLoopedPositionToOriginal(position);

        onPageChangeCallback.onPageScrolled(loopedPosition, positionOffset, positionOffsetPixels);
      }

      @Override public void onPageSelected(final int position) {
        super.onPageSelected(position);

        final int loopedPosition = convertLoopedPositionToOriginal(position);

        // Forwards only real changes: with 3 items, the jump back from looped 103 to 100 keeps
        // original 0, so the client sees no second selection.
        final boolean originalPositionChangedSinceLastCall = loopedPosition != currentOriginalPosition;
        if (originalPositionChangedSinceLastCall) onPageChangeCallback.onPageSelected(loopedPosition);

        currentPosition = position;
        currentOriginalPosition = loopedPosition;
      }

      @Override public void onPageScrollStateChanged(final int state) {
        super.onPageScrollStateChanged(state);

        // The client hears of the idle state before any jump back.
        onPageChangeCallback.onPageScrollStateChanged(state);

        if (state != ViewPager2.SCROLL_STATE_IDLE) return;

        final boolean isNotInOriginalPage = !isInOriginalPage(currentPosition);
        // With 3 items, settling on looped 103 (original 0) jumps to looped 100.
        if (isNotInOriginalPage) setCurrentItem(currentOriginalPosition, false);
      }
    };
  }

  private int convertOriginalPositionToLooped(final int originalPosition) {
    return loopViewPager2Adapter.convertOriginalPositionToLooped(originalPosition);
  }

  private int convertLoopedPositionToOriginal(final int loopedPosition) {
    return loopViewPager2Adapter.convertLoopedPositionToOriginal(loopedPosition);
  }

  private boolean isInOriginalPage(final int loopedPosition) {
    return loopViewPager2Adapter.isInOriginalPage(loopedPosition);
  }
}
