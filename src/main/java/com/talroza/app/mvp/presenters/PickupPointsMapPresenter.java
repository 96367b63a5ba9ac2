/*
 * Drives a map of pickup points for one delivery. On first attach it loads the cached delivery and
 * keeps all its points plus a brand-filtered subset, which it sends to the view. The map can
 * become ready before or after the data arrives, and whichever event comes second centers the
 * camera and shows the points. Selecting a point shows its card, moves the camera to it and
 * re-enables its brand in the filter. A saved user location writes distances onto the points, and
 * place search runs one HTTP query at a time off the main thread. The model and delivery id
 * setters must be called before the first attach, because loading uses both.
 */
package com.talroza.app.mvp.presenters;

import android.location.Location;

import com.talroza.app.R;
import com.talroza.app.entities.order.Delivery;
import com.talroza.app.entities.order.PickupPoint;
import com.talroza.app.entities.order.PickupPointType;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.mvp.models.prod.DeliveryModelProd;
import com.talroza.app.mvp.models.prod.PickPointModel;
import com.talroza.app.mvp.views.PickupPointsMapView;
import com.talroza.app.network.RequestsOther;
import com.talroza.app.network.ServerAPI;
import com.talroza.app.objects.google_places.Place;
import com.talroza.app_v2.mvp.model.base.BaseCallback;
import com.talroza.app_v2.mvp.model.pickup_delivery.PickupDeliveryModel;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;

