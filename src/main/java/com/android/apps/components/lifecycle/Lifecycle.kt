/*
 * Ties an RxJava Disposable to a LifecycleOwner: it is disposed on ON_DESTROY. If the owner is
 * already destroyed, it is disposed immediately, because that owner will not dispatch destroy
 * again.
 */
package com.android.apps.components.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.Disposable

/** Disposes the subscription when this owner is destroyed (at once if it already is). */
fun LifecycleOwner.ownRx(disposable: Disposable) {
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
        disposable.dispose()
        return
    }
    lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                // The observer removes itself so the lifecycle stops holding it and the
                // disposable.
                source.lifecycle.removeObserver(this)
                disposable.dispose()
            }
        }
    })
}
