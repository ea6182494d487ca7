/*
 * Shows one stored playlist's songs and keeps the screen in step with the database. The base class
 * calls initialVariable first, which loads the playlist from the "id" argument and fills the
 * header. It then calls initialViewComponent, which wires the list and the buttons, attaches a
 * change listener to the playlist and registers the sorting receiver; onDestroyView removes both.
 * Playing fills the play queue from the playlist and sends an index to the music service. A drag
 * only moves rows on screen until it ends, when the same move is written to Realm.
 */
package com.android.apps.views.fragments.child.playlist

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.android.apps.R
import com.android.apps.components.recyclerview.itemtouch.ItemTouchHelperAdapter
import com.android.apps.components.recyclerview.itemtouch.SimpleItemTouchCallback
import com.android.apps.components.recyclerview.viewholder.DataBindingViewHolder
import com.android.apps.databinding.FragmentVideoListBinding
import com.android.apps.databinding.ItemSongBinding
import com.android.apps.extensions.RealmExtensionsKt
import com.android.apps.realm.executeInTransaction
import com.android.apps.realm.getPlayQueue
import com.android.apps.realm.getPlaylistById
import com.android.apps.realm.model.RealmPlaylist
import com.android.apps.services.music.MusicStreamingServices
import com.android.apps.views.fragments.dialog.ActionMenuBottomSheetDialog
import io.realm.Realm
import io.realm.RealmChangeListener

/**
 * The songs of a Realm playlist: a tap plays the playlist from that row, shuffle plays it shuffled,
 * and the broadcast ACTION_TOGGLE_SORTABLE turns drag sorting on and off.
 */
class RealmPlaylistVideosFragment : VideoListFragment(), ItemTouchHelperAdapter {

    companion object {
        const val ACTION_TOGGLE_SORTABLE = "ACTION_TOGGLE_SORTABLE"

        /**
         * The thumbnail argument stays empty because bindHeader takes the header image from the
         * stored playlist itself.
         */
        fun getInstance(id: String, title: String): RealmPlaylistVideosFragment {
            val fragment = RealmPlaylistVideosFragment()
            fragment.arguments = createArguments(id, title, "")
            return fragment
        }
    }

    /**
     * Opened on first use, which is initialVariable, and handed to attachToLifeCycle together with
     * this fragment.
     */
    private val realm by lazy { Realm.getDefaultInstance().also { RealmExtensionsKt.attachToLifeCycle(it, this) } }
    /**
     * Set in initialVariable, and every listener and adapter method reads it, so none of them may
     * run before that call.
     */
    private lateinit var playlist: RealmPlaylist
    private val adapter = SongAdapter()
    /**
     * Built once and attached to the list only while sorting is on.
     */
    private val itemTouchHelper = ItemTouchHelper(SimpleItemTouchCallback(this, false))
    /**
     * Starts false, so drag handles are hidden and the helper is detached until the first
     * broadcast arrives.
     */
    private var sortable = false

    /**
     * Runs on every change to the playlist. After a deletion, getItemCount returns 0, so the
     * refresh below empties the list instead of binding rows of a deleted object.
     */
    private val playlistListener = RealmChangeListener<RealmPlaylist> {
        // A playlist deleted from its menu leaves this screen
        if (!playlist.isValid) activity?.onBackPressed() else bindHeader()
        adapter.notifyDataSetChanged()
    }

    /**
     * Each broadcast flips the mode, so two broadcasts bring it back to off. Attaching to null
     * detaches the helper, and the full refresh rebinds dragEnable on every row.
     */
    private val toggleSortableReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            sortable = !sortable
            itemTouchHelper.attachToRecyclerView(if (sortable) listItems() else null)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * requireView throws outside the view's lifetime, so call this only between onCreateView and
     * onDestroyView.
     */
    private fun listItems() = requireView().findViewById<RecyclerView>(R.id.list_items)

    override fun initialVariable() {
        // The !! throws when no playlist has this id; a missing argument becomes "" and is looked
        // up like any other id.
        playlist = realm.getPlaylistById(requireArguments().getString("id").orEmpty())!!
        bindHeader()
    }

