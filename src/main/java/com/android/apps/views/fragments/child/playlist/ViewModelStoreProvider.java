package com.android.apps.views.fragments.child.playlist;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.e.a.a_2;

// Resolves the view model store from the owner produced on demand.
public final class ViewModelStoreProvider extends kotlin.e.b.m<ViewModelStore> implements a_2<ViewModelStore> {
    final a_2 $ownerProducer;

    @Override // kotlin.e.a.a_2
    public final ViewModelStore invoke() {
        // The owner is produced here, not in the constructor, so the store is looked up only when
        // the view model is first needed.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.$ownerProducer.invoke()).getViewModelStore();
        return viewModelStore;
    }

    public ViewModelStoreProvider(a_2 ownerProducer) {
        super(0);
        this.$ownerProducer = ownerProducer;
    }
}
