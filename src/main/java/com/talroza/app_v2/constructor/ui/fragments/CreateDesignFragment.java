/*
 * Runs the product-design editor screen. A Canvas holds the image and text elements, and it sits
 * over background, overlay and foreground image layers. User actions are forwarded to a Moxy
 * CreateDesignPresenter, which answers through CreateDesignView callbacks such as createLayouts,
 * createPrintField and switchSide. The host activity must implement CreatingConstructor: it
 * supplies product data and the background pattern or colour, and it receives the temporary
 * design. Images come from the camera, the gallery, a social-network picker or a Realm-backed
 * quick-adding list. Many edit actions set ConstructorActivity.haveToSaveTemp so that onPause
 * saves every non-empty side into a TempOrder.
 */
package com.talroza.app_v2.constructor.ui.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.gun0912.tedpermission.PermissionListener;
import com.lorritor.photo.Photos;
import com.talroza.app.R;
import com.talroza.app.activities.SocialListActivity;
import com.talroza.app.analytics.GAEvents;
import com.talroza.app.analytics.screens.ConstructorScreenAnalytics;
import com.talroza.app.constructor.OnSwipeTouchListener;
import com.talroza.app.constructor.adapters.ActionsAdapter;
import com.talroza.app.constructor.adapters.ImagesAdapter;
import com.talroza.app.constructor.cart.ConstructorProduct;
import com.talroza.app.constructor.cart.ElementLayers;
import com.talroza.app.constructor.cart.Pattern;
import com.talroza.app.constructor.cart.TempOrder;
import com.talroza.app.constructor.objects.Collage;
import com.talroza.app.constructor.objects.CollageCell;
import com.talroza.app.controls.ProductColorControl;
import com.talroza.app.entities.designer.DesignerItem;
import com.talroza.app.entities.designer.DesignerVariant;
import com.talroza.app.entities.reference.Color;
import com.talroza.app.helpers.permissions.PermissionHelper;
import com.talroza.app.helpers.screens.RequestCode;
import com.talroza.app.network.ServerAPI;
import com.talroza.app.realm.ConvertRealm;
import com.talroza.app.realm.RealmHelper;
import com.talroza.app.realm.realm_objects.ProductBackgroundRealm;
import com.talroza.app_v2.analytics.performance.ConstructorTraceName;
import com.talroza.app_v2.analytics.performance.PerformanceTracker;
import com.talroza.app_v2.constructor.entities.ConstructorLayer;
import com.talroza.app_v2.constructor.entities.ImageForQuickAdding;
import com.talroza.app_v2.constructor.entities.requests.SvgPrint;
import com.talroza.app_v2.constructor.helpers.FilesHelper;
import com.talroza.app_v2.constructor.mvp.model.ConstructorImageModelProd;
import com.talroza.app_v2.constructor.mvp.model.ConstructorSvgModelProd;
import com.talroza.app_v2.constructor.mvp.presenter.CreateDesignPresenter;
import com.talroza.app_v2.constructor.mvp.view.CreateDesignView;
import com.talroza.app_v2.constructor.ui.activity.ConstructorActivity;
import com.talroza.app_v2.constructor.ui.controls.ParamsTextControl;
import com.talroza.app_v2.constructor.ui.controls.TextControl;
import com.talroza.app_v2.constructor.ui.elements.Element;
import com.talroza.app_v2.constructor.ui.elements.ImageElement;
import com.talroza.app_v2.constructor.ui.elements.TextElement;
import com.talroza.app_v2.constructor.ui.widgets.CollageSelectedCellView;
import com.talroza.app_v2.constructor.ui.widgets.CollageView;
import com.talroza.app_v2.constructor.ui.widgets.PatternView;
import com.talroza.app_v2.extensions.photo.PhotoGettingHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import rx.Observable;
import rx.functions.Action1;

