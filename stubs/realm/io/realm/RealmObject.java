// Stand-in for Realm 0.88's RealmObject: the base of the stored model classes; a stored object knows its in-memory store.
package io.realm;

import java.util.Collections;

public abstract class RealmObject {

    /** The store holding this object as a row, or null while it is not stored. */
    transient RealmStore store;

    /** Deletes this stored object; links to it become null and lists drop it. Needs a transaction. */
    public void removeFromRealm() {
        if (store == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        store.delete(Collections.singletonList(this));
    }
}
