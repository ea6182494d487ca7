// Stands in for Realm's RealmList: Realm's native core cannot load on a desktop JVM, so this is a small in-memory replacement.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

/** Unmanaged it is a plain list; once its owner is in the store, changes need a write transaction. */
public class RealmList<E> extends AbstractList<E> implements RandomAccess {
    private final ArrayList<E> items = new ArrayList<>();
    RealmStore store;

    public RealmList() {
    }

    List<E> raw() {
        return items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    // An object put into a managed list is copied into the store.
    private E checkAdd(E element) {
        if (store == null) return element;
        store.checkWrite();
        if (element == null) throw new IllegalArgumentException("RealmList does not accept null values.");
        if (element instanceof RealmObject) store.adopt((RealmObject) element);
        return element;
    }

    @Override
    public E set(int index, E element) {
        return items.set(index, checkAdd(element));
    }

    @Override
    public void add(int index, E element) {
        items.add(index, checkAdd(element));
        modCount++;
    }

    @Override
    public E remove(int index) {
        if (store != null) store.checkWrite();
        modCount++;
        return items.remove(index);
    }

    /** Takes the element out of fromIndex and puts it back at toIndex; the ones between shift by one. */
    public void move(int fromIndex, int toIndex) {
        if (store != null) store.checkWrite();
        items.add(toIndex, items.remove(fromIndex));
    }

    private RealmStore observed() {
        if (store == null) throw new IllegalStateException("Only a RealmList managed by Realm can be observed.");
        return store;
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmList<E>> listener) {
        observed().watch(this, listener, false);
    }

    public void addChangeListener(RealmChangeListener<RealmList<E>> listener) {
        observed().watch(this, listener, true);
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmList<E>> listener) {
        if (store != null) store.unwatch(this, listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmList<E>> listener) {
        if (store != null) store.unwatch(this, listener);
    }
}
