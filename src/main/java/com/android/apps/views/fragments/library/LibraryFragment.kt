/*
 * Shows the library as one list: three fixed rows for Favorites, Downloaded and History, then
 * every playlist of NORMAL type, each opening its song list when tapped. The rows live in items.
 * refresh rebuilds items from Realm queries and redraws them through the inner adapter. refresh
 * runs once when the view is set up, and again whenever one of two change listeners fires: one on
 * all playlists, one on the download items. Both listeners are added in initialViewComponent and
 * removed in onDestroyView, because the fragment and its results outlive each view.
 */
package com.android.apps.views.fragments.library

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.android.apps.MainActivity
import com.android.apps.R
import com.android.apps.components.recyclerview.viewholder.DataBindingViewHolder
import com.android.apps.databinding.ItemPlaylistBinding
import com.android.apps.extensions.RealmExtensionsKt
import com.android.apps.realm.getDownloaded
import com.android.apps.realm.getDownloadedItems
import com.android.apps.realm.getFavorites
import com.android.apps.realm.getHistory
import com.android.apps.realm.model.RealmDownloadItem
import com.android.apps.realm.model.RealmPlaylist
import com.android.apps.realm.model.RealmPlaylist.PlaylistType
import com.android.apps.views.fragments.BaseFragment
import com.android.apps.views.fragments.child.playlist.DownloadVideosFragment
import com.android.apps.views.fragments.child.playlist.RealmPlaylistVideosFragment
import com.android.apps.views.fragments.dialog.ActionMenuBottomSheetDialog
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults

/**
 * The Library screen: Favorites, Downloaded and History, then the user's playlists.
 */
class LibraryFragment : BaseFragment() {

    /**
     * Opened on first use, which is the refresh in initialViewComponent, and handed with this
     * fragment to attachToLifeCycle. The same instance then serves every query here, so all rows
     * and counts read one Realm.
     */
    private val realm by lazy { Realm.getDefaultInstance().also { RealmExtensionsKt.attachToLifeCycle(it, this) } }
    private val adapter = PlaylistAdapter()
    /**
     * Empty until the first refresh. After that it always holds the three fixed rows at positions
     * 0 to 2 and then the NORMAL playlists, so no user playlist sits above position 3.
     */
    private var items = emptyList<RealmPlaylist>()
    // Playlists and finished downloads, watched for the rows' titles and counts
    private val allPlaylists by lazy { realm.where(RealmPlaylist::class.java).findAll() }
    /**
     * Kept as a live result so the Downloaded row can read its size at bind time.
     */
    private val downloadedItems by lazy { realm.getDownloadedItems() }
    /**
     * Held in fields so onDestroyView removes the very instances that were added. Either change
     * rebuilds the whole list, since a renamed playlist or a new download can alter any row.
     */
    private val playlistsListener = RealmChangeListener<RealmResults<RealmPlaylist>> { refresh() }
    private val downloadsListener = RealmChangeListener<RealmResults<RealmDownloadItem>> { refresh() }

    override fun getLayoutId(): Int = R.layout.fragment_library

    /**
     * refresh runs before the adapter is attached, so the first layout already sees the rows.
     * Adding the listeners also runs the lazy queries, and Realm then calls the listeners on later
     * changes.
     */
    override fun initialViewComponent() {
        refresh()
        requireView().findViewById<RecyclerView>(R.id.list_playlists).adapter = adapter
        allPlaylists.addChangeListener(playlistsListener)
        downloadedItems.addChangeListener(downloadsListener)
    }

    /**
     * The listeners go before the view does, so no refresh reaches an adapter whose list is
     * destroyed.
     */
    override fun onDestroyView() {
        allPlaylists.removeChangeListener(playlistsListener)
        downloadedItems.removeChangeListener(downloadsListener)
        super.onDestroyView()
    }

    /**
     * Queries afresh instead of reusing allPlaylists, because only NORMAL playlists follow the
     * fixed rows. The type column holds the enum ordinal, hence the comparison with ordinal. The
     * list is replaced whole, so every row is redrawn.
     */
    private fun refresh() {
        items = listOf(realm.getFavorites(), realm.getDownloaded(), realm.getHistory()) +
            realm.where(RealmPlaylist::class.java).equalTo("type", PlaylistType.NORMAL.ordinal).findAll()
        adapter.notifyDataSetChanged()
    }

    /**
     * Download-type playlists open the downloads screen and every other type the playlist screen.
     * Both get the playlist id and the same title the row shows.
     */
    private fun open(playlist: RealmPlaylist) {
        val title = RealmExtensionsKt.getTitleString(playlist, context)
        // The Java class's Companion field, which Kotlin reaches only with the type given
        val downloads: DownloadVideosFragment.Companion = DownloadVideosFragment.Companion
        (activity as MainActivity).navigate(
            if (playlist.playlistType == PlaylistType.DOWNLOAD) {
                downloads.getInstance(playlist.id, title, "")
            } else {
                RealmPlaylistVideosFragment.getInstance(playlist.id, title)
            }
        )
    }

    /**
     * Reads the outer items list directly, so its rows change only when refresh replaces that list
     * and notifies.
     */
    private inner class PlaylistAdapter : RecyclerView.Adapter<DataBindingViewHolder<ItemPlaylistBinding>>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<ItemPlaylistBinding> {
            return DataBindingViewHolder(
                DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_playlist, parent, false)
            )
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: DataBindingViewHolder<ItemPlaylistBinding>, position: Int) {
            val playlist = items[position]
            holder.binding.apply {
                title = RealmExtensionsKt.getTitleString(playlist, root.context)
                // Downloads are kept as download items, not as the Downloaded playlist's songs
                songCount = if (playlist.playlistType == PlaylistType.DOWNLOAD) {
                    // Example: with one download item this row reads 1 song, whatever the
                    // Downloaded playlist's own item list holds.
                    downloadedItems.size
                } else {
                    playlist.items.size
                }
                thumbnail = RealmExtensionsKt.getThumbnailUrl(playlist)
                type = playlist.playlistType
                hideActionButton = false
                // Applies the values now instead of on the next frame, so the row is measured with
                // its real text.
                executePendingBindings()
                // Listeners are set on every bind because a recycled row may now show another
                // playlist. The menu dialog goes into this fragment's child manager.
                buttonAction.setOnClickListener {
                    ActionMenuBottomSheetDialog.show(playlist, playlist.id, childFragmentManager)
                }
            }
            holder.itemView.setOnClickListener { open(playlist) }
        }
    }
}