import retrofit.RestAdapter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PickupPointsMapPresenter extends MvpPresenter<PickupPointsMapView> {

    /**
     * Brand headers with a selected flag each; built once from the first loaded points and
     * replaced by saveFilter.
     */
    private ArrayList<PickupPointType> types;
    /**
     * Points whose brand matches a selected type; this is what the map shows.
     */
    private ArrayList<PickupPoint> filteredItems;
    /**
     * Every point of the delivery; lookups, camera centering and distances always use this full
     * list.
     */
    private ArrayList<PickupPoint> items;
    /**
     * Boxed so that null means no location has been saved yet; moveCameraToPosition relies on
     * that.
     */
    private Float lat;
    private Float lon;
    /**
     * Id of the chosen point, matched against items by findPickPointById.
     */
    private long pickupPointId;
    /**
     * Set once the view reports the map ready; gates showDataOnMap together with pickupDelivery
     * being loaded.
     */
    private boolean isMapReady;
    private Delivery pickupDelivery;
    private PickupDeliveryModel pickupDeliveryModel;
    private int pickupDeliveryId;
    private boolean isChoiceAvailable;
    /**
     * Pending place search; cleared when it finishes, fails, or the presenter is destroyed.
     */
    private Subscription subscriptionPlaces;
    private DeliveryModelProd deliveryModel;

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        loadPickupDelivery();
    }

    @Override
    public void onDestroy() {
        // Cancels a pending place search so its callback cannot push results after the presenter
        // is gone.
        if (subscriptionPlaces != null) {
            subscriptionPlaces.unsubscribe();
            subscriptionPlaces = null;
        }
        super.onDestroy();
    }

    /**
     * Must be set before the first attach, since loadPickupDelivery calls this model without a
     * null check.
     */
    public void setPickupDeliveryModel(PickupDeliveryModel pickupDeliveryModel) {
        this.pickupDeliveryModel = pickupDeliveryModel;
    }

    public void setChoiceAvailable(boolean isChoiceAvailable) {
        this.isChoiceAvailable = isChoiceAvailable;
    }

    public void setPickupDeliveryId(int pickupDeliveryId) {
        this.pickupDeliveryId = pickupDeliveryId;
    }

    public void setChosenPickupPointId(long pickupPointId) {
        this.pickupPointId = pickupPointId;
    }

    public void onShowPickupPointListButtonClick() {
        getViewState().showPickupPointList(pickupDeliveryId);
    }

    /**
     * If the data is already here, show it now; otherwise onPickupDeliveryReceive does so when it
     * arrives.
     */
    public void onMapReady() {
        isMapReady = true;
        if (pickupDelivery != null) {
            showDataOnMap();
        }
    }

    private void loadPickupDelivery() {
        BaseCallback<Delivery> callback = new BaseCallback<Delivery>() {
            @Override
            public void onSuccess(Delivery pickupDelivery) {
                getViewState().setVisibilityLoading(false);
                getViewState().setVisibilityContent(true);
                onPickupDeliveryReceive(pickupDelivery);
            }

            @Override
            public void onError(String error) {
                getViewState().closeByError();
            }
        };
        // The loader is shown while the request runs; success swaps back to content, and any error
        // closes the screen.
        getViewState().setVisibilityContent(false);
        getViewState().setVisibilityLoading(true);
        pickupDeliveryModel.getCachedPickupDelivery(pickupDeliveryId, callback);
    }

    private void onPickupDeliveryReceive(Delivery pickupDelivery) {
        // A missing delivery or point list closes the screen instead of showing an empty map.
        if (pickupDelivery == null || pickupDelivery.getPickup_points() == null) {
            getViewState().closeByError();
            return;
        }
        this.pickupDelivery = pickupDelivery;
        List<PickupPoint> pickupPoints = pickupDelivery.getPickup_points();
        // An ArrayList is used as it is; any other List type is copied into a new ArrayList.
        ArrayList<PickupPoint> sortedPickupPoints = pickupPoints instanceof ArrayList ? (ArrayList<PickupPoint>) pickupPoints : new ArrayList<>(pickupPoints);
        // Headers are made only when no filter exists yet, so a filter already set by saveFilter
        // is kept; each starts selected so all points show.
        if (types == null) {
            types = new PickPointModel().createHeaders(sortedPickupPoints);
            for (PickupPointType type : types) {
                type.setSelected(true);
            }
        }
        // Both fields point to the same list until filteredPickPoint builds a separate filtered
        // one.
        filteredItems = sortedPickupPoints;
        items = sortedPickupPoints;
        getViewState().showData(filteredItems);

        // Hides any open point card and clears previous place results.
        getViewState().setVisibilityPickPointInfo(false);
        getViewState().showPlaces(null);

        if (isMapReady) {
            showDataOnMap();
        }
    }

    /**
     * Called only once both the map and the data are ready; it centers over all points, then draws
     * the current filtered set.
     */
    private void showDataOnMap() {
        moveCameraToCenter();
        if (filteredItems != null) {
            getViewState().showData(filteredItems);
        }
    }

    /**
     * The id is stored first because showPickPoint and checkedFilter both look the point up
     * through it.
     */
    public void selectedPickPoint(long id) {
        pickupPointId = id;
        showPickPoint();
        checkedFilter();
    }

    public void onConfirmPickupPointChoosing() {
        getViewState().showSuccessfulConfirmationOfPickupPointChoosing(pickupDelivery.getId(), pickupPointId);
    }

    /**
     * If the chosen point's brand was filtered out, its type is switched back on (exact name
     * match) and the list is re-filtered so the point is visible; nothing is redrawn when no type
     * changed.
     */
    private void checkedFilter() {
        PickupPoint pickupPoint = findPickPointById();

        boolean change = false;
        if (pickupPoint != null && types != null) {
            for (PickupPointType type : types) {
                if (type != null && pickupPoint.getDelivery_brand_name().equals(type.getName()) && !type.isSelected()) {
                    change = true;
                    type.setSelected(true);
                }
            }
        }

        if (change) {
            filteredPickPoint();
            showFilteredPickPoints();
        }
    }

    private void showPickPoint() {
        PickupPoint pickupPoint = findPickPointById();
        if (pickupPoint != null) {
            getViewState().showPickPoint(pickupPoint, isChoiceAvailable);
            getViewState().setVisibilityPickPointInfo(true);
            getViewState().moveCameraToPositionWithZoom(pickupPoint.getLatitude(), pickupPoint.getLongitude());
        }


    }

    /**
     * Linear search; returns null when the data is not loaded yet or no point has the id.
     */
    private PickupPoint findPickPointById() {
        if (items != null) {
            for (PickupPoint pickPoint : items) {
                if (pickPoint.getId() == pickupPointId) {
                    return pickPoint;
                }
            }
        }
        return null;
    }

    /**
     * Centers on the midpoint of the points' bounding box, not their mean: latitudes 55.7, 55.9,
     * 55.8 give (55.9 + 55.7) / 2 = 55.8.
     */
    private void moveCameraToCenter() {
        if (items == null) return;

        ArrayList<Float> arrayListLatitude = new ArrayList<>();
        ArrayList<Float> arrayListLongitude = new ArrayList<>();
        for (PickupPoint pickupPoint : items) {
            arrayListLatitude.add(pickupPoint.getLatitude());
            arrayListLongitude.add(pickupPoint.getLongitude());
        }

        // Guards against an empty point list, since getAverageOfMaxMin reads the first element.
        if (!arrayListLatitude.isEmpty() && !arrayListLongitude.isEmpty()) {
            float firstLatitude = getAverageOfMaxMin(arrayListLatitude);
            float secondLongitude = getAverageOfMaxMin(arrayListLongitude);
            getViewState().moveCameraToCenter(firstLatitude, secondLongitude);
        }
    }

    /**
     * firstValue tracks the maximum and secondValue the minimum, both seeded from the first
     * element, so the list must not be empty; values 3, 7, 5 give (7 + 3) / 2 = 5.
     */
    private float getAverageOfMaxMin(ArrayList<Float> values) {
        float firstValue = values.get(0);
        float secondValue = values.get(0);
        for (Float val : values) {
            if (firstValue < val) {
                firstValue = val;
            }
            if (secondValue > val) {
                secondValue = val;
            }
        }
        return (firstValue + secondValue) / 2;
    }

    /**
     * The location is always stored, but distances are written onto the points only once they are
     * loaded; a location saved earlier is not applied when the data arrives later.
     */
    public void saveMyLocation(float lat, float lon) {
        this.lat = lat;
        this.lon = lon;
        if (items == null) return;
        for (PickupPoint pickPoint : items) {
            pickPoint.setDistance(getDistance(lat, lon, pickPoint.getLatitude(), pickPoint.getLongitude()));
        }
    }

    /**
     * Location.distanceTo gives metres, and Math.round turns the float into an int, so the result
     * is whole metres, e.g. 1234.6 becomes 1235.
     */
    private float getDistance(float latA, float lonA, float latB, float lonB) {
        Location loc1 = new Location("A");
        loc1.setLongitude(lonA);
        loc1.setLatitude(latA);
        Location loc2 = new Location("B");
        loc2.setLongitude(lonB);
        loc2.setLatitude(latB);
        return Math.round(loc2.distanceTo(loc1));
    }

    /**
     * Does nothing until saveMyLocation has stored a position.
     */
    public void moveCameraToPosition() {
        if (lat != null && lon != null) {
            getViewState().moveCameraToPosition(lat, lon);
        }
    }

    /**
     * Passes the live types list, so the view sees the current selected flags.
     */
    public void showFilter() {
        getViewState().showFilter(types);
    }

    /**
     * Requires the points to be loaded, since filteredPickPoint iterates items and types without
     * null checks.
     */
    public void saveFilter(ArrayList<PickupPointType> types) {
        this.types = types;

        filteredPickPoint();
        showFilteredPickPoints();
    }

    private void showFilteredPickPoints() {
        getViewState().showData(filteredItems);
    }

    /**
     * Keeps points whose brand name starts with the name of a selected type; a point matching
     * several selected types is added once for each match.
     */
    private void filteredPickPoint() {
        filteredItems = new ArrayList<>();
        for (PickupPoint item : items) {
            for (PickupPointType type : types) {
                if (type.isSelected() && item.getDelivery_brand_name().startsWith(type.getName())) {
                    filteredItems.add(item);
                }
            }
        }
    }

    /**
     * Cancels any earlier search so only the latest query can update the view; the query is
     * prefixed with the saved country and city names.
     */
    public void findPlaces(String query) {
        if (deliveryModel == null) {
            deliveryModel = new DeliveryModelProd();
        }

        if (subscriptionPlaces != null) {
            subscriptionPlaces.unsubscribe();
        }

        // A new Retrofit client is built per search; the request runs on a new thread and its
        // results are delivered on the main thread.
        subscriptionPlaces = new RestAdapter
                .Builder()
                .setClient(ServerAPI.createClient())
                .setEndpoint(com.talroza.app.network.ServerUrls.PLACES)
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build()
                .create(RequestsOther.class)
                .places(deliveryModel.getSavedCountryName() + " " + deliveryModel.getCityName() + " " + query, "YOUR_GOOGLE_PLACES_API_KEY", "ru")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<Place>() {
                            @Override
                            public void call(Place place) {
                                // The search is finished, so the reference is dropped and
                                // onDestroy has nothing left to cancel.
                                subscriptionPlaces = null;
                                // OK shows the results, and over-limit shows a message; any other
                                // status leaves the view unchanged.
                                if (place.getStatus().equals(Place.OK)) {
                                    getViewState().showPlaces(place.getResults());
                                } else if (place.getStatus().equals(Place.OVER_QUERY_LIMIT)) {
                                    getViewState().showError(ResourcesHelper.getText(R.string.place_error_limit));
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable error) {
                                // Network or parsing failures clear the reference too, then go to
                                // the view's error display.
                                subscriptionPlaces = null;
                                getViewState().showError(error);
                            }
                        }
                );
    }
}
