// Stand-in for Realm 0.88's RealmQuery: filters the stored rows of one class in memory.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Conditions are joined by AND; or() starts a new group, and a row matches when every condition
 * of some group holds.
 */
public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<List<Object[]>> groups = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.add(new ArrayList<Object[]>());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<Object[]>());
        return this;
    }

    public RealmResults<E> findAll() {
        // The rows are gathered once, so these results do not follow later writes, whereas Realm's
        // results are live and change as the realm changes.
        return new RealmResults<>(realm.store(), matches());
    }

    public E findFirst() {
        List<E> rows = matches();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAllSorted(String fieldName) {
        return findAllSorted(fieldName, Sort.ASCENDING);
    }

    /** Null values come first in ascending order; equal values keep their stored order. */
    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        final Field field = RealmStore.valueField(clazz, fieldName);
        List<E> rows = matches();
        Comparator<E> comparator = new Comparator<E>() {
            @Override
            public int compare(E left, E right) {
                Comparable<Object> a = (Comparable<Object>) RealmStore.get(field, left);
                Object b = RealmStore.get(field, right);
                return a == null ? (b == null ? 0 : -1) : (b == null ? 1 : a.compareTo(b));
            }
        };
        Collections.sort(rows, sortOrder == Sort.DESCENDING ? Collections.reverseOrder(comparator) : comparator);
        return new RealmResults<>(realm.store(), rows);
    }

    public long count() {
        return matches().size();
    }

    private RealmQuery<E> condition(String fieldName, Object value) {
        Field field = RealmStore.valueField(clazz, fieldName);
        if (value != null && !RealmStore.kind(field.getType()).equals(RealmStore.kind(value.getClass()))) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was "
                    + field.getType().getSimpleName() + ", got " + value.getClass().getSimpleName());
        }
        groups.get(groups.size() - 1).add(new Object[]{field, value});
        return this;
    }

    private List<E> matches() {
        List<E> result = new ArrayList<>();
        for (E row : realm.store().rows(clazz)) {
            for (List<Object[]> group : groups) {
                if (holds(group, row)) {
                    result.add(row);
                    break;
                }
            }
        }
        return result;
    }

    private static boolean holds(List<Object[]> group, Object row) {
        for (Object[] condition : group) {
            Object value = RealmStore.get((Field) condition[0], row);
            Object wanted = condition[1];
            boolean equal;
            if (value instanceof Number && wanted instanceof Number) {
                equal = value instanceof Float || value instanceof Double
                        ? ((Number) value).doubleValue() == ((Number) wanted).doubleValue()
                        : ((Number) value).longValue() == ((Number) wanted).longValue();
            } else {
                equal = value == null ? wanted == null : value.equals(wanted);
            }
            if (!equal) {
                return false;
            }
        }
        return true;
    }
}
