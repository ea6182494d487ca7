// Stands in for Realm's OrderedRealmCollectionChangeListener: Realm's native core cannot load on a desktop JVM, so this is a small in-memory replacement.
package io.realm;

public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T t, OrderedCollectionChangeSet changeSet);
}
