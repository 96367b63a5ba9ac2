/*
 * Upgrades the schema to version 18. It creates ExternalAttributeRealm with title and value
 * strings, gives ItemRealm a list of these named external_attributes, and blanks lastModified and
 * zeroes lastUpdate on every LastModifiedRealm row. run keeps this order because the list field
 * looks up ExternalAttributeRealm by name, so that class must be created first.
 */
package com.talroza.app.realm.migrations;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class RealmMigrationVersion18 implements RealmMigration {

    private RealmSchema schema;

    public RealmMigrationVersion18(RealmSchema schema) {
        this.schema = schema;
    }

    @Override
    public void run() {
        createExternalAttributes();

        addExternalAttributesToItem();

        changeLastModified();
    }

    private void createExternalAttributes() {
        schema.create("ExternalAttributeRealm")
                .addField("title", String.class)
                .addField("value", String.class);
    }

    private void addExternalAttributesToItem() {
        schema.get("ItemRealm")
                .addRealmListField("external_attributes", schema.get("ExternalAttributeRealm"));
    }

    private void changeLastModified() {
        schema.get("LastModifiedRealm")
                .transform(new RealmObjectSchema.Function() {
                    @Override
                    public void apply(DynamicRealmObject obj) {
                        obj.setString("lastModified", "");
                        obj.setLong("lastUpdate", 0L);
                    }
                });
    }
}
