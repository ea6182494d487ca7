/*
 * Robolectric tests of the song download service. A request from the song menu or from
 * DownloadSongServices.enqueue must reach SUCCESS or ERROR in the song's RealmDownloadItem. The
 * service is driven by hand: run hands it the intent the app started and steps the main looper
 * until the item reads DOWNLOADING, then until waits for the end state. The cases are an unknown
 * song, a stopped server with a later retry, a repeated request for a running download, requests
 * queued behind it, and the finished file in the Downloaded list.
 */
package com.android.apps.library

import android.app.Notification
import android.content.Intent
import android.os.Looper
import com.android.apps.content.song.Song
import com.android.apps.realm.model.RealmDownloadItem
import com.android.apps.realm.model.RealmDownloadItem.DownloadState
import com.android.apps.services.download.DownloadSongServices
import com.android.apps.stubs.ReplacementServer
import com.android.apps.utils.prefs.Preferences
import com.android.apps.views.fragments.child.playlist.DownloadVideosFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DownloadTest : LibraryTestBase() {
    // Called directly: the service controller would also run the main looper, and with it the download
    private val service by lazy { Robolectric.buildService(DownloadSongServices::class.java).create().get() }

    /**
     * The first download item for the song id, or null when there is none; state then is null too,
     * so run's loop keeps stepping.
     */
    private fun item(id: String) = realm.where(RealmDownloadItem::class.java).equalTo("song.id", id).findFirst()

    private fun state(id: String) = item(id)?.downloadState

    // Runs the service on the intent the app sent, up to the change notification that starts the download.
    private fun run(intent: Intent, id: String) {
        service.onStartCommand(intent, 0, 0)
        // Runs one task at a time and none once DOWNLOADING is reached, so the download's later
        // work stays queued for until. If 200 tasks pass without it, the assertion fails.
        repeat(200) { if (state(id) != DownloadState.DOWNLOADING) shadowOf(Looper.getMainLooper()).runOneTask() }
        assertEquals(DownloadState.DOWNLOADING, state(id))
    }

    private fun enqueue(id: String) {
        // Sends the request with a full Song, then runs the service on the intent that produced.
        DownloadSongServices.enqueue(Song(id, "Title $id", "Artist", "UC-lofi", 3000, ""), activity)
        run(started()!!, id)
    }

    @Test
    fun downloadFromTheSongMenuRunsToSuccessAndShowsInTheDownloadedList() {
        playlist("Mix", "lofi-01")
        openPlaylist(3, 1)
        menu(items, 0)
        action("Download")
        run(started()!!, "lofi-01")
        val notification = shadowOf(service).lastForegroundNotification
        // The foreground notification's progress bar runs to 100.
        assertEquals(100, notification.extras.getInt(Notification.EXTRA_PROGRESS_MAX))
        until { state("lofi-01") == DownloadState.SUCCESS }
        // The saved file must start with the four bytes RIFF.
        assertTrue(File(item("lofi-01")!!.path).readBytes().copyOf(4).contentEquals("RIFF".toByteArray()))

        library()
        // Row 1 of the library is always Downloaded, since the three fixed rows come first.
        row(playlists, 1).performClick()
        until { screen() is DownloadVideosFragment && count(items) == 1 }
        assertEquals("Title lofi-01", text(row(items, 0)))
    }

    @Test
    fun unknownSongEndsInErrorAndLaterDownloadsStillRun() {
        enqueue("no-such-song")
        until { state("no-such-song") == DownloadState.ERROR }

        // A new request behind the failed row downloads.
        enqueue("lofi-02")
        until { state("lofi-02") == DownloadState.SUCCESS }

        // Asking again for the failed song tries it again.
        DownloadSongServices.enqueue("no-such-song", activity)
        run(started()!!, "no-such-song")
        until { state("no-such-song") == DownloadState.ERROR }

        // Two requests handed over together both finish, one after the other.
        DownloadSongServices.enqueue(Song("lofi-03", "Title", "Artist", "UC-lofi", 3000, ""), activity)
        DownloadSongServices.enqueue(Song("lofi-04", "Title", "Artist", "UC-lofi", 3000, ""), activity)
        // Both intents reach the service: the first here, the second through run, which waits for
        // lofi-03 to download. Meanwhile lofi-04 stays IDLE.
        service.onStartCommand(started(), 0, 0)
        run(started()!!, "lofi-03")
        assertEquals(DownloadState.IDLE, state("lofi-04"))
        until { state("lofi-04") == DownloadState.SUCCESS }
        assertEquals(DownloadState.SUCCESS, state("lofi-03"))
    }

    @Test
    fun stoppedServerEndsInErrorAndARetryRunsAgain() {
        server.stop()
        enqueue("lofi-02")
        until { state("lofi-02") == DownloadState.ERROR }

        // A new server replaces the stopped one, and the preferences are set up for it again
        // before the retry.
        server = ReplacementServer.start()
        server.pointAt(Preferences.INSTANCE.default)
        DownloadSongServices.enqueue("lofi-02", activity)
        run(started()!!, "lofi-02")
        until { state("lofi-02") == DownloadState.SUCCESS }
    }

    @Test
    fun nextQueuedDownloadStartsWhenTheRunningOneFinishes() {
        enqueue("lofi-03")
        // Asked for again while it downloads, the running download goes on alone.
        DownloadSongServices.enqueue("lofi-03", activity)
        // The repeated request leaves the running item in DOWNLOADING. lofi-04 stays IDLE until
        // lofi-03 ends, then runs to SUCCESS.
        service.onStartCommand(started(), 0, 0)
        assertEquals(DownloadState.DOWNLOADING, state("lofi-03"))
        DownloadSongServices.enqueue(Song("lofi-04", "Title", "Artist", "UC-lofi", 3000, ""), activity)
        service.onStartCommand(started(), 0, 0)
        assertEquals(DownloadState.IDLE, state("lofi-04"))
        until { state("lofi-04") == DownloadState.SUCCESS }
        assertEquals(DownloadState.SUCCESS, state("lofi-03"))
    }
}