    private fun bindHeader() {
        // The binding is found because VideoListFragment inflates through data binding. It is
        // rebound on each change, so a rename updates the title.
        DataBindingUtil.getBinding<FragmentVideoListBinding>(requireView())?.apply {
            lifecycleOwner = viewLifecycleOwner
            title = RealmExtensionsKt.getTitleString(playlist, context)
            thumbnail = RealmExtensionsKt.getThumbnailUrl(playlist)
            defaultRes = RealmExtensionsKt.getImageResByType(playlist)
            placeholder = R.drawable.drawable_playlist_placeholder
            executePendingBindings()
        }
    }

    override fun initialViewComponent() {
        super.initialViewComponent()
        listItems().adapter = adapter
        requireView().findViewById<TextView>(R.id.button_shuffle_play).setOnClickListener {
            // An empty playlist makes the button do nothing. Otherwise the queue gets every item
            // and is then shuffled, so index 0 is the first song of the shuffled order.
            if (playlist.items.isNotEmpty()) {
                realm.getPlayQueue().apply {
                    addAll(playlist.items)
                    shuffled()
                }
                play(0)
            }
        }
        requireView().findViewById<ImageView>(R.id.image_button_more_action).setOnClickListener {
            ActionMenuBottomSheetDialog.show(playlist, playlist.id, childFragmentManager)
        }
        // Paired with the removals in onDestroyView, so each view registers exactly once and
        // unregisters once.
        playlist.addChangeListener(playlistListener)
        requireContext().registerReceiver(toggleSortableReceiver, IntentFilter(ACTION_TOGGLE_SORTABLE))
    }

    override fun onDestroyView() {
        requireContext().unregisterReceiver(toggleSortableReceiver)
        playlist.removeChangeListener(playlistListener)
        super.onDestroyView()
    }

    /**
     * The index refers to the play queue that the caller has just filled.
     */
    private fun play(index: Int) {
        MusicStreamingServices.sendCommand(
            requireContext(),
            MusicStreamingServices.ACTION_PLAY,
            bundleOf(MusicStreamingServices.KEY_INDEX to index)
        )
    }

    /**
     * Only the on-screen rows move during a drag; the stored order stays unchanged until
     * onEndedMoved.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        adapter.notifyItemMoved(fromPosition, toPosition)
    }

    override fun onEndedMoved(beforePosition: Int, afterPosition: Int) {
        // Example: move(4, 1) takes the song at 4 and puts it at 1, shifting songs 1 to 3 down by
        // one. The write fires playlistListener, which rebinds every row.
        realm.executeInTransaction { playlist.items.move(beforePosition, afterPosition) }
    }

    private inner class SongAdapter : RecyclerView.Adapter<DataBindingViewHolder<ItemSongBinding>>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<ItemSongBinding> {
            return DataBindingViewHolder(
                DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_song, parent, false)
            )
        }

        /**
         * Returns 0 once the playlist is deleted, so onBindViewHolder never reads an invalid
         * object.
         */
        override fun getItemCount(): Int = if (playlist.isValid) playlist.items.size else 0

        @SuppressLint("ClickableViewAccessibility")
        override fun onBindViewHolder(holder: DataBindingViewHolder<ItemSongBinding>, position: Int) {
            // A null entry leaves this row as it was.
            val song = playlist.items[position] ?: return
            holder.binding.apply {
                title = song.title
                subtitle = song.subtitle
                duration = song.parseDurationString()
                thumbnail = song.thumbnailUrl
                // The drag handle shows only while sorting is on.
                dragEnable = sortable
                executePendingBindings()
                buttonAction.setOnClickListener {
                    ActionMenuBottomSheetDialog.show(song, playlist.id, childFragmentManager)
                }
                // A drag starts as soon as the handle is pressed, with no long press. Returning
                // false lets the touch event carry on.
                buttonDrag.setOnTouchListener { _, event ->
                    if (event.actionMasked == MotionEvent.ACTION_DOWN) itemTouchHelper.startDrag(holder)
                    false
                }
            }
            // adapterPosition is read at click time, so a row that has moved plays from where it
            // sits now.
            holder.itemView.setOnClickListener {
                // The queue is filled in playlist order, unshuffled, so a row's position is also
                // its queue index; tapping row 3 plays queue item 3.
                realm.getPlayQueue().addAll(playlist.items)
                play(holder.adapterPosition)
            }
        }
    }
}
