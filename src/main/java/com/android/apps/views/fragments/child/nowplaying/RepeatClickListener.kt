/*
 * Singleton tap handler that sends the repeat command using the clicked view's context.
 */
package com.android.apps.views.fragments.child.nowplaying

import android.view.View

import com.android.apps.services.music.MusicStreamingServices

internal object RepeatClickListener : View.OnClickListener {

  /**
   * A null view throws here.
   */
  override fun onClick(v: View?) = MusicStreamingServices
    .sendCommand(v!!.context, MusicStreamingServices.ACTION_REPEAT)

}