public class CreateDesignFragment extends CreatingParentFragment implements CreateDesignView, Canvas.CanvasActivity, ParamsTextControl.OnAction, TextControl.TextControlEvent, ProductColorControl.ProductColorControlEvent, PhotoGettingHandler {
	/**
	 * Category and action labels sent to GAEvents; the camera, gallery and social categories go
	 * through analyticsLoaded together with ANALYTICS_EVENT_LOADED.
	 */
	private static final String ANALYTICS_EVENT_CATEGORY_CAMERA = "Конструктор - фотокамера";
	private static final String ANALYTICS_EVENT_CATEGORY_GALLERY = "Конструктор - галерея";
	private static final String ANALYTICS_EVENT_LOADED = "Загружено изображение";
	private static final String ANALYTICS_EVENT_BGR = "У изображения был удален фон";
	private static final String ANALYTICS_EVENT_COLLAGE = "На макет был наложен коллаж";
	private static final String ANALYTICS_EVENT_CATEGORY_COLLAGE = "Конструктор - Коллаж";
	private static final String ANALYTICS_EVENT_CATEGORY_BGR = "Конструктор - удаление фона";
	private static final String ANALYTICS_EVENT_CATEGORY_SOCIAL = "Конструктор - соц.сети";
	/**
	 * initLayers looks up the CanvasControl fragment under this tag first, so recreating the view
	 * reuses an existing control instead of adding a second one.
	 */
	public static String TAG_CANVAS_CONTROL = "tag_canvas_control";
	/**
	 * Version number passed to each ConstructorScreenAnalytics call in this class and to
	 * SocialListActivity.open.
	 */
	private static final int CONSTRUCTOR_VERSION = 2;
	/**
	 * Stays null if the attaching context does not implement CreatingConstructor. Only
	 * setImageLowQualityVisibility checks for null, so the host is expected to implement the
	 * interface.
	 */
	private CreatingConstructor interfaceCreating;
	@InjectPresenter
	public CreateDesignPresenter presenter;
	private CollageView printField;
	private View canvasView;
	private CollageSelectedCellView selectedCell;
	private ImageButton delete;
	private ProductColorControl productColorControl;
	public  View          colorsPreview;
	private Canvas        canvas;
	private PatternView   backgroundColor;
	private ImageView     backgroundWithOverlay, foreground;
	private Collage       collage;
	private ImageButton   sidesControl;
	private TextControl   textControls;
	private ParamsTextControl paramsTextControl;
	private ImagesAdapter imagesAdapter;
	/**
	 * Created in onCreate with this fragment as argument. Activity results are routed to it in
	 * onActivityResult, and picked pictures come back through the onPicture callbacks below.
	 */
	private Photos photos;

	public static CreateDesignFragment getInstance() {
		return new CreateDesignFragment();
	}

