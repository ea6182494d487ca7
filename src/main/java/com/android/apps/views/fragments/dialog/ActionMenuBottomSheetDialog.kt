/*
 * Shows a bottom-sheet menu of actions for whatever object it is handed: a song (plain or stored
 * in Realm), the play queue, a stored playlist or a download item. The caller sets the content
 * through the companion helper, then once the activity is created the list is attached and a setup
 * routine, chosen by the content's runtime type, fills the header binding and appends actions to
 * the adapter. Every action runs its handler and then closes the sheet. Song actions edit the
 * Realm play queue before telling the streaming service which index to play, while playlist and
 * download actions mostly open a confirmation dialog first.
 */
package com.android.apps.views.fragments.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.android.apps.R
import com.android.apps.components.recyclerview.adapter.ActionItemAdapter
import com.android.apps.content.action.Action
import com.android.apps.content.song.Song
import com.android.apps.databinding.LayoutActionMenuBinding
import com.android.apps.extensions.RealmExtensionsKt.getImageResByType
import com.android.apps.extensions.RealmExtensionsKt.getThumbnailUrl
import com.android.apps.extensions.RealmExtensionsKt.getTitleString
import com.android.apps.extensions.onConfirmed
import com.android.apps.extensions.toast
import com.android.apps.realm.executeInTransaction
import com.android.apps.realm.getDownloadedItemBySongId
import com.android.apps.realm.getDownloadedItems
import com.android.apps.realm.getPlayQueue
import com.android.apps.realm.getPlaylistById
import com.android.apps.realm.isSongDownloaded
import com.android.apps.realm.model.RealmDownloadItem
import com.android.apps.realm.model.RealmPlaylist
import com.android.apps.realm.model.RealmQueue
import com.android.apps.realm.model.RealmSong
import com.android.apps.repository.location.LocationRepository
import com.android.apps.repository.uiconfig.UIConfigRepository
import com.android.apps.services.download.DownloadSongServices
import com.android.apps.services.music.MusicStreamingServices
import com.android.apps.utils.confirm
import com.android.apps.views.fragments.bottomsheet.FullScreenBottomSheetDialogFragment
import com.android.apps.views.fragments.child.playlist.RealmPlaylistVideosFragment
import io.realm.Realm
import kotlin.io.use

class ActionMenuBottomSheetDialog : FullScreenBottomSheetDialogFragment() {

  companion object {

    /**
     * Sets the fields straight on the new instance instead of using fragment arguments, so a copy
     * recreated by the framework has no content. The empty default playlistId means the
     * remove-from-playlist action is not offered.
     */
    fun show(
      content: Any,
      playlistId: String = "",
      fragmentManager: FragmentManager
    ) {
      val dialog = ActionMenuBottomSheetDialog()
      dialog.content = content
      dialog.playlistId = playlistId
      dialog.show(fragmentManager, ActionMenuBottomSheetDialog::class.java.name)
    }
  }

  /**
   * Any type can be passed, but only five types produce actions; any other leaves the list and
   * header empty.
   */
  private lateinit var content: Any
  lateinit var playlistId: String

  private val configRepository by lazy { UIConfigRepository.getInstance() }
  /**
   * Lazy because it needs a context, so it must not be read before the fragment is attached.
   */
  private val locationRepository by lazy {
    LocationRepository.getInstance(requireContext())
  }
  /**
   * Created with the fragment and filled by the setup routines; the dialog never removes actions.
   */
  private val actionAdapter = ActionItemAdapter()

  /**
   * Wraps the handler so the sheet is dismissed only after the handler returns; confirmation
   * dialogs opened by a handler are shown from the context before that dismiss.
   */
  private fun createAction(
    @DrawableRes icon: Int,
    text: String,
    handle: () -> Unit
  ): Action {
    return Action(icon, text) {
      handle()
      dismiss()
    }
  }

