/*
 * Runs an in-process publish/subscribe bus keyed by integers, where each key lazily gets one
 * PublishSubject on the first add call. add subscribes a callback and returns its Disposable, and
 * notify pushes a value to whoever is subscribed to that key at that moment. Values are not
 * stored, so anything notified before a subscriber exists is lost. A single shared instance is
 * reached through Companion.getDefault.
 */
package com.android.apps.utils.notification;

import android.util.SparseArray;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;

public final class NotificationCenter {

    /**
     * Holds one subject per key; entries are only added, never removed, so a key keeps its subject
     * after every subscriber has disposed.
     */
    private final SparseArray<PublishSubject<?>> observers = new SparseArray<>();

    public final <T> Disposable add(int key, Function1<? super T, Unit> target) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(target, "target");
        PublishSubject<?> emitter = this.observers.get(key);
        if (emitter == null) {
            emitter = PublishSubject.create();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(emitter, "PublishSubject.create<T>\u2026 observers.put(key, it) }");
            this.observers.put(key, emitter);
        }

        Disposable disposable = emitter.subscribe(new Consumer<Object>() {
            @Override
            public final void accept(Object it) {
                // The value is cast to T without checking, so the sender and the subscribers of a
                // key must agree on its type.
                target.invoke((T) it);
            }
        });
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(disposable, "emitter.subscribe { target.invoke(it as T) }");
        // The caller must dispose this to stop receiving values for the key.
        return disposable;
    }

    public final <T> void notify(int key, T value) {
        PublishSubject emitter = this.observers.get(key);
        // A key that never had a subscriber has no subject, so the value is dropped silently.
        if (emitter != null) {
            emitter.onNext(value);
        }
    }

    /**
     * A companion object to access the default instance of @[NotificationCenter] class.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final NotificationCenter getDefault() {
            NotificationCenter center = instance;
            if (center == null) {
                synchronized (NotificationCenter.class) {
                    // Re-read under the lock so that a thread losing the race on the first call
                    // reuses the instance the winner created.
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