	@ProvidePresenter
	CreateDesignPresenter providePresenter() {
		// Called through the binder when Moxy needs a presenter; both models must be set before
		// the presenter is used.
		CreateDesignPresenter presenter = new CreateDesignPresenter();
		presenter.setConstructorImageModel(new ConstructorImageModelProd());
		presenter.setConstructorSvgModel(new ConstructorSvgModelProd());
		return presenter;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Any other context leaves interfaceCreating untouched, so a host activity that lacks the
		// interface gets no callbacks.
		if (context instanceof CreatingConstructor) {
			interfaceCreating = (CreatingConstructor)context;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTabPages(new int[] {
			0, 1
		});
		photos = new Photos(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The screen starts on the images page. imagesAdapter must already exist here, which is
		// why initAdapters builds it.
		setPageAdapter(imagesAdapter);
		// Asks the host to load product data with isClearCache set to true.
		interfaceCreating.loadData(true);
	}

	@Override public ParentCanvas createNewCanvas() {
		return Canvas.getInstance();
	}

	@Override public float getRealImageSizeForPrintField() {
		// The cast is unconditional, so this is only valid while the active element is an
		// ImageElement. The size is measured at the presenter's full scale.
		return ((ImageElement)getActiveElement()).getRealSize(getFinalScale());
	}

	public void setConstructorProduct(ConstructorProduct constructorProduct) {
		canvas.setConstructorProduct(constructorProduct);
	}

	@Override public int getLayout() {
		return R.layout.fragment_creating_of_constructor;
	}

	public int generationSizeLayer() {
		// Gives the shorter side of the canvas view: for example, 1080 x 1500 gives 1080. Before
		// layout both sizes are 0, so callers read it from inside a posted Runnable.
		int w = canvasView.getWidth();
		int h = canvasView.getHeight();
		return w > h ? h : w;
	}

	@Override public void initLayers(View view) {
		super.initLayers(view);
		backgroundColor = (PatternView)view.findViewById(R.id.background_color);
		foreground = (ImageView)view.findViewById(R.id.foreground);
		backgroundWithOverlay = (ImageView)view.findViewById(R.id.background_with_overlay);
		// The control is fetched from the activity's fragment manager, not this fragment's, so it
		// outlives this fragment's view.
		CanvasControl control = (CanvasControl)
			getActivity().getSupportFragmentManager().findFragmentByTag(TAG_CANVAS_CONTROL);
		if (control == null) {
			control = CanvasControl.getInstance();

			getActivity()
				.getSupportFragmentManager()
				.beginTransaction()
				.add(R.id.fragment_container_control, control, CreateDesignFragment.TAG_CANVAS_CONTROL)
				.commit();
		}
		// The canvas gets this fragment as its Canvas.CanvasActivity callback and the shared
		// control. Both must be set before any canvas method in this class runs.
		canvas = (Canvas)createCanvas();
		canvas.initInterface(this);
		canvas.setControl(control);
	}

	@Override public void initViews(View view) {
		super.initViews(view);
		// Each control wraps a sub-view of the inflated layout, so this must run after the layout
		// exists.
		paramsTextControl = new ParamsTextControl(view.findViewById(R.id.text_params), this);
		textControls = new TextControl(view.findViewById(R.id.text_controls), this, getActivity());
		productColorControl = new ProductColorControl(view.findViewById(R.id.product_controls), getActivity(), this);
		canvasView = view.findViewById(R.id.canvas);
		printField = (CollageView)view.findViewById(R.id.print_field);
		selectedCell = (CollageSelectedCellView)view.findViewById(R.id.selected_cell);
		sidesControl = (ImageButton)view.findViewById(R.id.switch_sides);
		sidesControl.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				ConstructorScreenAnalytics.onTurnGoodsClick(CONSTRUCTOR_VERSION);
				presenter.switchSide();
			}
		});
		delete = (ImageButton)view.findViewById(R.id.delete);
		delete.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				// Marks the design dirty before deleting so that onPause saves the change.
				ConstructorActivity.haveToSaveTemp = true;
				canvas.deleteActiveElement();
			}
		});
		colorsPreview = view.findViewById(R.id.colors_preview);
		colorsPreview.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				ConstructorScreenAnalytics.onColorClick(CONSTRUCTOR_VERSION);
				productColorControl.show();
			}
		});
		// The delete button starts hidden; setActive shows it once an element becomes active.
		stateDelete(false);
		// Swipes on the page list only report to analytics and do not change the page here.
		getPageList().setOnTouchListener(new OnSwipeTouchListener(getContext()) {
			@Override public void onSwipeLeft() {
				ConstructorScreenAnalytics.onSwipe(CONSTRUCTOR_VERSION);
			}
			@Override public void onSwipeRight() {
				ConstructorScreenAnalytics.onSwipe(CONSTRUCTOR_VERSION);
			}
		});
	}

	@Override
	public void initAdapters() {
		super.initAdapters();
		// Adapter items are action keys or image paths. "take_photo", "gallery" and "CLEAR" are
		// handled directly. Anything else, including "social" and stored file paths, first passes
		// the storage permission check.
		imagesAdapter = new ImagesAdapter(getActivity(), new ActionsAdapter.OnActionClickListener<String>(){
			@Override
			public void onActionClick(String item, int position) {
				switch (item) {
					case "take_photo":
						onCameraButtonClick();
						break;
					case "gallery":
						onGalleryButtonClick();
						break;
					case "CLEAR":
						presenter.clearImagesForQuickAdding();
						break;
					default:
						checkPermissions(item);
						break;
				}
			}

			private void onCameraButtonClick() {
				ConstructorScreenAnalytics.onCameraClick(CONSTRUCTOR_VERSION);
				Context context = getContext();
				// getContext is null once the fragment is detached, and then the request is
				// dropped.
				if (context != null) {
					photos.takePhotoFromCamera(context);
				}
			}

			private void onGalleryButtonClick() {
				ConstructorScreenAnalytics.onGalleryClick(CONSTRUCTOR_VERSION);
				Context context = getContext();
				if (context != null) {
					photos.selectedPhotoFromGallery(context);
				}
			}
		});
		// Seeds the adapter with quick-adding images whose files still exist on disk.
		imagesAdapter.addImages(getPathsOfImagesForQuickAdding());
	}

	public void checkPermissions(final String item) {
		// Only a grant leads anywhere; on denial nothing is added or opened.
		PermissionHelper.checkWriteExternalStoragePermission(new PermissionListener() {
			@Override
			public void onPermissionGranted() {
				permissionGranted(item);
			}

			@Override
			public void onPermissionDenied(List<String> deniedPermissions) {

			}
		});
	}

	private void permissionGranted(String item) {
		switch (item) {
			case "social":
				// Opens the social picker with this fragment as the result target. A successful
				// result with RequestCode.SOCIAL_REQUEST_CODE is loaded in onActivityResult.
				SocialListActivity.open(this, CONSTRUCTOR_VERSION);
				break;
			default:
				// Any key other than "social" is treated as an image path and added to the canvas
				// as a new image.
				canvas.addImage(true, item);
				break;
		}
	}

	@Override public void setVisibilityContent(boolean visibility) {
	}

	@Override public void setVisibilityColorsOrder(boolean visibility) {
		colorsPreview.setVisibility(visibility ? View.VISIBLE : View.GONE);
	}

	@Override public void selectedImagesPage() {
		super.selectedImagesPage();
		setVisibilityTextControl(false);
		setPageAdapter(imagesAdapter);
		ConstructorScreenAnalytics.onDesignerConstructorPictureClick(CONSTRUCTOR_VERSION);
	}

	@Override public void selectedTextsPage() {
		setVisibilityTextControl(true);
		// The full text parameters are shown only when a text element is already active; otherwise
		// the panel shows with its default state.
		if (getActiveElement() instanceof TextElement) {
			paramsTextControl.showAllParams();
		}
		ConstructorScreenAnalytics.onDesignerConstructorTextClick(CONSTRUCTOR_VERSION);
	}

	public void setIconGravityTextButton(int typeGravity) {
		if (paramsTextControl != null) {
			paramsTextControl.setIconGravity(typeGravity);
		}
	}

	private void setVisibilityTextControl(boolean visibility) {
		// The text parameter panel and the page list are mutually exclusive: showing one hides the
		// other.
		paramsTextControl.setVisibilityParams(visibility);
		setVisibilityPageList(!visibility);
	}

	@Override public void createPrintField(int collageType, float x, float y, float w, float h) {
		// The print field view is positioned by its centre. For example, x=100, y=200, w=400,
		// h=300 gives a centre of (300, 350), while the canvas gets the top-left corner and the
		// full size.
		float centerX = x + w / 2;
		float centerY = y + h / 2;
		setPositionCenterPrintFieldView(centerX, centerY);
		canvas.setStartPosition(x, y);
		canvas.setSizePrintField(w, h);
		// The collage may be smaller than the print field, because initCollage caps it at
		// collageType.
		initCollage(collageType, x, y, w, h);
	}

	// Limits the collage to the given size and centres it inside the print field
	private void initCollage(float collageType, float x, float y, float w, float h) {
		// Example with a limit of 300: x=0 and w=500 become x=100 and w=300. A width of 250 is
		// kept as it is, and the height is handled the same way.
		if (w > collageType) {
			x = x + (w - collageType) / 2;
			w = collageType;
		}
		if (h > collageType) {
			y = y + (h - collageType) / 2;
			h = collageType;
		}
		// Each call starts from the default collage. The sizes are truncated to int, so 300.7
		// becomes 300.
		collage = Collage.getDefault();
		collage.setParams((int)w, (int)h, x, y);
		setCollage(collage);
	}

	private void setCollage(Collage collage) {
		// The collage must be set on the canvas before updateCanvasForCollage, so the update works
		// on the new collage.
		printField.update(collage);
		canvas.setCollage(collage);
		canvas.updateCanvasForCollage();
	}

	private ArrayList<ElementLayers> saveElements(ArrayList<Element> elements) {
		// Snapshots each element's view transform and scale plus its type-specific data. Any
		// element that is not a TextElement is cast to ImageElement, so the canvas may only hold
		// those two kinds.
		ArrayList<ElementLayers> layers = new ArrayList<>();
		for (int i = 0; i < elements.size(); i++) {
			Element element = elements.get(i);
			ElementLayers elementLayer = new ElementLayers();
			View view = element.parentView();
			elementLayer.setAngel(view.getRotation());
			elementLayer.setPivotX(view.getPivotX());
			elementLayer.setPivotY(view.getPivotY());
			elementLayer.setX(view.getX());
			elementLayer.setY(view.getY());
			elementLayer.setScaleSize(element.getScale());
			if (element instanceof TextElement) {
				TextElement textElement = (TextElement)element;
				elementLayer.setType(ElementLayers.TYPE_TEXT);
				elementLayer.setFont(textElement.getTypeface());
				elementLayer.setText(textElement.getText());
				elementLayer.setColor(textElement.getColor());
				elementLayer.setGravity(textElement.getTypeGravity());
			} else {
				ImageElement imageElement = (ImageElement)element;
				elementLayer.setType(ElementLayers.TYPE_IMAGE);
				elementLayer.setFrame(imageElement.getFrame());
				elementLayer.setPath(imageElement.getBaseBitmapPath());
				elementLayer.setBaseHeight(imageElement.getBaseHeight());
				elementLayer.setBaseWidth(imageElement.getBaseWidth());
				elementLayer.setIndexFilter(imageElement.getIndexFilter());
				elementLayer.setIndexFrame(imageElement.getIndexFrame());
				elementLayer.setMagnifierParams(imageElement.getMagnifierElement());
				elementLayer.setMaxSize(imageElement.isMaxSize());
				elementLayer.setCellParams(imageElement.getCollageParams());
			}
			layers.add(elementLayer);
		}
		return layers;
	}

	public boolean[] getLayersEmpty() {
		// One flag per side. If a product background exists and isState() is true, no side counts
		// as empty; otherwise a side is empty when it has no element layers. Example with two
		// sides, no background and elements only on side 0: {false, true}.
		int count = presenter.getCountSide();
		boolean[] res = new boolean[count];
		if (getProductBackground() != null && getProductBackground().isState()) {
			for (int i = 0; i < count; i++) res[i] = false;
		} else {
			for (int i = 0; i < count; i++) res[i] = canvas.getElementsLayers(i).size() == 0;
		}
		return res;
	}

	public void afterLoading(DesignerItem designer, Color color) {
		// The designer item is stored together with the host's getOlder flag. The colour list is
		// then filled before the given colour is restored in the control.
		presenter.saveDesignerItem(designer, interfaceCreating.getOlder());
		productColorControl.setProductColors(designer.getColorsSorted());
		productColorControl.restoreColor(color);
	}

	@Override
	public void setProductColorControlParams(int color, int width) {
		productColorControl.setParams(color, width);
	}

	public void createLayersForBitmap(HashMap<String, ConstructorLayer> constructorLayers) {
		// The map's size is passed as the layout count, so it must hold one entry per layout.
		presenter.initLayouts(constructorLayers, constructorLayers.size());
	}

	public TempOrder saveOrderInTempCart(TempOrder product, ArrayList<ElementLayers> layers, int side) {
		// The collage id and border size are read for the requested side before the order is
		// filled.
		int id = canvas.getCollageBySide(side).getId();
		float border = canvas.getBorderSizeBySide(side);
		// Side 0 fills the front fields, and any other index fills the back fields, so a TempOrder
		// holds at most two sides.
		if (side == 0) {
			product.setLayersFront(ConvertRealm.createElementLayers(layers));
			product.setCollageFront(id);
			product.setCollageBorderSizeFront(border);
		} else {
			product.setLayersBack(ConvertRealm.createElementLayers(layers));
			product.setCollageBack(id);
			product.setCollageBorderSizeBask(border);
		}
		return product;
	}

	@Override public void onPause() {
		super.onPause();
		// The temporary design is written only when an edit has set the shared flag.
		if (ConstructorActivity.haveToSaveTemp) {
			saveProductTempDesign();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to photos first, so camera and gallery requests are handled there.
		// Only a successful social-picker result is then handled here.
		photos.onResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && requestCode == RequestCode.SOCIAL_REQUEST_CODE) {
			analyticsLoaded(ANALYTICS_EVENT_CATEGORY_SOCIAL);
			// The picked image URI is passed to the presenter as a string.
			presenter.loadImage(data.getData().toString());
		}
	}

	@Override
	public void hideTextControls() {
		if (getActiveElement() instanceof TextElement) {
			paramsTextControl.hideOtherParams();
		}
	}

	@Override
	public void stateDelete(boolean d) {
		delete.setVisibility(d ? View.VISIBLE : View.GONE);
	}

	@Override
	public int getActiveSide() {
		return presenter.getSide();
	}

	@Override
	public void setVisibilityLoadingPattern(boolean isLoad) {
		if (isLoad)
			backgroundColor.showLoading();
		else
			backgroundColor.hideLoading();
	}

	@Override
	public void endRestore(Collage col) {
		// The restored collage is not used here; restoring only ends the two editor-display
		// performance traces.
		stopTracingConstructorProductEditorDisplay();
	}

	@Override
	public void updateSelectedCell(CollageCell collageCell) {
		selectedCell.update(collageCell);
	}

	public Element getActiveElement() {
		return canvas.getActive();
	}

	@Override public Canvas getCanvas() {
		return canvas;
	}

	@Override
	public void addText() {
		ConstructorActivity.haveToSaveTemp = true;
		canvas.addText(true);
	}

	@Override
	public void editText() {
		ConstructorActivity.haveToSaveTemp = true;
		canvas.editText();
	}

	@Override public void setTypeface(String typeface) {
		Element element = canvas.getActive();
		if (element != null && element instanceof TextElement) {
			ConstructorActivity.haveToSaveTemp = true;
			TextElement textElement = (TextElement)element;
			textElement.setTypeface(typeface);
			// Posting to the element's view delays setParamsControl until the view has processed
			// the typeface change, so the control matches the new text.
			textElement.getElement().post(new Runnable() {
				@Override public void run() {
					canvas.setParamsControl();
				}
			});
		}
	}

	@Override public void setColor(Integer color) {
		Element element = getActiveElement();
		if (element != null && element instanceof TextElement) {
			ConstructorActivity.haveToSaveTemp = true;
			TextElement textElement = (TextElement)element;
			textElement.setColor(color);
		}
	}

	@Override public void openTypefaces() {
		if (getActiveElement() instanceof TextElement) {
			TextElement text = (TextElement)getActiveElement();
			if (text != null) {
				textControls.openForTypeface(text.getTypeGravity(), text.getColor(), text.getTypeface());
			}
		}
	}

	@Override public int setGravity() {
		Element element = getActiveElement();
		int typeGravity;
		if (element != null && element instanceof TextElement) {
			ConstructorActivity.haveToSaveTemp = true;
			// The canvas chooses and applies the new gravity, and the text button icon is updated
			// to match. Without a text element the method returns Gravity.LEFT and changes
			// nothing.
			typeGravity = canvas.setGravityText();
			setIconGravityTextButton(typeGravity);
		} else {
			typeGravity = Gravity.LEFT;
		}
		return typeGravity;
	}

	@Override public void openColors() {
		if (getActiveElement() instanceof TextElement) {
			TextElement typefaceInfo = (TextElement)getActiveElement();
			if (typefaceInfo != null) {
				textControls.openForColors(typefaceInfo.getTypeGravity(), typefaceInfo.getColor(), typefaceInfo.getTypeface());
			}
		}
	}

	@Override public void setActive() {
		super.setActive();
		stateDelete(true);
		// checkedImageSize comes from the parent fragment and runs on every activation, for text
		// and image elements alike.
		checkedImageSize();
		if (getActiveElement() instanceof TextElement) {
			TextElement typefaceInfo = (TextElement)getActiveElement();
			paramsTextControl.showAllParams();
			setIconGravityTextButton(typefaceInfo.getTypeGravity());
			// The bottom panel's text settings are refreshed only while that panel is open.
			if (textControls.getBottomPanelState()) {
				textControls.setParams(typefaceInfo.getTypeGravity(), typefaceInfo.getColor(), typefaceInfo.getTypeface());
			}
		}
	}

	@Override public float getFinalScale() {
		return presenter.getFullScale();
	}

	@Override public View getCenterPrintFieldVerticalView() {
		return null;
	}

	@Override public void endCutBgr() {
		interfaceCreating.endGenerationPreview();
	}

	@Override public void setProductColor(Color color) {
		// Reloads the product for the variant that matches the chosen colour, with the cache
		// cleared.
		interfaceCreating.loadData(presenter.getDesignerVariant(color), true);
	}

	@Override public void setBackgroundColor(int color) {
		// The host stores the colour before the on-screen background is repainted.
		interfaceCreating.setProductBackground(color);
		backgroundColor.setBackgroundColor(color);
	}

	@Override public void setPattern(Pattern pattern) {
		interfaceCreating.setProductBackground(pattern);
		// A non-null pattern is handed to the presenter to load. A null pattern clears the view
		// through showPattern with a null path and zero values.
		if (pattern != null)
			loadingPattern(pattern);
		else
			showPattern(null, false, 0, 0, 0, 0);
	}

	@Override
	public void clearImagesForQuickAdding() {
		imagesAdapter.clear();
	}

	@Override
	public void addImageElement(String path) {
		canvas.addImage(true, path);
		// The new image is placed on the canvas and also added to the quick-adding list.
		imagesAdapter.addImage(path);
	}

	public void loadingPattern(Pattern pattern) {
		presenter.loadPattern(pattern);
	}

	public void showPattern(final String path, final boolean isBlackWhite, final int colorBlackWhite, final int opacity, final int width, final int height) {
		backgroundColor.post(new Runnable() {
			@Override public void run() {
				// The Runnable may run after the fragment has been removed, so it draws only while
				// the fragment is still added. The side is read when it runs, not when it was
				// posted.
				if (isAdded()) {
					backgroundColor.showPattern(path, isBlackWhite, presenter.getSide(), colorBlackWhite, opacity, width, height);
				}
			}
		});
	}

	@Override public void loadingPatterns() {
		// On success the pattern list is filled and the current background's pattern is selected,
		// or none if there is no background. On failure the error goes to the message display.
		ServerAPI.getPatterns()
			.subscribe(new Action1<ArrayList<Pattern>>() {
				@Override public void call(ArrayList<Pattern> patternsArray) {
					productColorControl.setPatterns(patternsArray);
					ProductBackgroundRealm productBackground = getProductBackground();
					productColorControl.setPattern(productBackground != null ? productBackground.getPattern() : null);
				}
			}, new Action1<Throwable>() {
				@Override public void call(Throwable throwable) {
					getMessages().showErrors(throwable);
				}
			});
	}

	public ProductBackgroundRealm getProductBackground() {
		return interfaceCreating.getProductBackground();
	}

	@Override
	public void switchSide(int i, int s) {
		// The canvas switches to side i, the collage field is refreshed from the canvas, and the
		// pattern is redrawn for that side.
		canvas.switchSize(i);
		collage = canvas.getActiveSideCollage();
		backgroundColor.updatePattern(i);
	}

	@Override
	public void createLayouts(ConstructorLayer constructorLayer, int size, int opasity) {
		// The side-switch button shows only for products with more than one side. A null layer
		// updates only this button.
		sidesControl.setVisibility(size > 1 ? View.VISIBLE : View.GONE);
		if (constructorLayer != null) {
			// The print field, the background size with its opacity, and the coordinates are set
			// before the three layer bitmaps are assigned.
			presenter.createPrintField();
			setBackgroundSize(opasity);
			setCoords();

			ImageView layer = (ImageView)getBackground();
			layer.setImageBitmap(constructorLayer.getBmpBackgroundArray());
			backgroundWithOverlay.setImageBitmap(constructorLayer.getBmpOverlayArray());
			foreground.setImageBitmap(constructorLayer.getBmpForegroundArray());
		}
	}

	@Override
	public void iniCanvasSize() {
		// Deferred to a posted Runnable so that generationSizeLayer reads real view sizes. The
		// restore factor is the inverse scale, so a full scale of 2.0 gives 0.5.
		canvasView.post(new Runnable() {
			@Override
			public void run() {
				presenter.saveCanvasSize(generationSizeLayer());
				canvas.restoreConstructProduct(1.0 / getFinalScale());
			}
		});
	}

	@Override
	public void showError(String error) {
		showMessageError(error);
	}

	@Override
	public void showData(DesignerItem designerItem) {
		ProductBackgroundRealm productBackground = getProductBackground();
		// Runs only when a saved background exists. For items whose getIs_fullprint() is 0, the
		// pattern is dropped and the colour is reset to 0, and both the control and the preview
		// take those values.
		if (productBackground != null) {
			Pattern pattern = productBackground.getPattern();
			int color = productBackground.getColor();
			if (designerItem.getIs_fullprint() == 0) {
				pattern = null;
				color = 0;
			}
			productColorControl.setPattern(pattern);
			setPattern(pattern);
			productColorControl.setBackgroundColor(color);
			setBackgroundColor(color);
		}
	}

	@Override
	public void setVisibilityLoading(boolean visibility) {
		visibilityWait(visibility);
	}

	@Override
	public void productColorControlState(boolean isVisible) {

	}

	public Observable<ArrayList<ConstructorLayer>> getPreviews() {
		// Preview generation uses the canvas layers, the current background and the shorter canvas
		// side as the layer size.
		return presenter.getPreviews(canvas.getLayers(), getProductBackground(), generationSizeLayer());
	}

	public Observable<SvgPrint[]> getSvgPrintsGenerationObservable() {
		return presenter.getSvgPrintsGenerationObservable(canvas.getLayers(), getProductBackground());
	}

	@Override
	public void startIntentForPhoto(Intent intent, int requestCode) {
		startActivityForResult(intent, requestCode);
	}

	@Override
	public void onPictureUriReceiveFromCamera(Uri tempUri) {
		String imagePath = tempUri.toString();
		analyticsLoaded(ANALYTICS_EVENT_CATEGORY_CAMERA);
		presenter.saveImagePath(imagePath);
	}

	@Override
	public void onPictureUriReceiveFromGallery(Uri uri) {
		String imagePath = uri.toString();
		// Gallery paths ending in ".gif" are rejected with an error. Other paths are logged and
		// stored through the presenter.
		if (imagePath.endsWith(".gif")) {
			showMessageError(R.string.open_format_error);
		} else {
			analyticsLoaded(ANALYTICS_EVENT_CATEGORY_GALLERY);
			presenter.saveImagePath(imagePath);
		}
	}

	@Override
	public void onPictureGettingStateChange(boolean isActive) {
		ProgressDialog progressDialog = getProgressDialog();
		// While fetching is active, the dialog cannot be cancelled; it is made cancellable again
		// when fetching ends.
		if (isActive) {
			showProgressDialog();
		} else {
			hideProgressDialog();
		}
		if (progressDialog != null) {
			progressDialog.setCancelable(!isActive);
		}
	}

	@Override
	public void onErrorReceiveWhileGettingPicture(String error) {
		showMessageError(R.string.open_image_error);
	}

	@Override
	public void setImageLowQualityVisibility(boolean isVisible) {
		// The host can be absent if it did not implement CreatingConstructor, so the call is
		// skipped.
		if (interfaceCreating == null) return;
		interfaceCreating.setImageLowQualityVisibility(isVisible);
	}

	private void analyticsLoaded(String category) {
		GAEvents.getInstance().sendEvent(category, ANALYTICS_EVENT_LOADED);
	}

	private List<String> getPathsOfImagesForQuickAdding() {
		// Keeps the stored order and drops entries whose files no longer exist.
		List<ImageForQuickAdding> imagesForQuickAdding = RealmHelper.getImagesForQuickAdding();
		List<String> result = new ArrayList<>();
		for (ImageForQuickAdding image : imagesForQuickAdding) {
			String path = image.getPath();
			if (FilesHelper.fileExists(path)) {
				result.add(path);
			}
		}
		return result;
	}

	private void saveProductTempDesign() {
		TempOrder order = new TempOrder();
		int countSide = presenter.getCountSide();
		for (int i = 0; i < countSide; i++) {
			ArrayList<Element> elements = canvas.getElementsLayers(i);
			ArrayList<ElementLayers> layers;
			// Sides without elements are skipped, so their fields keep TempOrder's defaults. The
			// order is still passed to the host even when every side is empty.
			if (elements.isEmpty()) continue;
			layers = saveElements(elements);
			order = saveOrderInTempCart(order, layers, i);
		}
		interfaceCreating.saveProductTempDesign(order);
	}

	private void stopTracingConstructorProductEditorDisplay() {
		// Both traces are stopped together once restoring has finished.
		PerformanceTracker performanceTracker = PerformanceTracker.getInstance();
		performanceTracker.stopTrace(ConstructorTraceName.PRODUCT_EDITOR_DISPLAY);
		performanceTracker.stopTrace(ConstructorTraceName.DESIGN_PRODUCT_EDITOR_DISPLAY);
	}

	/**
	 * The host activity provides the product background, data loading (for the current product or
	 * for a given variant), the end of preview generation, the getOlder flag, the low-quality
	 * warning and storage for the temporary design.
	 */
	public interface CreatingConstructor {

		void setProductBackground(Pattern pattern);

		void setProductBackground(int color);

		ProductBackgroundRealm getProductBackground();

		void loadData(boolean isClearCache);

		void loadData(DesignerVariant variant, boolean isClearCache);

		void endGenerationPreview();

		boolean getOlder();

		void setImageLowQualityVisibility(boolean isVisible);

		void saveProductTempDesign(TempOrder order);
	}
}
