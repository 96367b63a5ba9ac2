// Stand-in for Realm's RealmMigration: run by Realm.getInstance when a realm's stored schema version is older than its configuration's.
package io.realm;

public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
