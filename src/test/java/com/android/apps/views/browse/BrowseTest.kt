/*
 * Drives the home, playlist and search screens of MainActivity against the replacement server,
 * polling the main looper until results loaded on io threads are shown. Playing is checked through
 * the recorded startService intent and the Realm queue, without running the service.
 */
package com.android.apps.views.browse

import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.android.apps.MainActivity
import com.android.apps.R
import com.android.apps.realm.getPlayQueue
import com.android.apps.services.music.MusicStreamingServices
import com.android.apps.stubs.ReplacementServer
import com.android.apps.utils.prefs.Preferences
import com.android.apps.views.fragments.child.playlist.PlaylistVideosFragment
import com.android.apps.views.fragments.child.search.SearchResultsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BrowseTest {
    private lateinit var server: ReplacementServer
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        server = ReplacementServer.start()
        server.pointAt(Preferences.INSTANCE.default)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = server.stop()

    // The Rx results arrive from io threads: run the main looper until they are shown.
    private fun until(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    private fun list(id: Int): RecyclerView? = activity.findViewById(id)
    private fun count(id: Int) = list(id)?.adapter?.itemCount ?: 0
    private fun screen() = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
    private fun row(id: Int, position: Int) = list(id)!!.findViewHolderForAdapterPosition(position)!!.itemView
    /**
     * Opens its own Realm per read and closes it through use.
     */
    private fun queueIds() = Realm.getDefaultInstance().use { realm -> realm.getPlayQueue().items.map { it.id } }
    private fun startedPlay(): Int {
        // Consumes the next recorded intent, which must be ACTION_PLAY; -1 means it carried no
        // KEY_INDEX.
        val intent = shadowOf(activity.application).nextStartedService
        assertEquals(MusicStreamingServices.ACTION_PLAY, intent.action)
        return intent.getIntExtra(MusicStreamingServices.KEY_INDEX, -1)
    }

    @Test
    fun homeListsTheHomeChannelPlaylistsAndLoadsTheNextPage() {
        until { count(R.id.list_items) == 4 }
        val title = row(R.id.list_items, 1).findViewById<TextView>(R.id.text_title).text
        assertEquals("Late Night Jazz", title.toString())
        // commit writes the channel synchronously; reselecting home reloads from UC-mixes, showing
        // 50 rows, then 52 once the last row is scrolled into view.
        Preferences.INSTANCE.default.edit().putString("home_channel", "UC-mixes").commit()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_home
        until { count(R.id.list_items) == 50 }
        list(R.id.list_items)!!.scrollToPosition(49)
        until { count(R.id.list_items) == 52 }
    }

    @Test
    fun playlistListsItsSongsPageByPageAndPlays() {
        until { count(R.id.list_items) == 4 }
        row(R.id.list_items, 0).performClick()
        // The first page has 50 songs; scrolling to row 49 loads the remaining 10.
        until { screen() is PlaylistVideosFragment && count(R.id.list_items) == 50 }
        list(R.id.list_items)!!.scrollToPosition(49)
        until { count(R.id.list_items) == 60 }
        // Scrolling back lays out row 2 again so it can be clicked.
        list(R.id.list_items)!!.scrollToPosition(0)
        until { list(R.id.list_items)!!.findViewHolderForAdapterPosition(2) != null }

        row(R.id.list_items, 2).performClick()
        assertEquals(2, startedPlay())
        val songs = (1..60).map { "lofi-%02d".format(it) }
        // The whole 60-song playlist becomes the queue, in order.
        assertEquals(songs, queueIds())

        activity.findViewById<View>(R.id.button_shuffle_play).performClick()
        assertEquals(0, startedPlay())
        // Shuffle starts at index 0 with the same songs in any order, so they are compared as
        // sets.
        assertEquals(songs.toSet(), queueIds().toSet())
    }

    @Test
    fun searchSuggestsWhileTypingThenShowsResultsAndKeepsThem() {
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_search
        until { activity.findViewById<View>(R.id.search_view_fragment_search) != null }
        val searchView = activity.findViewById<SearchView>(R.id.search_view_fragment_search)
        // Typing without submitting asks for suggestions; "jazz" has three.
        searchView.setQuery("jazz", false)
        val suggestions = activity.findViewById<ListView>(R.id.list_suggestions)
        until { suggestions.adapter.count == 3 }
        assertEquals(View.VISIBLE, suggestions.visibility)

        // Submitting opens the results screen with one match.
        searchView.setQuery("jazz", true)
        until { screen() is SearchResultsFragment && count(R.id.list_results) == 1 && list(R.id.list_results)!!.isShown }
        assertEquals("Night Jazz Trio Live Set", row(R.id.list_results, 0).findViewById<TextView>(R.id.text_title).text.toString())

        // Back on the search box, which gets "jazz" back: its results show, not suggestions.
        activity.onBackPressed()
        until { list(R.id.list_results)?.isShown == true && count(R.id.list_results) == 1 }
        // The suggestions list must not be visible after coming back.
        assertTrue(activity.findViewById<View>(R.id.list_suggestions).visibility != View.VISIBLE)
    }
}
