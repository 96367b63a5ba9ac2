/*
 * Cart screen fragment that acts as the view for a Moxy-managed CartPresenter. Taps on adapter
 * rows (count changes, removal, promo codes) start performance traces and are forwarded to the
 * presenter. The presenter's callbacks render the items, totals, attentions and errors, and stop
 * those traces. The total price is shown either as a fixed view or as a row inside the list, and
 * checkListHeight makes that choice on every global layout and after each price update. Most
 * callbacks use views that are created in onViewCreated, so they expect that method to have
 * already run.
 */
package com.talroza.app.fragments.cart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.talroza.app.R;
import com.talroza.app.activities.store.ProductActivity;
import com.talroza.app.adapters.CartAdapter;
import com.talroza.app.analytics.features.CartAnalytics;
import com.talroza.app.analytics.screens.CartScreenAnalytics;
import com.talroza.app.app.AppListWithTitleFragment;
import com.talroza.app.controls.EmptyView;
import com.talroza.app.entities.cart.Cart;
import com.talroza.app.entities.cart.Promocode;
import com.talroza.app.helpers.KeyboardHelper;
import com.talroza.app.helpers.screens.RequestCode;
import com.talroza.app.helpers.view.ViewHelper;
import com.talroza.app.mvp.models.prod.DeliveryModelProd;
import com.talroza.app.mvp.models.prod.cart.CartModelProd;
import com.talroza.app.mvp.presenters.cart.CartPresenter;
import com.talroza.app.mvp.views.cart.CartView;
import com.talroza.app.objects.TotalPrice;
import com.talroza.app.realm.realm_objects.CartItemRealm;
import com.talroza.app.ui.views.AttentionView;
import com.talroza.app.ui.views.TotalPriceView;
import com.talroza.app.view_holder.cart.CartItemViewHolder;
import com.talroza.app.view_holder.cart.InputPromoCodeViewHolder;
import com.talroza.app_v2.analytics.performance.CartScreenTraceName;
import com.talroza.app_v2.analytics.performance.PerformanceTracker;
import com.talroza.app_v2.entities.network.wrapper.reviews.ErrorInfoWrapper;
import com.talroza.app_v2.mvp.model.cart_calculation.CartPriceCalculationModelProd;
import com.talroza.app_v2.ui.activities.checkout.CheckoutActivity;
import com.talroza.app_v2.utils.TextUtils;

import java.util.List;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

