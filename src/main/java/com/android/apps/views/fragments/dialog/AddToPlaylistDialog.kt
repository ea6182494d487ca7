/*
 * Adds one song to a playlist chosen from a list. show() sets the target directly on the instance.
 * onCreate opens a Realm and queries Favorites and the NORMAL playlists, and a change listener
 * keeps the rows in step with that query. onDestroy removes the listener and then closes the
 * Realm. A tap either adds the song and dismisses, or opens SetPlaylistNameDialog to name a new
 * playlist, while this dialog stays open.
 */
package com.android.apps.views.fragments.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.apps.R
import com.android.apps.components.recyclerview.viewholder.DataBindingViewHolder
import com.android.apps.content.song.Song
import com.android.apps.databinding.ItemPlaylistBinding
import com.android.apps.extensions.RealmExtensionsKt
import com.android.apps.extensions.toast
import com.android.apps.realm.createSong
import com.android.apps.realm.getFavorites
import com.android.apps.realm.getSongById
import com.android.apps.realm.model.RealmPlaylist
import com.android.apps.realm.model.RealmSong
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults

/**
 * Lists Favorites and the user's playlists, after a first row that creates a new playlist; a tap on
 * a playlist adds the target (a Song or a RealmSong) to it.
 */
class AddToPlaylistDialog : DialogFragment() {

    companion object {
        /**
         * The target is kept only in a field, not in arguments, which is why onCreate checks that
         * it was set.
         */
        fun show(target: Any, fm: FragmentManager) {
            val dialog = AddToPlaylistDialog()
            dialog.target = target
            dialog.show(fm, AddToPlaylistDialog::class.java.name)
        }
    }

    private lateinit var target: Any
    private lateinit var realm: Realm
    private lateinit var favorites: RealmPlaylist
    private lateinit var userPlaylists: RealmResults<RealmPlaylist>
    private val adapter = PlaylistAdapter()
    /**
     * Redraws every row whenever the NORMAL playlists change, for example when one is created from
     * row 0.
     */
    private val playlistsListener = RealmChangeListener<RealmResults<RealmPlaylist>> {
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the framework (rotation, process restore) without show(), it has no target.
        if (!::target.isInitialized) dismiss()
        // This Realm stays open until onDestroy, because favorites, userPlaylists and addTo all
        // use it.
        realm = Realm.getDefaultInstance()
        favorites = realm.getFavorites()
        // The type is stored as the enum's ordinal, so the query matches that integer.
        userPlaylists = realm.where(RealmPlaylist::class.java)
            .equalTo("type", RealmPlaylist.PlaylistType.NORMAL.ordinal)
            .findAll()
        userPlaylists.addChangeListener(playlistsListener)
    }

    /**
     * The listener is removed before the Realm is closed, since the results belong to that Realm.
     */
    override fun onDestroy() {
        super.onDestroy()
        userPlaylists.removeChangeListener(playlistsListener)
        realm.close()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val list = RecyclerView(requireContext()).apply {
            id = R.id.list_playlists
            layoutManager = LinearLayoutManager(context)
            adapter = this@AddToPlaylistDialog.adapter
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.text_add_to_playlist)
            .setView(list)
            .create()
    }

    private fun addTo(playlist: RealmPlaylist) {
        // A Song is matched to its stored copy by id, or stored if it is new. A RealmSong is used
        // as it is. Any other target gives null, so nothing is added but the dialog still closes.
        val song = when (val content = target) {
            is Song -> realm.getSongById(content.id) ?: realm.createSong(content)
            is RealmSong -> content
            else -> null
        }
        song?.let {
            playlist.addSong(it)
            // The toast names the playlist through the same title helper the rows use.
            context?.toast(getString(R.string.text_added_to_playlist, RealmExtensionsKt.getTitleString(playlist, context)))
        }
        // Closes whether or not a song was added.
        dismiss()
    }

    private inner class PlaylistAdapter : RecyclerView.Adapter<DataBindingViewHolder<ItemPlaylistBinding>>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<ItemPlaylistBinding> {
            return DataBindingViewHolder(
                DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_playlist, parent, false)
            )
        }

        // Row 0 creates a playlist, row 1 is Favorites, the user's playlists follow.
        override fun getItemCount(): Int = userPlaylists.size + 2

        override fun onBindViewHolder(holder: DataBindingViewHolder<ItemPlaylistBinding>, position: Int) {
            // With 3 user playlists the count is 5, so position 4 shows userPlaylists[2].
            val playlist = when (position) {
                0 -> null
                1 -> favorites
                else -> userPlaylists[position - 2]
            }
            holder.binding.apply {
                hideActionButton = true
                title = playlist?.let { RealmExtensionsKt.getTitleString(it, root.context) }
                    ?: getString(R.string.text_new_playlist)
                // The "new playlist" row has no song count, thumbnail or type.
                songCount = playlist?.items?.size
                thumbnail = playlist?.let { RealmExtensionsKt.getThumbnailUrl(it) }.orEmpty()
                type = playlist?.playlistType
                executePendingBindings()
            }
            holder.itemView.setOnClickListener {
                // An empty id opens the name dialog in create mode.
                if (playlist == null) SetPlaylistNameDialog.show("", parentFragmentManager)
                else addTo(playlist)
            }
        }
    }
}
