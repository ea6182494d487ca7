/*
 * The single activity that hosts every screen in fragment_container, with a bottom player bar and
 * a bottom navigation bar. A lazily opened Realm supplies the stored playback state. The state is
 * bound to the bar, and a Realm change listener rebinds the bar whenever the state changes. Tab
 * picks clear the back stack and replace the screen without stacking it, while navigate stacks the
 * new screen. A broadcast with action ACTION_NAVIGATE_TO_CHANNEL_FRAGMENT opens the current song's
 * channel. onDestroy removes the listener and receiver that onCreate registered.
 */
package com.android.apps

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.android.apps.databinding.LayoutBottomPlayerBarBinding
import com.android.apps.extensions.RealmExtensionsKt
import com.android.apps.realm.getPlaybackState
import com.android.apps.repository.uiconfig.UIConfigRepository
import com.android.apps.views.fragments.child.nowplaying.NowPlayingFragment
import com.android.apps.views.fragments.child.nowplaying.PlayPauseClickListener
import com.android.apps.views.fragments.child.playlist.ChannelVideosFragment
import com.android.apps.views.fragments.child.playlist.list.ListPlaylistFragment
import com.android.apps.views.fragments.child.search.SearchFragment
import com.android.apps.views.fragments.library.LibraryFragment
import com.android.apps.views.fragments.settings.SettingsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.realm.RealmChangeListener
import io.realm.Realm

class MainActivity : AppCompatActivity() {

    private val realm by lazy { Realm.getDefaultInstance().also { RealmExtensionsKt.ownRealm(this, it) } }
    /**
     * getPlaybackState creates the stored state in a transaction on first use, so this is never
     * null. Its first access in onCreate also opens the Realm.
     */
    private val playbackState by lazy { realm.getPlaybackState() }
    private lateinit var playerBar: LayoutBottomPlayerBarBinding
    /**
     * The listener writes to playerBar, so it must be registered only after playerBar is assigned.
     * onCreate does this at the addChangeListener call.
     */
    private val playbackStateListener = RealmChangeListener<com.android.apps.realm.model.RealmPlaybackState> {
        playerBar.playbackState = it
    }

    // The queue menu's "go to artist" opens the current song's channel.
    private val navigateToChannelReceiver = object : BroadcastReceiver() {
        // Reads the channel id, subtitle and thumbnail of the playback state as they are when the
        // broadcast arrives, then pushes that channel's screen onto the back stack.
        override fun onReceive(context: Context, intent: Intent) {
            val channels: ChannelVideosFragment.Companion = ChannelVideosFragment.Companion
            navigate(channels.getInstance(
                playbackState.channelId, playbackState.subtitle, playbackState.thumbnailUrl))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Inflates the bar into the bottom_player_bar container and attaches it there. This must
        // come before the next lines, because playerBar is lateinit.
        playerBar = DataBindingUtil.inflate(layoutInflater, R.layout.layout_bottom_player_bar,
            findViewById<ViewGroup>(R.id.bottom_player_bar), true)
        // Gives the binding this activity's lifecycle, so LiveData used in its expressions is
        // observed only while the activity is active.
        playerBar.lifecycleOwner = this
        playerBar.playbackState = playbackState
        playbackState.addChangeListener(playbackStateListener)
        playerBar.imageButtonPlayback.setOnClickListener(PlayPauseClickListener(playbackState))
        findViewById<ViewGroup>(R.id.bottom_player_bar).setOnClickListener { navigate(NowPlayingFragment()) }
        findViewById<BottomNavigationView>(R.id.bottom_navigation).setOnNavigationItemSelectedListener {
            // Popping with a null name and POP_BACK_STACK_INCLUSIVE drops every stacked screen, so
            // each tab starts from its root. show then replaces the screen without a back-stack
            // entry.
            supportFragmentManager.popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
            // Any other item, including the home item, shows the home playlist list.
            show(when (it.itemId) {
                R.id.navigation_search -> SearchFragment()
                R.id.navigation_library -> LibraryFragment()
                R.id.navigation_settings -> SettingsFragment()
                else -> home()
            })
            // Returning true marks the picked item as selected.
            true
        }
        registerReceiver(navigateToChannelReceiver, IntentFilter("ACTION_NAVIGATE_TO_CHANNEL_FRAGMENT"))
        // Runs only on a fresh start. After recreation the fragment manager restores the screen
        // that was showing, and showing home here would replace it.
        if (savedInstanceState == null) show(home())
    }

    override fun onDestroy() {
        unregisterReceiver(navigateToChannelReceiver)
        playbackState.removeChangeListener(playbackStateListener)
        super.onDestroy()
    }

    /**
     * The home list is the channel named by UIConfigRepository's homeChannel, titled with
     * text_home.
     */
    private fun home() = ListPlaylistFragment.getInstance(
        UIConfigRepository.getInstance().homeChannel, getString(R.string.text_home))

    private fun show(fragment: Fragment) {
        // There is no addToBackStack, so back does not return to the replaced screen.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
    }

    /** Opens a screen above the current one; back returns to it. */
    fun navigate(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment)
            .addToBackStack(null).commit()
    }
}