  private fun createSongAction(target: Any): MutableList<Action> {
    val result = mutableListOf<Action>()
    // Stays null for any other type, which also hides the download action further down.
    val contentId = when (target) {
      is Song -> target.id
      is RealmSong -> target.id
      else -> null
    }

    result.add(
      createAction(
        R.drawable.icon_play_60,
        getString(R.string.text_play)
      ) {
        // Plays the song if it is already queued, otherwise inserts it at the front and plays
        // index 0. With queue [A, B, C], choosing B plays index 1; choosing D makes [D, A, B, C]
        // and plays 0. The result of add is discarded by let.
        val trackIndex = Realm.getDefaultInstance().use { realm ->
          val queue = realm.getPlayQueue()
          return@use when (target) {
            is Song -> {
              // A plain Song is matched by id, while a RealmSong is matched as an object in the
              // queue's item list.
              queue.indexOfId(target.id).takeIf { it >= 0 }
                ?: queue.add(target, 0).let { 0 }
            }
            is RealmSong -> {
              queue.items.indexOf(target).takeIf { it >= 0 }
                ?: queue.add(target, 0).let { 0 }
            }
            else -> -1
          }
        }

        // Only the else branch yields -1, and then no command is sent.
        if (trackIndex < 0) {
          return@createAction
        }

        MusicStreamingServices.sendCommand(
          requireContext(),
          MusicStreamingServices.ACTION_PLAY,
          bundleOf(MusicStreamingServices.KEY_INDEX to trackIndex)
        )
      }
    )
    result.add(
      createAction(
        R.drawable.icon_skip_to_next_60,
        getString(R.string.text_play_next)
      ) {
        // Puts the song right after the current track. If the current index is 2 and the song is
        // absent, it is inserted at 3; if it sits at 5, it is moved from 5 to 3. If it is the
        // current track, the queue is left unchanged.
        Realm.getDefaultInstance().use { realm ->
          val queue = realm.getPlayQueue()
          when (target) {
            is Song -> {
              val trackIndex = queue.indexOfId(target.id)
              if (trackIndex < 0) {
                queue.add(target, queue.index + 1)
              } else {
                if (queue.index != trackIndex) {
                  queue.move(trackIndex, queue.index + 1)
                }
              }
            }
            is RealmSong -> {
              val trackIndex = queue.items.indexOf(target)
              if (trackIndex < 0) {
                queue.add(target, queue.index + 1)
              } else {
                if (queue.index != trackIndex) {
                  queue.move(trackIndex, queue.index + 1)
                }
              }
            }
          }
          // The toast is shown whether or not the queue changed.
          context?.toast(resId = R.string.text_added_to_queue)
        }
      }
    )
    result.add(
      createAction(
        R.drawable.ic_plus_svg,
        getString(R.string.text_add_to_playlist)
      ) {
        AddToPlaylistDialog.show(target, parentFragmentManager)
      }
    )
    // The download entry appears only for songs with a known id and when the config allows
    // downloads for the current location.
    if (contentId != null
      && configRepository.isDownloadable(locationRepository.getLocation())
    ) {
      // Read once while the menu is built, so the icon, label and handler all follow this snapshot
      // even if the download state changes while the sheet is open.
      val isDownloaded = Realm.getDefaultInstance().use { realm -> realm.isSongDownloaded(contentId) }
      result.add(
        createAction(
          if (isDownloaded) R.drawable.icon_minus_60px else R.drawable.ic_download_svg,
          getString(
            if (isDownloaded) R.string.text_delete_downloaded_content
            else R.string.text_download
          )
        ) {
          if (isDownloaded) {
            onDeleteDownloadContentAction(contentId)
          } else {
            context?.toast(getString(R.string.text_start_downloading))
            // A Song is passed to the download service whole, while a RealmSong is passed by id
            // only.
            if (target is Song) {
              DownloadSongServices.enqueue(target, requireContext())
            } else {
              DownloadSongServices.enqueue(contentId, requireContext())
            }
          }
        }
      )
    }

    return result
  }

  /**
   * Returns the binding attached to the root view in onCreateView, or null if there is none.
   */
  private fun getBinding(): LayoutActionMenuBinding? {
    return DataBindingUtil.getBinding(requireView())
  }

