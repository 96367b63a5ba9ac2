/*
 * Shows promotional banners. A one-item list goes into a single ImageView loaded with Picasso, and
 * a longer list goes into a looping horizontal pager with one indicator dot per page. The pager
 * advances itself every five seconds through a Timer whose task posts back to a Handler, and it
 * pauses while the user drags or the list settles. Each page change refreshes the dots and
 * restarts the countdown. Call the three view setters before showData or setVisibilityContent,
 * because both use those views directly. Banner clicks with a non-empty href go to the
 * OnSlidersActions callback.
 */
package com.talroza.app.controls;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lsjwzh.widget.recyclerviewpager.LoopRecyclerViewPager;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.squareup.picasso.Picasso;
import com.talroza.app.R;
import com.talroza.app.adapters.main.BannersAdapter;
import com.talroza.app.core.App;
import com.talroza.app.entities.Banner;
import com.talroza.app.helpers.view.ViewHelper;
import com.talroza.app.mvp.presenters.main.MainPresenter;
import com.talroza.app.view_holder.main.BannerViewHolder;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Sliders implements RecyclerViewPager.OnPageChangedListener, BannerViewHolder.OnActions {

    private LoopRecyclerViewPager banners;
    private ImageView banner;
    private LinearLayout bannersPageIndicators;

    /**
     * A null timer means auto-advance is off; start and stop both key on this field.
     */
    private Timer timer;

    private OnSlidersActions actions;
    private BannersAdapter bannersAdapter;

    public Sliders(OnSlidersActions actions) {
        this.actions = actions;
    }

    /**
     * Installs a horizontal layout manager and registers this class for page changes, so scrolling
     * drives the timer and the dots.
     */
    public void setBanners(LoopRecyclerViewPager banners) {
        this.banners = banners;
        this.banners.setLayoutManager(getHorizontalLayoutManager());
        this.banners.addOnPageChangedListener(this);
        this.banners.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Stops the timer during a drag or fling so it cannot fire mid-gesture; reaching
                // idle starts a fresh five-second countdown.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING ||
                        newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    stop();
                } else {
                    start();
                }
            }
        });
    }

    public void setBanner(ImageView banner) {
        this.banner = banner;
    }

    public void setBannersPageIndicators(LinearLayout bannersPageIndicators) {
        this.bannersPageIndicators = bannersPageIndicators;
    }

    @Override
    public void OnPageChanged(int oldPosition, int newPosition) {
        if (banners != null) {
            // The loop pager's raw positions keep growing, so the dots use the actual position
            // instead.
            updateIndicators(banners.getActualCurrentPosition());
            stop();
            start();
        }
    }

    private RecyclerView.LayoutManager getHorizontalLayoutManager() {
        return new LinearLayoutManager(App.getContext(),
                LinearLayoutManager.HORIZONTAL, false);
    }

    public void showData(final List<Banner> data) {
        // With an empty list, neither branch below runs. The pager and dots end up GONE, and the
        // single image becomes INVISIBLE, so it still keeps its layout space.
        setVisibilityContent(!data.isEmpty());
        if (data.size() == 1) {
            Picasso.get().load(data.get(0).getPath()).error(R.drawable.placeholder)
                    .into(banner);
            banner.setVisibility(View.VISIBLE);
            banners.setVisibility(View.GONE);
            bannersPageIndicators.setVisibility(View.GONE);
            // The listener captures the list, so the click always uses the first banner's href.
            banner.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onBannerClick(data.get(0).getHref());
                        }
                    }
            );
        } else if (data.size() > 1) {
            banner.setVisibility(View.GONE);
            banners.setVisibility(View.VISIBLE);
            bannersPageIndicators.setVisibility(View.VISIBLE);
            // A new adapter is built on every call. Passing this as OnActions routes item clicks
            // to onBannerClick.
            bannersAdapter = new BannersAdapter(this);
            bannersAdapter.setItems(data);
            banners.setAdapter(bannersAdapter);
            initIndicators(data);
            updateIndicators(0);
        }
    }

    public void setVisibilityContent(boolean isVisible) {
        banners.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        bannersPageIndicators.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        banner.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Rebuilds the dots from scratch. When MainPresenter.isDouble is set, the count is halved with
     * integer division, so 6 items give 3 dots and 5 give 2.
     */
    private void initIndicators(final List<Banner> items) {
        if (bannersPageIndicators != null) {
            bannersPageIndicators.removeAllViews();
            int size = items.size();
            if (MainPresenter.isDouble) {
                size = size / 2;
            }
            for (int i = 0; i < size; i++) {
                View indicatorLayout
                        = ViewHelper.getInflater().inflate(R.layout.item_indicator, bannersPageIndicators, false);
                bannersPageIndicators.addView(indicatorLayout);
            }
        }
    }

    /**
     * Marks at most one dot as selected. In double mode the position wraps: with 3 dots, position
     * 4 selects dot 1. Otherwise a position at or past the dot count selects none. With no dots
     * the loop never runs, so the modulo never divides by zero.
     */
    private void updateIndicators(final int position) {
        int count = bannersPageIndicators.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = bannersPageIndicators.getChildAt(i).findViewById(R.id.circle);
            if (v != null) {
                v.setSelected(MainPresenter.isDouble
                        ? position % count == i : position == i);
            }
        }
    }

    /**
     * Moves one page past the actual current position; the looping pager handles the wrap from the
     * last banner.
     */
    private void updateBanners() {
        if (banners != null && bannersAdapter != null && bannersAdapter.getItemCount() > 0) {
            int position = banners.getActualCurrentPosition();
            banners.smoothScrollToPosition(position + 1);
        }
    }

    private void startTimer() {
        if (timer == null) {
            // The Handler binds to the calling thread's Looper, so updateBanners runs there rather
            // than on the Timer's background thread.
            final Handler uiHandler = new Handler();
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Skips posting once stop has cleared the field.
                    if (timer != null) {
                        ui(uiHandler);
                    }
                }
            }, 5000, 5000);
        }
    }

    private void ui(Handler handler) {
        handler.post(new Runnable() {
            public void run() {
                updateBanners();
            }
        });
    }

    @Override
    public void onBannerClick(String href) {
        if (actions != null && (href != null && !href.isEmpty())) {
            actions.openScreen(href);
        }
    }

    /**
     * A cancelled Timer cannot be scheduled again, so the field is cleared and start builds a new
     * one.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void start() {
        if (timer == null) {
            startTimer();
        }
    }

    /**
     * Drops the view references; OnPageChanged and updateBanners check for null, but showData
     * needs the setters again.
     */
    public void onViewsLoss() {
        banners = null;
        banner = null;
        bannersPageIndicators = null;
    }

    public interface OnSlidersActions {
        void openScreen(String href);
    }
}
