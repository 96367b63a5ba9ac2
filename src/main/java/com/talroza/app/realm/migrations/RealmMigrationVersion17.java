/*
 * Upgrades the schema to version 17 in four fixed steps. It renames Query to SearchQueryRealm and
 * FilterTagRealm to FilterRealm. It then replaces FilterRealm's int filterType with a string
 * holding a FilterType name. Last, it renames the Thematics and Kinds rows of LastModifiedRealm.
 * The filter conversion reads FilterRealm, so it must run after the rename; unlike the renames, it
 * and the last step do not check that their class exists.
 */
package com.talroza.app.realm.migrations;

import com.talroza.app_v2.ui.data.constants.FilterType;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

/**
 * Конвертация моделей, связанных с kinds и thematics в Filter.
 */
public class RealmMigrationVersion17 implements RealmMigration {

    private RealmSchema schema;

    public RealmMigrationVersion17(RealmSchema schema) {
        this.schema = schema;
    }

    @Override
    public void run() {
        renameQueryToSearchQuery();

        renameFilterTagToTag();

        convertFilterTypeFieldTypeToString();

        renameLastModifiedKindsAndThematics();
    }

    private void renameQueryToSearchQuery() {
        if (!schema.contains("Query")) {
            return;
        }

        RealmObjectSchema userSchema = schema.get("Query");

        // Первичный ключ надо убрать на момент переименования модели
        if (userSchema.hasPrimaryKey()) {
            userSchema.removePrimaryKey();
        }

        schema.rename("Query", "SearchQueryRealm");

        // Переименованной модели надо вернуть первичный ключ
        userSchema.addPrimaryKey("query");
    }

    private void renameFilterTagToTag() {
        if (!schema.contains("FilterTagRealm")) {
            return;
        }

        schema.rename("FilterTagRealm", "FilterRealm");
    }

    private void convertFilterTypeFieldTypeToString() {
        RealmObjectSchema filterRealmSchema = schema.get("FilterRealm");

        // A field's type cannot be changed in place, so a temporary string field is filled from
        // the old int. The old field is then removed and the temporary one takes its name.
        // Example: 0 becomes "TAG", while 1 or any other value becomes "CATEGORY".
        filterRealmSchema.addField("temp", String.class);

        filterRealmSchema.transform(new RealmObjectSchema.Function() {
            @Override
            public void apply(DynamicRealmObject obj) {
                FilterType filterType = obj.getInt("filterType") == 0
                        ? FilterType.TAG
                        : FilterType.CATEGORY;
                obj.setString("temp", filterType.name());
            }
        });

        filterRealmSchema.removeField("filterType");
        filterRealmSchema.renameField("temp", "filterType");
    }

    private void renameLastModifiedKindsAndThematics() {
        RealmObjectSchema lastModifiedSchema = schema.get("LastModifiedRealm");

        lastModifiedSchema.transform(new RealmObjectSchema.Function() {
            @Override
            public void apply(DynamicRealmObject obj) {
                String nameRequest = obj.getString("nameRequest");
                // Example: a row keyed "Kinds" becomes "CATEGORY" and one keyed "Thematics"
                // becomes "TAG". Every other key is left unchanged.
                if (nameRequest.equals("Thematics")) {
                    obj.setString("nameRequest", FilterType.TAG.name());
                } else if (nameRequest.equals("Kinds")) {
                    obj.setString("nameRequest", FilterType.CATEGORY.name());
                }
            }
        });
    }
}
