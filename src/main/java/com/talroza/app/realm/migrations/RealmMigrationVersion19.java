/*
 * Upgrades the schema to version 19 by adding type and alias strings to the ExternalAttributeRealm
 * class created in version 18. It then resets every LastModifiedRealm row to an empty lastModified
 * and a lastUpdate of 0, the same reset done in versions 7 and 18.
 */
package com.talroza.app.realm.migrations;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class RealmMigrationVersion19 implements RealmMigration {

    private RealmSchema schema;

    public RealmMigrationVersion19(RealmSchema schema) {
        this.schema = schema;
    }

    @Override
    public void run() {
        createExternalAttributes();

        changeLastModified();
    }

    private void createExternalAttributes() {
        schema.get("ExternalAttributeRealm")
                .addField("type", String.class)
                .addField("alias", String.class);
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
