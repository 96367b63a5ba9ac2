/*
 * Lets the user choose a delivery country and city, then shows the delivery options for that
 * place, acting as the Moxy view for DeliveryPresenter. User actions go to the presenter: taps on
 * the city, country, cancel and save views, the Enter key, typed text, and list clicks. The
 * presenter answers through the DeliveryView methods, which toggle loading, content and the
 * city-entry block. One RecyclerView shows either the city results or the delivery options by
 * swapping adapters. The chosen country comes back through onActivityResult from
 * CountryChooserActivity, and the city text watcher is attached only between onResume and onPause.
 */
package com.talroza.app.fragments;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gun0912.tedpermission.PermissionListener;
import com.talroza.app.R;
import com.talroza.app.activities.PickupPointsMapActivity;
import com.talroza.app.adapters.delivery.CitiesAdapter;
import com.talroza.app.adapters.delivery.DeliveriesAdapter;
import com.talroza.app.app.AppWithTitleFragment;
import com.talroza.app.controls.EmptyView;
import com.talroza.app.entities.order.Address;
import com.talroza.app.entities.order.Delivery;
import com.talroza.app.entities.order.ProductionTime;
import com.talroza.app.helpers.KeyboardHelper;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.helpers.permissions.PermissionHelper;
import com.talroza.app.helpers.screens.RequestCode;
import com.talroza.app.helpers.view.VisibilityAnimation;
import com.talroza.app.mvp.models.prod.DeliveryModelProd;
import com.talroza.app.mvp.presenters.DeliveryPresenter;
import com.talroza.app.mvp.views.DeliveryView;
import com.talroza.app.view_holder.delivery.CityViewHolder;
import com.talroza.app.view_holder.delivery.DeliveryViewHolder;
import com.talroza.app.widgets.SimpleTextWatcher;
import com.talroza.app_v2.converters.JsonConverter;
import com.talroza.app_v2.mvp.model.checkout.prod.ProductionTimeModelProd;
import com.talroza.app_v2.mvp.model.pickup_delivery.prod.PickupDeliveryModelProd;
import com.talroza.app_v2.ui.activities.CountryChooserActivity;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

