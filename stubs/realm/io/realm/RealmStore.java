// Stand-in for Realm's storage engine (package-private): the in-memory rows of one named realm, its transactions and its schema model; nothing is kept on disk.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.exceptions.RealmMigrationNeededException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Rows are the model objects themselves: a stored ("managed") object is one whose store is set,
 * and queries hand out these stored objects, so edits made to them inside a transaction persist.
 * Objects linked from a stored object are stored rows of their own classes, as in Realm. Fields
 * are read and written directly by reflection (static, transient and @Ignore fields are left
 * out), so the models' realmGet$/realmSet$ methods are not involved.
 */
final class RealmStore {

    /**
     * Realms live only in this map, so every open of the same name in one process shares one
     * store, and all rows and the schema version are lost when the process ends; Realm keeps them
     * in a file on disk and reopens it across runs.
     */
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, Model> MODELS = new ConcurrentHashMap<>();

    final String name;
    final RealmSchema schema = new RealmSchema();
    private long schemaVersion;
    private final ReentrantLock lock = new ReentrantLock();
    private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
    private boolean inTransaction;
    /** Row lists and field values as they were at beginTransaction, for cancelTransaction. */
    private Map<Class<?>, List<RealmObject>> savedTables;
    private Map<Object, Object[]> savedValues;

    private RealmStore(String name, long schemaVersion) {
        this.name = name;
        this.schemaVersion = schemaVersion;
    }

    static synchronized RealmStore open(RealmConfiguration configuration) {
        RealmStore store = STORES.get(configuration.name);
        if (store == null) {
            store = new RealmStore(configuration.name, configuration.schemaVersion);
            STORES.put(configuration.name, store);
        }
        return store;
    }

    /** A realm opened with a newer schema version than it holds runs the configuration's migration. */
    void migrateIfNeeded(RealmConfiguration configuration) {
        lock.lock();
        try {
            if (configuration.schemaVersion < schemaVersion) {
                throw new IllegalArgumentException("Realm on disk is newer than the one specified: v"
                        + schemaVersion + " vs. v" + configuration.schemaVersion);
            }
            if (configuration.schemaVersion > schemaVersion) {
                if (configuration.migration == null) {
                    throw new RealmMigrationNeededException(name, "Realm on disk need to migrate from v"
                            + schemaVersion + " to v" + configuration.schemaVersion);
                }
                configuration.migration.migrate(new DynamicRealm(this), schemaVersion, configuration.schemaVersion);
                schemaVersion = configuration.schemaVersion;
            }
        } finally {
            lock.unlock();
        }
    }

    // ---- transactions ----

