/*
 * Lazily supplies the host activity's default ViewModel factory, so view models can be built at
 * activity scope.
 */
package com.android.apps.views.fragments.child.nowplaying

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class NowPlayingActivityViewModelFactory(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    /**
     * This throws if the fragment is not attached to an activity.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment
        .requireActivity()
        .defaultViewModelProviderFactory

}
