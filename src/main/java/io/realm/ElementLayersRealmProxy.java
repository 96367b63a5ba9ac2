/*
 * Maps the ElementLayers model onto a Realm table named class_ElementLayers, with each
 * realmGet$/realmSet$ pair reading or writing one column of the backing row through column indices
 * held in ElementLayersColumnInfo. The static side covers the schema: initTable creates the table
 * with 20 value columns and 2 object links, creating the CellParams and MagnifierParams tables
 * first when they are missing. validateTable checks an existing file field by field and returns
 * the index holder that the constructor needs. Other static helpers fill new rows from a
 * JSONObject or a streaming JsonReader, copy objects into a Realm, and build detached copies down
 * to a depth limit, handing the two linked types to their own proxies. Every instance accessor
 * calls realm.checkIfValid before touching row, and equals and hashCode identify an object by
 * Realm path, table name and row index rather than by field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.talroza.app.constructor.cart.CellParams;
import com.talroza.app.constructor.cart.ElementLayers;
import com.talroza.app.constructor.cart.MagnifierParams;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of the model that routes every property through a Realm row instead of Java fields. The
 * realm and row fields it uses are not declared in this class, and every accessor dereferences
 * both, so both must be set before any accessor runs.
 */
public class ElementLayersRealmProxy extends ElementLayers
    implements RealmObjectProxy, ElementLayersRealmProxyInterface {

    /**
     * Holds the position of each of the 22 columns in the class_ElementLayers table. Positions are
     * looked up by column name once per table, so the accessors can use plain long indices rather
     * than a name lookup on every read and write.
     */
    static final class ElementLayersColumnInfo extends ColumnInfo {
        /**
         * Each index comes from a lookup by column name, so it follows the physical column order
         * in the file, not the order of these declarations. Code in this class always reaches
         * columns through these fields and never through a fixed position.
         */
        public final long typeIndex;
        public final long xIndex;
        public final long yIndex;
        public final long baseWidthIndex;
        public final long baseHeightIndex;
        public final long pivotXIndex;
        public final long pivotYIndex;
        public final long angelIndex;
        public final long frameIndex;
        public final long filterIndex;
        public final long pathIndex;
        public final long textIndex;
        public final long fontIndex;
        public final long scaleSizeIndex;
        public final long indexFilterIndex;
        public final long indexFrameIndex;
        public final long colorIndex;
        public final long gravityIndex;
        public final long maxSizeIndex;
        public final long sourceImageIndex;
        /**
         * The two link indices point at object-link columns, which hold either a target row index
         * or a null link rather than a value.
         */
        public final long cellParamsIndex;
        public final long magnifierParamsIndex;

        /**
         * Resolves each field's column through getValidColumnIndex, passing the Realm path, the
         * class name ElementLayers and the field name, and records the same name-to-index pair in
         * indicesMap. validateTable builds one of these right after its column count check.
         */
        ElementLayersColumnInfo(String path, Table table) {
            // Sized for the 22 name-to-index entries added below, one for each model field.
            Map<String, Long> indicesMap = new HashMap<String, Long>(22);
            this.typeIndex = getValidColumnIndex(path, table, "ElementLayers", "type");
            indicesMap.put("type", this.typeIndex);
            this.xIndex = getValidColumnIndex(path, table, "ElementLayers", "x");
            indicesMap.put("x", this.xIndex);
            this.yIndex = getValidColumnIndex(path, table, "ElementLayers", "y");
            indicesMap.put("y", this.yIndex);
            this.baseWidthIndex = getValidColumnIndex(path, table, "ElementLayers", "baseWidth");
            indicesMap.put("baseWidth", this.baseWidthIndex);
            this.baseHeightIndex = getValidColumnIndex(path, table, "ElementLayers", "baseHeight");
            indicesMap.put("baseHeight", this.baseHeightIndex);
            this.pivotXIndex = getValidColumnIndex(path, table, "ElementLayers", "pivotX");
            indicesMap.put("pivotX", this.pivotXIndex);
            this.pivotYIndex = getValidColumnIndex(path, table, "ElementLayers", "pivotY");
            indicesMap.put("pivotY", this.pivotYIndex);
            this.angelIndex = getValidColumnIndex(path, table, "ElementLayers", "angel");
            indicesMap.put("angel", this.angelIndex);
            this.frameIndex = getValidColumnIndex(path, table, "ElementLayers", "frame");
            indicesMap.put("frame", this.frameIndex);
            this.filterIndex = getValidColumnIndex(path, table, "ElementLayers", "filter");
            indicesMap.put("filter", this.filterIndex);
            this.pathIndex = getValidColumnIndex(path, table, "ElementLayers", "path");
            indicesMap.put("path", this.pathIndex);
            this.textIndex = getValidColumnIndex(path, table, "ElementLayers", "text");
            indicesMap.put("text", this.textIndex);
            this.fontIndex = getValidColumnIndex(path, table, "ElementLayers", "font");
            indicesMap.put("font", this.fontIndex);
            this.scaleSizeIndex = getValidColumnIndex(path, table, "ElementLayers", "scaleSize");
            indicesMap.put("scaleSize", this.scaleSizeIndex);
            this.indexFilterIndex = getValidColumnIndex(path, table, "ElementLayers", "indexFilter");
            indicesMap.put("indexFilter", this.indexFilterIndex);
            this.indexFrameIndex = getValidColumnIndex(path, table, "ElementLayers", "indexFrame");
            indicesMap.put("indexFrame", this.indexFrameIndex);
            this.colorIndex = getValidColumnIndex(path, table, "ElementLayers", "color");
            indicesMap.put("color", this.colorIndex);
            this.gravityIndex = getValidColumnIndex(path, table, "ElementLayers", "gravity");
            indicesMap.put("gravity", this.gravityIndex);
            this.maxSizeIndex = getValidColumnIndex(path, table, "ElementLayers", "maxSize");
            indicesMap.put("maxSize", this.maxSizeIndex);
            this.sourceImageIndex = getValidColumnIndex(path, table, "ElementLayers", "sourceImage");
            indicesMap.put("sourceImage", this.sourceImageIndex);
            this.cellParamsIndex = getValidColumnIndex(path, table, "ElementLayers", "cellParams");
            indicesMap.put("cellParams", this.cellParamsIndex);
            this.magnifierParamsIndex = getValidColumnIndex(path, table, "ElementLayers", "magnifierParams");
            indicesMap.put("magnifierParams", this.magnifierParamsIndex);

            // Hands the completed name-to-index map to the ColumnInfo base class. It is called
            // last, so the map already holds all 22 entries when it is passed on.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Column indices for the table this proxy reads and writes. The field is final and set once by
     * the constructor, so a proxy keeps the indices it was created with for its whole life.
     */
    private final ElementLayersColumnInfo columnInfo;
    /**
     * Model field names in declaration order, 22 entries, returned by getFieldNames. The list is
     * shared by all callers and wrapped as unmodifiable, so no caller can alter it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // These names must match the column names used in initTable, validateTable and
        // ElementLayersColumnInfo, because the same strings name the table columns and key the
        // index map.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("type");
        fieldNames.add("x");
        fieldNames.add("y");
        fieldNames.add("baseWidth");
        fieldNames.add("baseHeight");
        fieldNames.add("pivotX");
        fieldNames.add("pivotY");
        fieldNames.add("angel");
        fieldNames.add("frame");
        fieldNames.add("filter");
        fieldNames.add("path");
        fieldNames.add("text");
        fieldNames.add("font");
        fieldNames.add("scaleSize");
        fieldNames.add("indexFilter");
        fieldNames.add("indexFrame");
        fieldNames.add("color");
        fieldNames.add("gravity");
        fieldNames.add("maxSize");
        fieldNames.add("sourceImage");
        fieldNames.add("cellParams");
        fieldNames.add("magnifierParams");
        // unmodifiableList wraps the list rather than copying it, but fieldNames is a local
        // variable, so after this point nothing else holds a reference that could change it.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Takes the base ColumnInfo type and casts it down. Info built for another model class fails
     * here with a ClassCastException, not later on some column access.
     */
    ElementLayersRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (ElementLayersColumnInfo) columnInfo;
    }


    /**
     * Reads the nullable string column; a stored null comes back as null, which is what the setter
     * writes for a null argument. checkIfValid runs first, so a Realm that fails its validity
     * check stops the call before the row is touched.
     */
    @Override
    public String realmGet$type() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.typeIndex);
    }

    /**
     * A null argument becomes row.setNull, which the column accepts because initTable created it
     * nullable; any other string is written as it is.
     */
    @Override
    public void realmSet$type(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.typeIndex);
        } else {
            row.setString(columnInfo.typeIndex, value);
        }
    }

    /**
     * Float properties map to FLOAT columns and are read back as float, with no conversion on the
     * way in or out.
     */
    @Override
    public float realmGet$x() {
        realm.checkIfValid();
        return (float) row.getFloat(columnInfo.xIndex);
    }

    /**
     * The float column is non-nullable, and a primitive float argument can never be null, so
     * unlike the String setters there is no null branch.
     */
    @Override
    public void realmSet$x(float value) {
        realm.checkIfValid();
        row.setFloat(columnInfo.xIndex, (float) value);
    }

    @Override
    public float realmGet$y() {
        realm.checkIfValid();
        return (float) row.getFloat(columnInfo.yIndex);
    }

    @Override
    public void realmSet$y(float value) {
        realm.checkIfValid();
        row.setFloat(columnInfo.yIndex, (float) value);
    }

    /**
     * baseWidth, baseHeight, pivotX, pivotY, angel and scaleSize all follow the same non-nullable
     * float pattern as x and y.
     */
    @Override
    public float realmGet$baseWidth() {
        realm.checkIfValid();
        return (float) row.getFloat(columnInfo.baseWidthIndex);
    }

    @Override
    public void realmSet$baseWidth(float value) {
        realm.checkIfValid();
        row.setFloat(columnInfo.baseWidthIndex, (float) value);
    }

    @Override
    public float realmGet$baseHeight() {
        realm.checkIfValid();
        return (float) row.getFloat(columnInfo.baseHeightIndex);
    }

    @Override
    public void realmSet$baseHeight(float value) {
        realm.checkIfValid();
        row.setFloat(columnInfo.baseHeightIndex, (float) value);
    }

    @Override
    public float realmGet$pivotX() {
        realm.checkIfValid();
        return (float) row.getFloat(columnInfo.pivotXIndex);
    }

    @Override
    public void realmSet$pivotX(float value) {
        realm.checkIfValid();
        row.setFloat(columnInfo.pivotXIndex, (float) value);
    }

    @Override
    public float realmGet$pivotY() {
        realm.checkIfValid();
        return (float) row.getFloat(columnInfo.pivotYIndex);
    }

    @Override
    public void realmSet$pivotY(float value) {
        realm.checkIfValid();
        row.setFloat(columnInfo.pivotYIndex, (float) value);
    }

    /**
     * The angel name is used as it stands throughout this class: in the column name, the JSON
     * keys, FIELD_NAMES and the validation messages. Renaming it means changing all of these
     * together, or the schema check in validateTable no longer finds the column.
     */
    @Override
    public float realmGet$angel() {
        realm.checkIfValid();
        return (float) row.getFloat(columnInfo.angelIndex);
    }

    @Override
    public void realmSet$angel(float value) {
        realm.checkIfValid();
        row.setFloat(columnInfo.angelIndex, (float) value);
    }

    /**
     * frame, path, text, font and sourceImage use the same nullable-string pattern as type: null
     * maps to setNull and anything else to setString.
     */
    @Override
    public String realmGet$frame() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.frameIndex);
    }

    @Override
    public void realmSet$frame(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.frameIndex);
        } else {
            row.setString(columnInfo.frameIndex, value);
        }
    }

    /**
     * Integer columns are stored as long, and the getter narrows the value back to int. Because
     * the setter only ever widens an int, values written through this class come back unchanged;
     * for example -1 is stored as -1L and read back as -1.
     */
    @Override
    public int realmGet$filter() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.filterIndex);
    }

    /**
     * Widens to long because the row stores integer columns as long; the sign is kept, so negative
     * values survive the round trip.
     */
    @Override
    public void realmSet$filter(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.filterIndex, (long) value);
    }

    @Override
    public String realmGet$path() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.pathIndex);
    }

    @Override
    public void realmSet$path(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.pathIndex);
        } else {
            row.setString(columnInfo.pathIndex, value);
        }
    }

    @Override
    public String realmGet$text() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.textIndex);
    }

    @Override
    public void realmSet$text(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.textIndex);
        } else {
            row.setString(columnInfo.textIndex, value);
        }
    }

    @Override
    public String realmGet$font() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.fontIndex);
    }

    @Override
    public void realmSet$font(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.fontIndex);
        } else {
            row.setString(columnInfo.fontIndex, value);
        }
    }

    @Override
    public float realmGet$scaleSize() {
        realm.checkIfValid();
        return (float) row.getFloat(columnInfo.scaleSizeIndex);
    }

    @Override
    public void realmSet$scaleSize(float value) {
        realm.checkIfValid();
        row.setFloat(columnInfo.scaleSizeIndex, (float) value);
    }

    /**
     * indexFilter and indexFrame use the same int-over-long mapping as filter.
     */
    @Override
    public int realmGet$indexFilter() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.indexFilterIndex);
    }

    @Override
    public void realmSet$indexFilter(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.indexFilterIndex, (long) value);
    }

    @Override
    public int realmGet$indexFrame() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.indexFrameIndex);
    }

    @Override
    public void realmSet$indexFrame(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.indexFrameIndex, (long) value);
    }

    /**
     * A value with the top bit set, such as 0xFF00FF00, is negative as an int (-16711936). It is
     * sign-extended to long when written and narrowed back to the same int here.
     */
    @Override
    public int realmGet$color() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.colorIndex);
    }

    @Override
    public void realmSet$color(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.colorIndex, (long) value);
    }

    @Override
    public int realmGet$gravity() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.gravityIndex);
    }

    @Override
    public void realmSet$gravity(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.gravityIndex, (long) value);
    }

    /**
     * Boolean column read directly; it was created non-nullable, so there is no null case.
     */
    @Override
    public boolean realmGet$maxSize() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(columnInfo.maxSizeIndex);
    }

    @Override
    public void realmSet$maxSize(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.maxSizeIndex, (boolean) value);
    }

    @Override
    public String realmGet$sourceImage() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.sourceImageIndex);
    }

    @Override
    public void realmSet$sourceImage(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.sourceImageIndex);
        } else {
            row.setString(columnInfo.sourceImageIndex, value);
        }
    }

    /**
     * Returns null for an empty link. Otherwise realm.get builds a CellParams for the linked row
     * index, so the result is fetched through the row on every call rather than stored in this
     * proxy.
     */
    @Override
    public CellParams realmGet$cellParams() {
        realm.checkIfValid();
        if (row.isNullLink(columnInfo.cellParamsIndex)) {
            return null;
        }
        return (CellParams) realm.get(CellParams.class, row.getLink(columnInfo.cellParamsIndex));
    }

    /**
     * Only a CellParams that passes isValid and belongs to this same Realm instance can be linked.
     * A null argument clears the link; an invalid object or one from another Realm throws
     * IllegalArgumentException. Only value.row.getIndex() is stored, so copying an object into
     * this Realm first, for example through copyOrUpdate below, is what makes it linkable.
     */
    @Override
    public void realmSet$cellParams(CellParams value) {
        realm.checkIfValid();
        if (value == null) {
            row.nullifyLink(columnInfo.cellParamsIndex);
            return;
        }
        if (!value.isValid()) {
            throw new java.lang.IllegalArgumentException("'value' is not a valid managed object.");
        }
        // Realm instances are compared by reference, not by path, so an object held by any other
        // Realm instance is refused even when its path is the same.
        if (value.realm != this.realm) {
            throw new java.lang.IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // Stores only the target's row index; it refers to a row in the class_CellParams table
        // that initTable set as this column's link target.
        row.setLink(columnInfo.cellParamsIndex, value.row.getIndex());
    }

    /**
     * Mirrors realmGet$cellParams for the magnifierParams link: a null link gives null, and
     * otherwise a MagnifierParams is fetched for the linked row index.
     */
    @Override
    public MagnifierParams realmGet$magnifierParams() {
        realm.checkIfValid();
        if (row.isNullLink(columnInfo.magnifierParamsIndex)) {
            return null;
        }
        return (MagnifierParams) realm.get(MagnifierParams.class, row.getLink(columnInfo.magnifierParamsIndex));
    }

    /**
     * Same rules as realmSet$cellParams: null clears the link, and the value must pass isValid and
     * share this proxy's Realm instance or an IllegalArgumentException is thrown.
     */
    @Override
    public void realmSet$magnifierParams(MagnifierParams value) {
        realm.checkIfValid();
        if (value == null) {
            row.nullifyLink(columnInfo.magnifierParamsIndex);
            return;
        }
        if (!value.isValid()) {
            throw new java.lang.IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (value.realm != this.realm) {
            throw new java.lang.IllegalArgumentException("'value' belongs to a different Realm.");
        }
        row.setLink(columnInfo.magnifierParamsIndex, value.row.getIndex());
    }

    /**
     * Creates class_ElementLayers with its 22 columns when the table is missing and returns it. If
     * the table already exists it is returned untouched, with no check of its columns; checking
     * them is validateTable's job.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_ElementLayers")) {
            // getTable is called for a name that hasTable just reported missing, and all columns
            // below are added to the table it returns.
            Table table = transaction.getTable("class_ElementLayers");
            // The third argument is the nullable flag: true for the String columns and false for
            // the float, int and boolean ones. This matches the null branches in the setters and
            // the nullability checks in validateTable.
            table.addColumn(RealmFieldType.STRING, "type", true);
            table.addColumn(RealmFieldType.FLOAT, "x", false);
            table.addColumn(RealmFieldType.FLOAT, "y", false);
            table.addColumn(RealmFieldType.FLOAT, "baseWidth", false);
            table.addColumn(RealmFieldType.FLOAT, "baseHeight", false);
            table.addColumn(RealmFieldType.FLOAT, "pivotX", false);
            table.addColumn(RealmFieldType.FLOAT, "pivotY", false);
            table.addColumn(RealmFieldType.FLOAT, "angel", false);
            table.addColumn(RealmFieldType.STRING, "frame", true);
            table.addColumn(RealmFieldType.INTEGER, "filter", false);
            table.addColumn(RealmFieldType.STRING, "path", true);
            table.addColumn(RealmFieldType.STRING, "text", true);
            table.addColumn(RealmFieldType.STRING, "font", true);
            table.addColumn(RealmFieldType.FLOAT, "scaleSize", false);
            table.addColumn(RealmFieldType.INTEGER, "indexFilter", false);
            table.addColumn(RealmFieldType.INTEGER, "indexFrame", false);
            table.addColumn(RealmFieldType.INTEGER, "color", false);
            table.addColumn(RealmFieldType.INTEGER, "gravity", false);
            table.addColumn(RealmFieldType.BOOLEAN, "maxSize", false);
            table.addColumn(RealmFieldType.STRING, "sourceImage", true);
            // A link column needs its target table to exist, so each linked table is created
            // through its own proxy first when it is missing, before addColumnLink refers to it.
            if (!transaction.hasTable("class_CellParams")) {
                CellParamsRealmProxy.initTable(transaction);
            }
            // Object link into class_CellParams; each row here holds a row index into that table
            // or a null link.
            table.addColumnLink(RealmFieldType.OBJECT, "cellParams", transaction.getTable("class_CellParams"));
            if (!transaction.hasTable("class_MagnifierParams")) {
                MagnifierParamsRealmProxy.initTable(transaction);
            }
            // Second object link, into class_MagnifierParams, added only after that table is known
            // to exist.
            table.addColumnLink(RealmFieldType.OBJECT, "magnifierParams", transaction.getTable("class_MagnifierParams"));
            table.setPrimaryKey("");
            return table;
        }
        // For an existing table the result is returned as it is, even if its columns differ from
        // the ones above.
        return transaction.getTable("class_ElementLayers");
    }

    /**
     * Checks that an existing file matches this model and returns the column indices the proxy
     * needs. The order is: table present, exactly 22 columns, then for each field its presence,
     * type and nullability, and for the two links also their target table and its schema. The
     * first mismatch throws RealmMigrationNeededException carrying the Realm path.
     */
    public static ElementLayersColumnInfo validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_ElementLayers")) {
            Table table = transaction.getTable("class_ElementLayers");
            // A count other than 22 fails before any field is examined; for example a table with
            // 21 columns fails with "expected 22 but was 21".
            if (table.getColumnCount() != 22) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 22 but was " + table.getColumnCount());
            }
            Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
            // Maps column names to types by position 0 to 21, which the count check above
            // guarantees exist. Later checks look fields up by name, so the column order in the
            // file does not matter.
            for (long i = 0; i < 22; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            // Built before the per-field checks, because the nullability checks below need its
            // indices to call isColumnNullable.
            final ElementLayersColumnInfo columnInfo = new ElementLayersColumnInfo(transaction.getPath(), table);

            // Every field gets the same three checks in turn: the name must exist, its type must
            // match, and its nullability must match what initTable would have created.
            if (!columnTypes.containsKey("type")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("type") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'type' in existing Realm file.");
            }
            // String fields must map to nullable columns, matching initTable and the null branch
            // in realmSet$type.
            if (!table.isColumnNullable(columnInfo.typeIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'type' is required. Either set @Required to field 'type' or migrate using io.realm.internal.Table.convertColumnToNullable().");
            }
            if (!columnTypes.containsKey("x")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'x' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("x") != RealmFieldType.FLOAT) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'float' for field 'x' in existing Realm file.");
            }
            // Primitive fields take the opposite rule: a nullable column is rejected, since a
            // float getter has no way to return null.
            if (table.isColumnNullable(columnInfo.xIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'x' does support null values in the existing Realm file. Use corresponding boxed type for field 'x' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
            }
            if (!columnTypes.containsKey("y")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'y' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("y") != RealmFieldType.FLOAT) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'float' for field 'y' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.yIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'y' does support null values in the existing Realm file. Use corresponding boxed type for field 'y' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
            }
            if (!columnTypes.containsKey("baseWidth")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'baseWidth' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("baseWidth") != RealmFieldType.FLOAT) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'float' for field 'baseWidth' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.baseWidthIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'baseWidth' does support null values in the existing Realm file. Use corresponding boxed type for field 'baseWidth' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
            }
            if (!columnTypes.containsKey("baseHeight")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'baseHeight' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("baseHeight") != RealmFieldType.FLOAT) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'float' for field 'baseHeight' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.baseHeightIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'baseHeight' does support null values in the existing Realm file. Use corresponding boxed type for field 'baseHeight' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
            }
            if (!columnTypes.containsKey("pivotX")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'pivotX' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("pivotX") != RealmFieldType.FLOAT) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'float' for field 'pivotX' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.pivotXIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'pivotX' does support null values in the existing Realm file. Use corresponding boxed type for field 'pivotX' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
            }
            if (!columnTypes.containsKey("pivotY")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'pivotY' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("pivotY") != RealmFieldType.FLOAT) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'float' for field 'pivotY' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.pivotYIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'pivotY' does support null values in the existing Realm file. Use corresponding boxed type for field 'pivotY' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
            }
            if (!columnTypes.containsKey("angel")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'angel' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("angel") != RealmFieldType.FLOAT) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'float' for field 'angel' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.angelIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'angel' does support null values in the existing Realm file. Use corresponding boxed type for field 'angel' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
            }
            if (!columnTypes.containsKey("frame")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'frame' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("frame") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'frame' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.frameIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'frame' is required. Either set @Required to field 'frame' or migrate using io.realm.internal.Table.convertColumnToNullable().");
            }
            if (!columnTypes.containsKey("filter")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'filter' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            // filter is an int held in an INTEGER column; the stored long is narrowed back by
            // realmGet$filter.
            if (columnTypes.get("filter") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'filter' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.filterIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'filter' does support null values in the existing Realm file. Use corresponding boxed type for field 'filter' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
            }
            if (!columnTypes.containsKey("path")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'path' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("path") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'path' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.pathIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'path' is required. Either set @Required to field 'path' or migrate using io.realm.internal.Table.convertColumnToNullable().");
            }
            if (!columnTypes.containsKey("text")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'text' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("text") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'text' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.textIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'text' is required. Either set @Required to field 'text' or migrate using io.realm.internal.Table.convertColumnToNullable().");
            }
            if (!columnTypes.containsKey("font")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'font' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("font") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'font' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.fontIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'font' is required. Either set @Required to field 'font' or migrate using io.realm.internal.Table.convertColumnToNullable().");
            }
            if (!columnTypes.containsKey("scaleSize")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'scaleSize' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("scaleSize") != RealmFieldType.FLOAT) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'float' for field 'scaleSize' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.scaleSizeIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'scaleSize' does support null values in the existing Realm file. Use corresponding boxed type for field 'scaleSize' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
            }
            if (!columnTypes.containsKey("indexFilter")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'indexFilter' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("indexFilter") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'indexFilter' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.indexFilterIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'indexFilter' does support null values in the existing Realm file. Use corresponding boxed type for field 'indexFilter' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
            }
            if (!columnTypes.containsKey("indexFrame")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'indexFrame' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("indexFrame") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'indexFrame' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.indexFrameIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'indexFrame' does support null values in the existing Realm file. Use corresponding boxed type for field 'indexFrame' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
            }
            if (!columnTypes.containsKey("color")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'color' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("color") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'color' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.colorIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'color' does support null values in the existing Realm file. Use corresponding boxed type for field 'color' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
            }
            if (!columnTypes.containsKey("gravity")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'gravity' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("gravity") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'gravity' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.gravityIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'gravity' does support null values in the existing Realm file. Use corresponding boxed type for field 'gravity' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
            }
            if (!columnTypes.containsKey("maxSize")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'maxSize' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            // maxSize must be a BOOLEAN column that does not allow null.
            if (columnTypes.get("maxSize") != RealmFieldType.BOOLEAN) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'maxSize' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.maxSizeIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'maxSize' does support null values in the existing Realm file. Use corresponding boxed type for field 'maxSize' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
            }
            if (!columnTypes.containsKey("sourceImage")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sourceImage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("sourceImage") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'sourceImage' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.sourceImageIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'sourceImage' is required. Either set @Required to field 'sourceImage' or migrate using io.realm.internal.Table.convertColumnToNullable().");
            }
            if (!columnTypes.containsKey("cellParams")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cellParams' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            // Link fields are checked for OBJECT type but get no nullability check; an empty link
            // is read as null by realmGet$cellParams.
            if (columnTypes.get("cellParams") != RealmFieldType.OBJECT) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'CellParams' for field 'cellParams'");
            }
            // The target table must exist as well, and its absence is reported apart from a
            // missing field.
            if (!transaction.hasTable("class_CellParams")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_CellParams' for field 'cellParams'");
            }
            Table table_26 = transaction.getTable("class_CellParams");
            // hasSameSchema compares the table this column actually links to with the current
            // class_CellParams table, so a link column that points at another table fails even
            // when the field name and type are right.
            if (!table.getLinkTarget(columnInfo.cellParamsIndex).hasSameSchema(table_26)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'cellParams': '" + table.getLinkTarget(columnInfo.cellParamsIndex).getName() + "' expected - was '" + table_26.getName() + "'");
            }
            if (!columnTypes.containsKey("magnifierParams")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'magnifierParams' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("magnifierParams") != RealmFieldType.OBJECT) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'MagnifierParams' for field 'magnifierParams'");
            }
            if (!transaction.hasTable("class_MagnifierParams")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_MagnifierParams' for field 'magnifierParams'");
            }
            Table table_27 = transaction.getTable("class_MagnifierParams");
            // Same target check for magnifierParams against class_MagnifierParams.
            if (!table.getLinkTarget(columnInfo.magnifierParamsIndex).hasSameSchema(table_27)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'magnifierParams': '" + table.getLinkTarget(columnInfo.magnifierParamsIndex).getName() + "' expected - was '" + table_27.getName() + "'");
            }
            // Reached only when every check has passed; the returned info is what the constructor
            // above expects.
            return columnInfo;
        } else {
            // A missing table is reported as a migration error here rather than being created;
            // initTable is the method that creates it.
            throw new RealmMigrationNeededException(transaction.getPath(), "The ElementLayers class is missing from the schema for this Realm.");
        }
    }

    /**
     * Returns the shared unmodifiable list; every call gets the same instance.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Always adds a new ElementLayers row through realm.createObject and then sets only the keys
     * present in json; absent keys leave the new row's columns as they were created. The update
     * flag is only passed on to the nested CellParams and MagnifierParams calls. A JSON null is
     * stored as null for String and link fields but throws IllegalArgumentException for numeric
     * and boolean ones.
     */
    @SuppressWarnings("cast")
    public static ElementLayers createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The row is created before any key is read, so a throw on a later key happens after
        // earlier fields were already written to it.
        ElementLayers obj = realm.createObject(ElementLayers.class);
        // A present key with a JSON null writes null, while an absent key leaves the column
        // untouched; has and isNull tell the two cases apart.
        if (json.has("type")) {
            if (json.isNull("type")) {
                ((ElementLayersRealmProxyInterface) obj).realmSet$type(null);
            } else {
                ((ElementLayersRealmProxyInterface) obj).realmSet$type((String) json.getString("type"));
            }
        }
        // x is a non-nullable float: an explicit null throws, while a missing key is skipped.
        // getDouble is narrowed to float, so 0.1 is stored as the nearest float,
        // 0.10000000149011612.
        if (json.has("x")) {
            if (json.isNull("x")) {
                throw new IllegalArgumentException("Trying to set non-nullable field x to null.");
            } else {
                ((ElementLayersRealmProxyInterface) obj).realmSet$x((float) json.getDouble("x"));
            }
        }
        if (json.has("y")) {
            if (json.isNull("y")) {
                throw new IllegalArgumentException("Trying to set non-nullable field y to null.");
            } else {
                ((ElementLayersRealmProxyInterface) obj).realmSet$y((float) json.getDouble("y"));
            }
        }
        if (json.has("baseWidth")) {
            if (json.isNull("baseWidth")) {
                throw new IllegalArgumentException("Trying to set non-nullable field baseWidth to null.");
            } else {
                ((ElementLayersRealmProxyInterface) obj).realmSet$baseWidth((float) json.getDouble("baseWidth"));
            }
        }
        if (json.has("baseHeight")) {
            if (json.isNull("baseHeight")) {
                throw new IllegalArgumentException("Trying to set non-nullable field baseHeight to null.");
            } else {
                ((ElementLayersRealmProxyInterface) obj).realmSet$baseHeight((float) json.getDouble("baseHeight"));
            }
        }
        if (json.has("pivotX")) {
            if (json.isNull("pivotX")) {
                throw new IllegalArgumentException("Trying to set non-nullable field pivotX to null.");
            } else {
                ((ElementLayersRealmProxyInterface) obj).realmSet$pivotX((float) json.getDouble("pivotX"));
            }
        }
        if (json.has("pivotY")) {
            if (json.isNull("pivotY")) {
                throw new IllegalArgumentException("Trying to set non-nullable field pivotY to null.");
            } else {
                ((ElementLayersRealmProxyInterface) obj).realmSet$pivotY((float) json.getDouble("pivotY"));
            }
        }
        if (json.has("angel")) {
            if (json.isNull("angel")) {
                throw new IllegalArgumentException("Trying to set non-nullable field angel to null.");
            } else {
                ((ElementLayersRealmProxyInterface) obj).realmSet$angel((float) json.getDouble("angel"));
            }
        }
        if (json.has("frame")) {
            if (json.isNull("frame")) {
                ((ElementLayersRealmProxyInterface) obj).realmSet$frame(null);
            } else {
                ((ElementLayersRealmProxyInterface) obj).realmSet$frame((String) json.getString("frame"));
            }
        }
        // getInt converts any numeric value, so 2.7 becomes 2 here rather than raising an error.
        if (json.has("filter")) {
            if (json.isNull("filter")) {
                throw new IllegalArgumentException("Trying to set non-nullable field filter to null.");
            } else {
                ((ElementLayersRealmProxyInterface) obj).realmSet$filter((int) json.getInt("filter"));
            }
        }
        if (json.has("path")) {
            if (json.isNull("path")) {
                ((ElementLayersRealmProxyInterface) obj).realmSet$path(null);
            } else {
                ((ElementLayersRealmProxyInterface) obj).realmSet$path((String) json.getString("path"));
            }
        }
        if (json.has("text")) {
            if (json.isNull("text")) {
                ((ElementLayersRealmProxyInterface) obj).realmSet$text(null);
            } else {
                ((ElementLayersRealmProxyInterface) obj).realmSet$text((String) json.getString("text"));
            }
        }
        if (json.has("font")) {
            if (json.isNull("font")) {
                ((ElementLayersRealmProxyInterface) obj).realmSet$font(null);
            } else {
                ((ElementLayersRealmProxyInterface) obj).realmSet$font((String) json.getString("font"));
            }
        }
        if (json.has("scaleSize")) {
            if (json.isNull("scaleSize")) {
                throw new IllegalArgumentException("Trying to set non-nullable field scaleSize to null.");
            } else {
                ((ElementLayersRealmProxyInterface) obj).realmSet$scaleSize((float) json.getDouble("scaleSize"));
            }
        }
        if (json.has("indexFilter")) {
            if (json.isNull("indexFilter")) {
                throw new IllegalArgumentException("Trying to set non-nullable field indexFilter to null.");
            } else {
                ((ElementLayersRealmProxyInterface) obj).realmSet$indexFilter((int) json.getInt("indexFilter"));
            }
        }
        if (json.has("indexFrame")) {
            if (json.isNull("indexFrame")) {
                throw new IllegalArgumentException("Trying to set non-nullable field indexFrame to null.");
            } else {
                ((ElementLayersRealmProxyInterface) obj).realmSet$indexFrame((int) json.getInt("indexFrame"));
            }
        }
        if (json.has("color")) {
            if (json.isNull("color")) {
                throw new IllegalArgumentException("Trying to set non-nullable field color to null.");
            } else {
                ((ElementLayersRealmProxyInterface) obj).realmSet$color((int) json.getInt("color"));
            }
        }
        if (json.has("gravity")) {
            if (json.isNull("gravity")) {
                throw new IllegalArgumentException("Trying to set non-nullable field gravity to null.");
            } else {
                ((ElementLayersRealmProxyInterface) obj).realmSet$gravity((int) json.getInt("gravity"));
            }
        }
        // getBoolean also accepts the strings "true" and "false" in any case, besides JSON
        // booleans.
        if (json.has("maxSize")) {
            if (json.isNull("maxSize")) {
                throw new IllegalArgumentException("Trying to set non-nullable field maxSize to null.");
            } else {
                ((ElementLayersRealmProxyInterface) obj).realmSet$maxSize((boolean) json.getBoolean("maxSize"));
            }
        }
        if (json.has("sourceImage")) {
            if (json.isNull("sourceImage")) {
                ((ElementLayersRealmProxyInterface) obj).realmSet$sourceImage(null);
            } else {
                ((ElementLayersRealmProxyInterface) obj).realmSet$sourceImage((String) json.getString("sourceImage"));
            }
        }
        // A nested object is handed to the CellParams proxy with the same update flag and the
        // result is linked; a JSON null clears the link instead.
        if (json.has("cellParams")) {
            if (json.isNull("cellParams")) {
                ((ElementLayersRealmProxyInterface) obj).realmSet$cellParams(null);
            } else {
                // getJSONObject throws JSONException when the value is not an object, for example
                // a string or a number.
                CellParams cellParamsObj = CellParamsRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("cellParams"), update);
                ((ElementLayersRealmProxyInterface) obj).realmSet$cellParams(cellParamsObj);
            }
        }
        if (json.has("magnifierParams")) {
            if (json.isNull("magnifierParams")) {
                ((ElementLayersRealmProxyInterface) obj).realmSet$magnifierParams(null);
            } else {
                MagnifierParams magnifierParamsObj = MagnifierParamsRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("magnifierParams"), update);
                ((ElementLayersRealmProxyInterface) obj).realmSet$magnifierParams(magnifierParamsObj);
            }
        }
        // Returns the managed object created at the top, even when json held none of the known
        // keys.
        return obj;
    }

    /**
     * Streams one JSON object into a new row, key by key in whatever order the keys arrive;
     * unknown keys are skipped, and there is no update variant. The reader must be positioned at
     * the start of an object, since beginObject is called first.
     */
    public static ElementLayers createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        ElementLayers obj = realm.createObject(ElementLayers.class);
        reader.beginObject();
        while (reader.hasNext()) {
            // A repeated key is simply applied again, so the last occurrence wins.
            String name = reader.nextName();
            if (name.equals("type")) {
                // peek is checked before reading, so a JSON null is consumed with skipValue
                // instead of reaching nextString, which throws on a null token.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ElementLayersRealmProxyInterface) obj).realmSet$type(null);
                } else {
                    ((ElementLayersRealmProxyInterface) obj).realmSet$type((String) reader.nextString());
                }
            } else if (name.equals("x")) {
                // For non-nullable fields the null is consumed first and then the exception is
                // thrown, leaving the reader just past that value and the row with only the
                // earlier fields set.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field x to null.");
                } else {
                    ((ElementLayersRealmProxyInterface) obj).realmSet$x((float) reader.nextDouble());
                }
            } else if (name.equals("y")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field y to null.");
                } else {
                    ((ElementLayersRealmProxyInterface) obj).realmSet$y((float) reader.nextDouble());
                }
            } else if (name.equals("baseWidth")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field baseWidth to null.");
                } else {
                    ((ElementLayersRealmProxyInterface) obj).realmSet$baseWidth((float) reader.nextDouble());
                }
            } else if (name.equals("baseHeight")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field baseHeight to null.");
                } else {
                    ((ElementLayersRealmProxyInterface) obj).realmSet$baseHeight((float) reader.nextDouble());
                }
            } else if (name.equals("pivotX")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field pivotX to null.");
                } else {
                    ((ElementLayersRealmProxyInterface) obj).realmSet$pivotX((float) reader.nextDouble());
                }
            } else if (name.equals("pivotY")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field pivotY to null.");
                } else {
                    ((ElementLayersRealmProxyInterface) obj).realmSet$pivotY((float) reader.nextDouble());
                }
            } else if (name.equals("angel")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field angel to null.");
                } else {
                    ((ElementLayersRealmProxyInterface) obj).realmSet$angel((float) reader.nextDouble());
                }
            } else if (name.equals("frame")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ElementLayersRealmProxyInterface) obj).realmSet$frame(null);
                } else {
                    ((ElementLayersRealmProxyInterface) obj).realmSet$frame((String) reader.nextString());
                }
            } else if (name.equals("filter")) {
                // nextInt rejects a number with a fractional part, such as 1.5, with a
                // NumberFormatException, whereas getInt in the JSONObject path truncates it.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field filter to null.");
                } else {
                    ((ElementLayersRealmProxyInterface) obj).realmSet$filter((int) reader.nextInt());
                }
            } else if (name.equals("path")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ElementLayersRealmProxyInterface) obj).realmSet$path(null);
                } else {
                    ((ElementLayersRealmProxyInterface) obj).realmSet$path((String) reader.nextString());
                }
            } else if (name.equals("text")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ElementLayersRealmProxyInterface) obj).realmSet$text(null);
                } else {
                    ((ElementLayersRealmProxyInterface) obj).realmSet$text((String) reader.nextString());
                }
            } else if (name.equals("font")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ElementLayersRealmProxyInterface) obj).realmSet$font(null);
                } else {
                    ((ElementLayersRealmProxyInterface) obj).realmSet$font((String) reader.nextString());
                }
            } else if (name.equals("scaleSize")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field scaleSize to null.");
                } else {
                    ((ElementLayersRealmProxyInterface) obj).realmSet$scaleSize((float) reader.nextDouble());
                }
            } else if (name.equals("indexFilter")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field indexFilter to null.");
                } else {
                    ((ElementLayersRealmProxyInterface) obj).realmSet$indexFilter((int) reader.nextInt());
                }
            } else if (name.equals("indexFrame")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field indexFrame to null.");
                } else {
                    ((ElementLayersRealmProxyInterface) obj).realmSet$indexFrame((int) reader.nextInt());
                }
            } else if (name.equals("color")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field color to null.");
                } else {
                    ((ElementLayersRealmProxyInterface) obj).realmSet$color((int) reader.nextInt());
                }
            } else if (name.equals("gravity")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field gravity to null.");
                } else {
                    ((ElementLayersRealmProxyInterface) obj).realmSet$gravity((int) reader.nextInt());
                }
            } else if (name.equals("maxSize")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field maxSize to null.");
                } else {
                    ((ElementLayersRealmProxyInterface) obj).realmSet$maxSize((boolean) reader.nextBoolean());
                }
            } else if (name.equals("sourceImage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ElementLayersRealmProxyInterface) obj).realmSet$sourceImage(null);
                } else {
                    ((ElementLayersRealmProxyInterface) obj).realmSet$sourceImage((String) reader.nextString());
                }
            } else if (name.equals("cellParams")) {
                // A null nested object clears the link after the null token is consumed.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ElementLayersRealmProxyInterface) obj).realmSet$cellParams(null);
                } else {
                    // Hands the same reader to the CellParams proxy, which has to consume the
                    // whole nested object so that this loop resumes at the next key.
                    CellParams cellParamsObj = CellParamsRealmProxy.createUsingJsonStream(realm, reader);
                    ((ElementLayersRealmProxyInterface) obj).realmSet$cellParams(cellParamsObj);
                }
            } else if (name.equals("magnifierParams")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ElementLayersRealmProxyInterface) obj).realmSet$magnifierParams(null);
                } else {
                    // Same hand-off for magnifierParams; the nested proxy reads that object from
                    // the shared reader.
                    MagnifierParams magnifierParamsObj = MagnifierParamsRealmProxy.createUsingJsonStream(realm, reader);
                    ((ElementLayersRealmProxyInterface) obj).realmSet$magnifierParams(magnifierParamsObj);
                }
            } else {
                // skipValue drops an unknown key's whole value, nested objects and arrays
                // included.
                reader.skipValue();
            }
        }
        // endObject needs every key consumed, which holds because the loop exits only once hasNext
        // is false.
        reader.endObject();
        return obj;
    }

    /**
     * Returns object unchanged when it already belongs to a Realm with the same path, refuses
     * objects from a Realm on another thread, and copies everything else. An object whose realm is
     * null passes both checks and goes to copy.
     */
    public static ElementLayers copyOrUpdate(Realm realm, ElementLayers object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // The thread check comes before the path check, so an object from the same file opened on
        // another thread is refused rather than returned.
        if (object.realm != null && object.realm.threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same path means the same file, so the object is returned as it is rather than
        // duplicated, whatever the update flag says.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        // Reached for objects with no Realm and for objects from a Realm with a different path;
        // both get a full copy.
        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new row, copies each value field through the interface accessors, and then
     * resolves the two links through cache or the linked proxies. The update flag is only
     * forwarded to the nested copyOrUpdate calls.
     */
    public static ElementLayers copy(Realm realm, ElementLayers newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // The new row is created unconditionally; nothing here looks for an existing row to
        // update.
        ElementLayers realmObject = realm.createObject(ElementLayers.class);
        // Recorded in cache before the links are followed, so any lookup of newObject later in
        // this copy gets the new row instead of making another.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((ElementLayersRealmProxyInterface) realmObject).realmSet$type(((ElementLayersRealmProxyInterface) newObject).realmGet$type());
        ((ElementLayersRealmProxyInterface) realmObject).realmSet$x(((ElementLayersRealmProxyInterface) newObject).realmGet$x());
        ((ElementLayersRealmProxyInterface) realmObject).realmSet$y(((ElementLayersRealmProxyInterface) newObject).realmGet$y());
        ((ElementLayersRealmProxyInterface) realmObject).realmSet$baseWidth(((ElementLayersRealmProxyInterface) newObject).realmGet$baseWidth());
        ((ElementLayersRealmProxyInterface) realmObject).realmSet$baseHeight(((ElementLayersRealmProxyInterface) newObject).realmGet$baseHeight());
        ((ElementLayersRealmProxyInterface) realmObject).realmSet$pivotX(((ElementLayersRealmProxyInterface) newObject).realmGet$pivotX());
        ((ElementLayersRealmProxyInterface) realmObject).realmSet$pivotY(((ElementLayersRealmProxyInterface) newObject).realmGet$pivotY());
        ((ElementLayersRealmProxyInterface) realmObject).realmSet$angel(((ElementLayersRealmProxyInterface) newObject).realmGet$angel());
        ((ElementLayersRealmProxyInterface) realmObject).realmSet$frame(((ElementLayersRealmProxyInterface) newObject).realmGet$frame());
        ((ElementLayersRealmProxyInterface) realmObject).realmSet$filter(((ElementLayersRealmProxyInterface) newObject).realmGet$filter());
        ((ElementLayersRealmProxyInterface) realmObject).realmSet$path(((ElementLayersRealmProxyInterface) newObject).realmGet$path());
        ((ElementLayersRealmProxyInterface) realmObject).realmSet$text(((ElementLayersRealmProxyInterface) newObject).realmGet$text());
        ((ElementLayersRealmProxyInterface) realmObject).realmSet$font(((ElementLayersRealmProxyInterface) newObject).realmGet$font());
        ((ElementLayersRealmProxyInterface) realmObject).realmSet$scaleSize(((ElementLayersRealmProxyInterface) newObject).realmGet$scaleSize());
        ((ElementLayersRealmProxyInterface) realmObject).realmSet$indexFilter(((ElementLayersRealmProxyInterface) newObject).realmGet$indexFilter());
        ((ElementLayersRealmProxyInterface) realmObject).realmSet$indexFrame(((ElementLayersRealmProxyInterface) newObject).realmGet$indexFrame());
        ((ElementLayersRealmProxyInterface) realmObject).realmSet$color(((ElementLayersRealmProxyInterface) newObject).realmGet$color());
        ((ElementLayersRealmProxyInterface) realmObject).realmSet$gravity(((ElementLayersRealmProxyInterface) newObject).realmGet$gravity());
        ((ElementLayersRealmProxyInterface) realmObject).realmSet$maxSize(((ElementLayersRealmProxyInterface) newObject).realmGet$maxSize());
        ((ElementLayersRealmProxyInterface) realmObject).realmSet$sourceImage(((ElementLayersRealmProxyInterface) newObject).realmGet$sourceImage());

        // When cache already holds a managed copy of this CellParams, that copy is linked instead
        // of making a second row for the same object.
        CellParams cellParamsObj = ((ElementLayersRealmProxyInterface) newObject).realmGet$cellParams();
        if (cellParamsObj != null) {
            // cache holds RealmObjectProxy values, so the entry is cast back to CellParams before
            // linking.
            CellParams cachecellParams = (CellParams) cache.get(cellParamsObj);
            if (cachecellParams != null) {
                ((ElementLayersRealmProxyInterface) realmObject).realmSet$cellParams(cachecellParams);
            } else {
                ((ElementLayersRealmProxyInterface) realmObject).realmSet$cellParams(CellParamsRealmProxy.copyOrUpdate(realm, cellParamsObj, update, cache));
            }
        } else {
            ((ElementLayersRealmProxyInterface) realmObject).realmSet$cellParams(null);
        }

        // Same cache-then-copy choice for magnifierParams; a null source link writes a null link.
        MagnifierParams magnifierParamsObj = ((ElementLayersRealmProxyInterface) newObject).realmGet$magnifierParams();
        if (magnifierParamsObj != null) {
            MagnifierParams cachemagnifierParams = (MagnifierParams) cache.get(magnifierParamsObj);
            if (cachemagnifierParams != null) {
                ((ElementLayersRealmProxyInterface) realmObject).realmSet$magnifierParams(cachemagnifierParams);
            } else {
                ((ElementLayersRealmProxyInterface) realmObject).realmSet$magnifierParams(MagnifierParamsRealmProxy.copyOrUpdate(realm, magnifierParamsObj, update, cache));
            }
        } else {
            ((ElementLayersRealmProxyInterface) realmObject).realmSet$magnifierParams(null);
        }
        // Returns the new managed object; newObject is only read, never changed.
        return realmObject;
    }

    /**
     * Builds a plain ElementLayers with the values of realmObject and follows links down to
     * maxDepth. A null input, or a currentDepth above maxDepth, gives null. For example, with
     * currentDepth 0 and maxDepth 0 this object is copied, and each link is requested at depth 1.
     */
    public static ElementLayers createDetachedCopy(ElementLayers realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // cache maps each managed object to its detached copy and the smallest depth at which it
        // was filled, so shared or cyclic references end up with one copy.
        CacheData<RealmObject> cachedObject = cache.get(realmObject);
        ElementLayers unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Already filled at this depth or a shallower one, so its links were followed with
                // at least as much depth to spare; the existing copy is returned as it is. For
                // example, an object cached at minDepth 1 and reached again at depth 2 is returned
                // directly.
                return (ElementLayers) cachedObject.object;
            }
            // Reached at a shallower depth than before, for example minDepth 2 and now
            // currentDepth 1. The same instance is refilled below so its links can go one level
            // deeper, and minDepth is lowered to record that.
            unmanagedObject = (ElementLayers) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new ElementLayers();
            // Cached before the fields and links are filled, so a cycle that leads back here finds
            // the entry at a greater depth and stops.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, unmanagedObject));
        }
        ((ElementLayersRealmProxyInterface) unmanagedObject).realmSet$type(((ElementLayersRealmProxyInterface) realmObject).realmGet$type());
        ((ElementLayersRealmProxyInterface) unmanagedObject).realmSet$x(((ElementLayersRealmProxyInterface) realmObject).realmGet$x());
        ((ElementLayersRealmProxyInterface) unmanagedObject).realmSet$y(((ElementLayersRealmProxyInterface) realmObject).realmGet$y());
        ((ElementLayersRealmProxyInterface) unmanagedObject).realmSet$baseWidth(((ElementLayersRealmProxyInterface) realmObject).realmGet$baseWidth());
        ((ElementLayersRealmProxyInterface) unmanagedObject).realmSet$baseHeight(((ElementLayersRealmProxyInterface) realmObject).realmGet$baseHeight());
        ((ElementLayersRealmProxyInterface) unmanagedObject).realmSet$pivotX(((ElementLayersRealmProxyInterface) realmObject).realmGet$pivotX());
        ((ElementLayersRealmProxyInterface) unmanagedObject).realmSet$pivotY(((ElementLayersRealmProxyInterface) realmObject).realmGet$pivotY());
        ((ElementLayersRealmProxyInterface) unmanagedObject).realmSet$angel(((ElementLayersRealmProxyInterface) realmObject).realmGet$angel());
        ((ElementLayersRealmProxyInterface) unmanagedObject).realmSet$frame(((ElementLayersRealmProxyInterface) realmObject).realmGet$frame());
        ((ElementLayersRealmProxyInterface) unmanagedObject).realmSet$filter(((ElementLayersRealmProxyInterface) realmObject).realmGet$filter());
        ((ElementLayersRealmProxyInterface) unmanagedObject).realmSet$path(((ElementLayersRealmProxyInterface) realmObject).realmGet$path());
        ((ElementLayersRealmProxyInterface) unmanagedObject).realmSet$text(((ElementLayersRealmProxyInterface) realmObject).realmGet$text());
        ((ElementLayersRealmProxyInterface) unmanagedObject).realmSet$font(((ElementLayersRealmProxyInterface) realmObject).realmGet$font());
        ((ElementLayersRealmProxyInterface) unmanagedObject).realmSet$scaleSize(((ElementLayersRealmProxyInterface) realmObject).realmGet$scaleSize());
        ((ElementLayersRealmProxyInterface) unmanagedObject).realmSet$indexFilter(((ElementLayersRealmProxyInterface) realmObject).realmGet$indexFilter());
        ((ElementLayersRealmProxyInterface) unmanagedObject).realmSet$indexFrame(((ElementLayersRealmProxyInterface) realmObject).realmGet$indexFrame());
        ((ElementLayersRealmProxyInterface) unmanagedObject).realmSet$color(((ElementLayersRealmProxyInterface) realmObject).realmGet$color());
        ((ElementLayersRealmProxyInterface) unmanagedObject).realmSet$gravity(((ElementLayersRealmProxyInterface) realmObject).realmGet$gravity());
        ((ElementLayersRealmProxyInterface) unmanagedObject).realmSet$maxSize(((ElementLayersRealmProxyInterface) realmObject).realmGet$maxSize());
        ((ElementLayersRealmProxyInterface) unmanagedObject).realmSet$sourceImage(((ElementLayersRealmProxyInterface) realmObject).realmGet$sourceImage());

        // Deep copy of cellParams
        ((ElementLayersRealmProxyInterface) unmanagedObject).realmSet$cellParams(CellParamsRealmProxy.createDetachedCopy(((ElementLayersRealmProxyInterface) realmObject).realmGet$cellParams(), currentDepth + 1, maxDepth, cache));

        // Deep copy of magnifierParams
        ((ElementLayersRealmProxyInterface) unmanagedObject).realmSet$magnifierParams(MagnifierParamsRealmProxy.createDetachedCopy(((ElementLayersRealmProxyInterface) realmObject).realmGet$magnifierParams(), currentDepth + 1, maxDepth, cache));
        // Returns the instance held in cache, so every reference to realmObject within one call
        // shares it.
        return unmanagedObject;
    }

    /**
     * Returns "Invalid object" when the proxy fails isValid, without reading any column. Otherwise
     * it lists every field in declaration order as {name:value} pairs joined by commas inside
     * "ElementLayers = [...]". Null strings print as null, and links print only the class name or
     * null; the output starts like ElementLayers = [{type:null},{x:0.0},...
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first, so no column is read when the object is not valid.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ElementLayers = [");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{x:");
        stringBuilder.append(realmGet$x());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{y:");
        stringBuilder.append(realmGet$y());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{baseWidth:");
        stringBuilder.append(realmGet$baseWidth());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{baseHeight:");
        stringBuilder.append(realmGet$baseHeight());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pivotX:");
        stringBuilder.append(realmGet$pivotX());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pivotY:");
        stringBuilder.append(realmGet$pivotY());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{angel:");
        stringBuilder.append(realmGet$angel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{frame:");
        stringBuilder.append(realmGet$frame() != null ? realmGet$frame() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{filter:");
        stringBuilder.append(realmGet$filter());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{path:");
        stringBuilder.append(realmGet$path() != null ? realmGet$path() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{text:");
        stringBuilder.append(realmGet$text() != null ? realmGet$text() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{font:");
        stringBuilder.append(realmGet$font() != null ? realmGet$font() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{scaleSize:");
        stringBuilder.append(realmGet$scaleSize());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{indexFilter:");
        stringBuilder.append(realmGet$indexFilter());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{indexFrame:");
        stringBuilder.append(realmGet$indexFrame());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{color:");
        stringBuilder.append(realmGet$color());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gravity:");
        stringBuilder.append(realmGet$gravity());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{maxSize:");
        stringBuilder.append(realmGet$maxSize());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sourceImage:");
        stringBuilder.append(realmGet$sourceImage() != null ? realmGet$sourceImage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cellParams:");
        // Links show only whether they are set; the linked object's own text is never included, so
        // a cycle of links cannot recurse here.
        stringBuilder.append(realmGet$cellParams() != null ? "CellParams" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{magnifierParams:");
        // Same presence-only output for magnifierParams, followed by the closing bracket.
        stringBuilder.append(realmGet$magnifierParams() != null ? "MagnifierParams" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines Realm path, table name and row index with the 17/31 scheme, so it agrees with
     * equals, which compares the same three values. Field values play no part: changing x leaves
     * the hash the same, while a different row index changes it.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Worked through, after the path and table steps result = 16337 + 31*h(path) + h(table),
        // since 31*17 = 527 and 31*527 = 16337. The row term is then added after one more multiply
        // by 31, and int overflow simply wraps.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by xoring its two halves. For rowIndex 5 the
        // high half is 0, so the term is 5; for 2^32 + 1 the xor gives 2^32, whose low 32 bits are
        // 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they have the same class, the same Realm path and table name, and
     * the same row index, so two separate proxy objects for one row compare equal. Since getClass
     * must match exactly, an object of any other class, including a plain ElementLayers, never
     * equals a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ElementLayersRealmProxy aElementLayers = (ElementLayersRealmProxy)o;

        String realmName = realm.getPath();
        String otherRealmName = aElementLayers.realm.getPath();
        // Null-aware comparison: two null paths count as equal, one null and one non-null as
        // different.
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aElementLayers.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index is compared last, only after path and table name have matched.
        if (row.getIndex() != aElementLayers.row.getIndex()) return false;

        return true;
    }

    /**
     * The table name that initTable and validateTable use as literal strings; all three must stay
     * in step.
     */
    public static String getTableName() {
        return "class_ElementLayers";
    }

}
