/*
 * Upgrades a stored Realm schema from whatever version it was saved at to version 19, one version
 * step at a time. migrate takes the schema from the DynamicRealm and enters a switch at the old
 * version. It falls through every later case, so each migrateToVersionN runs once and in ascending
 * order. Every step edits the same RealmSchema in place, and later steps look up classes and
 * fields that earlier steps created or renamed, so the steps cannot be reordered. Versions 1 to 16
 * are written inline here; versions 17 to 19 pass the schema to separate RealmMigration helpers
 * and call their run().
 */
package com.talroza.app.realm.migrations;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

/**
 * Implements Realm's own io.realm.RealmMigration, not the package's RealmMigration interface,
 * which only the per-version helper classes implement.
 */
public class RealmAppMigration implements io.realm.RealmMigration {

    /**
     * Equals the target of the last step in the switch, migrateToVersion19.
     */
    public static final long MIGRATION_VERSION = 19;

    @Override
    public void migrate(DynamicRealm dynamicRealm, long oldVersion, long newVersion) {
        // The schema is fetched once and handed to every step, so each step sees the changes made
        // by the steps before it.
        final RealmSchema schema = dynamicRealm.getSchema();

        // Each case falls through so that all later migrations are applied in order
        switch ((int) oldVersion) {
            // Example: a database at version 0 runs all nineteen steps, while one at version 16
            // enters at case 16 and runs only the steps for 17, 18 and 19.
            case 0:
                migrateToVersion1(schema);
            case 1:
                migrateToVersion2(schema);
            case 2:
                migrateToVersion3(schema);
            case 3:
                migrateToVersion4(schema);
            case 4:
                migrateToVersion5(schema);
            case 5:
                migrateToVersion6(schema);
            case 6:
                migrateToVersion7(schema);
            case 7:
                migrateToVersion8(schema);
            case 8:
                migrateToVersion9(schema);
            case 9:
                migrateToVersion10(schema);
            case 10:
                migrateToVersion11(schema);
            case 11:
                migrateToVersion12(schema);
            case 12:
                migrateToVersion13(schema);
            case 13:
                migrateToVersion14(schema);
            case 14:
                migrateToVersion15(schema);
            case 15:
                migrateToVersion16(schema);
            case 16:
                migrateToVersion17(schema);
            case 17:
                migrateToVersion18(schema);
            // An oldVersion of 19 or more matches no case, so the schema is left as it is.
            case 18:
                migrateToVersion19(schema);
        }
    }

