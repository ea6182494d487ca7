/*
 * Routes a tap on the download control back into the fragment, choosing the action from the view
 * model's download flag.
 */
package com.android.apps.views.fragments.child.nowplaying

import android.view.View

import com.android.apps.realm.model.RealmPlaybackState

internal class DownloadToggleClickListener(

  private val playbackState: RealmPlaybackState,

  private val fragment: NowPlayingFragment

) : View.OnClickListener {

  // Already downloaded songs offer deletion, others start a download.
  override fun onClick(v: View?) = when (fragment.nowPlayingViewModel.isDownloaded.value) {

    // Only an exact true offers deletion; false or a still-null flag starts a download.
    true -> fragment.showDeleteDownloadDialog()

    else -> fragment.downloadSong(playbackState.id)

  }

}
