/*
 * Robolectric tests that drive MainActivity against the replacement server. They cover bottom
 * navigation reaching each screen, the ad row in settings, the player bar following the playback
 * state in Realm, and the broadcast that opens an artist's channel. JUnit builds a new instance
 * per test, so each test gets a fresh server and activity from the field initializers, and stop
 * shuts the server afterwards. Main-looper work posted by a step is run with idle before the step
 * is checked.
 */
package com.android.apps

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.PreferenceFragmentCompat
import com.android.apps.components.settings.AdPreference
import com.android.apps.realm.getPlaybackState
import com.android.apps.realm.model.PlaybackState
import com.android.apps.services.music.MusicStreamingServices
import com.android.apps.views.fragments.child.playlist.ChannelVideosFragment
import com.android.apps.views.fragments.child.playlist.list.ListPlaylistFragment
import com.android.apps.views.fragments.child.search.SearchFragment
import com.android.apps.views.fragments.library.LibraryFragment
import com.android.apps.views.fragments.settings.SettingsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.realm.Realm
import androidx.test.core.app.ApplicationProvider
import com.android.apps.stubs.ReplacementServer
import com.android.apps.utils.prefs.Preferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * The server is started, Preferences injected and pointAt applied to the default preferences
     * before the next field builds the activity. So the activity's first requests already find
     * this setup.
     */
    private val server = ReplacementServer.start().also {
        Preferences.INSTANCE.inject(ApplicationProvider.getApplicationContext())
        it.pointAt(Preferences.INSTANCE.default)
    }
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @After
    fun stop() = server.stop()

    /**
     * The fragment now in fragment_container, or null if there is none.
     */
    private fun current() = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun navigationEntriesOpenTheirScreensAndSettingsShowsTheAd() {
        // Home is the starting screen. mapOf keeps insertion order, so the loop goes search,
        // library, settings, home and ends back where it began.
        assertTrue(current() is ListPlaylistFragment)
        val navigation = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        mapOf(R.id.navigation_search to SearchFragment::class, R.id.navigation_library to LibraryFragment::class,
            R.id.navigation_settings to SettingsFragment::class, R.id.navigation_home to ListPlaylistFragment::class
        ).forEach { (item, screen) ->
            navigation.selectedItemId = item
            idle()
            assertTrue(screen.isInstance(current()))
            // Only settings gets extra checks: its first row must be the ad, and after layout the
            // headline view must read Music.
            if (item == R.id.navigation_settings) {
                val screenPrefs = (current() as PreferenceFragmentCompat).preferenceScreen
                assertTrue(screenPrefs.getPreference(0) is AdPreference)
                idle()
                assertEquals("Music", activity.findViewById<TextView>(R.id.text_headline).text)
                // The row bound again still holds one ad.
                val list = (current() as PreferenceFragmentCompat).listView
                // Binding the row again must not add a second ad view: the first list child still
                // has exactly one child.
                list.adapter!!.notifyDataSetChanged()
                idle()
                assertEquals(1, (list.getChildAt(0) as ViewGroup).childCount)
            }
        }
    }

    @Test
    fun playerBarFollowsThePlaybackStateAndGoToArtistOpensTheChannel() {
        // The write goes through its own Realm instance, closed by use. idle then lets the change
        // reach the activity's bar.
        Realm.getDefaultInstance().use { realm ->
            realm.getPlaybackState().apply {
                updatePlaybackInfo("v1", "Song", "Artist", "UC-artist", 1000, "")
                updatePlaybackState(PlaybackState.PLAYING)
            }
        }
        idle()
        val bar = activity.findViewById<ViewGroup>(R.id.bottom_player_bar)
        assertEquals("Song", bar.findViewById<TextView>(R.id.text_title).text)
        // In state PLAYING the button asks the music service to pause, seen as the action of the
        // next started service.
        bar.findViewById<View>(R.id.image_button_playback).performClick()
        assertEquals(MusicStreamingServices.ACTION_PAUSE, shadowOf(activity.application).nextStartedService.action)
        // The channel screen gets as its id the fourth argument of updatePlaybackInfo, UC-artist.
        activity.sendBroadcast(Intent("ACTION_NAVIGATE_TO_CHANNEL_FRAGMENT"))
        idle()
        assertTrue(current() is ChannelVideosFragment)
        assertEquals("UC-artist", current()!!.requireArguments().getString("id"))
    }
}
