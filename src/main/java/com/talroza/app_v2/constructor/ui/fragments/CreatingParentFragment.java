/*
 * Provides the shared frame of a design editor screen. It inflates the subclass layout, collects
 * the control zone, print-field marker, page list and background views, and builds a tab bar from
 * the page ids given to setTabPages. setTabPages must be called before onViewCreated, because
 * initPagesControl reads pages. Tab positions map to page ids through pages, and the ids index the
 * icon and text arrays. Touches are forwarded to the canvas returned by getCanvas, and after each
 * touch the active image is checked against its print-size limit to toggle the low-quality
 * warning.
 */
package com.talroza.app_v2.constructor.ui.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talroza.app.Messages;
import com.talroza.app.R;
import com.talroza.app.app.AppFragment;
import com.talroza.app.constructor.adapters.ActionsAdapter;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app_v2.constructor.ui.elements.Element;
import com.talroza.app_v2.constructor.ui.elements.ImageElement;

public abstract class CreatingParentFragment extends AppFragment implements
        TabLayout.OnTabSelectedListener, ParentCanvas.ParentINF, Messages.MessagesHelper {

    /**
     * Tag used to find an existing canvas fragment in the activity, so it is reused rather than
     * added twice.
     */
    public static String TAG_CANVAS = "canvas";

    public final static int TEXTS_PAGE = 1;
    public final static int IMAGES_PAGE = 0;

    private RecyclerView pageList;

    private TabLayout pagesControl;

    private View background, control, centerPrintField;
    /**
     * Window position of the background view, filled by initCoords.
     */
    public int coords[];

    /**
     * Indexed by page id: IMAGES_PAGE 0 gives the image icon and label, TEXTS_PAGE 1 the text
     * ones.
     */
    private int[] iconTab = {R.drawable.ic_image_36dp, R.drawable.ic_text_36dp};
    private int[] textTab = {R.string.designer_image, R.string.designer_text};
    /**
     * Maps tab position to page id, e.g. {1, 0} puts the texts tab first.
     */
    private int[] pages;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initPagesControl needs pages and the inflated views, and subclasses
        // may use the page list in initAdapters.
        initViews(view);
        initLayers(view);
        initPagesControl(view);
        initAdapters();
    }

    public ParentCanvas createCanvas() {
        ParentCanvas parentCanvas = (ParentCanvas) getActivity().getSupportFragmentManager().findFragmentByTag(TAG_CANVAS);
        if (parentCanvas == null) {
            parentCanvas = createNewCanvas();
            // commit is asynchronous, so the fragment is added later. initParentINF is still
            // called on it at once, for both new and reused canvases.
            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, parentCanvas, TAG_CANVAS).commit();
        }
        parentCanvas.initParentINF(this);
        return parentCanvas;
    }

    public void initViews(View view) {
        control = view.findViewById(R.id.control_zone);
        centerPrintField = view.findViewById(R.id.center_print_field);
        pageList = (RecyclerView) view.findViewById(R.id.page_list);
        pageList.setHasFixedSize(true);
        pageList.setLayoutManager(initLayoutManagerHorizontal());
    }

    public void initPagesControl(View view) {
        FragmentActivity activity = getActivity();
        pagesControl = ((TabLayout) view.findViewById(R.id.page_control));
        pagesControl.setTabGravity(TabLayout.GRAVITY_FILL);
        pagesControl.setOnTabSelectedListener(this);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (int i = 0; i < pages.length; i++) {
            int iterator = getPageIndex(i);
            TextView tab = (TextView) inflater.inflate(R.layout.tablayout_tab, pagesControl, false);
            tab.setText(getString(textTab[iterator]));
            setDrawableTab(tab, iconTab[iterator]);
            // Only the first tab is selected as it is added.
            pagesControl.addTab(pagesControl.newTab().setCustomView(tab), i == 0);
        }
    }

    @Override
    public void setFilterParams(ImageElement imageElement) {
        Bitmap b = imageElement.getImagePreviewForFilter();
        // The filter preview is built only once, when the image has none yet.
        if (b == null)
            imageElement.createImagePreviewForBitmap();
    }

    private void setDrawableTab(TextView tabContainer, int id) {
        tabContainer.setCompoundDrawablesWithIntrinsicBounds(0, id, 0, 0);
    }

    public void selectedImagesPage() {

    }

    public void selectedTextsPage() {

    }

    public void switchPages(int i) {
        // Page ids other than the two constants are ignored. Both hooks do nothing unless
        // overridden.
        switch (i) {
            case IMAGES_PAGE:
                selectedImagesPage();
                break;
            case TEXTS_PAGE:
                selectedTextsPage();
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        switchPages(pages[tab.getPosition()]);
        TextView view = (TextView) tab.getCustomView();
        if (view != null) {
            // mutate keeps the tint from changing other users of the same icon drawable.
            // onTabUnselected puts back the plain icon.
            Drawable d = ResourcesHelper.createColoredDrawable(iconTab[getPageIndex(tab.getPosition())], R.color.primary).mutate();
            view.setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView view = (TextView) tab.getCustomView();
        if (view != null) {
            setDrawableTab(view, iconTab[getPageIndex(tab.getPosition())]);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public int getPageIndex(int position) {
        return pages[position];
    }

    public RecyclerView.LayoutManager initLayoutManagerHorizontal() {
        return new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
    }

    public void setVisibilityPageList(boolean visibilityPageList) {
        pageList.setVisibility(visibilityPageList ? View.VISIBLE : View.GONE);
    }

    public void setPageAdapter(ActionsAdapter adapter) {
        pageList.setAdapter(adapter);
    }

    @Override
    public void setActive() {
        Element element = getActiveElement();
        // Only image elements get filter parameters; other elements, or none, do nothing.
        if (element instanceof ImageElement) {
            setFilterParams((ImageElement) element);
        }
    }

    public Element getActiveElement() {
        // Default of no active element. With it, checkedImageSize always hides the low-quality
        // warning.
        return null;
    }

    @Override
    protected boolean isShowingToolbarShadow() {
        return false;
    }

    public void initAdapters() {

    }

    public ParentCanvas getCanvas() {
        // Returns null by default, so subclasses must override it before onTouchEvent or onTouch
        // is used.
        return null;
    }

    public abstract int getLayout();

    public abstract ParentCanvas createNewCanvas();

    public abstract float getRealImageSizeForPrintField();

    public void onTouchEvent(MotionEvent motionEvent) {
        getCanvas().events(motionEvent, false);
        checkedImageSize();
    }

    public void onTouch(View view, MotionEvent motionEvent) {
        getCanvas().onTouch(view, motionEvent);
    }

    public void checkedImageSize() {
        boolean maxSize = false;
        Element element = getActiveElement();
        if (element instanceof ImageElement) {
            ImageElement imageElement = (ImageElement) element;
            // The warning is shown when the image's real size for the print field is larger than
            // the element's allowed maximum. The flag is also stored on the image element.
            maxSize = getRealImageSizeForPrintField() > element.getAfterMaxSize();
            imageElement.setMaxSize(maxSize);
        }
        setImageLowQualityVisibility(maxSize);
    }

    public void setBackgroundSize(int size) {
        // Makes the background a square of the given pixel size. Its parent must be a
        // RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) background.getLayoutParams();
        params.width = size;
        params.height = size;
        background.setLayoutParams(params);
    }

    public void setCoords() {
        // Posting defers the measurement until after the next layout pass, so the window position
        // reflects the final placement.
        background.post(new Runnable() {
            @Override
            public void run() {
                initCoords();
            }
        });
    }

    public void initCoords() {
        this.coords = new int[2];
        background.getLocationInWindow(coords);
    }

    public void initLayers(View root) {
        background = root.findViewById(R.id.background);
    }

    public void setTabPages(int[] pages) {
        this.pages = pages;
    }

    @Override
    public int[] getBackgroundCoord() {
        // Measures on first request if setCoords has not done so yet.
        if (coords == null)
            initCoords();
        return coords;
    }

    public View getBackground() {
        return background;
    }

    @Override
    public View getCenterPrintFieldView() {
        return centerPrintField;
    }

    public void setPositionCenterPrintFieldView(float x, float y) {
        getCenterPrintFieldView().setX(x);
        // The vertical marker is optional; without it, only X is applied.
        if (getCenterPrintFieldVerticalView() != null)
            getCenterPrintFieldVerticalView().setY(y);
    }

    @Override
    public View getZoneControl() {
        return control;
    }

    @Override
    public int getActiveTab() {
        // Returns the page id of the selected tab, not its position.
        return pages[pagesControl.getSelectedTabPosition()];
    }

    @Override
    public Messages getMessages() {
        return getMessagesFragment();
    }

    public RecyclerView getPageList() {
        return pageList;
    }
}
