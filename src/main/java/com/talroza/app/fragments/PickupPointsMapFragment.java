/*
 * Shows pickup points as clustered markers on a Google map, passes search, filter, zoom, marker
 * and confirm actions to the presenter, and carries out the presenter's view commands. instance()
 * stores the arguments, and providePickupPointsMapPresenter reads them back when Moxy builds the
 * presenter. onViewCreated binds the views and requests the map asynchronously. onMapReady then
 * creates the cluster manager before notifying the presenter, since showData draws nothing without
 * it. Device locations from the LocationManager, connected only between onStart and onStop, are
 * forwarded to the presenter, and a confirmed choice is returned to the hosting activity through
 * setResult.
 */
package com.talroza.app.fragments;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.squareup.picasso.Picasso;
import com.talroza.app.R;
import com.talroza.app.Utils;
import com.talroza.app.activities.PickupPointsActivity;
import com.talroza.app.adapters.delivery.PlacesAdapter;
import com.talroza.app.app.AppFragment;
import com.talroza.app.controls.LocationManager;
import com.talroza.app.entities.order.PickupPoint;
import com.talroza.app.entities.order.PickupPointType;
import com.talroza.app.fragments.dialogs.bottom_sheet.PickPointsFilterBottomSheet;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.helpers.ScreenHelper;
import com.talroza.app.helpers.ValidateHelper;
import com.talroza.app.helpers.screens.RequestCode;
import com.talroza.app.mvp.presenters.PickupPointsMapPresenter;
import com.talroza.app.mvp.views.PickupPointsMapView;
import com.talroza.app.objects.MapClusterItem;
import com.talroza.app.objects.MapClusterRenderer;
import com.talroza.app.objects.google_places.Result;
import com.talroza.app.view_holder.delivery.PlacesViewHolder;
import com.talroza.app_v2.mvp.model.pickup_delivery.prod.PickupDeliveryModelProd;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

