package com.android.apps.utils.notification;

import android.util.SparseArray;

import c.a.b.b_2;
import c.a.c.d_2;
import c.a.h.a_2;

import kotlin.e.a.l;
import kotlin.e.b.g;
import kotlin.w;

public final class NotificationCenter {

    /**
     * One emitter per int key, shared by every target added under that key.
     */
    private final SparseArray<a_2<?>> observers = new SparseArray<>();

    public final <T> b_2 add(int key, l<? super T, w> target) {
        kotlin.e.b.l.b(target, "target");
        a_2<?> emitter = this.observers.get(key);
        // A key's emitter exists only after its first add, so earlier notify calls reach nobody.
        if (emitter == null) {
            emitter = a_2.f();
            kotlin.e.b.l.a(emitter, "PublishSubject.create<T>\u2026 observers.put(key, it) }");
            this.observers.put(key, emitter);
        }

        b_2 disposable = emitter.b(new d_2<Object>() {
            @Override
            public final void accept(Object it) {
                // Unchecked cast: only the key ties notify's value type to T, so a mismatch is not
                // caught here.
                target.invoke((T) it);
            }
        });
        kotlin.e.b.l.a(disposable, "emitter.subscribe { target.invoke(it as T) }");
        return disposable;
    }

    public final <T> void notify(int key, T value) {
        Object observer = this.observers.get(key);
        a_2 emitter = observer instanceof a_2 ? (a_2) observer : null;
        // A key with no emitter drops the value.
        if (emitter != null) {
            emitter.a(value);
        }
    }

    /**
     * A companion object to access the default instance of @[NotificationCenter] class.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(g marker) {
            this();
        }

        public final NotificationCenter getDefault() {
            NotificationCenter center = instance;
            if (center == null) {
                // Checking again under the lock stops two first callers from each building a
                // center.
                synchronized (NotificationCenter.class) {
                    center = instance;
                    if (center == null) {
                        center = new NotificationCenter();
                        instance = center;
                    }
                }
            }
            return center;
        }
    }

    /**
     * An instance of @[NotificationCenter] class.
     */
    private static NotificationCenter instance;

    /**
     * A companion object to access the default instance of @[NotificationCenter] class.
     */
    public static final NotificationCenter.Companion Companion = new Companion(null);
}