public class DeliveryFragment extends AppWithTitleFragment
        implements
        DeliveryView, CityViewHolder.OnActions,
        DeliveryViewHolder.DeliveryListener {

    /**
     * Stores the caller code in the arguments; saveSuccess reads it back, and only the value 2
     * makes it finish the host activity.
     */
    public static DeliveryFragment instance(int fragmentCalling) {

        DeliveryFragment instance = new DeliveryFragment();
        Bundle data = new Bundle();
        data.putInt("fragmentCalling", fragmentCalling);
        instance.setArguments(data);

        return instance;
    }

    /**
     * Assigned by the companion PresentersBinder through a direct field write, so it must stay
     * public and non-final.
     */
    @InjectPresenter
    public DeliveryPresenter presenter;

    @Override
    public void showData(Object data) {
    }

    /**
     * Called by the binder when Moxy needs a new presenter; wires in the production models for
     * delivery, pickup delivery and production time.
     */
    @ProvidePresenter
    public DeliveryPresenter provideDeliveryPresenter() {
        return new DeliveryPresenter(new DeliveryModelProd(),
                new PickupDeliveryModelProd(),
                new ProductionTimeModelProd());
    }

    private View loading;
    private View firstView;
    private View animateView;

    private TextView country;
    private TextView city;

    private View cityEnterBlock;
    private EditText cityEnter;
    private TextView previousCity;

    private EmptyView emptyView;

    private RecyclerView list;

    private CitiesAdapter citiesAdapter;

    private DeliveriesAdapter deliveriesAdapter;

    /**
     * Cached top offset of animateView, read lazily on the first animation; 0 means it has not
     * been measured yet, so a view whose top really is 0 is re-read on every call.
     */
    private int offTopForAnimation;

    private View saveView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_delivery, container, false);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.navigation_view_button_delivery);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        country = view.findViewById(R.id.country);
        city = view.findViewById(R.id.city);

        cityEnterBlock = view.findViewById(R.id.city_enter_block);
        cityEnter = view.findViewById(R.id.city_enter);
        ImageView clean = view.findViewById(R.id.cancel);
        clean.setImageDrawable(ResourcesHelper.createColoredDrawable(R.drawable.ic_close_white_24dp, R.color.primary));
        previousCity = view.findViewById(R.id.previous_city);

        list = view.findViewById(R.id.list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        list.setLayoutManager(layoutManager);

        loading = view.findViewById(R.id.loading);
        animateView = view.findViewById(R.id.animate_view);
        firstView = view.findViewById(R.id.first_view);
        emptyView = new EmptyView(view.findViewById(R.id.empty_message));

        saveView = view.findViewById(R.id.save_view);

        // The empty view starts in the "enter a city to search" state until a city search returns
        // no results.
        emptyForEnterCity();

        setListeners(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh watcher is created on each resume, and onPause removes the one stored in the
        // field, so only one watcher is attached while the fragment is resumed.
        addCityInputChangeListener();
    }

    @Override
    public void onPause() {
        removeCityInputChangeListener();
        super.onPause();
    }

    @Override
    public void showError(String message) {
        showMessageError(message);
    }

    @Override
    public void setVisibilityContent(boolean visibility) {
        list.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVisibilityLoading(boolean visibility) {
        loading.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCountry(String country) {
        this.country.setText(country);
    }

    @Override
    public void showCity(String city) {
        this.city.setText(city);
    }

    /**
     * The entry block and the city label are mutually exclusive. With animation, the keyboard is
     * shown from onAnimationEnd instead of here, after the slide finishes. Clearing the text also
     * reaches presenter.filterForCity with an empty string whenever the watcher is attached.
     */
    @Override
    public void setVisibilityEnterCity(boolean visibility, boolean animation) {
        cityEnterBlock.setVisibility(visibility ? View.VISIBLE : View.GONE);
        city.setVisibility(visibility ? View.GONE : View.VISIBLE);

        if (animation)
            animationEnterCity(visibility);

        if (visibility) {
            if (!animation)
                KeyboardHelper.showSoftKeyboard();

            cityEnter.setText(null);
            cityEnter.requestFocus();
        } else
            KeyboardHelper.hideSoftKeyboard(getActivity());
    }

    /**
     * The cities adapter is created once and reused, and setting it replaces the deliveries
     * adapter if that was showing. A null list keeps the "enter city" message, while an empty
     * non-null list switches to the "city not found" message.
     */
    @Override
    public void showCities(List<Address> cities) {
        if (citiesAdapter == null)
            citiesAdapter = new CitiesAdapter(this);

        citiesAdapter.setItems(cities);
        list.setAdapter(citiesAdapter);

        if (cities != null && cities.isEmpty())
            emptyCitiesList();
        else
            emptyForEnterCity();
    }

    @Override
    public void showPreviousCity(String city) {
        previousCity.setText(city);
    }

    @Override
    public void setVisibilityEmptyCities(boolean visibility) {
        emptyView.setVisibility(visibility);
    }

    @Override
    public void showError(Throwable throwable) {
        showMessageError(throwable);
    }

    /**
     * Returns quietly unless arguments exist and fragmentCalling is 2. getInt yields 0 for a
     * missing key, so a fragment built without the factory never finishes the activity.
     */
    @Override
    public void saveSuccess() {
        Bundle data = getArguments();
        if (data == null)
            return;

        int fragmentCalling = data.getInt("fragmentCalling");

        if (fragmentCalling != 2)
            return;

        Activity activity = getActivity();
        if (activity == null)
            return;

        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /**
     * The map screen opens only after fine-location permission is granted; a denial does nothing.
     */
    @Override
    public void showPickPoints(int id) {
        PermissionHelper.checkPermission(new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                openPickupPointsScreen(id);
            }

            @Override
            public void onPermissionDenied(List<String> fails) {
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * The list is built as a title string, then each delivery, then the production time. For
     * example, two deliveries plus a production time give four rows: title, d1, d2, time. Null
     * deliveries give an empty list, and the production time is dropped too.
     */
    @Override
    public void showDeliveries(List<Delivery> deliveries, ProductionTime productionTimes) {
        if (deliveriesAdapter == null)
            deliveriesAdapter = new DeliveriesAdapter(this);

        list.setAdapter(deliveriesAdapter);
        List<Object> adapterData = new ArrayList<>();
        if (deliveries != null){
            adapterData.add(ResourcesHelper.getText(R.string.checkout_order_shipping_type_title));
            adapterData.addAll(deliveries);
            if (productionTimes != null){
                adapterData.add(productionTimes);
            }

        }
        deliveriesAdapter.setItems(adapterData);
    }

    @Override
    public void onClick(Address address) {
        presenter.setCity(address);
    }

    /**
     * Only a RESULT_OK from the country chooser is handled; other results and request codes are
     * passed to super only.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == RequestCode.COUNTRY_CHOOSE) {
            onCountrySelect(data);
        }
    }

    @Override
    public void onDeliveryClick(Delivery delivery) {
        presenter.onDeliveryClick(delivery);
    }

    /**
     * When showing, animateView slides up by its own top offset over 300 ms. At the end, firstView
     * is hidden and the translation is reset to 0 at once, so the view keeps its place once the
     * layout above collapses. When hiding, firstView comes back and the translation jumps to
     * -offTop before easing to 0. For example, with top 120 the view slides to -120 and then back.
     */
    private void animationEnterCity(final boolean visibility) {
        if (offTopForAnimation == 0)
            offTopForAnimation = animateView.getTop();

        Animator.AnimatorListener listener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (visibility) {
                    firstView.setVisibility(View.GONE);
                    // Passing a null listener matters because ViewPropertyAnimator keeps the last
                    // listener; otherwise this instant reset would fire onAnimationEnd again.
                    initAnimation(null, 0, 0);
                    KeyboardHelper.showSoftKeyboard();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        };

        if (!visibility) {
            firstView.setVisibility(View.VISIBLE);
            initAnimation(null, 0, -offTopForAnimation);
        }

        int offTop = visibility ? -offTopForAnimation : 0;
        initAnimation(listener, 300, offTop);
    }

    /**
     * A duration of 0 applies the translation immediately, which the reset steps above rely on.
     */
    private void initAnimation(Animator.AnimatorListener listener, int time, int offTop) {
        animateView.animate()
                .setListener(listener)
                .setDuration(time)
                .translationY(offTop)
                .start();
    }

    private void emptyCitiesList() {
        emptyView.setImage(R.drawable.broken_globe_180dp);
        emptyView.setText(R.string.city_not_found);
    }

    private void emptyForEnterCity() {
        emptyView.setImage(R.drawable.globe_198dp);
        emptyView.setText(R.string.enter_city_for_search);
    }

    private void setListeners(View view) {
        city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.selectCityStart();
            }
        });

        country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountryChooserActivity.open(DeliveryFragment.this);
            }
        });

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.selectCityEnd();
            }
        });

        // Acts on key-up only, so one Enter press submits once. It returns false so the EditText
        // still receives the event.
        cityEnter.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    presenter.setCity(cityEnter.getText().toString());
                    KeyboardHelper.hideSoftKeyboard(getActivity());
                }

                return false;
            }
        });

        view.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.saveAddress();
            }
        });

        // Hide the save button while the soft keyboard is shown
        KeyboardHelper.init(saveView, new KeyboardHelper.KeyboardListener() {
            @Override
            public void show() {
                VisibilityAnimation.setVisibilityAnimation(saveView, false);
            }

            @Override
            public void hide() {
                VisibilityAnimation.setVisibilityAnimation(saveView, true);
            }
        });
    }

    /**
     * Assumes the result intent is non-null; if the "COUNTRY" extra is absent, the presenter
     * receives a null name.
     */
    private void onCountrySelect(Intent data) {
        String countryName = getCountryNameFromBundle(data.getExtras());
        presenter.setCountryName(countryName);
    }

    /**
     * The extra holds JSON that JsonConverter parses into a delivery country object; only its name
     * is passed on.
     */
    private String getCountryNameFromBundle(Bundle extras) {
        String key = "COUNTRY";
        if (extras != null && extras.containsKey(key)) {
            return JsonConverter.getDeliveryCountryFromJson(extras.getString(key)).getName();
        }
        return null;
    }

    /**
     * Kept in a field so onPause can remove the exact instance added in onResume.
     */
    private TextWatcher cityInputTextChangeListener;

    private void addCityInputChangeListener() {
        cityInputTextChangeListener = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.filterForCity(s.toString());
            }
        };

        cityEnter.addTextChangedListener(cityInputTextChangeListener);
    }

    private void removeCityInputChangeListener() {
        cityEnter.removeTextChangedListener(cityInputTextChangeListener);
    }

    private void openPickupPointsScreen(int id) {
        PickupPointsMapActivity.open(DeliveryFragment.this, false, id, null);
    }
}
