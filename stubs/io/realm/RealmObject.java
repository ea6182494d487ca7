// Stands in for Realm's RealmObject: Realm's native core cannot load on a desktop JVM, so this is a small in-memory replacement.
package io.realm;

public abstract class RealmObject {
    // Set once the object is in the store; it stays set after deletion (managed but no longer valid).
    RealmStore store;

    /** This thread's Realm for the object's store; null while the object is unmanaged. */
    public final Realm getRealm() {
        return store == null ? null : Realm.forObject(store);
    }

    public final boolean isManaged() {
        return store != null;
    }

    public final boolean isValid() {
        return store == null || store.contains(this);
    }

    public final void deleteFromRealm() {
        if (store == null) throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        store.delete(this);
    }

    private RealmStore observed() {
        if (store == null) throw new IllegalArgumentException("Only managed objects can be observed.");
        return store;
    }

    public final <E extends RealmObject> void addChangeListener(RealmObjectChangeListener<E> listener) {
        observed().watch(this, listener, false);
    }

    public final <E extends RealmObject> void addChangeListener(RealmChangeListener<E> listener) {
        observed().watch(this, listener, true);
    }

    public final <E extends RealmObject> void removeChangeListener(RealmObjectChangeListener<E> listener) {
        if (store != null) store.unwatch(this, listener);
    }

    public final <E extends RealmObject> void removeChangeListener(RealmChangeListener<E> listener) {
        if (store != null) store.unwatch(this, listener);
    }
}
