// Stands in for Realm's RealmResults: Realm's native core cannot load on a desktop JVM, so this is a small in-memory replacement.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

/** Live: the query runs again when the store changed since the last run, and on every read inside a write transaction. */
public class RealmResults<E> extends AbstractList<E> implements RandomAccess {
    private final RealmQuery<E> query;
    private List<E> rows;
    private int rowsVersion;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    synchronized List<E> rows() {
        RealmStore store = query.store();
        int version = store.version;
        if (rows == null || rowsVersion != version || store.lock.isHeldByCurrentThread()) {
            rows = query.run();
            rowsVersion = version;
        }
        return rows;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    public E first() {
        List<E> current = rows();
        if (current.isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return current.get(0);
    }

    /** A query over these results' conditions, to narrow them further. */
    public RealmQuery<E> where() {
        return query.copy();
    }

    public boolean deleteAllFromRealm() {
        query.store().checkWrite();
        List<E> all = new ArrayList<>(rows());
        for (E e : all) ((RealmObject) e).deleteFromRealm();
        return !all.isEmpty();
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        query.store().watch(this, listener, false);
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        query.store().watch(this, listener, true);
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        query.store().unwatch(this, listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        query.store().unwatch(this, listener);
    }
}