    /**
     * Builds the catalog, reference and cart classes on top of the starting schema. List fields
     * take their element class through schema.get, so every target class is created before any
     * class that links to it. If these blocks were reordered, schema.get would not find the class
     * it needs.
     */
    private void migrateToVersion1(RealmSchema schema) {
        schema.create("StringRealm").addField("str", String.class);

        schema.create("IntegerRealm")
                .addField("number", int.class);

        schema.create("FilterTagRealm")
                .addField("id", String.class)
                .addField("title", String.class)
                .addField("parent", String.class)
                .addField("description", String.class)
                .addField("position", int.class)
                .addField("filterType", int.class)
                .addField("index", int.class);

        // ColorRealm is keyed by its string id, and rgb holds StringRealm rows that each carry one
        // str value.
        schema.create("ColorRealm")
                .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                .addField("alias", String.class)
                .addField("name", String.class)
                .addRealmListField("rgb", schema.get("StringRealm"));

        // GroupRealm's id is a plain int with no primary key, and items holds IntegerRealm rows
        // that each carry one number.
        schema.create("GroupRealm")
                .addField("id", int.class)
                .addField("alias", String.class)
                .addField("name", String.class)
                .addField("position", int.class)
                .addField("background", String.class)
                .addField("label_color", String.class)
                .addField("text_color", String.class)
                .addRealmListField("items", schema.get("IntegerRealm"));

        schema.create("PrintFieldRealm")
                .addField("id", int.class)
                .addField("alias", String.class)
                .addField("name", String.class)
                .addField("width", int.class)
                .addField("height", int.class)
                .addField("x", int.class)
                .addField("y", int.class)
                .addField("min_width", int.class)
                .addField("min_height", int.class);

        schema.create("RelationRealm")
                .addField("id", String.class)
                .addField("name", String.class);

        schema.create("LayerRealm")
                .addField("file", String.class)
                .addField("type", String.class)
                .addField("position", int.class);

        schema.create("SideRealm")
                .addField("print_field", String.class)
                .addField("position", int.class)
                .addRealmListField("layers", schema.get("LayerRealm"));

        schema.create("VariantRealm")
                .addField("price", int.class)
                .addField("position", int.class)
                .addRealmListField("relations", schema.get("RelationRealm"))
                .addRealmListField("sides", schema.get("SideRealm"));

        schema.create("ItemRealm")
                .addField("id", int.class)
                .addField("alias", String.class)
                .addField("name", String.class)
                .addField("sex", int.class)
                .addField("price", int.class)
                .addField("position", int.class)
                .addField("main_constructor_image", String.class)
                .addRealmListField("variants", schema.get("VariantRealm"))
                .addRealmListField("print_fields", schema.get("PrintFieldRealm"));

        // ProductRealm sits at the top of a tree: items hold variants, variants hold relations and
        // sides, and sides hold layers. This is why LayerRealm, SideRealm, VariantRealm and
        // ItemRealm are all created above it.
        schema.create("ProductRealm")
                .addRealmListField("groups", schema.get("GroupRealm"))
                .addRealmListField("items", schema.get("ItemRealm"));

        schema.create("SavingLayers")
                .addField("url", String.class, FieldAttribute.PRIMARY_KEY)
                .addField("path", String.class);

        schema.create("SizeRealm")
                .addField("position", int.class)
                .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                .addField("alias", String.class)
                .addField("name", String.class);

        schema.create("SexRealm")
                .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                .addField("alias", String.class)
                .addField("name", String.class);

        // ReferencesRealm is keyed by an int id and gathers the size, colour and sex lists created
        // just above it.
        schema.create("ReferencesRealm")
                .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                .addRealmListField("sizeArray", schema.get("SizeRealm"))
                .addRealmListField("colorArray", schema.get("ColorRealm"))
                .addRealmListField("sexArray", schema.get("SexRealm"));

        // LastModifiedRealm has one row per nameRequest key. Versions 7, 17, 18 and 19 rewrite the
        // stored rows.
        schema.create("LastModifiedRealm")
                .addField("nameRequest", String.class, FieldAttribute.PRIMARY_KEY)
                .addField("lastModified", String.class)
                .addField("lastUpdate", long.class);

        // MyCart is fetched, not created, so it must already exist in the starting schema. Version
        // 13 renames it to ConstructorProduct.
        schema.get("MyCart").addField("cart", boolean.class);

        schema.create("StoreSideRealm")
                .addField("title", String.class)
                .addField("big", String.class)
                .addField("small", String.class)
                .addField("position", int.class);

        // CartItemRealm is keyed by a long id. main_side_position is a boxed Integer, so it can
        // hold null, while the plain int fields cannot.
        schema.create("CartItemRealm")
                .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                .addField("design", int.class)
                .addField("product_type", String.class)
                .addField("count", int.class)
                .addField("size", String.class)
                .addField("sizeName", String.class)
                .addField("color", String.class)
                .addField("type", String.class)
                .addField("price", int.class)
                .addRealmListField("sides", schema.get("StoreSideRealm"))
                .addField("title", String.class)
                .addField("category", String.class)
                .addField("main_side_position", Integer.class)
                .addField("designerType", int.class);
    }

    /**
     * MagnifierParams is created first because the new object field on ElementLayers points to it.
     * ElementLayers, like MyCart, is never created by any step and must already exist.
     */
    private void migrateToVersion2(RealmSchema schema) {
        schema.create("MagnifierParams")
                .addField("frame", String.class)
                .addField("zoom", float.class)
                .addField("angle", float.class)
                .addField("baseX", float.class)
                .addField("baseY", float.class)
                .addField("pivotX", float.class)
                .addField("pivotY", float.class)
                .addField("x", float.class)
                .addField("y", float.class)
                .addField("partX", float.class)
                .addField("partY", float.class)
                .addField("baseWidth", float.class)
                .addField("baseHeight", float.class);

        schema.get("ElementLayers")
                .addRealmObjectField("magnifierParams", schema.get("MagnifierParams"));
    }

