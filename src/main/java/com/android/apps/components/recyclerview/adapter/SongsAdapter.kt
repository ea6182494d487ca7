/*
 * Shows songs in a RecyclerView with the item_song data-binding layout, optionally capped at a
 * maximum row count. submitList replaces the whole content, while appendList adds only songs it
 * does not already hold. Tapping a row loads every held song into the Realm play queue and asks
 * the music service to play from that row. The row's action button opens a bottom-sheet menu for
 * its song.
 */
package com.android.apps.components.recyclerview.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.findFragment
import androidx.recyclerview.widget.RecyclerView
import com.android.apps.R
import com.android.apps.components.recyclerview.viewholder.DataBindingViewHolder
import com.android.apps.content.song.Song
import com.android.apps.databinding.ItemSongBinding
import com.android.apps.realm.getPlayQueue
import com.android.apps.services.music.MusicStreamingServices
import com.android.apps.views.fragments.BaseFragment
import com.android.apps.views.fragments.dialog.ActionMenuBottomSheetDialog
import io.realm.Realm

class SongsAdapter : RecyclerView.Adapter<DataBindingViewHolder<*>>() {
    /**
     * Read only at bind time, so a change shows on rows bound after it.
     */
    var isDragEnabled = false
    private val items: MutableList<Song> = ArrayList()
    /**
     * -1 means no cap; with 5 and 8 songs getItemCount gives 5, with 5 and 3 songs it gives 3.
     */
    var maxItemDisplayed = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<*> {
        return DataBindingViewHolder<ViewDataBinding>(
                DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_song,
                        parent,
                        false))
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<*>, position: Int) {
        val binding = holder.binding
        if (binding is ItemSongBinding) {
            val item = items[holder.adapterPosition]
            binding.title = item.title
            binding.subtitle = item.subtitle
            binding.duration = item.parseDurationString()
            binding.thumbnail = item.thumbnail
            binding.dragEnable = isDragEnabled
            // Applies the bound values now rather than on the next frame, so the row is complete
            // before it is laid out.
            binding.executePendingBindings()
            // Replace the play queue with the whole list, then start playing at the clicked index
            holder.itemView.setOnClickListener {
                Realm.getDefaultInstance().use { realm: Realm ->
                    realm.getPlayQueue().addAll(items, true)
                }
                // The index is read from the holder when clicked, so it matches the row's current
                // place in the queue just filled.
                MusicStreamingServices.sendCommand(it.context,
                        MusicStreamingServices.ACTION_PLAY,
                        bundleOf(MusicStreamingServices.KEY_INDEX to holder.adapterPosition))
            }
            holder.itemView.findViewById<ImageView>(R.id.button_action).setOnClickListener {
                // The dialog goes through the hosting fragment's child fragment manager, so it
                // belongs to that fragment.
                val fragment = it.findFragment<BaseFragment>()
                ActionMenuBottomSheetDialog.show(item, fragmentManager = fragment.childFragmentManager)
            }
        }
    }

    /**
     * Song equality decides what counts as already present. Songs are checked only against the
     * held list, so with [A, B] held and [B, C, C] passed, both C entries are added.
     */
    fun appendList(list: List<Song>) {
        val originalItemCount = this.items.size
        val newItems = ArrayList<Song>()
        for (song in list) {
            if (!this.items.contains(song)) {
                newItems.add(song)
            }
        }
        items.addAll(newItems)
        // The new songs sit right after the old end; in the example above, 2 rows are inserted
        // from index 2.
        notifyItemRangeInserted(originalItemCount, newItems.size)
    }

    override fun getItemCount(): Int {
        return if (maxItemDisplayed != -1 && items.size >= maxItemDisplayed) {
            maxItemDisplayed
        } else {
            items.size
        }
    }

    /**
     * Clears before adding, so the list is replaced rather than merged, and every row is redrawn.
     */
    fun submitList(list: List<Song>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): Song? {
        return items[position]
    }
}
