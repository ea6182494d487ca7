// Stands in for Realm's RealmChangeListener: Realm's native core cannot load on a desktop JVM, so this is a small in-memory replacement.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
