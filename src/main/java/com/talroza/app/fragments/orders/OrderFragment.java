/*
 * Shows the details of one order whose id comes from the fragment arguments. onCreate reads the
 * id, defaulting to 0 when the key is absent, and starts loadOrder at once. A loaded order is
 * handed to the adapter built in onViewCreated, and a failure goes to showContentLoadingError,
 * which offers loadOrder again as the retry action. The adapter calls back through OrderEvents to
 * cancel the order or open its status history, and a successful cancel puts the returned order
 * into the same adapter.
 */
package com.talroza.app.fragments.orders;

import android.os.Bundle;
import android.view.View;

import com.talroza.app.R;
import com.talroza.app.adapters.OrderDetailsAdapter;
import com.talroza.app.app.AppListWithTitleFragment;
import com.talroza.app.entities.order.Order;
import com.talroza.app.fragments.dialogs.OrderStatusesDialogFragment;
import com.talroza.app.mvp.models.OrdersModel;
import com.talroza.app.mvp.models.prod.OrdersModelProd;
import com.talroza.app_v2.entities.network.ErrorInfo;
import com.talroza.app_v2.entities.network.wrapper.reviews.ErrorInfoWrapper;

import java.util.List;

public class OrderFragment extends AppListWithTitleFragment<Object> implements OrderDetailsAdapter.OrderEvents {

	public static final String INTENT_EXTRA_ORDER_ID_KEY = "orderIdKey";

	private OrderDetailsAdapter adapter;
	private int mOrderId;

	/**
	 * Stores orderId in the arguments Bundle under INTENT_EXTRA_ORDER_ID_KEY, which is where
	 * onCreate reads it back; arguments also survive the framework recreating the fragment.
	 */
	public static OrderFragment instance( int orderId ) {
		OrderFragment orderFragment = new OrderFragment();
		Bundle args = new Bundle();
		args.putInt( INTENT_EXTRA_ORDER_ID_KEY, orderId );
		orderFragment.setArguments( args );
		return orderFragment;
	}

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		Bundle arguments = getArguments();
		mOrderId = arguments.getInt( INTENT_EXTRA_ORDER_ID_KEY, 0 );
		loadOrder();
	}

	@Override
	public void onViewCreated( View view, Bundle savedInstanceState ) {
		super.onViewCreated( view, savedInstanceState );
		// Content stays hidden here, and stopLoading is the method in this class that makes it
		// visible.
		setVisibilityContent( false );
		adapter = new OrderDetailsAdapter( getLayoutInflater(), OrderFragment.this );
		setAdapter( adapter );
	}

	private void loadOrder() {
		new OrdersModelProd().getOrder(mOrderId, new OrdersModel.GetOrderCallback() {
			@Override
			public void onSuccess(Order order) {
				adapter.setOrder(order);
			}

			@Override
			public void onError(String message, Integer code) {
				showContentLoadingError(new ErrorInfo(message, code));
			}
		});
	}

	@Override
	protected String getTitle() {
		return getString( R.string.navigation_view_button_my_orders );
	}

	@Override
	public void orderCancel( int orderId ) {
		// The progress dialog is hidden in both callbacks, after the adapter or the error message
		// has been updated.
		showProgressDialog();
		new OrdersModelProd().orderCancel( orderId, new OrdersModel.OrderCancelCallback() {

			@Override
			public void onSuccess( Order order ) {
				adapter.setOrder( order );
				showMessageWarning( R.string.order_canceled );
				hideProgressDialog();
			}

			@Override
			public void onError( String message ) {
				// The null tag is passed on to setOnClickListener by showErrorLoading.
				showErrorLoading( message, null );
				hideProgressDialog();
			}
		} );
	}

	@Override
	public void showData( List<Object> data ) {
	}

	@Override
	public void showErrorLoading( String error, String tag ) {
		setOnClickListener( tag );
		showMessageErrorWithRepeat( error );
	}

	@Override
	public void showHistoryStatus( Order order ) {
		OrderStatusesDialogFragment
			.instance( order )
			.show( getChildFragmentManager(), OrderStatusesDialogFragment.class.getName() );
	}

	@Override
	public void stopLoading() {
		setVisibilityLoading( false );
		setVisibilityContent( true );
	}

	/**
	 * Network failures get the network error screen, and any other failure shows the server
	 * message; in both cases the retry reruns loadOrder with the same mOrderId.
	 */
	private void showContentLoadingError(ErrorInfo errorInfo) {
		if (new ErrorInfoWrapper(errorInfo).isNetworkError()) {
			showNetworkError(this::loadOrder);
		} else {
			showContentLoadingError(errorInfo.getMessage(), this::loadOrder);
		}
	}

}
