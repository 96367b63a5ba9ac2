/*
 * Shows a list of image URLs full screen in a swipeable pager with page-dot indicators, starting
 * at the index passed in the intent. Both the close button and the back key return the current
 * page index as the result under "IMAGE_RESULT_POSTITION". When a page scroll begins,
 * resetScrollingView animates the pager back to full opacity and zero offset and shows the
 * controls again. scrollingView applies the drag offset and fade, and it shares the dy and alpha
 * fields with oldPosition. Subclasses only replace the layout through getLayoutResId.
 */
package com.talroza.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.talroza.app.R;
import com.talroza.app.Utils;
import com.talroza.app.adapters.FullScreenSidePagerAdapter;
import com.talroza.app.app.AppBaseActivity;
import com.talroza.app.controls.photo_view.HackyViewPager;
import com.talroza.app.helpers.ScreenHelper;

import java.util.ArrayList;
import java.util.List;

public class FullScreenActivity extends AppBaseActivity implements View.OnTouchListener {

    private HackyViewPager mViewPager;

    private LinearLayout mIndicatorsLayout;
    private LinearLayout emptyBox;
    private View closeView;

    /**
     * Image URLs for the pager, replaced in onCreate by the "IMAGE_URL_LIST" extra.
     */
    private List<String> mSidesList = new ArrayList<String>();

    /**
     * True while the pager is dragging or settling. While it is true, scrollingView ignores drag
     * input.
     */
    private boolean scrollState = false;
    /**
     * Accumulated vertical offset of the pager in pixels. It is the start value of the next
     * translate animation and is reset to 0 in resetScrollingView.
     */
    private float dy = 0;
    /**
     * Current pager opacity. It starts at 1 and never goes below 0.7 in scrollingView.
     */
    private float alpha = 1f;

    private int countIndicators;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must be called before any content is added, so it comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mSidesList = getIntent().getExtras().getStringArrayList("IMAGE_URL_LIST");
        // Index of the page to show first. It is also used to mark the starting indicator.
        int selectedIndex = getIntent().getExtras().getInt("SELECTED_IMAGE_ID");

        emptyBox = (LinearLayout) findViewById(R.id.emptyBox);
        emptyBox.setVisibility(View.GONE);
        mViewPager = (HackyViewPager) findViewById(R.id.viewPager);

        FullScreenSidePagerAdapter adapter = new FullScreenSidePagerAdapter(getSupportFragmentManager(), mSidesList);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(selectedIndex);

        mIndicatorsLayout = (LinearLayout) findViewById(R.id.indicators_layout);
        countIndicators = mSidesList.size();
        // With a single image the dots are hidden. They are still created below for the count.
        if (countIndicators == 1) {
            mIndicatorsLayout.setVisibility(View.GONE);
        }
        Utils.createIndicators(mIndicatorsLayout, countIndicators, selectedIndex);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(final int position) {
                // Rebuilds the dots on each page change so the current position is marked.
                Utils.createIndicators(mIndicatorsLayout, mSidesList.size(), position);
            }

            @Override
            public void onPageScrolled(final int arg0, final float arg1, final int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
                // SCROLL_STATE_IDLE is 0, so any dragging or settling state counts as scrolling.
                // It cancels an in-progress drag offset by resetting the view.
                scrollState = state > 0;
                if (scrollState) {
                    resetScrollingView();
                }
            }
        });

        closeView = findViewById(R.id.close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The caller reads the page the user ended on from this extra. closeActivity sends the
        // same result.
        intent.putExtra("IMAGE_RESULT_POSTITION", mViewPager.getCurrentItem());
        setResult(RESULT_OK, intent);

        super.onBackPressed();
        // Overrides the exit transition after finishing, with no enter animation.
        overridePendingTransition(0, R.anim.popup_in);
    }

    public void closeActivity() {
        Intent intent = new Intent();
        intent.putExtra("IMAGE_RESULT_POSTITION", mViewPager.getCurrentItem());
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(0, R.anim.popup_in);
    }

    /**
     * Moves the pager by half the drag distance and fades it, using 10 ms animations that keep
     * their end state. Example: dy = 0, alpha = 1, y = 40 gives newdy = -20 and alpha 1. The next
     * call with y = 40 gives alpha = 1 - 20*0.001 = 0.98 and newdy = -40.
     */
    public void scrollingView(float y) {
        if (!scrollState) {
            emptyBox.setVisibility(View.VISIBLE);
            closeView.setVisibility(View.GONE);
            mIndicatorsLayout.setVisibility(View.GONE);

            // Fade out with the drag distance, but not below 0.7
            float newalpha = 0.7f;
            if (alpha - Math.abs(dy) * 0.001f > 0.7f) {
                newalpha = alpha - Math.abs(dy) * 0.001f;
            }

            // The fade above uses the old dy, so the opacity lags one step behind the offset.
            float newdy = dy - (y * 0.5f);

            AlphaAnimation animationAlpha = new AlphaAnimation(alpha, newalpha);
            animationAlpha.setDuration(10);

            TranslateAnimation animationDy = new TranslateAnimation(0.0f, 0.0f,
                    dy, newdy);
            animationDy.setDuration(10);

            AnimationSet animationSet = new AnimationSet(false);
            animationSet.addAnimation(animationAlpha);
            animationSet.addAnimation(animationDy);
            // fillAfter keeps the pager at the animated offset and opacity. Otherwise it would
            // snap back after each 10 ms animation.
            animationSet.setFillAfter(true);

            mViewPager.startAnimation(animationSet);

            alpha = newalpha;
            dy = newdy;
        }
    }

    public void resetScrollingView() {
        emptyBox.setVisibility(View.GONE);
        closeView.setVisibility(View.VISIBLE);
        if (countIndicators > 1) {
            mIndicatorsLayout.setVisibility(View.VISIBLE);
        }
        // oldPosition must run before alpha and dy are reset, because it animates from their
        // current values back to 1 and 0.
        oldPosition();
        alpha = 1f;
        dy = 0f;
    }

    /**
     * Animates the pager over 300 ms from the current drag offset and opacity back to its resting
     * position.
     */
    private void oldPosition() {
        AlphaAnimation animationAlpha = new AlphaAnimation(alpha, 1.0f);
        animationAlpha.setDuration(300);

        TranslateAnimation animationDy = new TranslateAnimation(0.0f, 0.0f, dy, 0f);
        animationDy.setDuration(300);

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(animationAlpha);
        animationSet.addAnimation(animationDy);
        animationSet.setFillAfter(true);

        mViewPager.startAnimation(animationSet);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clears the shared flag so that another full-screen viewer can be opened once this one is
        // gone.
        ScreenHelper.openedFullScreenActivity = false;
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    /**
     * The only hook a subclass needs to supply a different layout. It is read once, in onCreate.
     */
    protected int getLayoutResId() {
        return R.layout.activity_full_screen_side;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
