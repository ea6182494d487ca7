/*
 * Base for song-list screens. It inflates fragment_video_list through data binding and runs
 * initialVariable before the base fragment's own view setup, so a subclass has its data ready
 * before initialViewComponent reads it. createArguments builds the bundle whose keys the
 * subclasses read back.
 */
package com.android.apps.views.fragments.child.playlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import com.android.apps.R
import com.android.apps.extensions.DataBindingExtensionsKt
import com.android.apps.views.fragments.BaseFragment

/**
 * A list of songs under a playlist header (fragment_video_list, inflated through data binding so
 * subclasses find its binding). Once the view exists: initialVariable(), initialViewComponent(), load().
 */
abstract class VideoListFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_video_list

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        DataBindingExtensionsKt.inflateBinding<ViewDataBinding>(this, inflater, getLayoutId(), container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must come first, because super.onViewCreated leads on to initialViewComponent, which in
        // subclasses uses what initialVariable set.
        initialVariable()
        super.onViewCreated(view, savedInstanceState)
    }

    protected open fun initialVariable() {}

    override fun initialViewComponent() {
        // The !! throws if the view is gone. The toolbar's back arrow acts like the system back
        // button.
        view!!.findViewById<Toolbar>(R.id.toolbar_fragment_playlist_details).setNavigationOnClickListener {
            activity?.onBackPressed()
        }
    }

    companion object {
        /**
         * Subclasses read these same keys back, as in requireArguments().getString("id").
         */
        fun createArguments(id: String, title: String, thumbnail: String): Bundle =
            bundleOf("id" to id, "title" to title, "thumbnail" to thumbnail)
    }
}
