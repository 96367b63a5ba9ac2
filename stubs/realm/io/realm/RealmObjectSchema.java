// Stand-in for Realm 0.88's RealmObjectSchema: one class of the schema model (fields, primary key, indexes) and its objects, changed by migrations.
package io.realm;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RealmObjectSchema {

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    /** A field: a value type, or a link (list or single) to another class. */
    static final class FieldInfo {
        final Class<?> type;
        final RealmObjectSchema target;
        final boolean list;
        boolean indexed;

        FieldInfo(Class<?> type, RealmObjectSchema target, boolean list) {
            this.type = type;
            this.target = target;
            this.list = list;
        }
    }

    /**
     * Date and byte[] are not listed, so addField refuses them here, while Realm accepts both as
     * field types.
     */
    private static final List<Class<?>> VALUE_TYPES = Arrays.<Class<?>>asList(String.class,
            boolean.class, Boolean.class, byte.class, Byte.class, short.class, Short.class, int.class, Integer.class,
            long.class, Long.class, float.class, Float.class, double.class, Double.class);

    private final RealmSchema schema;
    private String className;
    private final Map<String, FieldInfo> fields = new LinkedHashMap<>();
    private String primaryKey;
    private final List<DynamicRealmObject> objects = new ArrayList<>();

    RealmObjectSchema(RealmSchema schema, String className) {
        this.schema = schema;
        this.className = className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        if (!VALUE_TYPES.contains(fieldType)) {
            throw new IllegalArgumentException("Realm doesn't support this field type: " + fieldName + "(" + fieldType + ")");
        }
        FieldInfo field = add(fieldName, new FieldInfo(fieldType, null, false));
        Object initial = fieldType.isPrimitive() ? Array.get(Array.newInstance(fieldType, 1), 0) : null;
        for (DynamicRealmObject object : objects) {
            object.values.put(fieldName, initial);
        }
        for (FieldAttribute attribute : attributes) {
            if (attribute == FieldAttribute.PRIMARY_KEY) {
                addPrimaryKey(fieldName);
            } else if (attribute == FieldAttribute.INDEXED) {
                field.indexed = true;
            }
        }
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        add(fieldName, new FieldInfo(null, checkTarget(objectSchema), false));
        for (DynamicRealmObject object : objects) {
            object.values.put(fieldName, null);
        }
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        add(fieldName, new FieldInfo(null, checkTarget(objectSchema), true));
        for (DynamicRealmObject object : objects) {
            object.values.put(fieldName, new ArrayList<DynamicRealmObject>());
        }
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        checkField(fieldName);
        fields.remove(fieldName);
        if (fieldName.equals(primaryKey)) {
            primaryKey = null;
        }
        for (DynamicRealmObject object : objects) {
            object.values.remove(fieldName);
        }
        return this;
    }

    /** The field keeps its place, type and values under the new name. */
    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        checkField(currentFieldName);
        if (fields.containsKey(newFieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + newFieldName);
        }
        Map<String, FieldInfo> renamed = new LinkedHashMap<>();
        for (Map.Entry<String, FieldInfo> entry : fields.entrySet()) {
            renamed.put(entry.getKey().equals(currentFieldName) ? newFieldName : entry.getKey(), entry.getValue());
        }
        fields.clear();
        fields.putAll(renamed);
        if (currentFieldName.equals(primaryKey)) {
            primaryKey = newFieldName;
        }
        for (DynamicRealmObject object : objects) {
            object.values.put(newFieldName, object.values.remove(currentFieldName));
        }
        return this;
    }

    public boolean hasPrimaryKey() {
        return primaryKey != null;
    }

    /** The field's values must already differ between all objects of the class. */
    public RealmObjectSchema addPrimaryKey(String fieldName) {
        FieldInfo field = checkField(fieldName);
        if (primaryKey != null) {
            throw new IllegalStateException("Class '" + className + "' already has a primary key: " + primaryKey);
        }
        if (field.type == null || !Arrays.asList(String.class, byte.class, Byte.class, short.class, Short.class,
                int.class, Integer.class, long.class, Long.class).contains(field.type)) {
            throw new IllegalArgumentException("Field '" + fieldName + "' cannot be a primary key");
        }
        Set<Object> seen = new HashSet<>();
        for (DynamicRealmObject object : objects) {
            Object value = object.values.get(fieldName);
            if (!seen.add(value instanceof Number ? ((Number) value).longValue() : value)) {
                throw new IllegalArgumentException("Field '" + fieldName + "' holds the value " + value + " twice, so it cannot be a primary key");
            }
        }
        primaryKey = fieldName;
        field.indexed = true;
        return this;
    }

    public RealmObjectSchema removePrimaryKey() {
        if (primaryKey == null) {
            throw new IllegalStateException(className + " doesn't have a primary key.");
        }
        fields.get(primaryKey).indexed = false;
        primaryKey = null;
        return this;
    }

    /** As in Realm 0.88, a class with a primary key cannot be renamed. */
    public RealmObjectSchema setClassName(String className) {
        if (className == null || className.isEmpty()) {
            throw new IllegalArgumentException("Null or empty class names are not allowed");
        }
        if (primaryKey != null) {
            throw new IllegalStateException("Cannot rename class '" + this.className + "' because it has a primary key defined");
        }
        schema.renamed(this.className, className);
        this.className = className;
        return this;
    }

    /** Runs the function on every object of the class. */
    public RealmObjectSchema transform(Function function) {
        for (DynamicRealmObject object : new ArrayList<>(objects)) {
            function.apply(object);
        }
        return this;
    }

    FieldInfo checkField(String fieldName) {
        FieldInfo field = fields.get(fieldName);
        if (field == null) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + className + "': " + fieldName);
        }
        return field;
    }

    private FieldInfo add(String fieldName, FieldInfo field) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("Field name can not be null or empty");
        }
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        fields.put(fieldName, field);
        return field;
    }

    private static RealmObjectSchema checkTarget(RealmObjectSchema objectSchema) {
        if (objectSchema == null) {
            throw new IllegalArgumentException("A linked class must be given and exist in the schema");
        }
        return objectSchema;
    }
}
