// Stands in for Realm's RealmObjectProxy (the interface its generated model proxies implement): Realm's native core cannot load on a desktop JVM, so this is a small in-memory replacement.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
