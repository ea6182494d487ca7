/*
 * Shows a two-column grid of playlists taken either from one channel or from a given set of
 * playlist ids, under a toolbar carrying the passed title. getInstance stores the source and title
 * in the fragment arguments. initialViewComponent wires the toolbar, grid and endless scrolling,
 * then calls subscribeUI to observe the view model. load reads the arguments and starts a fetch
 * whose subscription is tied to the fragment through ownRx, and the results come back through the
 * playlist LiveData into the adapter.
 */
package com.android.apps.views.fragments.child.playlist.list

import android.util.Log
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.apps.R
import com.android.apps.components.binding.visibleUnless
import com.android.apps.components.lifecycle.ownRx
import com.android.apps.components.recyclerview.adapter.PlaylistGridAdapter
import com.android.apps.components.recyclerview.scroll.EndlessScrollListener
import com.android.apps.content.playlist.Playlist
import com.android.apps.repository.api.ApiRepository
import com.android.apps.views.fragments.BaseFragment
import com.github.ybq.android.spinkit.SpinKitView

class ListPlaylistFragment : BaseFragment() {
    private val viewModel by viewModels<ListPlaylistViewModel> {
        ListPlaylistViewModel.Factory(
            ApiRepository.instance
        )
    }

    private val itemAdapter = PlaylistGridAdapter()

    private fun subscribeUI() {
        // The check isLoading != true treats a null value the same as false.
        viewModel.isLoading().observe(viewLifecycleOwner, Observer<Boolean> { isLoading ->
            visibleUnless(view!!.findViewById<SpinKitView>(R.id.indicator_view), isLoading != true)
        })

        viewModel.getPlaylist().observe(viewLifecycleOwner, Observer<List<Playlist>> { playlists ->
            playlists?.let {
                // Lists are appended, not swapped in, so each page fetched by scrolling adds to
                // the rows already shown.
                itemAdapter.appendList(it)
            }
        })
    }

    override fun initialViewComponent() {
        view!!.findViewById<Toolbar>(R.id.toolbar_fragment_list_playlist).apply {
            setNavigationOnClickListener {
                activity?.onBackPressed()
            }
            title = arguments?.getString(KEY_TITLE, "")
        }
        view!!.findViewById<RecyclerView>(R.id.list_items).apply {
            adapter = itemAdapter
            (layoutManager as? GridLayoutManager)?.spanCount = 2
            addOnScrollListener(object : EndlessScrollListener(layoutManager as GridLayoutManager) {
                override fun onLoadMore(page: Int) {
                    Log.w("RecyclerView", "Loadmore:Page=$page")
                    // The page number is only logged; load reads the same arguments again on every
                    // page.
                    load()
                }
            })
        }
        subscribeUI()
    }

    override fun load() {
        // A non-empty channel id takes priority over the explicit playlist ids
        arguments?.getString(KEY_CHANNEL_ID, "")?.takeIf { it.isNotEmpty() }?.also {
            ownRx(viewModel.getChannelPlaylists(it).subscribe())
        } ?: arguments?.getStringArray(KEY_PLAYLIST_IDS)?.also {
            ownRx(viewModel.getPlaylists(it).subscribe())
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list_playlist
    }

    companion object {
        private const val PREFIX = "com.android.apps.views.fragments.child.playlist.list"
        private const val KEY_CHANNEL_ID = "$PREFIX.KEY_CHANNEL_ID"
        private const val KEY_PLAYLIST_IDS = "$PREFIX.KEY_PLAYLIST_IDS"
        private const val KEY_TITLE = "$PREFIX.KEY_TITLE"
        /**
         * No playlist ids are stored here, so load only ever takes the channel path.
         */
        fun getInstance(channelId: String, title: String) = ListPlaylistFragment().apply {
            arguments = bundleOf(KEY_CHANNEL_ID to channelId, KEY_TITLE to title)
        }

        /**
         * With no channel id stored, getString returns its default "" and takeIf drops it.
         */
        fun getInstance(playlistIds: Array<String>, title: String) = ListPlaylistFragment().apply {
            arguments = bundleOf(KEY_PLAYLIST_IDS to playlistIds, KEY_TITLE to title)
        }
    }
}