public class PickupPointsMapFragment extends AppFragment implements PickupPointsMapView
        , OnMapReadyCallback, ClusterManager.OnClusterItemClickListener<MapClusterItem>
        , ClusterManager.OnClusterClickListener<MapClusterItem>, LocationManager.LocationManagerListener,
        PickPointsFilterBottomSheet.OnFilterResult, PlacesViewHolder.OnActions {

    @Override
    protected boolean isShowingToolbar() {
        return false;
    }

    @Override
    protected boolean isShowingToolbarShadow() {
        return false;
    }

    /**
     * Set by the Moxy binder through providePickupPointsMapPresenter; onMapReady and the location
     * callbacks check it for null before use.
     */
    @InjectPresenter
    PickupPointsMapPresenter presenter;

    /**
     * Bottom sheet with the selected point's details; setVisibilityPickPointInfo moves it only
     * between collapsed and hidden.
     */
    private BottomSheetBehavior pickPointInfo;
    /**
     * Null until onMapReady runs; every camera and zoom method checks it first.
     */
    private GoogleMap map;
    /**
     * Created only in initClusterManager, after the map is ready; showData calls made before that
     * are dropped, not queued.
     */
    private ClusterManager<MapClusterItem> clusterManager;
    private TextView pickPointName;
    private TextView pickPointShortInfo;
    private TextView distance;
    private TextView pickupPointAddress;
    private TextView address;
    private TextView pickupPointWorkTime;
    private TextView workTime;
    private TextView coast;
    private TextView estimatedDeliveryTime;
    private TextView phone;
    private ImageView logo;
    private View contentView;
    private View contentLoadingView;
    private View choose;
    private View phoneBlock;
    /**
     * Zoom used by moveCameraToCenter. Starts at 9 and is changed only by setZoomLevel, which
     * clamps it to the map's limits.
     */
    private float zoomLevel = 9f;
    /**
     * Fixed zoom for moveCameraToPositionWithZoom; at 5 the view is wider than at the default 9,
     * because lower zoom values show more area.
     */
    private float zoomLevelFocus = 5f;
    /**
     * Created in onCreate, connected in onStart and disconnected in onStop, so location updates
     * arrive only while the fragment is started.
     */
    private LocationManager locationManager;
    private TextView search;
    private RecyclerView places;
    private PlacesAdapter placesAdapter;
    /**
     * Container of the search results list; setVisibilityPlaces slides it on and off screen by
     * changing its translationY.
     */
    private View placesView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pickup_points_map, container, false);
    }

    /**
     * The argument keys written here must match the ones read in providePickupPointsMapPresenter.
     */
    public static PickupPointsMapFragment instance(boolean isChoiceAvailable, int deliveryId, long chosenPickupPointId) {
        Bundle args = new Bundle();
        args.putBoolean("IS_CHOICE_AVAILABLE", isChoiceAvailable);
        args.putInt("DELIVERY_ID", deliveryId);
        args.putLong("CHOSEN_PICKUP_POINT_ID", chosenPickupPointId);

        PickupPointsMapFragment pickupPointsMapFragment = new PickupPointsMapFragment();
        pickupPointsMapFragment.setArguments(args);

        return pickupPointsMapFragment;
    }

    /**
     * Reads the arguments without a null check, so it only works on fragments created through
     * instance().
     */
    @ProvidePresenter
    PickupPointsMapPresenter providePickupPointsMapPresenter() {
        PickupPointsMapPresenter pickupPointsMapPresenter = new PickupPointsMapPresenter();
        pickupPointsMapPresenter.setPickupDeliveryModel(new PickupDeliveryModelProd());

        final Bundle args = getArguments();
        final boolean isChoiceAvailable = args.getBoolean("IS_CHOICE_AVAILABLE");
        final int deliveryId = args.getInt("DELIVERY_ID");
        final long chosenPickupPointId = args.getLong("CHOSEN_PICKUP_POINT_ID");

        pickupPointsMapPresenter.setChoiceAvailable(isChoiceAvailable);
        pickupPointsMapPresenter.setPickupDeliveryId(deliveryId);
        pickupPointsMapPresenter.setChosenPickupPointId(chosenPickupPointId);

        return pickupPointsMapPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes this fragment as the listener, so location results come back through
        // onLocationChanged and onLastLocation.
        locationManager = new LocationManager(
                this,
                LocationServices.getFusedLocationProviderClient(requireActivity())
        );
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The map is looked up in the activity's platform fragment manager, not the child manager,
        // so the activity's layout must hold a MapFragment with id map. getMapAsync later calls
        // onMapReady.
        final MapFragment mapFragment = (MapFragment) getActivity().getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        search = view.findViewById(R.id.search);
        search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Searches only on the key-down of Enter, so one press triggers one query rather
                // than two.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    presenter.findPlaces(
                            search.getText().toString()
                    );
                }
                // Returning false leaves the key event unconsumed, so the text view still handles
                // Enter itself.
                return false;
            }
        });
        view.findViewById(R.id.pick_points).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onShowPickupPointListButtonClick();
            }
        });

        final ImageView back = view.findViewById(R.id.back);
        back.setImageDrawable(
                ResourcesHelper.createColoredDrawable(R.drawable.ic_arrow_back_white_24dp, R.color.primary)
        );
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back closes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });

        pickPointInfo = BottomSheetBehavior.from(view.findViewById(R.id.pick_point_info));
        pickPointName = view.findViewById(R.id.pick_point_name);
        pickPointShortInfo = view.findViewById(R.id.pick_point_short_info);
        distance = view.findViewById(R.id.distance);
        pickupPointAddress = view.findViewById(R.id.pickup_point_address);
        address = view.findViewById(R.id.address);
        pickupPointWorkTime = view.findViewById(R.id.pickup_point_work_time);
        workTime = view.findViewById(R.id.work_time);
        coast = view.findViewById(R.id.coast);
        estimatedDeliveryTime = view.findViewById(R.id.estimated_delivery_time);
        phone = view.findViewById(R.id.phone);
        logo = view.findViewById(R.id.logo);
        phoneBlock = view.findViewById(R.id.phone_block);
        choose = view.findViewById(R.id.choose);
        contentView = view.findViewById(R.id.content_view);
        contentLoadingView = view.findViewById(R.id.content_loading_view);

        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onConfirmPickupPointChoosing();
            }
        });
        view.findViewById(R.id.filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showFilter();
            }
        });
        view.findViewById(R.id.user_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.moveCameraToPosition();
            }
        });
        view.findViewById(R.id.add_zoom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps from the camera's actual zoom, not the stored zoomLevel. For example, at
                // camera zoom 12.4 this requests 13.4, and setZoomLevel clamps the value to the
                // map's range.
                setZoomLevel(getMapZoomLevel() + 1);
            }
        });
        view.findViewById(R.id.dec_zoom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setZoomLevel(getMapZoomLevel() - 1);
            }
        });
        // The adapter gets this fragment as its OnActions, so taps on a result reach onPlaceClick.
        placesAdapter = new PlacesAdapter(this);
        places = view.findViewById(R.id.places);
        places.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        places.setAdapter(placesAdapter);
        placesView = view.findViewById(R.id.places_view);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        this.map = map;

        // The built-in my-location button is turned off; the user_location button asks the
        // presenter to move the camera instead.
        map.getUiSettings().setMyLocationButtonEnabled(false);
        this.map.getUiSettings().setMapToolbarEnabled(false);
        // Either fine or coarse permission is enough. Nothing is requested here, so without a
        // grant the blue location dot stays off while the rest of the map works.
        if (
                (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                        || (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
        ) {
            // setMyLocationEnabled throws a SecurityException without location permission, which
            // is why the check comes first.
            this.map.setMyLocationEnabled(true);
        }
        // Must run before presenter.onMapReady, so that any showData it leads to finds the cluster
        // manager in place.
        initClusterManager();
        if (presenter != null) {
            presenter.onMapReady();
        }
    }

    @Override
    public boolean onClusterItemClick(MapClusterItem mapClusterItem) {
        presenter.selectedPickPoint(mapClusterItem.getId());
        // Returning false keeps the default marker behaviour, such as centring on the marker,
        // after the selection is reported.
        return false;
    }

    @Override
    public void showError(String errorMessage) {
        showMessageError(errorMessage);
    }

    @Override
    public void showData(List<PickupPoint> pickupPointList) {
        // Replaces every marker. clearItems and addItems alone do not redraw, so the cluster()
        // call is needed to render the new set.
        if (map != null && clusterManager != null) {
            clusterManager.clearItems();
            clusterManager.addItems(
                    createMapClusterItems(
                            pickupPointList
                    )
            );
            clusterManager.cluster();
        }
    }

    /**
     * Converts each point to a cluster item carrying its id, which onClusterItemClick sends back,
     * and its brand colour for the renderer.
     */
    private ArrayList<MapClusterItem> createMapClusterItems(List<PickupPoint> pickupPointList) {
        ArrayList<MapClusterItem> clusterItems = new ArrayList<>();
        for (PickupPoint pp : pickupPointList) {
            final MapClusterItem mapClusterItem = new MapClusterItem(
                    pp.getLatitude().floatValue(),
                    pp.getLongitude().floatValue()
            );
            mapClusterItem.setId(pp.getId());
            // Color.parseColor throws IllegalArgumentException on a colour string it cannot parse,
            // which aborts the whole list.
            mapClusterItem.setColor(Color.parseColor(pp.getDelivery_brand_color()));
            clusterItems.add(
                    mapClusterItem
            );
        }
        return clusterItems;
    }

    @Override
    public void setVisibilityContent(boolean visibility) {
        contentView.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVisibilityLoading(boolean visibility) {
        contentLoadingView.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * The map's camera-idle and marker-click events are routed to the cluster manager, so it
     * re-clusters after panning or zooming and sends clicks to the two listeners set here. Setting
     * other listeners for these events on the map would cut that routing.
     */
    private void initClusterManager() {
        clusterManager = new ClusterManager<>(getActivity(), map);

        final MapClusterRenderer clusterRenderer = new MapClusterRenderer(getActivity(), map, clusterManager);
        clusterManager.setRenderer(clusterRenderer);
        clusterManager.setOnClusterItemClickListener(this);
        clusterManager.setOnClusterClickListener(this);

        map.setOnCameraIdleListener(clusterManager);
        map.setOnMarkerClickListener(clusterManager);
    }

    @Override
    public void showPickPoint(PickupPoint pickupPoint, boolean isChoiceAvailable) {
        // Cost text with a rouble suffix. The short info line always uses it, while the cost field
        // replaces it with the free text.
        final String coastStr = pickupPoint.getCost() + " руб.";
        final String deliveryTime = ValidateHelper.getDeliveryTime(pickupPoint.getDuration());
        pickPointName.setText(pickupPoint.getDelivery_brand_name());
        pickPointShortInfo.setText(deliveryTime + ", " + coastStr);
        distance.setText(
                ValidateHelper.getDistance(
                        pickupPoint.getDistance()
                )
        );
        pickupPointAddress.setText(pickupPoint.getAddress());
        address.setText(pickupPoint.getAddress());
        pickupPointWorkTime.setText(pickupPoint.getWork_time());
        workTime.setText(pickupPoint.getWork_time());
        // Any cost whose integer part is 0, such as 0 or 0.5, shows the free text.
        coast.setText(pickupPoint.getCost().intValue() == 0 ? ResourcesHelper.getText(R.string.free) : coastStr);
        estimatedDeliveryTime.setText(deliveryTime);
        choose.setVisibility(isChoiceAvailable ? View.VISIBLE : View.GONE);
        showPhones(pickupPoint.getPhone());
        // The phone block is hidden for a null or empty phone string; otherwise showPhones has
        // already filled it above.
        phoneBlock.setVisibility(
                pickupPoint.getPhone() == null || pickupPoint.getPhone().isEmpty() ? View.GONE : View.VISIBLE
        );

        // Picasso loads the brand logo asynchronously into the ImageView.
        Picasso.get().load(pickupPoint.getDelivery_brand_logo()).into(logo);
    }

    @Override
    public void setVisibilityPickPointInfo(boolean visibility) {
        // Showing means collapsed, its peek height, not fully expanded.
        pickPointInfo.setState(visibility ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Jumps without animation to the stored zoomLevel: 9 unless setZoomLevel has changed it.
     */
    @Override
    public void moveCameraToCenter(float latitude, float longitude) {
        if (map != null) {
            map.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                            new LatLng(latitude, longitude),
                            zoomLevel
                    )
            );
        }
    }

    /**
     * Animates to the point and keeps the current camera zoom.
     */
    @Override
    public void moveCameraToPosition(float latitude, float longitude) {
        cameraMove(latitude, longitude, getMapZoomLevel());
    }

    /**
     * Clamps the request to the map's range before animating. For example, if the map's maximum is
     * 21, a request for 22 stores and animates to 21.
     */
    private void setZoomLevel(float zoomLevel) {
        if (map == null) {
            return;
        }
        this.zoomLevel = zoomLevel;
        this.zoomLevel = Math.min(map.getMaxZoomLevel(), this.zoomLevel);
        this.zoomLevel = Math.max(map.getMinZoomLevel(), this.zoomLevel);
        map.animateCamera(
                CameraUpdateFactory.zoomTo(this.zoomLevel)
        );
    }

    private float getMapZoomLevel() {
        // The fallback of 1 only matters when there is no map, and then setZoomLevel returns at
        // once anyway.
        return map != null ? map.getCameraPosition().zoom : 1;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (locationManager != null) {
            locationManager.connect();
        }
    }

    @Override
    public void onStop() {
        // Disconnects before super.onStop, the reverse of the order used in onStart.
        if (locationManager != null) {
            locationManager.disconnect();
        }
        super.onStop();
    }

    @Override
    public void onLocationChanged(Location location) {
        if (presenter != null && location != null) {
            // Only the location is saved; the camera is not moved. Double coordinates are narrowed
            // to float.
            presenter.saveMyLocation((float) location.getLatitude(), (float) location.getLongitude());
        }
    }

    /**
     * Location errors and refused location access are not forwarded; the presenter simply gets no
     * location from these paths.
     */
    @Override
    public void onError() {
    }

    @Override
    public void onForbidLocation() {
    }

    @Override
    public void onLastLocation(Location location) {
        if (presenter != null && location != null) {
            presenter.saveMyLocation((float) location.getLatitude(), (float) location.getLongitude());
        }
    }

    /**
     * Handles the result of the pickup point list screen opened by showPickupPointList. If the id
     * extra is missing, -1 is passed on as the selected id.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == RequestCode.PICKUP_POINT_CHOOSING) {
                presenter.selectedPickPoint(
                        data.getLongExtra("CHOSEN_PICKUP_POINT_ID", -1)
                );
            }
        }
    }

    @Override
    public void showFilter(ArrayList<PickupPointType> filterList) {
        // Shown in the child fragment manager; the chosen types return through the OnFilterResult
        // callback this fragment implements as filterResult.
        PickPointsFilterBottomSheet f = PickPointsFilterBottomSheet.instance(filterList);
        f.show(getChildFragmentManager(), "Filter");
    }

    /**
     * Handles four cases. Null hides the list silently. An empty list shows a warning and hides
     * it. A single result moves the camera there and hides it. Two or more fill the list with a
     * header string followed by the results; for example, 3 results give the adapter 4 items.
     */
    @Override
    public void showPlaces(ArrayList<Result> listResult) {
        ArrayList<Object> list = null;
        boolean show = false;
        if (listResult != null) {
            if (listResult.isEmpty()) {
                showMessageWarning(R.string.geo_coder_empty);
            } else if (listResult.size() == 1) {
                Result result = listResult.get(0);
                moveCameraToPosition(
                        result.getGeometry().getLocation().getLat(),
                        result.getGeometry().getLocation().getLng()
                );
            } else {
                list = new ArrayList<>();
                list.add(getString(R.string.found_places));
                list.addAll(listResult);
                placesAdapter.setItems(list);
                show = true;
            }
        }
        // Runs in every case, so the list slides away unless the multi-result branch set show.
        setVisibilityPlaces(show);
    }

    @Override
    public void showError(Throwable e) {
        showMessageError(e);
    }

    @Override
    public void closeByError() {
        finish();
    }

    @Override
    public void moveCameraToPositionWithZoom(float latitude, float longitude) {
        // Animates to the point at the fixed zoomLevelFocus of 5, not the current zoom.
        cameraMove(latitude, longitude, zoomLevelFocus);
    }

    private void cameraMove(float latitude, float longitude, float zoom) {
        if (map != null) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoom));
        }
    }

    public void setVisibilityPlaces(final boolean visibility) {
        // A translationY of 0 shows the container, and the window height pushes it below the
        // screen. The list is made visible when either animation starts and gone only when a hide
        // animation ends, so it stays visible while sliding.
        placesView.animate()
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (places != null) {
                            places.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!visibility && places != null) {
                            places.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .translationY(
                        visibility ? 0 : Utils.getWindowHeight(getContext())
                )
                .start();
    }

    @Override
    public void filterResult(ArrayList<PickupPointType> total) {
        // Hands the chosen point types to the presenter.
        presenter.saveFilter(total);
    }

    @Override
    public void showSuccessfulConfirmationOfPickupPointChoosing(int deliveryId, long pickupPointId) {
        // Returns silently when the fragment is no longer attached to an activity.
        Activity a = getActivity();
        if (a == null) {
            return;
        }
        final Intent data = new Intent();
        // Uses the same extra keys as instance() and onActivityResult, so the caller reads the
        // chosen point id and delivery id by those names.
        data.putExtra("CHOSEN_PICKUP_POINT_ID", pickupPointId);
        data.putExtra("DELIVERY_ID", deliveryId);
        a.setResult(Activity.RESULT_OK, data);
        a.finish();
    }

    @Override
    public void showPickupPointList(int deliveryId) {
        PickupPointsActivity
                .open(
                        this, deliveryId
                );
    }

    /**
     * Asks for READ_PHONE_STATE through TedPermission before dialing. On denial the call is
     * dropped, after TedPermission shows the denied message.
     */
    private void call(final String phone) {
        TedPermission.with(getContext())
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        callWithGranted(phone);
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {

                    }
                })
                .setDeniedMessage(ResourcesHelper.getText(R.string.permission_message))
                .setPermissions(Manifest.permission.READ_PHONE_STATE)
                .check();
    }

    private void callWithGranted(String phone) {
        ScreenHelper.call(
                phone
        );
    }

    @Override
    public void onPlaceClick(Result result) {
        moveCameraToPosition(
                result.getGeometry().getLocation().getLat(),
                result.getGeometry().getLocation().getLng()
        );
        setVisibilityPlaces(false);
    }

    /**
     * Turns a comma-separated phone string into clickable, formatted numbers, each dialing its own
     * stripped number. For example, "12 34, 5-6" becomes "1234" and "56", joined by ", ".
     */
    private void showPhones(String phones) {
        if (phones == null) {
            return;
        }
        // The character class removes parentheses, spaces and hyphens, including the space after
        // each comma, before splitting.
        String[] p = phones.replaceAll("[() -]", "").split(",");
        final SpannableStringBuilder phonesSpannable = new SpannableStringBuilder("");
        for (final String phone : p) {
            final String formatter = ValidateHelper.phoneFormatterForRus(phone);

            phonesSpannable.append(formatter);
            phonesSpannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View t) {
                    call(phone);
                }
            }, phonesSpannable.length() - formatter.length(), phonesSpannable.length(), 0);
            phonesSpannable.append(", ");
        }
        if (phonesSpannable.length() > 0) {
            // Removes the trailing ", " left by the last pass of the loop.
            phonesSpannable.delete(phonesSpannable.length() - 2, phonesSpannable.length());
        }
        // LinkMovementMethod is needed for the ClickableSpans to receive taps.
        phone.setMovementMethod(LinkMovementMethod.getInstance());
        phone.setText(phonesSpannable, TextView.BufferType.SPANNABLE);
    }

    @Override
    public boolean onClusterClick(Cluster<MapClusterItem> cluster) {
        zoomTap(cluster);
        // Returning true consumes the click, so the default cluster behaviour is skipped and
        // zoomTap decides the camera.
        return true;
    }


    /**
     * Animates the camera to the smallest bounds that hold every item in the cluster, with 0
     * padding, so the tapped cluster fills the view.
     */
    private void zoomTap(final Cluster<MapClusterItem> cluster) {
        if (cluster == null || map == null) {
            return;
        }
        final LatLngBounds.Builder builder = LatLngBounds.builder();
        for (MapClusterItem item : cluster.getItems()) {
            builder.include(item.getPosition());
        }
        final LatLngBounds bounds = builder.build();
        final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 0);
        map.animateCamera(cu);
    }
}