    /**
     * Attaches a list of the new CutParams to the MagnifierParams class from version 2.
     */
    private void migrateToVersion3(RealmSchema schema) {
        schema.create("CutParams")
                .addField("x", float.class)
                .addField("y", float.class)
                .addField("color", int.class)
                .addField("sensitivity", int.class);

        schema.get("MagnifierParams")
                .addRealmListField("cutParams", schema.get("CutParams"));

    }

    /**
     * FavoriteItemRealm reuses StoreSideRealm from version 1 for its sides. item_id is indexed for
     * lookups, but only id is the primary key. LoadingImages gains a field here, but version 13
     * removes that whole class.
     */
    private void migrateToVersion4(RealmSchema schema) {
        schema.create("FavoriteItemRealm")
                .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                .addField("item_id", String.class, FieldAttribute.INDEXED)
                .addField("price", int.class)
                .addField("title", String.class)
                .addField("category", String.class)
                .addField("main_side_position", Integer.class)
                .addRealmListField("sides", schema.get("StoreSideRealm"));

        schema.get("ElementLayers")
                .addField("maxSize", boolean.class)
                .addField("sourceImage", String.class);

        schema.get("LoadingImages")
                .addField("source", String.class);
    }

    private void migrateToVersion5(RealmSchema schema) {
        schema.get("MyCart")
                .addField("pathPreviewFront", String.class)
                .addField("pathPreviewBack", String.class);
    }

    /**
     * CellParams is created before ElementLayers links to it. The same four boxed collage fields
     * go on both MyCart and TempOrder, so rows already stored there get null in them.
     */
    private void migrateToVersion6(RealmSchema schema) {
        schema.create("CellParams")
                .addField("scale", float.class)
                .addField("number", int.class)
                .addField("width", int.class)
                .addField("height", int.class);

        schema.get("MyCart")
                .addField("collageFront", Integer.class)
                .addField("collageBack", Integer.class)
                .addField("collageBorderSizeFront", Float.class)
                .addField("collageBorderSizeBask", Float.class);

        schema.get("TempOrder")
                .addField("collageFront", Integer.class)
                .addField("collageBack", Integer.class)
                .addField("collageBorderSizeFront", Float.class)
                .addField("collageBorderSizeBask", Float.class);

        schema.get("ElementLayers")
                .addRealmObjectField("cellParams", schema.get("CellParams"));

        schema.get("MagnifierParams")
                .addField("partPivotX", float.class)
                .addField("partPivotY", float.class);
    }

    private void migrateToVersion7(RealmSchema schema) {
        schema.get("ItemRealm").addField("is_fullprint", int.class);
        // The transform visits every ItemRealm row already stored. New int fields start at 0, so
        // is_fullprint keeps that value, while has_base_color becomes 1 on each existing item.
        schema.get("ItemRealm").addField("has_base_color", int.class)
                .transform(new RealmObjectSchema.Function() {
                    @Override
                    public void apply(DynamicRealmObject obj) {
                        obj.setInt("is_fullprint", 0);
                        obj.setInt("has_base_color", 1);
                    }
                });

        // Action is created before Pattern, and Pattern before ProductBackgroundRealm, because
        // each is the target of an object field in the next.
        schema.create("Action").addField("href", String.class);

        schema.create("Pattern")
                .addRealmObjectField("action", schema.get("Action"))
                .addField("id", int.class)
                .addField("title", String.class)
                .addField("is_new", boolean.class);

        schema.create("ProductBackgroundRealm")
                .addRealmObjectField("pattern", schema.get("Pattern"))
                .addField("color", int.class);

        // Every MyCart row that exists at the time of this upgrade is set to older = true.
        schema.get("MyCart")
                .addRealmObjectField("productBackground", schema.get("ProductBackgroundRealm"))
                .addField("older", boolean.class)
                .transform(new RealmObjectSchema.Function() {
                    @Override
                    public void apply(DynamicRealmObject obj) {
                        obj.setBoolean("older", true);
                    }
                });

        // TempOrder gets the same productBackground link but no older flag.
        schema.get("TempOrder")
                .addRealmObjectField("productBackground", schema.get("ProductBackgroundRealm"));

        schema.create("PatternRealm")
                .addField("url", String.class, FieldAttribute.PRIMARY_KEY)
                .addField("path", String.class);

        // Blanks lastModified and sets lastUpdate to 0 on every LastModifiedRealm row. Versions 18
        // and 19 repeat this same reset.
        schema.get("LastModifiedRealm")
                .transform(new RealmObjectSchema.Function() {
                    @Override
                    public void apply(DynamicRealmObject obj) {
                        obj.setString("lastModified", "");
                        obj.setLong("lastUpdate", 0L);
                    }
                });
    }

