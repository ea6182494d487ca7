// Stands in for Realm's RealmObjectChangeListener: Realm's native core cannot load on a desktop JVM, so this is a small in-memory replacement.
package io.realm;

public interface RealmObjectChangeListener<T> {
    void onChange(T t, ObjectChangeSet changeSet);
}
