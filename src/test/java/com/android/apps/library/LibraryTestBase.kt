/*
 * Provides the shared setup and helpers for Robolectric tests that drive MainActivity's library
 * screens over Realm data. setUp starts a ReplacementServer and points the default preferences at
 * it before the activity is built, then opens the default Realm that the helpers read and write;
 * tearDown closes that Realm before stopping the server. The helpers fall into three groups. Some
 * seed Realm (song, playlist, downloaded). Some navigate and wait on the main looper (library,
 * openPlaylist, until). Others act on rows, action menus and dialogs (row, menu, actions, action,
 * confirm).
 */
package com.android.apps.library

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.android.apps.MainActivity
import com.android.apps.R
import com.android.apps.content.song.Song
import com.android.apps.realm.createDownloadedItem
import com.android.apps.realm.createPlaylist
import com.android.apps.realm.createSong
import com.android.apps.realm.getPlayQueue
import com.android.apps.realm.getSongById
import com.android.apps.realm.model.RealmDownloadItem
import com.android.apps.stubs.ReplacementServer
import com.android.apps.utils.prefs.Preferences
import com.android.apps.views.fragments.child.playlist.RealmPlaylistVideosFragment
import com.android.apps.views.fragments.library.LibraryFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.realm.Realm
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

// MainActivity on Realm data, with the replacement server behind the settings.
abstract class LibraryTestBase {
    protected lateinit var server: ReplacementServer
    protected lateinit var activity: MainActivity
    protected lateinit var controller: ActivityController<MainActivity>
    protected lateinit var realm: Realm
    /**
     * View ids of the two RecyclerViews, passed as the list argument to count, row and menu.
     */
    protected val playlists = R.id.list_playlists
    protected val items = R.id.list_items

    @Before
    fun setUp() {
        server = ReplacementServer.start()
        server.pointAt(Preferences.INSTANCE.default)
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist when the test body runs.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        // This instance is used by every seeding helper and must be the one closed in tearDown.
        realm = Realm.getDefaultInstance()
    }

    @After
    fun tearDown() {
        realm.close()
        server.stop()
    }

    // Runs the main looper until the condition holds (downloads finish on Fuel's threads).
    protected fun until(condition: () -> Boolean) {
        // Each round idles 20 ms of main-looper time and then sleeps 10 ms of real time, so the
        // condition gets about 10 s of looper time before the test fails; it is checked only after
        // idling, so even a condition that is already true costs one round.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    /**
     * Runs only the main-looper tasks due now, without moving the clock.
     */
    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Reuses the song stored under this id or creates one titled "Title <id>", so song("a") twice
     * yields a single stored song.
     */
    protected fun song(id: String) =
        realm.getSongById(id) ?: realm.createSong(Song(id, "Title $id", "Artist", "UC-lofi", 3000, ""))

    /**
     * Songs are added in argument order, and a repeated id resolves to the same stored song.
     */
    protected fun playlist(title: String, vararg ids: String) =
        realm.createPlaylist(title).also { p -> ids.forEach { p.addSong(song(it)) } }

    /**
     * The path points at a real, empty temp file so the item has a file on disk, and the state is
     * set to SUCCESS so it counts as downloaded.
     */
    protected fun downloaded(id: String) = realm.createDownloadedItem(song(id)).apply {
        updatePath(File.createTempFile("song", ".wav").path)
        updateState(RealmDownloadItem.DownloadState.SUCCESS)
    }

    protected fun queueIds() = realm.getPlayQueue().items.map { it.id }

    /**
     * The fragment now in the main container, or null when none is attached.
     */
    protected fun screen() = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)

    protected fun library() {
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_library
        until { screen() is LibraryFragment }
    }

    /**
     * rows is the number of song rows the playlist must show; a wrong count never satisfies the
     * wait and ends in "timed out".
     */
    protected fun openPlaylist(position: Int, rows: Int) {
        library()
        row(playlists, position).performClick()
        until { screen() is RealmPlaylistVideosFragment && count(items) == rows }
    }

    /**
     * Gives 0 when the list or its adapter is absent, so until can poll before the screen exists.
     */
    protected fun count(list: Int) = activity.findViewById<RecyclerView>(list)?.adapter?.itemCount ?: 0

    /**
     * Idles first so pending layout has run; rows inside a dialog need that dialog's root, because
     * its views are not under the activity window. The !! throws when the position has no laid-out
     * holder.
     */
    protected fun row(list: Int, position: Int, root: View = activity.window.decorView): View {
        idle()
        return root.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView
    }

    // Opens the action menu of a row.
    protected fun menu(list: Int, position: Int) = row(list, position).findViewById<View>(R.id.button_action).performClick()

    /**
     * Reads text_title unless another TextView id is given.
     */
    protected fun text(view: View, id: Int = R.id.text_title) = view.findViewById<TextView>(id).text.toString()

    protected fun dialog() = ShadowDialog.getLatestDialog()

    // The entries of the action menu on screen.
    protected fun actions(): List<String> {
        idle()
        val list = dialog().findViewById<RecyclerView>(R.id.list_actions)
        return (0 until list.adapter!!.itemCount).map { text(row(R.id.list_actions, it, list.rootView), R.id.text_action) }
    }

    protected fun action(text: String) {
        // A label that is not shown gives -1, for which no holder exists, so row throws.
        val position = actions().indexOf(text)
        row(R.id.list_actions, position, dialog().window!!.decorView).performClick()
        idle()
    }

    // Answers the dialog on screen with its positive button, after typing the name if given.
    protected fun confirm(name: String? = null) {
        idle()
        // The cast expects an androidx AlertDialog; the name goes into edit_playlist_name before
        // the positive button is pressed, and the final idle lets the click's work run.
        val alert = dialog() as AlertDialog
        name?.let { alert.findViewById<EditText>(R.id.edit_playlist_name)!!.setText(it) }
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * Takes the next startService intent Robolectric recorded for the application, or null if none
     * is left; each call consumes one.
     */
    protected fun started() = shadowOf(activity.application).nextStartedService
}
