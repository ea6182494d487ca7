/*
 * Lists download items from a RealmResults in item_song rows. Each row shows the song's title,
 * subtitle, thumbnail, and either its length or its download percentage. The adapter listens to
 * the results only while attached to a RecyclerView, and onChange turns each Realm change set into
 * range notifications. Tapping a row appends every listed song to the stored play queue, then
 * sends ACTION_PLAY to MusicStreamingServices with the tapped row's position. The row's action
 * button opens ActionMenuBottomSheetDialog for that item in the hosting fragment's child fragment
 * manager.
 */
package com.android.apps.components.recyclerview.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.recyclerview.widget.RecyclerView
import com.android.apps.R
import com.android.apps.components.recyclerview.viewholder.DataBindingViewHolder
import com.android.apps.databinding.ItemSongBinding
import com.android.apps.extensions.parseMillisecondToTimeString
import com.android.apps.realm.getPlayQueue
import com.android.apps.realm.model.RealmDownloadItem
import com.android.apps.realm.model.RealmSong
import com.android.apps.services.music.MusicStreamingServices
import com.android.apps.views.fragments.dialog.ActionMenuBottomSheetDialog
import io.realm.OrderedCollectionChangeSet
import io.realm.OrderedRealmCollectionChangeListener
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmResults

/**
 * Rows of downloaded songs in item_song rows, kept current from the change sets of [results].
 */
class RealmDownloadItemAdapter(
    private val results: RealmResults<RealmDownloadItem>
) : RecyclerView.Adapter<DataBindingViewHolder<ItemSongBinding>>(),
    OrderedRealmCollectionChangeListener<RealmResults<RealmDownloadItem>> {

    /**
     * Builds a new list of songs in results order and skips items without a song. Its indices
     * match adapter positions only while every item has a song.
     */
    fun convertDownloadedItemToSong(): RealmList<RealmSong> {
        val songs = RealmList<RealmSong>()
        results.forEach { item -> item.song?.let { songs.add(it) } }
        return songs
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<ItemSongBinding> {
        return DataBindingViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_song, parent, false)
        )
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<ItemSongBinding>, position: Int) {
        // A missing item or song returns without binding this row.
        val item = results[position] ?: return
        val song = item.song ?: return
        holder.binding.apply {
            title = song.title
            subtitle = song.subtitle
            thumbnail = song.thumbnailUrl
            // A finished download shows its length, one still running its progress
            duration = if (item.downloadState == RealmDownloadItem.DownloadState.SUCCESS) {
                // For example, 185000 ms becomes "3:05".
                song.duration.parseMillisecondToTimeString()
            } else {
                "${item.progress.toInt()}%"
            }
            executePendingBindings()
        }
        holder.itemView.setOnClickListener {
            // Read at tap time rather than bind time, so the index reflects any inserts or
            // removals since the row was bound.
            val index = holder.adapterPosition
            // Opens a separate default Realm instance for this write, and use closes it
            // afterwards.
            Realm.getDefaultInstance().use { realm ->
                realm.getPlayQueue().addAll(convertDownloadedItemToSong())
            }
            // The service receives the tapped position under KEY_INDEX, alongside the songs just
            // appended to the queue.
            MusicStreamingServices.sendCommand(
                it.context,
                MusicStreamingServices.ACTION_PLAY,
                bundleOf(MusicStreamingServices.KEY_INDEX to index)
            )
        }
        holder.binding.buttonAction.setOnClickListener {
            ActionMenuBottomSheetDialog.show(
                item,
                fragmentManager = it.findFragment<Fragment>().childFragmentManager
            )
        }
    }

    override fun getItemCount(): Int = results.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Pairs with the removal on detach, so change sets arrive only while a RecyclerView shows
        // these rows.
        results.addChangeListener(this)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        results.removeChangeListener(this)
    }

    override fun onChange(results: RealmResults<RealmDownloadItem>, changeSet: OrderedCollectionChangeSet) {
        // Deletions run from the last range so the earlier positions stay valid
        changeSet.deletionRanges.reversed().forEach { notifyItemRangeRemoved(it.startIndex, it.length) }
        // Insertions and changes come after the deletions, because Realm reports their indices
        // against the updated collection.
        changeSet.insertionRanges.forEach { notifyItemRangeInserted(it.startIndex, it.length) }
        changeSet.changeRanges.forEach { notifyItemRangeChanged(it.startIndex, it.length) }
    }
}
