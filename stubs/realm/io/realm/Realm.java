// Stand-in for Realm 0.88's Realm: an in-memory realm (see RealmStore) with the calls the app makes; nothing is kept on disk.
package io.realm;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each getInstance returns a new handle on the store named by the configuration; handles of the
 * same name see the same rows. Writes need a transaction, and a closed handle refuses all calls.
 */
public final class Realm {

    private static RealmConfiguration defaultConfiguration;

    private final RealmStore store;
    private boolean closed;
    private boolean inTransaction;

    private Realm(RealmStore store) {
        this.store = store;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new NullPointerException("No default RealmConfiguration was found. Call setDefaultConfiguration() first");
        }
        return getInstance(defaultConfiguration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        RealmStore store = RealmStore.open(configuration);
        store.migrateIfNeeded(configuration);
        return new Realm(store);
    }

    public void beginTransaction() {
        checkOpen();
        store.begin();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkOpen();
        store.commit();
        inTransaction = false;
    }

    /** Puts back every row and field as they were at beginTransaction. */
    public void cancelTransaction() {
        checkOpen();
        store.cancel();
        inTransaction = false;
    }

    public boolean isInTransaction() {
        // A closed handle answers false here, whereas Realm throws IllegalStateException, because
        // it first checks that the instance is still open.
        return !closed && inTransaction;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        checkObject(object);
        return store.copyIn(object, false, new IdentityHashMap<RealmObject, RealmObject>());
    }

    public <E extends RealmObject> List<E> copyToRealm(Iterable<E> objects) {
        checkOpen();
        List<E> stored = new ArrayList<>();
        Map<RealmObject, RealmObject> done = new IdentityHashMap<>();
        for (E object : objects) {
            checkObject(object);
            stored.add(store.copyIn(object, false, done));
        }
        return stored;
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkObject(object);
        if (RealmStore.model(object.getClass()).primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return store.copyIn(object, true, new IdentityHashMap<RealmObject, RealmObject>());
    }

    public <E extends RealmObject> E copyFromRealm(E object) {
        checkOpen();
        checkStored(object);
        return RealmStore.copyOut(object, new IdentityHashMap<RealmObject, RealmObject>());
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        checkOpen();
        List<E> copies = new ArrayList<>();
        Map<RealmObject, RealmObject> done = new IdentityHashMap<>();
        for (E object : objects) {
            checkStored(object);
            copies.add(RealmStore.copyOut(object, done));
        }
        return copies;
    }

    public void clear(Class<? extends RealmObject> clazz) {
        checkOpen();
        store.deleteClass(clazz);
    }

    public void deleteAll() {
        checkOpen();
        store.deleteAll();
    }

    /** A transaction still open on this handle is cancelled. */
    public void close() {
        if (inTransaction && !closed) {
            store.cancel();
            inTransaction = false;
        }
        closed = true;
    }

    RealmStore store() {
        checkOpen();
        return store;
    }

    /**
     * Only closing is checked; Realm also throws IllegalStateException when a handle is used on a
     * thread other than the one that opened it, which this stub never checks.
     */
    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkObject(RealmObject object) {
        checkOpen();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }

    private void checkStored(RealmObject object) {
        if (object == null || object.store != store) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }
}