    private void migrateToVersion8(RealmSchema schema) {
        // Query is keyed by its query string. Version 17 renames this class to SearchQueryRealm.
        schema.create("Query")
                .addField("timestamp", Long.class)
                .addField("query", String.class, FieldAttribute.PRIMARY_KEY);

        // ViewedItem is keyed by design_id, a boxed Integer, not by its long id.
        schema.create("ViewedItem")
                .addField("id", long.class)
                .addField("item_id", String.class)
                .addField("design_id", Integer.class, FieldAttribute.PRIMARY_KEY)
                .addField("preview", String.class);

        schema.get("Pattern")
                .addField("description", String.class);
    }

    private void migrateToVersion9(RealmSchema schema) {
        schema.get("CartItemRealm")
                .addField("old_price", int.class)
                .addField("colorName", String.class);

    }

    private void migrateToVersion10(RealmSchema schema) {
        // Link is keyed by a string id, and liveTime is a boxed Long that may be null. Version 15
        // adds admitadUid to this class.
        schema.create("Link")
                .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                .addField("utmManager", String.class)
                .addField("utmSource", String.class)
                .addField("utmMedium", String.class)
                .addField("utmCampaign", String.class)
                .addField("utmTerm", String.class)
                .addField("utmContent", String.class)
                .addField("ref", String.class)
                .addField("subref", String.class)
                .addField("type", String.class)
                .addField("liveTime", Long.class);
    }

    private void migrateToVersion11(RealmSchema schema) {
        // Every MyCart row stored before this version gets constructorType 1 instead of the
        // default 0.
        schema.get("MyCart").addField("designToken", String.class)
                .addField("constructorType", int.class)
                .transform(new RealmObjectSchema.Function() {
                    @Override
                    public void apply(DynamicRealmObject obj) {
                        obj.setInt("constructorType", 1);
                    }
                });

        // ImageData is keyed by localPath, with remotePath indexed. Its flip flags and double
        // sizes describe the stored image.
        schema.create("ImageData").addField("localPath", String.class, FieldAttribute.PRIMARY_KEY)
                .addField("remotePath", String.class, FieldAttribute.INDEXED)
                .addField("originWidth", double.class)
                .addField("originHeight", double.class)
                .addField("isFlippedHorizontally", boolean.class)
                .addField("isFlippedVertically", boolean.class);

        schema.create("ImageForQuickAdding")
                .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                .addField("path", String.class);
    }

    /**
     * Добавляет таблицу для хранения ошибок при запросах к серверу.
     */
    private void migrateToVersion12(RealmSchema schema) {
        // Keyed by a long id, with timestamp indexed. responseCode is a boxed Integer, so a row
        // can be stored without one.
        schema.create("RequestErrorData")
                .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                .addField("timestamp", long.class, FieldAttribute.INDEXED)
                .addField("requestUrl", String.class)
                .addField("requestBody", String.class)
                .addField("requestType", String.class)
                .addField("responseCode", Integer.class)
                .addField("errorDescription", String.class);
    }

    /**
     * Удаляет LoadingImages и переименовывает MyCart в ConstructorProduct.
     */
    private void migrateToVersion13(RealmSchema schema) {
        // Removing the class also drops the rows it held, including the source field added in
        // version 4.
        schema.remove("LoadingImages");

        // From here on the class exists only as ConstructorProduct. Any step that uses the name
        // MyCart must run before this one.
        schema.rename("MyCart", "ConstructorProduct");

        RealmObjectSchema constructorProductSchema = schema.get("ConstructorProduct");
        // addPrimaryKey is only called when no key exists yet, since it cannot be added over an
        // existing one. The id field is not added by any step, so it must come from the starting
        // schema.
        if (!constructorProductSchema.hasPrimaryKey()) {
            constructorProductSchema.addPrimaryKey("id");
        }
    }

