package com.android.apps.views.fragments.child.playlist;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

// Supplies the fragment itself as the owner of the view model store.
public final class FragmentProvider extends kotlin.jvm.internal.Lambda<Fragment> implements Function0<Fragment> {
    final Fragment fragment;

    @Override // kotlin.jvm.functions.Function0
    public final Fragment invoke() {
        return this.fragment;
    }

    /**
     * The fragment is its own store owner, so the view model lives as long as this fragment.
     */
    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