public class CartFragment extends AppListWithTitleFragment implements CartView, CartItemViewHolder.CartItemListener, InputPromoCodeViewHolder.InputPromoCodeListener {
	/**
	 * This field is package-visible so that CartFragment$$PresentersBinder.bind can assign it;
	 * making it private would break that binder.
	 */
	@InjectPresenter
	CartPresenter presenter;
	private AttentionView infoView;
	private AttentionView attentionView;
	private CartAdapter adapter;
	private View checkoutOrder;
	private View scrollContent;
	private TotalPriceView totalPriceView;
	/**
	 * Bound to the same price as totalPriceView but never hidden here. Its height is what
	 * getTotalPriceHeight measures, so the measurement still works while totalPriceView is hidden.
	 */
	private TotalPriceView totalPriceCopyView;
	/**
	 * Three states: null means no placement has been decided yet, true means the price is drawn as
	 * a list row by the adapter, and false means it is drawn in totalPriceView.
	 */
	private Boolean totalPriceInList;
	private View emptyContentView;
	private EmptyView emptyView;
	private TotalPrice totalPrice;
	/**
	 * Guards the enter-promocode analytics event so it fires at most once per fragment instance.
	 */
	private boolean sendEnterPromocodeEvent = false;
	/**
	 * Held in a field so onDestroyView can unregister the same listener instance.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener changeHeightListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_cart, container, false);
	}

	@Override
	protected int getRightPaddingRes() {
		return -1;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		adapter = new CartAdapter(getLayoutInflater());
		adapter.setCartItemListener(this);
		adapter.setInputPromoCodeListener(this);
		setAdapter(adapter);

		checkoutOrder = view.findViewById(R.id.checkout_order);
		checkoutOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				KeyboardHelper.hideSoftKeyboard(getActivity());
				presenter.onCheckoutOrderClick();
			}
		});
		totalPriceView = new TotalPriceView(view.findViewById(R.id.total_price));
		// Stays hidden until checkListHeight decides where the price goes.
		totalPriceView.setVisibility(false);
		totalPriceCopyView = new TotalPriceView(view.findViewById(R.id.total_price_copy));
		attentionView = new AttentionView(view.findViewById(R.id.attention));
		infoView = new AttentionView(view.findViewById(R.id.info));
		infoView.setVisibility(false);
		scrollContent = view.findViewById(R.id.scroll_content);

		emptyContentView = view.findViewById(R.id.empty_content_view);
		emptyView = new EmptyView(view.findViewById(R.id.empty_view));
		initEmptyView();

		// Resetting to null makes the first checkListHeight after view creation always apply
		// visibility, because its early return only triggers for a non-null value.
		totalPriceInList = null;
		// Must come after the adapter, scrollContent and totalPriceCopyView are assigned, since
		// the listener's checkListHeight reads all three.
		initChangeHeightListener();
	}

	@Override
	public void openStoreSettings(CartItemRealm cartItem) {
		CartScreenAnalytics.onItemClick();
		ProductActivity.openStoreSettings(getActivity(), cartItem);
	}

	@Override
	public void decCount(CartItemRealm cartItem) {
		// Clamping at 0 sends any count of 1 or less to removal. For example, a count of 1 gives
		// 0, so removeCartItem's own analytics and trace run instead of the decrease ones.
		int count = Math.max(0, cartItem.getCount() - 1);
		if (count == 0) {
			removeCartItem(cartItem);
			return;
		}
		// Reports the removal of a single unit.
		CartAnalytics.sendRemoveFromCartEvent(cartItem, 1);
		startTracingCartItemDecreasing();
		presenter.setCount(cartItem, count);
	}

	@Override
	public void incCount(CartItemRealm cartItem) {
		startTracingCartItemIncreasing();
		// No upper limit is checked here; the presenter receives the incremented count as is.
		presenter.setCount(cartItem, cartItem.getCount() + 1);
	}

	@Override
	public void removeCartItem(CartItemRealm cartItem) {
		CartScreenAnalytics.onItemDelete();
		CartAnalytics.sendRemoveFromCartEvent(cartItem);
		startTracingCartItemRemoving();
		presenter.removeProduct(cartItem.getId());
	}

	/**
	 * These static flags are shared by every CartFragment instance and survive view recreation.
	 * The applied message therefore shows only when a value changes from not applied to applied:
	 * applied twice in a row shows it once, while not applied then applied shows it again.
	 */
	private static boolean isPromocodeAppliedMessageShow = false;
	private static boolean isWholesaleAppliedMessageShow = false;

	@Override
	public void showPromocode(final Promocode promocode) {
		if (promocode.isApplied() && !promocode.isGiftCode() && !isPromocodeAppliedMessageShow) {
			CartScreenAnalytics.applyPromoCode();
			showMessageWarning(R.string.promo_code_applied);
		}
		isPromocodeAppliedMessageShow = promocode.isApplied();
		adapter.addPromocode(promocode);
	}

	@Override
	public void showWholesaleApplied(final boolean isApplied) {
		if (isApplied && !isWholesaleAppliedMessageShow) {
			showMessageWarning(R.string.wholesale_applied);
		}
		isWholesaleAppliedMessageShow = isApplied;
	}

	@Override
	public void showCheckoutOrder(final Cart cart, final String cartId) {
		CartScreenAnalytics.orderCheckout();
		CheckoutActivity.open(this, cart, cartId);
	}

	@Override
	public void setWaitingVisibility(final boolean isWaiting) {
		super.setWaitingVisibility(isWaiting);
		if (!isWaiting) {
			return;
		}
		// The dialog is made non-cancelable only when waiting starts; hiding it only delegates to
		// the base class.
		getProgressDialog().setCancelable(false);
	}

