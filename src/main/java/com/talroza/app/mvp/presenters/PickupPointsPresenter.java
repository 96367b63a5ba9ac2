/*
 * Builds a grouped list of pickup points for one delivery. On first attach it loads the cached
 * delivery, then on a new thread it makes brand headers and a flat list in which each header is
 * followed by its points; the list reaches the view on the main thread. filtered narrows the same
 * grouping by a text query on the calling thread. Both paths write the shared headers and
 * itemsFiltered under the presenter's lock, and filtered cancels a generation that is still
 * pending. setPickupDeliveryId must be called before the first attach.
 */
package com.talroza.app.mvp.presenters;

import com.talroza.app.entities.order.Delivery;
import com.talroza.app.entities.order.PickupPoint;
import com.talroza.app.entities.order.PickupPointType;
import com.talroza.app.mvp.models.prod.PickPointModel;
import com.talroza.app.mvp.views.PickupPointsView;
import com.talroza.app_v2.mvp.model.base.BaseCallback;
import com.talroza.app_v2.mvp.model.pickup_delivery.PickupDeliveryModel;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PickupPointsPresenter extends MvpPresenter<PickupPointsView> {

    /**
     * Brand types made by createHeaders from the points currently grouped.
     */
    private List<PickupPointType> headers;
    /**
     * Mixed display list of PickupPointType headers and PickupPoint rows, in order.
     */
    private List fields;
    /**
     * items holds all points of the delivery; itemsFiltered holds the subset currently grouped.
     */
    private ArrayList<PickupPoint> items, itemsFiltered;

    private PickPointModel pickPointModel;
    private PickupDeliveryModel pickupDeliveryModel;
    private int pickupDeliveryId;
    /**
     * Background list generation; filtered cancels it if it is still running.
     */
    private Subscription generationSubscription;

    public PickupPointsPresenter(final PickupDeliveryModel pickupDeliveryModel, PickPointModel pickPointModel) {
        this.pickPointModel = pickPointModel;
        this.pickupDeliveryModel = pickupDeliveryModel;
    }

    public void setPickupDeliveryId(int pickupDeliveryId) {
        this.pickupDeliveryId = pickupDeliveryId;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        loadPickupDelivery();
    }

    /**
     * Uses the delivery id given by the setter, not one read from the loaded delivery.
     */
    public void onConfirmPickupPointChoosing(long pickPointId) {
        getViewState().showSuccessfulConfirmationOfPickupPointChoosing(pickupDeliveryId, pickPointId);
    }

    private void loadPickupDelivery() {
        BaseCallback<Delivery> callback = new BaseCallback<Delivery>() {
            @Override
            public void onSuccess(Delivery pickupDelivery) {
                onPickupDeliveryReceive(pickupDelivery);
            }

            @Override
            public void onError(String error) {
                getViewState().showError(error);
            }
        };
        pickupDeliveryModel.getCachedPickupDelivery(pickupDeliveryId, callback);
    }

    private void onPickupDeliveryReceive(Delivery pickupDelivery) {
        // A null delivery becomes an empty point list, so the screen shows no rows instead of
        // failing.
        List<PickupPoint> pickPoints = pickupDelivery != null ? pickupDelivery.getPickup_points() : new ArrayList<PickupPoint>();
        items = pickPoints instanceof ArrayList ? (ArrayList<PickupPoint>) pickPoints : new ArrayList<>(pickPoints);
        generationList();

    }

    private void generationList() {
        getViewState().setVisibilityLoading(true);
        getViewState().setVisibilityContent(false);
        generationSubscription = Observable.create(new Observable.OnSubscribe<ArrayList>() {
            @Override
            public void call(Subscriber<? super ArrayList> subscriber) {
                // Takes the same lock as filtered, so the two never interleave writes to
                // itemsFiltered and headers; checking for unsubscribe inside the lock drops work
                // that filtered cancelled while this thread waited.
                synchronized (PickupPointsPresenter.this) {
                    if (subscriber.isUnsubscribed()) {
                        return;
                    }
                    itemsFiltered = new ArrayList<>();
                    itemsFiltered.addAll(items);
                    headers = pickPointModel.createHeaders(itemsFiltered);
                    subscriber.onNext(generationFields());
                }
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ArrayList>() {
                    @Override
                    public void call(ArrayList itemArrayList) {
                        fields = itemArrayList;
                        getViewState().setVisibilityLoading(false);
                        getViewState().setVisibilityContent(true);
                        getViewState().showData(fields);
                    }
                });
    }

    /**
     * Requires headers and itemsFiltered to be set; headers A and B with points a1(A), b1(B),
     * a2(A) give [A, a1, a2, B, b1].
     */
    private ArrayList generationFields() {
        ArrayList arrayList = new ArrayList();
        for (PickupPointType header : headers) {
            arrayList.add(header);
            ArrayList<PickupPoint> itemsTmp = getItems(header.getName());
            arrayList.addAll(itemsTmp);
        }
        return arrayList;
    }

    /**
     * Exact brand-name match, so a point appears only under the header with exactly its brand
     * name.
     */
    private ArrayList<PickupPoint> getItems(String name_delivery) {
        ArrayList<PickupPoint> data = new ArrayList<>();
        for (PickupPoint pickupPoint : itemsFiltered) {
            if (pickupPoint.getDelivery_brand_name().equals(name_delivery)) {
                data.add(pickupPoint);
            }
        }
        return data;
    }

    /**
     * Case-insensitive prefix match on address or brand; an empty query restores all points. It
     * runs on the calling thread; a pending list generation is dropped and its loader hidden.
     */
    public synchronized void filtered(String query) {
        if (generationSubscription != null && !generationSubscription.isUnsubscribed()) {
            generationSubscription.unsubscribe();
            getViewState().setVisibilityLoading(false);
            getViewState().setVisibilityContent(true);
        }
        // Filtering reads items, so the delivery must already be loaded.
        itemsFiltered = new ArrayList<>();
        if (!query.isEmpty()) {
            String lowerQuery = query.toLowerCase();
            for (PickupPoint pickupPoint : items) {
                if (pickupPoint.getAddress().toLowerCase().startsWith(lowerQuery) || pickupPoint.getDelivery_brand_name().toLowerCase().startsWith(lowerQuery)) {
                    itemsFiltered.add(pickupPoint);
                }
            }
        } else {
            itemsFiltered.addAll(items);
        }

        // Headers are rebuilt from the matches, so brands with no matching point drop out of the
        // list.
        headers = pickPointModel.createHeaders(itemsFiltered);
        fields = generationFields();

        getViewState().showData(fields);
    }
}