  /**
   * The adapter is attached before the setup routines append actions, and a single
   * notifyDataSetChanged then refreshes the list once all of them are in.
   */
  private fun initialize() {
    requireView().findViewById<RecyclerView>(R.id.list_actions).adapter = actionAdapter
    requireView().findViewById<RecyclerView>(R.id.list_actions).isNestedScrollingEnabled = false
    setupActionByContent()
    actionAdapter.notifyDataSetChanged()
  }

  /**
   * Looks the item up by song id in a Realm instance that is closed after the delete. If no item
   * matches, nothing is deleted.
   */
  private fun onDeleteDownloadContentAction(id: String) {
    val dialog = requireContext().confirm(
      getString(R.string.text_delete_downloaded_content),
      getString(R.string.text_are_you_sure)
    )
    dialog.onConfirmed {
      Realm.getDefaultInstance().use { realm ->
        realm.getDownloadedItemBySongId(id)?.delete()
      }
    }
    dialog.show()
  }

  /**
   * Deletes the exact item that was shown in the menu.
   */
  private fun onDeleteDownloadContentAction(item: RealmDownloadItem) {
    val dialog = requireContext().confirm(
      getString(R.string.text_delete_downloaded_content),
      getString(R.string.text_are_you_sure)
    )
    dialog.onConfirmed {
      item.delete()
    }
    dialog.show()
  }

  /**
   * The casts are needed because content is a mutable property, which Kotlin will not smart-cast.
   * A type not listed here gets no actions.
   */
  private fun setupActionByContent() {
    when (content) {
      is Song -> setupSongAction(content as Song)
      is RealmSong -> setupRealmSongAction(content as RealmSong)
      is RealmPlaylist -> setupRealmPlaylistAction(content as RealmPlaylist)
      is RealmQueue -> setupQueueAction(content as RealmQueue)
      is RealmDownloadItem -> setupRealmDownloadItemAction(content as RealmDownloadItem)
    }
  }

  private fun setupQueueAction(queue: RealmQueue) {
    // Uses the song at the current queue position; if that slot is null, the sheet stays empty.
    queue.items[queue.index]?.let { song ->
      getBinding()?.apply {
        title = song.title ?: "Queue"
        thumbnail = song.thumbnailUrl.orEmpty()
        defaultThumbnail = R.drawable.drawable_music_placeholder
      }
      actionAdapter.addAction(
        createAction(
          R.drawable.ic_plus_svg,
          getString(R.string.text_add_to_playlist)
        ) {
          AddToPlaylistDialog.show(song, parentFragmentManager)
        }
      )
      // Go-to-artist is offered only in locations the config marks as special, and it works by
      // sending an implicit broadcast.
      if (configRepository.isSpecialCountry(locationRepository.getLocation())) {
        actionAdapter.addAction(
          createAction(
            R.drawable.ic_lounge_music_playlist_svg,
            getString(R.string.text_go_to_artist)
          ) {
            context?.sendBroadcast(Intent("ACTION_NAVIGATE_TO_CHANNEL_FRAGMENT"))
          }
        )
      }
    }
  }

  private fun setupRealmDownloadItemAction(item: RealmDownloadItem) {
    getBinding()?.apply {
      // The whole header comes from the song attached to the download item.
      title = item.song!!.title
      subtitle = item.song!!.subtitle
      thumbnail = item.song!!.thumbnailUrl
    }
    actionAdapter.addAction(
      createAction(
        R.drawable.icon_minus_60px,
        getString(R.string.text_delete)
      ) {
        onDeleteDownloadContentAction(item)
      }
    )
  }

