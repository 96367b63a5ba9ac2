package com.talroza.app_v2.database.callbacks;

/**
 * Result of a database operation that returns a value.
 */
public interface DatabaseCallback<T> {

    void onSuccess(T result);

    void onError(String error);
}
