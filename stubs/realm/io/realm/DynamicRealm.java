// Stand-in for Realm 0.88's DynamicRealm: string-keyed access to a realm's schema model, handed to migrations.
package io.realm;

public final class DynamicRealm {

    private final RealmStore store;

    DynamicRealm(RealmStore store) {
        this.store = store;
    }

    public RealmSchema getSchema() {
        return store.schema;
    }
}
