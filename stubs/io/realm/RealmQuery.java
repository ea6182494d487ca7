// Stands in for Realm's RealmQuery: Realm's native core cannot load on a desktop JVM, so this is a small in-memory replacement.
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** Conditions on a field or a dotted path through links ("song.id"), all of which must hold. */
public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Object[]> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    RealmStore store() {
        return realm.store;
    }

    RealmQuery<E> copy() {
        RealmQuery<E> query = new RealmQuery<>(realm, clazz);
        query.conditions.addAll(conditions);
        return query;
    }

    private RealmQuery<E> add(String fieldName, Object value, boolean equal) {
        // Field names are not checked here, unlike Realm, which throws IllegalArgumentException
        // when the condition is added; in this stub an unknown name throws only when the query
        // runs, and a null link partway along a path just makes the value null.
        conditions.add(new Object[]{fieldName.split("\\."), value, equal});
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) { return add(fieldName, value, true); }
    public RealmQuery<E> equalTo(String fieldName, Integer value) { return add(fieldName, value, true); }
    public RealmQuery<E> equalTo(String fieldName, Boolean value) { return add(fieldName, value, true); }
    public RealmQuery<E> notEqualTo(String fieldName, String value) { return add(fieldName, value, false); }
    public RealmQuery<E> notEqualTo(String fieldName, Integer value) { return add(fieldName, value, false); }
    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) { return add(fieldName, value, false); }

    public RealmResults<E> findAll() {
        return new RealmResults<>(copy());
    }

    public E findFirst() {
        List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    // The store's objects of this class that meet every condition, in the order they were added.
    List<E> run() {
        List<E> out = new ArrayList<>();
        for (RealmObject o : realm.store.all())
            if (clazz.isInstance(o) && matches(o)) out.add(clazz.cast(o));
        return out;
    }

    private boolean matches(Object o) {
        for (Object[] c : conditions) {
            Object value = o;
            for (String name : (String[]) c[0])
                value = value == null ? null : RealmStore.get(value, RealmStore.field(value.getClass(), name));
            if (equal(value, c[1]) != (Boolean) c[2]) return false;
        }
        return true;
    }

    private static boolean equal(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            boolean decimal = a instanceof Float || a instanceof Double || b instanceof Float || b instanceof Double;
            return decimal ? ((Number) a).doubleValue() == ((Number) b).doubleValue()
                    : ((Number) a).longValue() == ((Number) b).longValue();
        }
        return Objects.equals(a, b);
    }
}
