/*
 * Opens the lyrics view for the current track, passing its title, subtitle and the view model's
 * lyrics through the fragment's child fragment manager.
 */
package com.android.apps.views.fragments.child.nowplaying

import android.view.View

import com.android.apps.realm.model.RealmPlaybackState
import com.android.apps.views.fragments.child.lyric.LyricsFragment

internal class LyricsClickListener(

  private val playbackState: RealmPlaybackState,

  private val fragment: NowPlayingFragment

) : View.OnClickListener {

  /**
   * Null lyrics are passed on as an empty list.
   */
  override fun onClick(v: View?) = LyricsFragment
    .show(
      playbackState.title,
      playbackState.subtitle,
      fragment.nowPlayingViewModel.lyrics.value ?: emptyList(),
      fragment.childFragmentManager
    )

}