	@Override
	public void showError(String text) {
		// All pending traces are closed as failed before the base class displays the error.
		stopTracingCartScreenWithError();
		super.showError(text);
	}

	@Override
	public void setEnableCheckoutOrder(final boolean isEnable) {
		checkoutOrder.setEnabled(isEnable);
	}

	@Override
	public void setAttentionVisibility(final boolean visible) {
		attentionView.setVisibility(visible);
		updateAttention();
		if (visible) {
			CartScreenAnalytics.displayedStatusSoldOut();
		}
	}

	@Override
	public void showCart(List<CartItemRealm> cartItems) {
		adapter.addCartItems(cartItems);
		updateAttention();
		// A null list counts as empty, just like a list with no entries.
		final boolean emptyCart = cartItems == null || cartItems.isEmpty();
		if (emptyCart) {
			CartScreenAnalytics.showEmptyCart();
			// The trace is not stopped here but after the empty view's next layout pass.
			stopTracingCartScreenWhenEmptyViewIsVisible();
		}
		setEmptyViewVisibility(emptyCart);
	}

	@Override
	public void showEmptyCart() {
		adapter.removeCartItems();
		updateAttention();
		setEmptyViewVisibility(true);
	}

	@Override
	public void showTotalPrice(final TotalPrice totalPrice) {
		this.totalPrice = totalPrice;
		totalPriceCopyView.bind(totalPrice);
		totalPriceView.bind(totalPrice);
		// The adapter row is updated only when the price currently lives in the list; otherwise
		// the fixed views bound above show it.
		if (totalPriceInList != null && totalPriceInList) {
			adapter.setTotalPrice(totalPrice);
		}

		// Posting defers the check until the copy view has been laid out with the new price, so
		// its height reflects the new content.
		totalPriceCopyView.post(new Runnable() {
			@Override
			public void run() {
				checkListHeight();
			}
		});
	}

	@Override
	public void showGetCartError(final String text) {
		stopTracingCartScreenWithError();
		ErrorInfoWrapper wrapper = new ErrorInfoWrapper(text);
		// Both branches retry through repeatGetItemsInCart; only the error display differs.
		if (wrapper.isNetworkError()) {
			showNetworkError(presenter::repeatGetItemsInCart);
			return;
		}

		showContentLoadingError(text, presenter::repeatGetItemsInCart);
	}

	@Override
	public void showCheckAvailableOrderingProductError(String error) {
		stopTracingCartScreenWithError();
		// This string is registered with the base class and comes back to onClickMessages when the
		// retry is tapped, so it must match the case label there.
		final String id = "available_ordering_product";
		setOnClickListener(id);
		showMessageErrorWithRepeat(error);
	}

	@Override
	public void onClickMessages(String v) {
		switch (v) {
			case "available_ordering_product": {
				presenter.repeatCheckAvailableOrderingProductsForCurrentCountry();
				break;
			}
		}
	}

	@Override
	public void showData(Object data) {
	}

	/**
	 * Called through the binder's providePresenter. The cart model is the shared CartModelProd
	 * instance, while the delivery and price-calculation models are new for each presenter.
	 */
	@ProvidePresenter
	public CartPresenter provideCartPresenter() {
		CartPresenter cartPresenter = new CartPresenter();
		cartPresenter.setCartModel(CartModelProd.getInstance());
		cartPresenter.setDeliveryModel(new DeliveryModelProd());
		cartPresenter.setCartPriceCalculationModel(new CartPriceCalculationModelProd());
		return cartPresenter;
	}

	@Override
	protected boolean isIgnoreTouch(int x, int y) {
		// Returns true when the point falls on the checkout button, and false before onViewCreated
		// has assigned it.
		return checkoutOrder != null && ViewHelper.touchToView(checkoutOrder, x, y);
	}

	@Override
	public void onResume() {
		super.onResume();
		navigationItemChecked(R.id.navigation_cart);
		CartScreenAnalytics.showScreen();
	}

