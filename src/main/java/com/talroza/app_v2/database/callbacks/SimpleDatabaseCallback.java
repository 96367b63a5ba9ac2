package com.talroza.app_v2.database.callbacks;

/**
 * Result of a database operation that returns nothing.
 */
public interface SimpleDatabaseCallback {

    void onSuccess();

    void onError(String error);
}