  private fun setupRealmPlaylistAction(playlist: RealmPlaylist) {
    getBinding()?.apply {
      title = getTitleString(playlist, context)
      thumbnail = getThumbnailUrl(playlist)
      defaultThumbnail = getImageResByType(playlist)
    }
    actionAdapter.addAction(
      createAction(
        R.drawable.icon_delete_60px,
        getString(R.string.text_clear)
      ) {
        val dialog = requireContext().confirm(
          getString(R.string.text_clear_all_content),
          getString(R.string.text_all_content_will_be_cleared)
        )
        dialog.onConfirmed {
          // A download playlist is cleared by deleting every downloaded item in its Realm. Other
          // playlists are cleared in place, inside a transaction on the playlist's own Realm.
          if (playlist.playlistType == RealmPlaylist.PlaylistType.DOWNLOAD) {
            playlist.realm.executeInTransaction { realm ->
              realm.getDownloadedItems().deleteAllFromRealm()
            }
          } else {
            playlist.realm.executeInTransaction {
              playlist.clear()
            }
          }
        }
        dialog.show()
      }
    )
    // Edit, sort and delete are offered only for normal playlists.
    if (playlist.playlistType == RealmPlaylist.PlaylistType.NORMAL) {
      actionAdapter.addAction(
        createAction(
          R.drawable.icon_edit_60px,
          getString(R.string.text_edit)
        ) {
          SetPlaylistNameDialog.show(playlist.id, parentFragmentManager)
        }
      )
      // Sorting is a broadcast toggle, so it is offered only when the sheet was opened from the
      // playlist videos fragment that handles it.
      if (parentFragment is RealmPlaylistVideosFragment) {
        actionAdapter.addAction(
          createAction(
            R.drawable.icon_sorting_60px,
            getString(R.string.text_sort)
          ) {
            val intent = Intent().also {
              it.action = RealmPlaylistVideosFragment.ACTION_TOGGLE_SORTABLE
            }
            context?.sendBroadcast(intent)
          }
        )
      }
      actionAdapter.addAction(
        createAction(
          R.drawable.icon_minus_60px,
          getString(R.string.text_delete)
        ) {
          val dialog = requireContext().confirm(
            getString(R.string.text_delete_this_playlist),
            getString(R.string.text_are_you_sure)
          )
          dialog.onConfirmed {
            playlist.delete()
          }
          dialog.show()
        }
      )
    }
  }

  private fun setupRealmSongAction(song: RealmSong) {
    getBinding()?.apply {
      title = song.title
      subtitle = song.subtitle
      thumbnail = song.thumbnailUrl
    }
    createSongAction(song).forEach { action ->
      actionAdapter.addAction(action)
    }
    // The isInitialized check keeps an unset lateinit property from throwing. An empty id means
    // the sheet was not opened from a playlist.
    if (::playlistId.isInitialized && playlistId.isNotEmpty()) {
      actionAdapter.addAction(
        createAction(
          R.drawable.icon_minus_60px,
          getString(R.string.text_remove_from_playlist)
        ) {
          // The playlist is looked up in the song's own Realm; if it is not found, no dialog
          // appears, but the sheet still closes.
          song.realm.getPlaylistById(playlistId)?.run {
            val dialog = requireContext().confirm(
              getString(R.string.text_remove_from_playlist),
              getString(R.string.text_this_song_will_be_removed_from_playlist, getTitleString(this, context))
            )
            dialog.onConfirmed {
              removeSong(song)
            }
            dialog.show()
          }
        }
      )
    }
  }

  private fun setupSongAction(song: Song) {
    getBinding()?.apply {
      title = song.title
      subtitle = song.subtitle
      thumbnail = song.thumbnail
    }
    createSongAction(song).forEach { action ->
      actionAdapter.addAction(action)
    }
  }

  private fun setupPlaylistAction() {
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Recreated by the framework (rotation, process restore) without `show`, it has no content.
    if (!::content.isInitialized) return dismiss()
    // The view exists by now, so the binding and the RecyclerView can be looked up.
    initialize()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The style must be set here, before the dialog is created.
    setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogFragment)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Inflated through DataBindingUtil so that getBinding can later find this binding from the
    // root view.
    val binding = DataBindingUtil.inflate<LayoutActionMenuBinding>(
      inflater,
      R.layout.layout_action_menu,
      container,
      false
    )
    return binding.root
  }
}
