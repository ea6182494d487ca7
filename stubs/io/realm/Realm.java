// Stands in for Realm's Realm: Realm's native core cannot load on a desktop JVM, so this is a small in-memory replacement.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.lang.reflect.Constructor;

/**
 * A handle on the process-wide store. Each thread has one open instance, counted: getDefaultInstance() hands it
 * out again and close() closes it after the last holder.
 */
public class Realm implements Closeable {
    public interface Transaction {
        void execute(Realm realm);
    }

    private static RealmStore current;
    private static String currentDir;
    private static final ThreadLocal<Realm> LOCAL = new ThreadLocal<>();

    final RealmStore store;
    private int count;
    private boolean closed;

    private Realm(RealmStore store) {
        this.store = store;
    }

    // The store belongs to the app's files directory: a new directory starts empty.
    public static synchronized void init(Context context) {
        if (context == null) throw new IllegalArgumentException("Non-null context required.");
        String dir = String.valueOf(context.getFilesDir());
        if (current == null || !dir.equals(currentDir)) {
            current = new RealmStore();
            currentDir = dir;
        }
    }

    public static Realm getDefaultInstance() {
        RealmStore store;
        synchronized (Realm.class) {
            store = current;
        }
        if (store == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        Realm realm = forThread(store);
        realm.count++;
        return realm;
    }

    // This thread's open instance on the store; one opened here for a managed object stays open.
    static Realm forThread(RealmStore store) {
        Realm realm = LOCAL.get();
        if (realm == null || realm.store != store) {
            realm = new Realm(store);
            LOCAL.set(realm);
        }
        return realm;
    }

    static Realm forObject(RealmStore store) {
        Realm realm = forThread(store);
        if (realm.count == 0) realm.count = 1;
        return realm;
    }

    @Override
    public void close() {
        if (closed || --count > 0) return;
        if (isInTransaction()) cancelTransaction();
        closed = true;
        if (LOCAL.get() == this) LOCAL.remove();
    }

    private void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
    }

    public boolean isInTransaction() {
        return store.lock.isHeldByCurrentThread();
    }

    /** Waits while another thread holds the write transaction. */
    public void beginTransaction() {
        checkOpen();
        store.begin();
    }

    /** Re-runs live results and tells the change listeners, each on its own looper. */
    public void commitTransaction() {
        store.commit();
    }

    public void cancelTransaction() {
        store.cancel();
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) cancelTransaction();
            throw e;
        }
        if (isInTransaction()) commitTransaction();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkOpen();
        store.checkWrite();
        E object;
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            object = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
        store.adopt(object);
        return object;
    }
}
