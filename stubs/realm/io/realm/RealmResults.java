// Stand-in for Realm 0.88's RealmResults: the stored rows a query matched, as a list.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final RealmStore store;
    private final List<E> rows;

    RealmResults(RealmStore store, List<E> rows) {
        this.store = store;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** As in Realm 0.88: deletes the matched rows from the realm. Needs a transaction. */
    @Override
    public void clear() {
        store.delete(new ArrayList<>(rows));
        rows.clear();
    }
}