	@Override
	public void onDestroyView() {
		if (changeHeightListener != null) {
			// The list may be detached by now, so the listener is removed from the window's observer.
			requireActivity().getWindow().getDecorView().getViewTreeObserver()
					.removeOnGlobalLayoutListener(changeHeightListener);
			// Nulling the field makes a repeated onDestroyView skip the removal.
			changeHeightListener = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any non-OK result is ignored, whatever the request code.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		switch (requestCode) {
			case RequestCode.CHECKOUT:
				onCheckoutOrderResult(data);
				return;
			default:
		}
	}

	@Override
	public boolean isHomeOnBackPress() {
		return false;
	}

	@Override
	protected boolean isDisplayHomeAsUpEnabled() {
		return false;
	}

	@Override
	protected String getTitle() {
		return getString(R.string.navigation_view_button_cart);
	}

	private void initEmptyView() {
		emptyView.setImage(R.drawable.basket_256dp);
		emptyView.setText(R.string.empty_cart_title);
		emptyView.setListener(new EmptyView.EmptyViewListener() {
			@Override
			public void onGoToStoreButtonClicked() {
				openScreen(R.id.navigation_store, new Bundle());
			}

			@Override
			public void onGoToDesignerButtonClicked() {
				openScreen(R.id.navigation_create_product, new Bundle());
			}
		});
	}

	private void onCheckoutOrderResult(Intent data) {
		if (data == null) {
			return;
		}
		// A missing extra defaults to false, so only an explicit true opens the orders screen.
		final boolean isCheckoutOrder = data.getBooleanExtra("checkoutOrder", false);
		if (isCheckoutOrder) {
			openScreen(R.id.navigation_my_orders, null);
		}
	}

	private void initChangeHeightListener() {
		changeHeightListener = new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				checkListHeight();
			}
		};
		getList().getViewTreeObserver().addOnGlobalLayoutListener(changeHeightListener);
	}

	/**
	 * Chooses where the total price is drawn by comparing scrollContent's height with the list
	 * height plus the price height. With the price in the list, a list of 1000 and a price of 150:
	 * listHeight becomes 850, and a scrollContent of 900 gives 900 <= 1000, so it stays in the
	 * list. With the price fixed, a scrollContent of 1200 gives 1200 <= 1150, which is false, so
	 * it stays fixed.
	 */
	private void checkListHeight() {
		int listHeight = getList().getHeight();
		int totalPriceHeight = getTotalPriceHeight();

		if (totalPriceInList != null && totalPriceInList) {
			listHeight -= totalPriceHeight;
		}

		boolean newTotalPriceInList = scrollContent.getHeight() <= listHeight + totalPriceHeight;

		// Returning when nothing changed stops the repeated global-layout calls from resetting the
		// adapter and the visibility each time.
		if (totalPriceInList != null && totalPriceInList == newTotalPriceInList) {
			return;
		}

		totalPriceInList = newTotalPriceInList;
		totalPriceView.setVisibility(!totalPriceInList);
		// The last price from showTotalPrice is moved into the list, which is null if no price has
		// arrived yet.
		adapter.setTotalPrice(totalPriceInList ? totalPrice : null);
	}

	private int getTotalPriceHeight() {
		return totalPriceCopyView.getHeight();
	}

	private void updateAttention() {
		if (adapter == null) {
			return;
		}
		// Exactly one item selects the all-sold-out text, and any other count selects the partial
		// one. Only the text changes here; visibility is set elsewhere, so the text set by
		// showUnavailableOrderingProductAttention is replaced on the next call.
		if (adapter.getCartItemCount() == 1) {
			attentionView.showWarning(getString(R.string.all_sold_out));
		} else {
			attentionView.showWarning(getString(R.string.part_sold_out));
		}
	}

	private void setEmptyViewVisibility(final boolean isVisible) {
		emptyContentView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		emptyView.setVisibility(isVisible);
	}

	@Override
	public void onApply(String promoCode) {
		// An empty code skips the trace but is still passed to the presenter.
		if (!TextUtils.isEmpty(promoCode)) {
			startTracingPromoCodeApplying();
		}
		presenter.onApplyPromoCode(promoCode);
	}

	@Override
	public void onStartInputPromoCode() {
		if (sendEnterPromocodeEvent) {
			return;
		}
		sendEnterPromocodeEvent = true;
		CartScreenAnalytics.enterPromocode();
	}

	@Override
	public void setVisibilityContent(boolean visible) {
		super.setVisibilityContent(visible);
		// Applies the same visibility to the empty content view as setEmptyViewVisibility does for
		// that view.
		emptyContentView.setVisibility(visible ? View.VISIBLE : View.GONE);

	}

	private void stopTracingCartScreenWhenEmptyViewIsVisible() {
		final ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override public void onGlobalLayout() {
				// The listener removes itself on its first call, so the success trace stops only
				// once per empty display.
				emptyContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				stopTracingCartScreenWithSuccess();
			}
		};
		emptyContentView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
	}

	/**
	 * Stops all six cart trace names, whichever of them were actually started.
	 */
	private void stopTracingCartScreenWithSuccess() {
		final PerformanceTracker tracker = PerformanceTracker.getInstance();
		tracker.stopTraceWithSuccess(CartScreenTraceName.SCREEN_DISPLAY_FROM_PRODUCT_CARD);
		tracker.stopTraceWithSuccess(CartScreenTraceName.SCREEN_DISPLAY_FROM_CONSTRUCTOR);
		tracker.stopTraceWithSuccess(CartScreenTraceName.CART_ITEM_DECREASING);
		tracker.stopTraceWithSuccess(CartScreenTraceName.CART_ITEM_INCREASING);
		tracker.stopTraceWithSuccess(CartScreenTraceName.CART_ITEM_REMOVING);
		tracker.stopTraceWithSuccess(CartScreenTraceName.PROMO_CODE_APPLYING);
	}

	private void stopTracingCartScreenWithError() {
		final PerformanceTracker tracker = PerformanceTracker.getInstance();
		tracker.stopTraceWithError(CartScreenTraceName.SCREEN_DISPLAY_FROM_PRODUCT_CARD);
		tracker.stopTraceWithError(CartScreenTraceName.SCREEN_DISPLAY_FROM_CONSTRUCTOR);
		tracker.stopTraceWithError(CartScreenTraceName.CART_ITEM_DECREASING);
		tracker.stopTraceWithError(CartScreenTraceName.CART_ITEM_INCREASING);
		tracker.stopTraceWithError(CartScreenTraceName.CART_ITEM_REMOVING);
		tracker.stopTraceWithError(CartScreenTraceName.PROMO_CODE_APPLYING);
	}

	private void startTracingCartItemRemoving() {
		final PerformanceTracker tracker = PerformanceTracker.getInstance();
		tracker.startTrace(CartScreenTraceName.CART_ITEM_REMOVING);
	}

	private void startTracingCartItemIncreasing() {
		final PerformanceTracker tracker = PerformanceTracker.getInstance();
		tracker.startTrace(CartScreenTraceName.CART_ITEM_INCREASING);
	}

	private void startTracingCartItemDecreasing() {
		final PerformanceTracker tracker = PerformanceTracker.getInstance();
		tracker.startTrace(CartScreenTraceName.CART_ITEM_DECREASING);
	}

	private void startTracingPromoCodeApplying() {
		final PerformanceTracker tracker = PerformanceTracker.getInstance();
		tracker.startTrace(CartScreenTraceName.PROMO_CODE_APPLYING);
	}

	@Override
	public void showCountItemsInCart(int countItemsInCart) {
		Activity activity = getActivity();
		if (activity == null) {
			return;
		}
		// The action and extra names are plain strings, and any receiver must use the same ones.
		Intent intent = new Intent("UPDATE_COUNT_ITEMS_IN_CART");
		intent.putExtra("countItemsInCart", countItemsInCart);
		activity.sendBroadcast(intent);
	}

	@Override
	public void showUnavailableOrderingProductAttention() {
		// Sets the text and shows the view in one step, unlike setAttentionVisibility, which keeps
		// the text from updateAttention.
		attentionView.showWarning(getString(R.string.unavailable_for_order));
		attentionView.setVisibility(true);
	}
}
