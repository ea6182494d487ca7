/*
 * Robolectric tests that use the library screens as a user would. They cover opening playlists and
 * downloads and playing from them; the song, playlist, queue and download menus; renaming,
 * sorting, clearing and deleting; and menus across activity recreation. Each test builds its data
 * through the base class, taps rows and menu actions, then checks what the screen shows and what
 * Realm and the started music-service intent hold. Rows 0 to 2 of the library are Favorites,
 * Downloaded and History, so user playlists start at 3.
 */
package com.android.apps.library

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.android.apps.R
import com.android.apps.components.recyclerview.itemtouch.ItemTouchHelperAdapter
import com.android.apps.components.recyclerview.itemtouch.SimpleItemTouchCallback
import com.android.apps.realm.getDownloadedItems
import com.android.apps.realm.getFavorites
import com.android.apps.realm.getPlayQueue
import com.android.apps.realm.getPlaylistById
import com.android.apps.realm.isSongDownloaded
import com.android.apps.realm.model.RealmPlaylist
import com.android.apps.repository.location.LocationRepository
import com.android.apps.services.music.MusicStreamingServices
import com.android.apps.utils.prefs.Preferences
import com.android.apps.views.fragments.child.playlist.ChannelVideosFragment
import com.android.apps.views.fragments.child.playlist.DownloadVideosFragment
import com.android.apps.views.fragments.child.playlist.RealmPlaylistVideosFragment
import com.android.apps.views.fragments.dialog.ActionMenuBottomSheetDialog
import com.android.apps.views.fragments.library.LibraryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LibraryTest : LibraryTestBase() {

    private fun more() = activity.findViewById<View>(R.id.image_button_more_action).performClick()

    /**
     * The index the app asked the music service to start from, or -1 if the intent carries none.
     */
    private fun playIndex() = started()!!.getIntExtra(MusicStreamingServices.KEY_INDEX, -1)

    /**
     * Waits for the library to be the current screen again before the test goes on.
     */
    private fun back() {
        activity.onBackPressed()
        until { screen() is LibraryFragment }
    }

    private fun ids(playlist: RealmPlaylist) = playlist.items.map { it.id }

    @Test
    fun libraryListsThePlaylistsAndOpensThem() {
        playlist("Mix", "lofi-01", "lofi-02")
        downloaded("lofi-03")
        openPlaylist(3, 2)
        row(items, 1).performClick()
        // Tapping the second song plays from index 1 with the whole playlist queued.
        assertEquals(1, playIndex())
        assertEquals(listOf("lofi-01", "lofi-02"), queueIds())

        back()
        // Fixed rows first, then Mix. Downloaded counts its one download item as 1 song.
        assertEquals(listOf("Favorites", "Downloaded", "History", "Mix"), (0..3).map { text(row(playlists, it)) })
        assertEquals("1 song", text(row(playlists, 1), R.id.text_subtitle))
        assertEquals("2 songs", text(row(playlists, 3), R.id.text_subtitle))
        row(playlists, 1).performClick()
        until { screen() is DownloadVideosFragment && count(items) == 1 }
        row(items, 0).performClick()
        assertEquals(0, playIndex())
        // Played from the Downloaded list, only that download is queued, from index 0.
        assertEquals(listOf("lofi-03"), queueIds())
    }

    @Test
    fun songMenuPlaysQueuesAddsAndRemoves() {
        val mix = playlist("Mix", "lofi-01", "lofi-02")
        openPlaylist(3, 2)
        menu(items, 0)
        // A song in a user playlist offers all five actions, removal included.
        assertEquals(listOf("Play", "Play next", "Add to playlist", "Download", "Remove from playlist"), actions())
        action("Play")
        assertEquals(0, playIndex())
        // Play queues just the chosen song, at index 0.
        assertEquals(listOf("lofi-01"), queueIds())

        // With lofi-01 current, Play next on lofi-02 puts it right after, giving lofi-01, lofi-02.
        realm.getPlayQueue().updateIndex(0)
        menu(items, 1)
        action("Play next")
        assertEquals(listOf("lofi-01", "lofi-02"), queueIds())

        // Add to a new playlist: its name first, then a tap on its row
        menu(items, 1)
        action("Add to playlist")
        val picker = dialog().window!!.decorView
        // Row 0 of the picker starts a new playlist. Once Road is named, the picker shows four
        // rows, and Road at row 3 takes the song.
        row(playlists, 0, picker).performClick()
        confirm("Road")
        until { picker.findViewById<RecyclerView>(playlists).adapter!!.itemCount == 4 }
        row(playlists, 3, picker).performClick()
        val road = realm.where(RealmPlaylist::class.java).equalTo("title", "Road").findFirst()!!
        assertEquals(listOf("lofi-02"), ids(road))

        menu(items, 0)
        action("Remove from playlist")
        confirm()
        until { count(items) == 1 }
        // Only lofi-01 leaves Mix.
        assertEquals(listOf("lofi-02"), ids(mix))
    }

    @Test
    fun playlistMenuRenamesSortsClearsAndDeletes() {
        val mix = playlist("Mix", "lofi-01", "lofi-02", "lofi-03")
        library()
        menu(playlists, 0)
        // The fixed Favorites row offers only Clear; a user playlist also offers Edit and Delete.
        assertEquals(listOf("Clear"), actions())
        dialog().dismiss()
        menu(playlists, 3)
        assertEquals(listOf("Clear", "Edit", "Delete"), actions())
        action("Edit")
        confirm("Evening")
        until { text(row(playlists, 3)) == "Evening" }

        row(playlists, 3).performClick()
        until { count(items) == 3 }
        more()
        action("Sort")
        // Sort shows the drag handles, and the test waits for them before dragging.
        until { row(items, 0).findViewById<View>(R.id.button_drag).visibility == View.VISIBLE }
        // Row 0 dragged down two rows: reported step by step, then once on release
        val list = activity.findViewById<RecyclerView>(items)
        val holders = (0..2).map { list.findViewHolderForAdapterPosition(it)!! }
        val callback = SimpleItemTouchCallback(screen() as ItemTouchHelperAdapter, false)
        // Two onMove steps carry row 0 down to row 2, and clearView ends the drag. The stored
        // order is then lofi-02, lofi-03, lofi-01.
        callback.onMove(list, holders[0], holders[1])
        callback.onMove(list, holders[0], holders[2])
        callback.clearView(list, holders[0])
        assertEquals(listOf("lofi-02", "lofi-03", "lofi-01"), ids(mix))

        more()
        action("Clear")
        confirm()
        until { count(items) == 0 }

        // The id is read before deletion, since a deleted Realm object can no longer be read.
        val id = mix.id
        more()
        action("Delete")
        confirm()
        until { screen() is LibraryFragment }
        // Delete returns to the library and removes the playlist from Realm.
        assertNull(realm.getPlaylistById(id))
    }

    @Test
    fun queueMenuAddsTheCurrentSongAndGoesToTheArtistInSpecialCountries() {
        val queue = realm.getPlayQueue().apply { add(song("lofi-04")); updateIndex(0) }
        // Rotated while shown, the menu and the playlist dialog come back without their content, and close.
        ActionMenuBottomSheetDialog.show(queue, fragmentManager = activity.supportFragmentManager)
        assertEquals(listOf("Add to playlist"), actions())
        action("Add to playlist")
        // activity is replaced with the recreated instance. After idle, no dialog fragment
        // remains, neither the picker nor the menu.
        activity = controller.recreate().get()
        idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is DialogFragment })

        ActionMenuBottomSheetDialog.show(queue, fragmentManager = activity.supportFragmentManager)
        activity = controller.recreate().get()
        idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is DialogFragment })
        ActionMenuBottomSheetDialog.show(queue, fragmentManager = activity.supportFragmentManager)
        action("Add to playlist")
        row(playlists, 1, dialog().window!!.decorView).performClick()
        // Row 1 of the picker adds the current song to Favorites.
        assertEquals(listOf("lofi-04"), ids(realm.getFavorites()))

        val country = LocationRepository.getInstance(activity).getLocation()
        // commit writes the preference before the next menu opens.
        Preferences.INSTANCE.default.edit().putString("special_countries", country).commit()
        ActionMenuBottomSheetDialog.show(queue, fragmentManager = activity.supportFragmentManager)
        action("Go to artist")
        until { screen() is ChannelVideosFragment }
    }

    @Test
    fun downloadMenusDeleteDownloads() {
        // The path is read now, while lofi-01's download item still exists.
        val file = File(downloaded("lofi-01").path)
        downloaded("lofi-02")
        playlist("Mix", "lofi-02")
        openPlaylist(3, 1)
        menu(items, 0)
        action("Delete downloaded content")
        confirm()
        // From Mix, the song menu deletes lofi-02's download.
        assertFalse(realm.isSongDownloaded("lofi-02"))

        back()
        row(playlists, 1).performClick()
        until { count(items) == 1 }
        menu(items, 0)
        // In the Downloaded list the menu offers only Delete. Deleting lofi-01 there also removes
        // its file.
        assertEquals(listOf("Delete"), actions())
        action("Delete")
        confirm()
        until { count(items) == 0 }
        assertFalse(file.exists())

        downloaded("lofi-03")
        until { count(items) == 1 }
        // Clear from the screen's more menu removes every remaining download item.
        more()
        action("Clear")
        confirm()
        until { count(items) == 0 }
        assertTrue(realm.getDownloadedItems().isEmpty())
    }
}