    /**
     * Добавляет таблицы для отзывов
     */
    private void migrateToVersion14(final RealmSchema schema) {
        // RealmLong holds one long in value, and the same schema object is the element type of
        // both id lists below. Version 16 renames it to LongRealm.
        RealmObjectSchema realmLongSchema = schema.create("RealmLong");
        realmLongSchema.addField("value", long.class);

        schema.create("OrderFeedbackInfo")
                .addField("orderId", int.class, FieldAttribute.PRIMARY_KEY)
                .addField("reviewProcessingStatus", int.class)
                .addRealmListField("evaluatedProductIdList", realmLongSchema)
                .addRealmListField("missedForEvaluationProductIdList", realmLongSchema);
    }

    /**
     * Добавляет поле admitadUid в таблицу ссылок.
     */
    private void migrateToVersion15(final RealmSchema schema) {
        // Adds to the Link class created in version 10.
        schema.get("Link")
                .addField("admitadUid", String.class);
    }

    /**
     * Добавляет таблицы для хранения информации о службах доставки и пунктах самовывоза
     */
    private void migrateToVersion16(RealmSchema schema) {

        // Besides the delivery tables, this step renames the RealmLong class from version 14,
        // which OrderFeedbackInfo's two lists hold.
        schema.get("RealmLong")
                .setClassName("LongRealm");

        // IntegerRealm from version 1 is reused as the element type of allowedPayments in both new
        // classes.
        RealmObjectSchema integerSchema = schema.get("IntegerRealm");

        // DurationRealm is created first because both PickupPointRealm and DeliveryRealm hold it
        // as an object field. PickupPointRealm in turn comes before DeliveryRealm, which lists
        // pickup points.
        RealmObjectSchema durationSchema = schema.create("DurationRealm")
                .addField("min", int.class)
                .addField("max", int.class)
                .addField("type", String.class);

        // Coordinates are kept as strings. cost and distance are boxed, so a pickup point can be
        // stored without them.
        RealmObjectSchema pickupPointSchema = schema.create("PickupPointRealm")
                .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                .addField("address", String.class)
                .addField("longitude", String.class)
                .addField("latitude", String.class)
                .addField("workTime", String.class)
                .addField("phone", String.class)
                .addField("deliveryAlias", String.class)
                .addField("cost", Integer.class)
                .addRealmObjectField("duration", durationSchema)
                .addField("distance", Float.class)
                .addField("deliveryBrandName", String.class)
                .addField("deliveryBrandLogo", String.class)
                .addField("deliveryBrandColor", String.class)
                .addRealmListField("allowedPayments", integerSchema);

        schema.create("DeliveryRealm")
                .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                .addField("title", String.class)
                .addField("alias", String.class)
                .addField("cost", int.class)
                .addRealmObjectField("duration", durationSchema)
                .addRealmListField("allowedPayments", integerSchema)
                .addRealmListField("pickupPoints", pickupPointSchema)
                .addField("isSelected", boolean.class)
                .addField("trackingUrl", String.class)
                .addField("group", String.class);

    }

    /**
     * Переименовывает FilterTagRealm в FilterRealm и переводит тип фильтра в строку.
     */
    private void migrateToVersion17(RealmSchema schema) {
        // Besides the filter change, the helper also renames Query to SearchQueryRealm and
        // rewrites LastModifiedRealm request names.
        new RealmMigrationVersion17(schema).run();
    }

    /**
     * Добавляет таблицы для доп. полей
     */
    private void migrateToVersion18(RealmSchema schema) {
        // Each helper wraps the same schema and is used once, through run().
        new RealmMigrationVersion18(schema).run();
    }

    /**
     * Добавляет тип и алиас для доп. полей
     */
    private void migrateToVersion19(RealmSchema schema) {
        new RealmMigrationVersion19(schema).run();
    }
}
