/*
 * Lazily supplies the host activity's ViewModelStore, so fragment view models share the activity's
 * lifetime.
 */
package com.android.apps.views.fragments.child.nowplaying

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class NowPlayingActivityViewModelStore(
    private val fragment: Fragment
) : () -> ViewModelStore {

    /**
     * Call this only while the fragment is attached.
     */
    override fun invoke(): ViewModelStore = fragment
        .requireActivity()
        .viewModelStore

}
