// Stand-in for Realm 0.88's DynamicRealmObject: one object of a schema-model class, read and written by field name.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DynamicRealmObject {

    private final RealmObjectSchema objectSchema;
    final Map<String, Object> values = new LinkedHashMap<>();

    DynamicRealmObject(RealmObjectSchema objectSchema) {
        this.objectSchema = objectSchema;
    }

    public int getInt(String fieldName) {
        return ((Number) read(fieldName, "Number")).intValue();
    }

    public String getString(String fieldName) {
        return (String) read(fieldName, "String");
    }

    public void setInt(String fieldName, int value) {
        write(fieldName, value);
    }

    public void setLong(String fieldName, long value) {
        write(fieldName, value);
    }

    public void setString(String fieldName, String value) {
        write(fieldName, value);
    }

    public void setBoolean(String fieldName, boolean value) {
        write(fieldName, value);
    }

    private Object read(String fieldName, String kind) {
        check(fieldName, kind);
        return values.get(fieldName);
    }

    /** Values are kept in the field's own type, so an int field set with setLong still holds an Integer. */
    private void write(String fieldName, Object value) {
        Class<?> type = check(fieldName, value == null ? "String" : RealmStore.kind(value.getClass()));
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == int.class || type == Integer.class) {
                value = number.intValue();
            } else if (type == long.class || type == Long.class) {
                value = number.longValue();
            } else if (type == short.class || type == Short.class) {
                value = number.shortValue();
            } else if (type == byte.class || type == Byte.class) {
                value = number.byteValue();
            }
        }
        // Unlike Realm, which refuses to give a primary key field a value that another object of
        // the class already holds, this stub writes the value without checking.
        values.put(fieldName, value);
    }

    private Class<?> check(String fieldName, String kind) {
        RealmObjectSchema.FieldInfo field = objectSchema.checkField(fieldName);
        if (field.type == null || !kind.equals(RealmStore.kind(field.type))) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not of the type asked for (" + kind + ")");
        }
        return field.type;
    }
}
