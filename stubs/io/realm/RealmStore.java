// Not a class of Realm's own: the process-wide in-memory store behind the stand-ins for Realm's classes in
// this package (Realm's native core cannot load on a desktop JVM). Objects are kept as the same Java instances.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    // One write transaction at a time, owned by the thread that began it.
    final ReentrantLock lock = new ReentrantLock();
    // Bumped on every change of contents, so live results know to run their query again.
    volatile int version;
    private final List<RealmObject> objects = new ArrayList<>();
    private final List<Watch> watches = new CopyOnWriteArrayList<>();
    private List<RealmObject> beforeObjects;
    private Map<RealmObject, Map<String, Object>> before;

    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    // The model's declared fields, from its class up to RealmObject.
    static List<Field> fields(Class<?> type) {
        return FIELDS.computeIfAbsent(type, k -> {
            List<Field> out = new ArrayList<>();
            for (Class<?> c = k; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass())
                for (Field f : c.getDeclaredFields())
                    if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !f.isSynthetic()) {
                        f.setAccessible(true);
                        out.add(f);
                    }
            return out;
        });
    }

    static Field field(Class<?> type, String name) {
        for (Field f : fields(type)) if (f.getName().equals(name)) return f;
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + type.getSimpleName());
    }

    static Object get(Object o, Field f) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Object o, Field f, Object value) {
        try {
            f.set(o, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    void checkWrite() {
        if (!lock.isHeldByCurrentThread())
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
    }

    /**
     * One list serves every thread. In Realm, other threads see a write transaction's changes only
     * after it commits and their Realm refreshes; here, objects added or removed mid-transaction
     * show at once in reads on any thread.
     */
    synchronized List<RealmObject> all() {
        return new ArrayList<>(objects);
    }

    synchronized boolean contains(RealmObject o) {
        for (RealmObject e : objects) if (e == o) return true;
        return false;
    }

    // Makes o managed here, with every object it links to.
    void adopt(RealmObject o) {
        if (o == null || o.store == this) return;
        o.store = this;
        synchronized (this) {
            objects.add(o);
        }
        version++;
        adoptLinks(o);
    }

    private void adoptLinks(RealmObject o) {
        for (Field f : fields(o.getClass())) {
            Object v = get(o, f);
            if (v instanceof RealmObject) adopt((RealmObject) v);
            else if (v instanceof RealmList) {
                RealmList<?> list = (RealmList<?>) v;
                list.store = this;
                for (Object e : list.raw()) if (e instanceof RealmObject) adopt((RealmObject) e);
            }
        }
    }

    // Removes o, and every link and list entry pointing at it.
    void delete(RealmObject o) {
        checkWrite();
        synchronized (this) {
            if (!objects.removeIf(e -> e == o)) return;
        }
        version++;
        for (RealmObject other : all())
            for (Field f : fields(other.getClass())) {
                Object v = get(other, f);
                if (v == o) set(other, f, null);
                else if (v instanceof RealmList) ((RealmList<?>) v).raw().removeIf(e -> e == o);
            }
    }

    void begin() {
        if (lock.isHeldByCurrentThread()) throw new IllegalStateException("The Realm is already in a write transaction.");
        lock.lock();
        beforeObjects = all();
        before = snapshot(beforeObjects);
        version++;
    }

    void commit() {
        checkWrite();
        try {
            for (RealmObject o : all()) adoptLinks(o);
            List<RealmObject> now = all();
            Map<RealmObject, Map<String, Object>> after = snapshot(now);
            Map<RealmObject, List<String>> changed = new IdentityHashMap<>();
            for (RealmObject o : now) {
                Map<String, Object> was = before.get(o);
                if (was == null) continue;
                List<String> names = new ArrayList<>();
                for (Map.Entry<String, Object> e : after.get(o).entrySet())
                    if (!same(was.get(e.getKey()), e.getValue())) names.add(e.getKey());
                if (!names.isEmpty()) changed.put(o, names);
            }
            version++;
            for (Watch w : watches) w.check(changed);
        } finally {
            end();
        }
    }

    // Puts back the objects and field values the store had when the transaction began.
    void cancel() {
        checkWrite();
        try {
            synchronized (this) {
                objects.clear();
                objects.addAll(beforeObjects);
            }
            for (Map.Entry<RealmObject, Map<String, Object>> e : before.entrySet())
                for (Field f : fields(e.getKey().getClass())) {
                    Object v = e.getValue().get(f.getName());
                    if (v instanceof ListSnap) {
                        ListSnap s = (ListSnap) v;
                        s.list.raw().clear();
                        s.list.raw().addAll(s.items);
                        v = s.list;
                    }
                    set(e.getKey(), f, v);
                }
            version++;
        } finally {
            end();
        }
    }

    private void end() {
        before = null;
        beforeObjects = null;
        lock.unlock();
    }

    private static final class ListSnap {
        final RealmList<Object> list;
        final List<Object> items;

        @SuppressWarnings("unchecked")
        ListSnap(RealmList<?> list) {
            this.list = (RealmList<Object>) list;
            this.items = new ArrayList<>(list.raw());
        }
    }

    private static Map<RealmObject, Map<String, Object>> snapshot(List<RealmObject> objs) {
        Map<RealmObject, Map<String, Object>> out = new IdentityHashMap<>();
        for (RealmObject o : objs) {
            Map<String, Object> values = new java.util.HashMap<>();
            for (Field f : fields(o.getClass())) {
                Object v = get(o, f);
                values.put(f.getName(), v instanceof RealmList ? new ListSnap((RealmList<?>) v) : v);
            }
            out.put(o, values);
        }
        return out;
    }

    // Links and list entries compare by identity, other values by equality.
    private static boolean same(Object a, Object b) {
        if (a instanceof ListSnap && b instanceof ListSnap) return sameItems(((ListSnap) a).items, ((ListSnap) b).items);
        if (a instanceof RealmObject || b instanceof RealmObject) return a == b;
        return Objects.equals(a, b);
    }

    private static boolean sameItems(List<?> a, List<?> b) {
        if (a.size() != b.size()) return false;
        for (int i = 0; i < a.size(); i++) if (a.get(i) != b.get(i)) return false;
        return true;
    }

    void watch(Object target, Object listener, boolean plain) {
        if (listener == null) throw new IllegalArgumentException("Listener should not be null");
        Looper looper = Looper.myLooper();
        if (looper == null) throw new IllegalStateException("Change listeners need a thread with a Looper.");
        for (Watch w : watches) if (w.target == target && w.listener == listener && w.plain == plain) return;
        watches.add(new Watch(target, listener, plain, new Handler(looper)));
    }

    void unwatch(Object target, Object listener) {
        for (Watch w : watches) if (w.target == target && w.listener == listener) watches.remove(w);
    }

    private final class Watch {
        final Object target, listener;
        final boolean plain;
        final Handler handler;
        List<Object> seen;
        boolean deleted;

        Watch(Object target, Object listener, boolean plain, Handler handler) {
            this.target = target;
            this.listener = listener;
            this.plain = plain;
            this.handler = handler;
            this.seen = items();
        }

        private List<Object> items() {
            if (target instanceof RealmResults) return new ArrayList<>(((RealmResults<?>) target).rows());
            if (target instanceof RealmList) return new ArrayList<>(((RealmList<?>) target).raw());
            return null;
        }

        // Works out, at commit, what changed in what this listener watches, and tells it on its looper.
        void check(Map<RealmObject, List<String>> changed) {
            if (target instanceof RealmObject) {
                if (deleted) return;
                deleted = !contains((RealmObject) target);
                List<String> fields = changed.get(target);
                if (deleted || fields != null)
                    post(new ObjectChangeSet(deleted, deleted ? new String[0] : fields.toArray(new String[0])));
            } else {
                List<Object> now = items();
                OrderedCollectionChangeSet set = diff(seen, now, changed);
                seen = now;
                if (!set.isEmpty()) post(set);
            }
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private void post(Object changeSet) {
            handler.post(() -> {
                if (!watches.contains(this)) return;
                if (plain) ((RealmChangeListener) listener).onChange(target);
                else if (changeSet instanceof ObjectChangeSet)
                    ((RealmObjectChangeListener) listener).onChange(target, (ObjectChangeSet) changeSet);
                else ((OrderedRealmCollectionChangeListener) listener).onChange(target, (OrderedCollectionChangeSet) changeSet);
            });
        }
    }

    // Elements kept in order (longest common subsequence by identity) stay; the rest of the old contents are
    // deletions and the rest of the new ones insertions; kept elements whose fields changed are changes.
    static OrderedCollectionChangeSet diff(List<Object> a, List<Object> b, Map<RealmObject, List<String>> changed) {
        int n = a.size(), m = b.size();
        int[][] lcs = new int[n + 1][m + 1];
        for (int i = n - 1; i >= 0; i--)
            for (int j = m - 1; j >= 0; j--)
                lcs[i][j] = a.get(i) == b.get(j) ? lcs[i + 1][j + 1] + 1 : Math.max(lcs[i + 1][j], lcs[i][j + 1]);
        List<Integer> del = new ArrayList<>(), ins = new ArrayList<>(), chg = new ArrayList<>();
        int i = 0, j = 0;
        while (i < n || j < m) {
            if (i < n && j < m && a.get(i) == b.get(j)) {
                if (changed.containsKey(b.get(j))) chg.add(j);
                i++;
                j++;
            } else if (j < m && (i == n || lcs[i][j + 1] >= lcs[i + 1][j])) ins.add(j++);
            else del.add(i++);
        }
        return new OrderedCollectionChangeSet(ints(del), ints(ins), ints(chg));
    }

    private static int[] ints(List<Integer> list) {
        int[] out = new int[list.size()];
        for (int k = 0; k < out.length; k++) out[k] = list.get(k);
        return out;
    }
}
