/*
 * Persists failed-request records through DatabaseApi and keeps their number bounded. After each
 * successful save it counts the stored records; if the count exceeds the limit, it loads them all
 * in the order returned by getSortedRequestErrorsByDate(false) and deletes every record past the
 * first fifty. Lookups simply forward the database result or error message to the caller's
 * callback, while failures in the save-and-trim chain go to Crashlytics and are not reported back.
 */
package com.talroza.app_v2.mvp.model.network_errors.prod;

import com.talroza.app_v2.database.DatabaseApi;
import com.talroza.app_v2.database.callbacks.DatabaseCallback;
import com.talroza.app_v2.database.callbacks.SimpleDatabaseCallback;
import com.talroza.app_v2.entities.network.RequestErrorData;
import com.talroza.app_v2.mvp.model.network_errors.NetworkRequestErrorsModel;
import com.talroza.app_v2.utils.logger.CrashlyticsLogger;

import java.util.Collections;
import java.util.List;

public class NetworkRequestErrorsModelProd implements NetworkRequestErrorsModel {

    // Saved errors beyond this count are deleted
    private static final int MAX_SAVED_ERRORS_QUANTITY = 50;

    @Override
    public void getListOfRequestErrorData(GetListOfRequestErrorDataCallback callback) {
        // The false argument fixes the sort order that the trim step depends on: records from
        // index 50 onward are the ones deleted, so changing this flag changes which records
        // survive.
        DatabaseApi.getSortedRequestErrorsByDate(false, new DatabaseCallback<List<RequestErrorData>>() {
            @Override
            public void onSuccess(List<RequestErrorData> result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(String errorMessage) {
                callback.onError(errorMessage);
            }
        });
    }

    @Override
    public void getRequestErrorData(long requestTimestamp, GetRequestErrorDataCallback callback) {
        DatabaseApi.getRequestErrorData(requestTimestamp, new DatabaseCallback<RequestErrorData>() {
            @Override
            public void onSuccess(RequestErrorData result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(String errorMessage) {
                callback.onError(errorMessage);
            }
        });
    }

    @Override
    public void saveRequestErrorData(RequestErrorData requestErrorData) {
        DatabaseApi.saveRequestErrorData(requestErrorData, new SimpleDatabaseCallback() {
            @Override
            public void onSuccess() {
                // Trimming runs only after a successful save, so a failed save never triggers a
                // count or a deletion.
                checkSavedRequestErrorQuantityLimit();
            }

            @Override
            public void onError(String errorMessage) {
                CrashlyticsLogger.logException(new RuntimeException(errorMessage));
            }
        });
    }

    private void checkSavedRequestErrorQuantityLimit() {
        DatabaseApi.getRequestErrorsQuantity(new DatabaseCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                // A null count is treated as nothing to trim.
                if (result == null) {
                    return;
                }

                // The test is strictly greater: exactly 50 saved records leave nothing to delete,
                // while 51 triggers the cleanup.
                if (result > MAX_SAVED_ERRORS_QUANTITY) {
                    deleteRequestErrorsExceedingQuantityLimit();
                }
            }

            @Override
            public void onError(String errorMessage) {
                CrashlyticsLogger.logException(new RuntimeException(errorMessage));
            }
        });
    }

    private void deleteRequestErrorsExceedingQuantityLimit() {
        getListOfRequestErrorData(new GetListOfRequestErrorDataCallback() {
            @Override
            public void onSuccess(List<RequestErrorData> result) {
                DatabaseApi.deleteRequestErrors(getRequestErrorsExceedingQuantityLimit(result));
            }

            @Override
            public void onError(String errorMessage) {
                CrashlyticsLogger.logException(new RuntimeException(errorMessage));
            }
        });
    }

    private List<RequestErrorData> getRequestErrorsExceedingQuantityLimit(List<RequestErrorData> result) {
        int size = result.size();
        // For example, with 53 records subList(50, 53) selects the last three in sorted order, as
        // a view backed by the loaded list; with 50 or fewer the result is an empty list.
        return size > MAX_SAVED_ERRORS_QUANTITY ? result.subList(MAX_SAVED_ERRORS_QUANTITY, size) : Collections.emptyList();
    }
}
