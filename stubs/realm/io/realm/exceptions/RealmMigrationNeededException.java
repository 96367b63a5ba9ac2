// Stand-in for Realm's RealmMigrationNeededException: thrown when a realm's stored schema version is older than its configuration's and no migration is given.
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {

    public RealmMigrationNeededException(String canonicalRealmPath, String detailMessage) {
        super(detailMessage + " (" + canonicalRealmPath + ")");
    }
}
