// Stand-in for Realm 0.88's DynamicRealm: string-keyed access to a realm's schema model, handed to migrations.
package io.realm;

public final class DynamicRealm {

    private final RealmStore store;

    DynamicRealm(RealmStore store) {
        this.store = store;
    }

    /** Opens the named realm without migrating it, so its schema can be built up at an old version. */
    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        return new DynamicRealm(RealmStore.open(configuration));
    }

    public RealmSchema getSchema() {
        return store.schema;
    }

    /** Adds an object of the named class; its fields start at their defaults. */
    public DynamicRealmObject createObject(String className) {
        RealmObjectSchema objectSchema = store.schema.get(className);
        if (objectSchema == null) {
            throw new IllegalArgumentException("Class does not exist in the schema: " + className);
        }
        return objectSchema.createObject();
    }
}
