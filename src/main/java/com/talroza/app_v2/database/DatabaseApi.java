/*
 * Static facade over Realm storage in which most public methods wrap their work in
 * RealmUtils.doTransaction and pass along any callback they receive. Request error logs,
 * favorites, constructor products, order feedback info and search history use the default
 * configuration, while pickup deliveries go to a separate temporary-data configuration.
 * initDatabaseApi sets the default configuration and then wipes the temporary store, so cached
 * deliveries last only until the next initialization. Reads hand back copies detached with
 * copyFromRealm rather than live managed objects.
 */
package com.talroza.app_v2.database;

import android.content.Context;

import com.talroza.app.constructor.cart.ConstructorProduct;
import com.talroza.app.core.App;
import com.talroza.app.entities.order.Delivery;
import com.talroza.app.realm.realm_objects.FavoriteItemRealm;
import com.talroza.app.realm.realm_objects.search.SearchQueryRealm;
import com.talroza.app_v2.database.callbacks.DatabaseCallback;
import com.talroza.app_v2.database.callbacks.SimpleDatabaseCallback;
import com.talroza.app_v2.database.realm.RealmConfigurator;
import com.talroza.app_v2.database.realm.RealmUtils;
import com.talroza.app_v2.database.realm.converters.delivery.DeliveryConverter;
import com.talroza.app_v2.database.realm.entities.delivery.DeliveryRealm;
import com.talroza.app_v2.entities.network.RequestErrorData;
import com.talroza.app_v2.entities.reviews.feedback_info.OrderFeedbackInfo;
import com.talroza.app_v2.entities.constants.product_review.ProductReviewProcessingStatus;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public final class DatabaseApi {
    private DatabaseApi() {
    }

    /**
     * Call this before any other method here; the passed context serves only the default
     * configuration, while the temporary store is resolved through App.getContext().
     */
    public static void initDatabaseApi(Context context) {
        RealmConfigurator.initDefaultRealmConfiguration(context);
        clearTempData();
    }

    public static void saveRequestErrorData(final RequestErrorData errorData,
                                            SimpleDatabaseCallback callback) {
        RealmUtils.doTransaction(new RealmUtils.Transaction() {
            @Override
            public void execute(Realm realm) {
                // A null errorData writes nothing, yet the transaction still runs and the callback
                // is still passed along.
                if (errorData != null) {
                    realm.copyToRealm(errorData);
                }
            }
        }, callback);
    }

    public static void getSortedRequestErrorsByDate(final boolean isAscendingOrder,
                                                          DatabaseCallback<List<RequestErrorData>> callback) {
        RealmUtils.doTransaction(new RealmUtils.TransactionWithResult<List<RequestErrorData>>() {
            @Override
            public List<RequestErrorData> execute(Realm realm) {
                // Rows are ordered by their timestamp field, oldest first when ascending;
                // copyFromRealm detaches the list so it can leave the transaction.
                Sort sort = isAscendingOrder ? Sort.ASCENDING : Sort.DESCENDING;
                return realm.copyFromRealm(realm.where(RequestErrorData.class)
                        .findAllSorted("timestamp", sort));
            }
        }, callback);
    }

    public static void deleteRequestErrors(final List<RequestErrorData> list) {
        // The early return is required: with no equalTo conditions the query would match every
        // row, and clear() would delete all stored errors.
        if (list == null || list.isEmpty())
            return;
        RealmUtils.doTransaction(new RealmUtils.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<RequestErrorData> query = realm.where(RequestErrorData.class);
                final int listSize = list.size();
                // Builds one OR chain over the ids; for ids 4, 7 and 9 the query becomes id==4 OR
                // id==7 OR id==9, with no or() after the last item so the chain does not end
                // dangling.
                for (int i = 0; i < listSize; i++) {
                    query = query.equalTo("id", list.get(i).getId());
                    if (!(i == listSize - 1)) {
                        query = query.or();
                    }
                }
                // Deletes every matching row at once; ids that no longer exist simply match
                // nothing.
                query.findAll().clear();
            }
        });
    }

    public static void getRequestErrorsQuantity(DatabaseCallback<Integer> callback) {
        RealmUtils.doTransaction(new RealmUtils.TransactionWithResult<Integer>() {
            @Override
            public Integer execute(Realm realm) {
                // count() returns a long, narrowed to int to fit the callback type.
                return (int) realm.where(RequestErrorData.class).count();
            }
        }, callback);
    }

    public static void getRequestErrorData(final long requestErrorId,
                                                 DatabaseCallback<RequestErrorData> callback) {
        RealmUtils.doTransaction(new RealmUtils.TransactionWithResult<RequestErrorData>() {
            @Override
            public RequestErrorData execute(Realm realm) {
                RequestErrorData requestErrorData = realm.where(RequestErrorData.class)
                        .equalTo("id", requestErrorId)
                        .findFirst();
                // findFirst() yields null when no row has this id, and the callback then receives
                // null instead of a copy.
                return requestErrorData == null ? null : realm.copyFromRealm(requestErrorData);
            }
        }, callback);
    }

    public static void removeAllRequestErrorData() {
        RealmUtils.doTransaction(new RealmUtils.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Deletes every RequestErrorData row, unlike deleteRequestErrors, which matches
                // only the given ids.
                realm.clear(RequestErrorData.class);
            }
        });
    }

    public static void getFavoriteProductItems(DatabaseCallback<List<FavoriteItemRealm>> callback) {
        RealmUtils.doTransaction(new RealmUtils.TransactionWithResult<List<FavoriteItemRealm>>() {
            @Override
            public List<FavoriteItemRealm> execute(Realm realm) {
                // Detached copies of all stored favorites, with no sort applied.
                return realm.copyFromRealm(
                        realm.where(FavoriteItemRealm.class)
                                .findAll()
                );
            }
        }, callback);
    }

    /**
     * Same read as for favorites, applied to ConstructorProduct rows.
     */
    public static void getConstructorProductItems(DatabaseCallback<List<ConstructorProduct>> callback) {
        RealmUtils.doTransaction(new RealmUtils.TransactionWithResult<List<ConstructorProduct>>() {
            @Override
            public List<ConstructorProduct> execute(Realm realm) {
                return realm.copyFromRealm(
                        realm.where(ConstructorProduct.class)
                                .findAll()
                );
            }
        }, callback);
    }

    public static void removeFavoriteItem(final FavoriteItemRealm favoriteItem, SimpleDatabaseCallback callback) {
        RealmUtils.doTransaction(new RealmUtils.Transaction() {
            @Override
            public void execute(Realm realm) {
                // favoriteItem must be non-null, since its getters run inside the transaction. A
                // row must match both id and item_id; only the first such row is deleted, and no
                // match leaves the store unchanged.
                FavoriteItemRealm foundedFavoriteItem =
                        realm.where(FavoriteItemRealm.class)
                                .equalTo("id", favoriteItem.getId())
                                .equalTo("item_id", favoriteItem.getItem_id())
                                .findFirst();
                if (foundedFavoriteItem != null) {
                    foundedFavoriteItem.removeFromRealm();
                }
            }
        }, callback);
    }

    public static void removeConstructorProductItem(final ConstructorProduct constructorProduct,
                                                    SimpleDatabaseCallback callback) {
        RealmUtils.doTransaction(new RealmUtils.Transaction() {
            @Override
            public void execute(Realm realm) {
                // All three of id, design and constructorType must match, so items that share an
                // id but differ in design or type are kept.
                ConstructorProduct foundedConstructorItem =
                        realm.where(ConstructorProduct.class)
                                .equalTo("id", constructorProduct.getId())
                                .equalTo("design", constructorProduct.getDesign())
                                .equalTo("constructorType", constructorProduct.getConstructorType())
                                .findFirst();
                if (foundedConstructorItem != null) {
                    foundedConstructorItem.removeFromRealm();
                }
            }
        }, callback);
    }

    public static void getFavoriteItemQuantity(DatabaseCallback<Integer> callback) {
        RealmUtils.doTransaction(new RealmUtils.TransactionWithResult<Integer>() {
            @Override
            public Integer execute(Realm realm) {
                return (int) realm.where(FavoriteItemRealm.class).count();
            }
        }, callback);
    }

    public static void getConstructorProductQuantity(DatabaseCallback<Integer> callback) {
        RealmUtils.doTransaction(new RealmUtils.TransactionWithResult<Integer>() {
            @Override
            public Integer execute(Realm realm) {
                return (int) realm.where(ConstructorProduct.class).count();
            }
        }, callback);
    }

    public static void getOrderFeedbackInfo(final int orderId,
                                                  DatabaseCallback<OrderFeedbackInfo> callback) {
        RealmUtils.doTransaction(new RealmUtils.TransactionWithResult<OrderFeedbackInfo>() {
            @Override
            public OrderFeedbackInfo execute(Realm realm) {
                OrderFeedbackInfo orderFeedbackInfo = realm.where(OrderFeedbackInfo.class)
                        .equalTo("orderId", orderId)
                        .findFirst();
                // The callback receives null when no feedback record exists for this order.
                return orderFeedbackInfo == null ? null : realm.copyFromRealm(orderFeedbackInfo);
            }
        }, callback);
    }

    public static void setEvaluatedStatusForProduct(final int orderId,
                                                    final long cartItemId,
                                                    SimpleDatabaseCallback callback) {
        RealmUtils.doTransaction(new RealmUtils.Transaction() {
            @Override
            public void execute(Realm realm) {
                OrderFeedbackInfo orderFeedbackInfoRealm = realm.where(OrderFeedbackInfo.class)
                        .equalTo("orderId", orderId)
                        .findFirst();
                OrderFeedbackInfo orderFeedbackInfo;
                List<Long> evaluatedProductIdList;
                // With no stored record a new OrderFeedbackInfo is built; otherwise the stored one
                // is copied out so its list can be edited as an ordinary object before being
                // written back.
                if (orderFeedbackInfoRealm == null) {
                    orderFeedbackInfo = new OrderFeedbackInfo(orderId, 1);
                    evaluatedProductIdList = new ArrayList<>();
                } else {
                    orderFeedbackInfo = realm.copyFromRealm(orderFeedbackInfoRealm);
                    evaluatedProductIdList = orderFeedbackInfo.getEvaluatedProductIdList();
                }
                // The contains check keeps ids unique: marking cart item 15 twice leaves a single
                // 15 in the list.
                if (!evaluatedProductIdList.contains(cartItemId)) {
                    evaluatedProductIdList.add(cartItemId);
                }
                orderFeedbackInfo.setEvaluatedProductIdList(evaluatedProductIdList);

                // copyToRealmOrUpdate inserts the new record or overwrites the stored one sharing
                // its primary key, updated list included.
                realm.copyToRealmOrUpdate(orderFeedbackInfo);
            }
        }, callback);
    }

    public static void setMissedForEvaluationStatusForProduct(final int orderId,
                                                              final long cartItemId,
                                                              SimpleDatabaseCallback callback) {
        RealmUtils.doTransaction(new RealmUtils.Transaction() {
            @Override
            public void execute(Realm realm) {
                OrderFeedbackInfo orderFeedbackInfoRealm = realm.where(OrderFeedbackInfo.class)
                        .equalTo("orderId", orderId)
                        .findFirst();
                OrderFeedbackInfo orderFeedbackInfo;
                List<Long> missedForEvaluationProductIdList;
                // Same steps as setEvaluatedStatusForProduct but for the missed-for-evaluation
                // list; for an existing record the copy carries its evaluated list over unchanged.
                if (orderFeedbackInfoRealm == null) {
                    orderFeedbackInfo = new OrderFeedbackInfo(orderId, 1);
                    missedForEvaluationProductIdList = new ArrayList<>();
                } else {
                    orderFeedbackInfo = realm.copyFromRealm(orderFeedbackInfoRealm);
                    missedForEvaluationProductIdList = orderFeedbackInfo.getMissedForEvaluationProductIdList();
                }
                if (!missedForEvaluationProductIdList.contains(cartItemId)) {
                    missedForEvaluationProductIdList.add(cartItemId);
                }
                orderFeedbackInfo.setMissedForEvaluationProductIdList(missedForEvaluationProductIdList);

                realm.copyToRealmOrUpdate(orderFeedbackInfo);
            }
        }, callback);
    }

    public static void setEvaluatedStatusForOrder(final int orderId,
                                                  SimpleDatabaseCallback callback) {
        RealmUtils.doTransaction(new RealmUtils.Transaction() {
            @Override
            public void execute(Realm realm) {
                OrderFeedbackInfo orderFeedbackInfoRealm = realm.where(OrderFeedbackInfo.class)
                        .equalTo("orderId", orderId)
                        .findFirst();
                // Unlike the per-product setters, no record is created here, so an order without
                // stored feedback info stays untouched. The managed object is edited directly
                // inside the transaction rather than copied out and written back.
                if (orderFeedbackInfoRealm != null) {
                    orderFeedbackInfoRealm.setReviewProcessingStatus(ProductReviewProcessingStatus.RATED);
                }
            }
        }, callback);
    }

    public static void cachePickupDelivery(final Delivery delivery, SimpleDatabaseCallback callback) {
        // Writes to the temporary-data Realm, not the default one, after converting the Delivery
        // into its DeliveryRealm form; a null delivery writes nothing.
        RealmUtils.doTransaction(getTempDataRealmConfiguration(),
                new RealmUtils.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        if (delivery == null)
                            return;
                        realm.copyToRealmOrUpdate(DeliveryConverter.convertToRealmObject(delivery));
                    }
                }, callback);
    }

    public static void getCachedPickupDelivery(final int deliveryId, DatabaseCallback<Delivery> callback) {
        RealmUtils.doTransaction(getTempDataRealmConfiguration(),
                new RealmUtils.TransactionWithResult<Delivery>() {
                    @Override
                    public Delivery execute(Realm realm) {
                        // Looks up the row in the same temporary store, then detaches it and
                        // converts it back to a Delivery; null if it is absent or was wiped by
                        // initDatabaseApi.
                        DeliveryRealm deliveryRealm = realm.where(DeliveryRealm.class)
                                .equalTo("id", deliveryId)
                                .findFirst();
                        if (deliveryRealm == null)
                            return null;
                        return DeliveryConverter.convertFromRealmObject(
                                realm.copyFromRealm(deliveryRealm));
                    }
                }, callback);
    }

    public static void getAllOrderFeedbackInfo(DatabaseCallback<List<OrderFeedbackInfo>> callback) {
        RealmUtils.doTransaction(new RealmUtils.TransactionWithResult<List<OrderFeedbackInfo>>() {
            @Override
            public List<OrderFeedbackInfo> execute(Realm realm) {
                // Detached copies of every stored feedback record, unsorted.
                return realm.copyFromRealm(
                        realm.where(OrderFeedbackInfo.class)
                                .findAll()
                );
            }
        }, callback);
    }

    @Deprecated
    public static List<SearchQueryRealm> getSearchQueriesSynchronous() {
        // Runs on the calling thread: the default Realm is opened directly instead of through
        // RealmUtils, and a transaction wraps the read.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        List<SearchQueryRealm> queries = realm.where(SearchQueryRealm.class)
                .findAllSorted("timestamp", Sort.DESCENDING);
        // The copy must happen before close(), because managed results cannot be read once their
        // Realm instance is closed.
        queries = realm.copyFromRealm(queries);
        realm.commitTransaction();
        realm.close();
        return queries;
    }

    public static void getSearchQueries(DatabaseCallback<List<SearchQueryRealm>> callback) {
        RealmUtils.doTransaction(new RealmUtils.TransactionWithResult<List<SearchQueryRealm>>() {
            @Override
            public List<SearchQueryRealm> execute(Realm realm) {
                // Newest query first, the same order as the synchronous variant.
                List<SearchQueryRealm> queries = realm.where(SearchQueryRealm.class)
                        .findAllSorted("timestamp", Sort.DESCENDING);
                return realm.copyFromRealm(queries);
            }
        }, callback);
    }

    public static void saveSearchQuery(final String queryValue) {
        RealmUtils.doTransaction(new RealmUtils.Transaction() {
            @Override
            public void execute(Realm realm) {
                SearchQueryRealm searchQuery = new SearchQueryRealm();
                searchQuery.setQuery(queryValue);
                // The save time is the key by which the history is sorted, newest first.
                searchQuery.setTimestamp(System.currentTimeMillis());
                realm.copyToRealmOrUpdate(searchQuery);

                RealmResults<SearchQueryRealm> queries = realm.where(SearchQueryRealm.class)
                        .findAllSorted("timestamp", Sort.DESCENDING);
                // Caps history at ten: once an eleventh entry is saved, the list sorted newest
                // first has 11 items and the last, oldest one is removed. Only one row goes per
                // save, so a store already above eleven shrinks by one each time.
                if (queries != null && queries.size() > 10) {
                    queries.get(queries.size() - 1).removeFromRealm();
                }
            }
        });
    }

    public static void clearSearchQueries(SimpleDatabaseCallback callback) {
        RealmUtils.doTransaction(new RealmUtils.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(SearchQueryRealm.class).findAll().clear();
            }
        }, callback);
    }

    public static void removeSearchQuery(final String queryValue,
                                         SimpleDatabaseCallback callback) {
        RealmUtils.doTransaction(new RealmUtils.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Matches on the exact query text and deletes only the first such row.
                SearchQueryRealm foundedSearchQuery = realm.where(SearchQueryRealm.class)
                        .equalTo("query", queryValue)
                        .findFirst();
                if (foundedSearchQuery != null) {
                    foundedSearchQuery.removeFromRealm();
                }
            }
        }, callback);
    }

    private static RealmConfiguration getTempDataRealmConfiguration() {
        // Uses the application context rather than any context passed to initDatabaseApi.
        return RealmConfigurator.getTempDataRealmConfiguration(App.getContext());
    }

    private static void clearTempData() {
        RealmUtils.doTransaction(getTempDataRealmConfiguration(), new RealmUtils.Transaction() {

            @Override
            public void execute(Realm bgRealm) {
                // deleteAll empties every table in the temporary store, cached pickup deliveries
                // included.
                bgRealm.deleteAll();
            }
        });
    }
}
