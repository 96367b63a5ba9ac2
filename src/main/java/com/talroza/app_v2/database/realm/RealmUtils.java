/*
 * Wraps synchronous Realm writes. Every overload funnels into the three-argument
 * TransactionWithResult form, passing null for a missing configuration or callback. The void
 * Transaction forms are adapted to TransactionWithResult<Void> with a null result. That last
 * method owns the whole realm lifecycle, so a Transaction must not commit or close the realm
 * itself.
 */
package com.talroza.app_v2.database.realm;

import com.talroza.app_v2.database.callbacks.DatabaseCallback;
import com.talroza.app_v2.database.callbacks.SimpleDatabaseCallback;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Runs a transaction on the caller's thread: opens the realm (the default one unless a
 * configuration is given), begins, runs and commits, and closes it. If the transaction throws, it
 * is cancelled and the callback gets onError with the message; otherwise onSuccess runs after the
 * realm is closed. The callback may be null.
 */
public final class RealmUtils {

    public interface Transaction {
        void execute(Realm realm);
    }

    public interface TransactionWithResult<T> {
        T execute(Realm realm);
    }

    private RealmUtils() {
    }

    public static void doTransaction(Transaction transaction) {
        doTransaction(null, transaction, null);
    }

    public static void doTransaction(Transaction transaction, SimpleDatabaseCallback callback) {
        doTransaction(null, transaction, callback);
    }

    public static <T> void doTransaction(TransactionWithResult<T> transaction, DatabaseCallback<T> callback) {
        doTransaction(null, transaction, callback);
    }

    public static void doTransaction(RealmConfiguration configuration, Transaction transaction) {
        doTransaction(configuration, transaction, null);
    }

    public static void doTransaction(RealmConfiguration configuration,
                                     final Transaction transaction,
                                     final SimpleDatabaseCallback callback) {
        // A null callback is passed on as null rather than wrapped, so the final step reports
        // nothing.
        doTransaction(configuration, new TransactionWithResult<Void>() {
            @Override
            public Void execute(Realm realm) {
                transaction.execute(realm);
                return null;
            }
        }, callback == null ? null : new DatabaseCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                callback.onSuccess();
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    public static <T> void doTransaction(RealmConfiguration configuration,
                                         TransactionWithResult<T> transaction,
                                         DatabaseCallback<T> callback) {
        // Declared before the try so that the finally block and the callback step can read them;
        // error stays null on success.
        T result = null;
        String error = null;
        Realm realm = null;
        try {
            // If opening the realm throws, realm stays null: there is nothing to cancel or close,
            // and only the error is reported.
            realm = configuration == null ? Realm.getDefaultInstance() : Realm.getInstance(configuration);
            realm.beginTransaction();
            result = transaction.execute(realm);
            realm.commitTransaction();
        } catch (RuntimeException e) {
            // The check covers failures thrown by beginTransaction itself, when no transaction is
            // open to cancel.
            if (realm != null && realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            // Falls back to toString when there is no message, e.g. a bare NullPointerException
            // gives "java.lang.NullPointerException".
            error = e.getMessage() != null ? e.getMessage() : e.toString();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        // The callback runs outside the try, so an exception thrown from onSuccess or onError is
        // neither caught nor turned into onError.
        if (callback != null) {
            if (error == null) {
                callback.onSuccess(result);
            } else {
                callback.onError(error);
            }
        }
    }
}
