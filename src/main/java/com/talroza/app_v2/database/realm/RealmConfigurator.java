/*
 * Static setup only: the private constructor stops instances.
 */
package com.talroza.app_v2.database.realm;

import android.content.Context;

import com.talroza.app.realm.migrations.RealmAppMigration;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Builds the Realm configurations: the default realm, migrated by RealmAppMigration, and a
 * separate realm for temporary data.
 */
public final class RealmConfigurator {

    private static final String TEMP_DATA_REALM_NAME = "temp_data.realm";

    private RealmConfigurator() {
    }

    /**
     * Must run before any Realm.getDefaultInstance() call, such as RealmUtils.doTransaction
     * without a configuration; the schema version and the migration come from the same class.
     */
    public static void initDefaultRealmConfiguration(Context context) {
        RealmConfiguration configuration = new RealmConfiguration.Builder(context)
                .schemaVersion(RealmAppMigration.MIGRATION_VERSION)
                .migration(new RealmAppMigration())
                .build();
        Realm.setDefaultConfiguration(configuration);
    }

    /**
     * Builds a new configuration on each call; only the file name is set, so no schema version or
     * migration applies.
     */
    public static RealmConfiguration getTempDataRealmConfiguration(Context context) {
        return new RealmConfiguration.Builder(context)
                .name(TEMP_DATA_REALM_NAME)
                .build();
    }
}
