// Stand-in for Realm 0.88's RealmList: a list of model objects; the list of a stored object stores what is added to it.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

public class RealmList<E extends RealmObject> extends AbstractList<E> {

    final List<E> items = new ArrayList<>();
    /** The store of the object owning this list, or null for a list that is not stored. */
    transient RealmStore store;

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        if (objects == null) {
            throw new IllegalArgumentException("The objects argument cannot be null");
        }
        for (E object : objects) {
            add(object);
        }
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int location, E object) {
        items.add(location, stored(object));
        modCount++;
    }

    @Override
    public E set(int location, E object) {
        return items.set(location, stored(object));
    }

    @Override
    public E remove(int location) {
        modCount++;
        return items.remove(location);
    }

    /** Deletes every object of this stored list from the realm and empties it. Needs a transaction. */
    public void deleteAllFromRealm() {
        if (store == null) {
            throw new IllegalStateException("This method is only available in managed mode");
        }
        store.delete(new ArrayList<>(items));
        items.clear();
        modCount++;
    }

    /** An object added to a stored list is stored too (updating a row with the same primary key). */
    private E stored(E object) {
        if (object == null) {
            throw new IllegalArgumentException("RealmList does not accept null values");
        }
        return store == null ? object : store.copyIn(object, true, new IdentityHashMap<RealmObject, RealmObject>());
    }
}
