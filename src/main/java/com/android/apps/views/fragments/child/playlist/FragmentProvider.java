package com.android.apps.views.fragments.child.playlist;

import androidx.fragment.app.Fragment;

import kotlin.e.a.a_2;

// Supplies the fragment itself as the owner of the view model store.
public final class FragmentProvider extends kotlin.e.b.m<Fragment> implements a_2<Fragment> {
    final Fragment $thisFragment;

    @Override // kotlin.e.a.a_2
    public final Fragment invoke() {
        return this.$thisFragment;
    }

    /**
     * The fragment is its own store owner, so the view model lives as long as this fragment.
     */
    public FragmentProvider(Fragment fragment) {
        super(0);
        this.$thisFragment = fragment;
    }
}
