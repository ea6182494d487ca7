/*
 * Turns an owner-producing function into a ViewModelStore producer. Each call first runs the
 * producer and then asks the returned owner for its store, so the lookup waits until it is needed.
 * The result must be a ViewModelStoreOwner, or the cast throws.
 */
package com.android.apps.views.fragments.child.playlist;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

// Resolves the view model store from the owner produced on demand.
public final class ViewModelStoreProvider extends kotlin.jvm.internal.Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Function0 ownerProducer;

    @Override // kotlin.jvm.functions.Function0
    public final ViewModelStore invoke() {
        return ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
    }

    public ViewModelStoreProvider(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}
