/*
 * Contract for one version's migration helper, whose run() applies its schema changes.
 */
package com.talroza.app.realm.migrations;

public interface RealmMigration {

    void run();
}