    void begin() {
        if (inTransaction && lock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Nested transactions are not allowed. Use commitTransaction() after each beginTransaction().");
        }
        lock.lock();
        inTransaction = true;
        savedTables = new LinkedHashMap<>();
        savedValues = new IdentityHashMap<>();
        for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
            savedTables.put(table.getKey(), new ArrayList<>(table.getValue()));
            for (RealmObject row : table.getValue()) {
                List<Field> fields = model(row.getClass()).fields;
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = get(fields.get(i), row);
                    if (values[i] instanceof RealmList) {
                        savedValues.put(values[i], ((RealmList<?>) values[i]).items.toArray());
                    }
                }
                savedValues.put(row, values);
            }
        }
    }

    void commit() {
        checkInTransaction();
        endTransaction();
    }

    void cancel() {
        checkInTransaction();
        // Rows added during the cancelled transaction are not in the saved state, so they end up
        // with a null store and keep their values; in Realm, objects created in a cancelled
        // transaction become invalid instead.
        for (List<RealmObject> table : tables.values()) {
            for (RealmObject row : table) {
                row.store = null;
            }
        }
        tables.clear();
        tables.putAll(savedTables);
        for (Map.Entry<Object, Object[]> saved : savedValues.entrySet()) {
            if (saved.getKey() instanceof RealmObject) {
                RealmObject row = (RealmObject) saved.getKey();
                row.store = this;
                List<Field> fields = model(row.getClass()).fields;
                for (int i = 0; i < fields.size(); i++) {
                    set(fields.get(i), row, saved.getValue()[i]);
                }
            } else {
                RealmList<RealmObject> list = (RealmList<RealmObject>) saved.getKey();
                list.items.clear();
                list.items.addAll((Collection) Arrays.asList(saved.getValue()));
            }
        }
        endTransaction();
    }

    private void endTransaction() {
        inTransaction = false;
        savedTables = null;
        savedValues = null;
        lock.unlock();
    }

    void checkInTransaction() {
        if (!inTransaction || !lock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    // ---- reading ----

    /** A snapshot of the stored rows of one class, in insertion order. */
    <E extends RealmObject> List<E> rows(Class<E> clazz) {
        lock.lock();
        try {
            List<RealmObject> table = tables.get(clazz);
            return table == null ? new ArrayList<E>() : new ArrayList<>((List<E>) table);
        } finally {
            lock.unlock();
        }
    }

    // ---- writing ----

    /**
     * Stores a deep copy of object and of the objects it links to, and returns the stored copy.
     * With update, a row with the same primary key is overwritten in place; without, it is an
     * error. An object already stored here is returned as it is.
     */
    <E extends RealmObject> E copyIn(E object, boolean update, Map<RealmObject, RealmObject> done) {
        checkInTransaction();
        if (object.store == this) {
            return object;
        }
        RealmObject copy = done.get(object);
        if (copy != null) {
            return (E) copy;
        }
        Model model = model(object.getClass());
        List<RealmObject> table = tables.get(object.getClass());
        if (table == null) {
            table = new ArrayList<>();
            tables.put(object.getClass(), table);
        }
        if (model.primaryKey != null) {
            Object key = get(model.primaryKey, object);
            for (RealmObject row : table) {
                if (key == null ? get(model.primaryKey, row) == null : key.equals(get(model.primaryKey, row))) {
                    if (!update) {
                        throw new IllegalArgumentException("Primary key value already exists: " + key);
                    }
                    copy = row;
                    break;
                }
            }
        }
        for (Field field : model.fields) {
            if (field.isAnnotationPresent(Required.class) && get(field, object) == null) {
                throw new IllegalArgumentException("Field '" + field.getName() + "' does not support null values.");
            }
        }
        if (copy == null) {
            copy = model.newInstance();
            copy.store = this;
            table.add(copy);
        }
        done.put(object, copy);
        for (Field field : model.fields) {
            Object value = get(field, object);
            if (value instanceof RealmObject) {
                value = copyIn((RealmObject) value, update, done);
            } else if (field.getType() == RealmList.class) {
                // A stored object's list is never null: a null list is stored empty.
                RealmList<RealmObject> list = new RealmList<>();
                list.store = this;
                if (value != null) {
                    for (RealmObject item : (RealmList<?>) value) {
                        list.items.add(copyIn(item, update, done));
                    }
                }
                value = list;
            }
            set(field, copy, value);
        }
        return (E) copy;
    }

    /** An unmanaged deep copy; objects linked twice are copied once. */
    static <E extends RealmObject> E copyOut(E object, Map<RealmObject, RealmObject> done) {
        RealmObject copy = done.get(object);
        if (copy != null) {
            return (E) copy;
        }
        Model model = model(object.getClass());
        copy = model.newInstance();
        done.put(object, copy);
        for (Field field : model.fields) {
            Object value = get(field, object);
            if (value instanceof RealmObject) {
                value = copyOut((RealmObject) value, done);
            } else if (value instanceof RealmList) {
                RealmList<RealmObject> list = new RealmList<>();
                for (RealmObject item : (RealmList<?>) value) {
                    list.items.add(copyOut(item, done));
                }
                value = list;
            }
            set(field, copy, value);
        }
        return (E) copy;
    }

    /** Deletes stored rows; links to them become null and lists drop them, as in Realm. */
    void delete(Collection<? extends RealmObject> objects) {
        checkInTransaction();
        Set<RealmObject> gone = Collections.newSetFromMap(new IdentityHashMap<RealmObject, Boolean>());
        for (RealmObject object : objects) {
            if (object.store == this) {
                gone.add(object);
            }
        }
        if (gone.isEmpty()) {
            return;
        }
        for (List<RealmObject> table : tables.values()) {
            table.removeIf(gone::contains);
        }
        for (RealmObject object : gone) {
            // A deleted row here only loses its store and its fields stay readable, whereas in
            // Realm a deleted object becomes invalid and reading or writing its fields throws
            // IllegalStateException.
            object.store = null;
        }
        for (List<RealmObject> table : tables.values()) {
            for (RealmObject row : table) {
                for (Field field : model(row.getClass()).fields) {
                    Object value = get(field, row);
                    if (value instanceof RealmObject && gone.contains(value)) {
                        set(field, row, null);
                    } else if (value instanceof RealmList) {
                        ((RealmList<?>) value).items.removeIf(gone::contains);
                    }
                }
            }
        }
    }

    void deleteClass(Class<?> clazz) {
        checkInTransaction();
        List<RealmObject> table = tables.get(clazz);
        if (table != null) {
            delete(new ArrayList<>(table));
        }
    }

    void deleteAll() {
        checkInTransaction();
        for (List<RealmObject> table : tables.values()) {
            for (RealmObject row : table) {
                row.store = null;
            }
            table.clear();
        }
    }

    // ---- model classes ----

    /** The stored fields of a model class: all but static, transient and @Ignore ones. */
    static final class Model {
        final Constructor<?> constructor;
        final List<Field> fields = new ArrayList<>();
        final Map<String, Field> byName = new HashMap<>();
        Field primaryKey;

        Model(Class<?> clazz) {
            try {
                constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException(clazz.getName() + " needs a constructor without arguments", e);
            }
            for (Class<?> c = clazz; c != RealmObject.class && c != null; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    // Realm also stores java.util.Date and byte[] fields, but kind knows only
                    // strings, booleans and numbers, so this stub rejects model classes with such
                    // fields.
                    if (kind(type) == null && !RealmObject.class.isAssignableFrom(type) && type != RealmList.class) {
                        throw new IllegalArgumentException("Field " + c.getName() + "." + field.getName()
                                + " has a type Realm cannot store: " + type.getName() + " (mark it @Ignore)");
                    }
                    field.setAccessible(true);
                    fields.add(field);
                    byName.put(field.getName(), field);
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        primaryKey = field;
                    }
                }
            }
        }

        RealmObject newInstance() {
            try {
                return (RealmObject) constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static Model model(Class<?> clazz) {
        Model model = MODELS.get(clazz);
        if (model == null) {
            model = new Model(clazz);
            MODELS.put(clazz, model);
        }
        return model;
    }

    /** A stored field of a model class that holds a plain value (not a link). */
    static Field valueField(Class<?> clazz, String fieldName) {
        Field field = model(clazz).byName.get(fieldName);
        if (field == null || kind(field.getType()) == null) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist or is not a value field in " + clazz.getSimpleName());
        }
        return field;
    }

    /** "String", "Boolean" or "Number" for the value types Realm stores, null for others. */
    static String kind(Class<?> type) {
        if (type == String.class) {
            return "String";
        }
        if (type == boolean.class || type == Boolean.class) {
            return "Boolean";
        }
        if ((type.isPrimitive() && type != char.class && type != void.class)
                || (Number.class.isAssignableFrom(type) && type.getName().startsWith("java.lang."))) {
            return "Number";
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
