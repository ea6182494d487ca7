/*
 * Toggles playback by sending pause or play to the music service, depending on the state held by
 * the playback object it was given.
 */
package com.android.apps.views.fragments.child.nowplaying

import android.view.View

import com.android.apps.realm.model.PlaybackState
import com.android.apps.realm.model.RealmPlaybackState
import com.android.apps.services.music.MusicStreamingServices

internal class PlayPauseClickListener(

  private val playbackState: RealmPlaybackState

) : View.OnClickListener {

  /**
   * Every state other than PLAYING sends play, so paused or stopped both resume playback.
   */
  override fun onClick(v: View) = if (playbackState.playbackStateValue == PlaybackState.PLAYING) {
    MusicStreamingServices.sendCommand(v.context, MusicStreamingServices.ACTION_PAUSE)
  } else {
    MusicStreamingServices.sendCommand(v.context, MusicStreamingServices.ACTION_PLAY)
  }

}
