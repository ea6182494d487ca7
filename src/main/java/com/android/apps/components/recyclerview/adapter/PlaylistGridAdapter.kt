/*
 * Holds Playlist items in arrival order and binds each one to an item_playlist_grid row through
 * its data binding. The list only grows, through appendList, which skips playlists already present
 * and notifies just the inserted range. A tap finds the fragment hosting the row and, when that
 * fragment's activity is MainActivity, pushes a PlaylistVideosFragment for the tapped playlist
 * onto the back stack.
 */
package com.android.apps.components.recyclerview.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.recyclerview.widget.RecyclerView
import com.android.apps.MainActivity
import com.android.apps.R
import com.android.apps.components.recyclerview.viewholder.DataBindingViewHolder
import com.android.apps.content.playlist.Playlist
import com.android.apps.databinding.ItemPlaylistGridBinding
import com.android.apps.views.fragments.child.playlist.PlaylistVideosFragment

/** Playlists in a grid (item_playlist_grid); a tap opens the playlist's songs. */
class PlaylistGridAdapter : RecyclerView.Adapter<DataBindingViewHolder<ItemPlaylistGridBinding>>() {
    private val items: MutableList<Playlist> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DataBindingViewHolder<ItemPlaylistGridBinding>(DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.item_playlist_grid, parent, false))

    override fun onBindViewHolder(holder: DataBindingViewHolder<ItemPlaylistGridBinding>, position: Int) {
        val item = items[position]
        holder.binding.apply {
            title = item.title
            thumbnail = item.thumbnail
            placeholder = R.drawable.drawable_playlist_placeholder
            // Applies the new values now rather than on the next frame, so a reused row does not
            // briefly show the previous playlist.
            executePendingBindings()
        }
        // The listener captures the item bound here. If the host activity is not MainActivity, the
        // tap does nothing.
        holder.itemView.setOnClickListener {
            (it.findFragment<Fragment>().activity as? MainActivity)?.navigate(
                (PlaylistVideosFragment.Companion).getInstance(item.id, item.title, item.thumbnail))
        }
    }

    override fun getItemCount(): Int = items.size

    /** Adds the playlists not shown yet at the end. */
    fun appendList(list: List<Playlist>) {
        val start = items.size
        // The filter checks only the items already held, using the data-class equality on all four
        // fields. Appending [A, B] while A is shown adds only B, but [B, B] with neither shown
        // adds B twice.
        items.addAll(list.filter { it !in items })
        // The count is the new size minus the old size, so it is 0 when every playlist was already
        // present.
        notifyItemRangeInserted(start, items.size - start)
    }
}
