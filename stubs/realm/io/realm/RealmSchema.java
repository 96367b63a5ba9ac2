// Stand-in for Realm 0.88's RealmSchema: a plain model of a realm's classes that migrations change.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RealmSchema {

    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    RealmSchema() {
    }

    public RealmObjectSchema create(String className) {
        if (className == null || className.isEmpty()) {
            throw new IllegalArgumentException("Null or empty class names are not allowed");
        }
        if (classes.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema objectSchema = new RealmObjectSchema(this, className);
        classes.put(className, objectSchema);
        return objectSchema;
    }

    /** The named class, or null when the schema has none. */
    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    public boolean contains(String className) {
        return classes.containsKey(className);
    }

    public RealmObjectSchema rename(String oldClassName, String newClassName) {
        RealmObjectSchema objectSchema = classes.get(oldClassName);
        if (objectSchema == null) {
            throw new IllegalArgumentException("Cannot rename class because it doesn't exist: " + oldClassName);
        }
        return objectSchema.setClassName(newClassName);
    }

    /**
     * Unlike Realm, which throws an IllegalStateException when other classes still have fields
     * linking to the class being removed, this stub removes the class regardless of such links.
     */
    public void remove(String className) {
        if (classes.remove(className) == null) {
            throw new IllegalArgumentException("Cannot remove class because it doesn't exist: " + className);
        }
    }

    /** Fields linking to a renamed class keep linking to it: they hold its RealmObjectSchema. */
    void renamed(String oldClassName, String newClassName) {
        if (classes.containsKey(newClassName)) {
            throw new IllegalArgumentException("Class already exists: " + newClassName);
        }
        Map<String, RealmObjectSchema> renamed = new LinkedHashMap<>();
        for (Map.Entry<String, RealmObjectSchema> entry : classes.entrySet()) {
            renamed.put(entry.getKey().equals(oldClassName) ? newClassName : entry.getKey(), entry.getValue());
        }
        classes.clear();
        classes.putAll(renamed);
    }
}
