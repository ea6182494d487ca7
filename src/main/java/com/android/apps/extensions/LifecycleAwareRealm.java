package com.android.apps.extensions;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0000\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\b\u0010\u0005\u001a\u00020\u0006H\u0007R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\u0000\u00a8\u0006\u0007"}, d2 = {"Lcom/android/apps/extensions/LifecycleAwareRealm;", "Landroidx/lifecycle/LifecycleObserver;", "realm", "Lio/realm/Realm;", "(Lio/realm/Realm;)V", "closeRealm", "", "app_release"})
public final class LifecycleAwareRealm implements androidx.lifecycle.LifecycleObserver {
    private final io.realm.Realm realm;
    
    @androidx.lifecycle.OnLifecycleEvent(value = androidx.lifecycle.Lifecycle.Event.ON_DESTROY)
    public final void closeRealm() {
        realm.close();
    }
    
    public LifecycleAwareRealm(@org.jetbrains.annotations.NotNull()
    io.realm.Realm realm) {
        super();
        this.realm = realm;
    }
}
