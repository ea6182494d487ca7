/*
 * Tests playback end to end. Clicks in MainActivity start service intents, which Robolectric only
 * records, and run() hands each one to a MusicStreamingServices instance built here before
 * advancing the main looper. The ShadowMediaPlayer provider makes every source 10 s long and ready
 * 1 s after prepareAsync. So run(1000) finishes preparing and run(10_000) reaches a song's end.
 * The provider also records every data source in sources. Assertions read the stored playback
 * state, the queue and history from the default Realm, and the replacement server's recorded
 * events.
 */
package com.android.apps.playback

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.android.apps.MainActivity
import com.android.apps.R
import com.android.apps.content.song.Song
import com.android.apps.realm.createDownloadedItem
import com.android.apps.realm.getHistory
import com.android.apps.realm.getPlayQueue
import com.android.apps.realm.getPlaybackState
import com.android.apps.realm.model.PlaybackState
import com.android.apps.realm.model.PlaybackState.*
import com.android.apps.realm.model.RealmDownloadItem.DownloadState
import com.android.apps.realm.model.RepeatMode
import com.android.apps.services.music.MusicStreamingServices
import com.android.apps.stubs.ReplacementServer
import com.android.apps.utils.prefs.Preferences
import com.android.apps.views.fragments.child.lyric.LyricsFragment
import com.android.apps.views.fragments.child.nowplaying.NowPlayingFragment
import com.android.apps.views.fragments.child.playlist.PlaylistVideosFragment
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlaybackTest {
    private lateinit var server: ReplacementServer
    private lateinit var activity: MainActivity
    private lateinit var service: MusicStreamingServices
    /**
     * Lazy, so Realm opens on first use after setUp; tearDown's close opens it if no test did.
     */
    private val realm by lazy { Realm.getDefaultInstance() }
    private val state by lazy { realm.getPlaybackState() }
    private val queue by lazy { realm.getPlayQueue() }
    /**
     * Every data source given to a media player, in order, so sources.last() is the one played
     * most recently.
     */
    private val sources = mutableListOf<DataSource>()

    @Before
    fun setUp() {
        server = ReplacementServer.start()
        server.pointAt(Preferences.INSTANCE.default)
        // Every song lasts 10 s and is ready 1 s after prepareAsync.
        ShadowMediaPlayer.setMediaInfoProvider { sources += it; ShadowMediaPlayer.MediaInfo(10_000, 1000) }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A separate service instance, because Robolectric does not start services on
        // startService; run() feeds it the recorded intents.
        service = Robolectric.buildService(MusicStreamingServices::class.java).create().get()
    }

    @After
    fun tearDown() {
        realm.close()
        server.stop()
    }

    // Hands the started music commands to the service, then lets ms of main-looper time pass.
    private fun run(ms: Long = 0) {
        // Drains every recorded intent; those for other services are consumed but not delivered.
        while (true) {
            val intent = shadowOf(activity.application).nextStartedService ?: break
            if (intent.component?.className == MusicStreamingServices::class.java.name) {
                service.onStartCommand(intent, 0, 0)
            }
        }
        // With the default ms of 0 this runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    private fun until(condition: () -> Boolean) {
        // 300 rounds of run(20) give a condition up to 6 s of looper time.
        repeat(300) {
            run(20)
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    /**
     * Comparing one combined string makes a failure show state and title together, such as
     * "LOADING Lofi Study Session 03".
     */
    private fun assertState(expected: PlaybackState, title: String) =
        assertEquals("$expected $title", "${state.playbackStateValue} ${state.title}")

    private fun list(id: Int) = activity.findViewById<RecyclerView>(id)
    private fun screen() = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
    private fun view(id: Int) = screen()!!.requireView().findViewById<View>(id)
    private fun click(id: Int) = view(id).performClick().also { run() }
    /**
     * Valid for a single-digit n: song(3) has id "lofi-03" and title "Lofi Study Session 03", and
     * its 10_000 ms matches the media info.
     */
    private fun song(n: Int) = Song("lofi-0$n", "Lofi Study Session 0$n", "Lofi", "UC-lofi", 10_000, "")
    /**
     * addAll replaces the queue, so queueOf(1, 2) leaves exactly lofi-01 and lofi-02.
     */
    private fun queueOf(vararg n: Int) = queue.addAll(n.map { song(it) })
    /**
     * Sends ACTION_PLAY with the queue position under KEY_INDEX and delivers it at once.
     */
    private fun play(index: Int) = MusicStreamingServices.sendCommand(
        activity, MusicStreamingServices.ACTION_PLAY, androidx.core.os.bundleOf(MusicStreamingServices.KEY_INDEX to index)
    ).also { run() }

    private fun openNowPlaying() {
        activity.findViewById<View>(R.id.bottom_player_bar).performClick()
        until { screen() is NowPlayingFragment }
    }

    @Test
    fun tappingASongStreamsItAndRecordsThePlay() {
        // The home list shows 4 playlists; the first opens, and its third row (position 2) is song
        // 03.
        until { (list(R.id.list_items)?.adapter?.itemCount ?: 0) == 4 }
        list(R.id.list_items).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        until { screen() is PlaylistVideosFragment
                && (list(R.id.list_items)?.adapter?.itemCount ?: 0) > 3 }
        list(R.id.list_items).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        run()
        // The command starts preparing, and only after the 1 s preparation does the state reach
        // PLAYING.
        assertState(LOADING, "Lofi Study Session 03")
        run(1000)
        assertState(PLAYING, "Lofi Study Session 03")
        assertEquals(DataSource.toDataSource(server.baseUrl + "/stream/lofi-03"), sources.last())
        run(2000)
        // Each frame moves Robolectric's clock on by 15 ms, so the tick may read a little late.
        assertEquals(2000.0, state.timing.toDouble(), 100.0)
        assertEquals("lofi-03", realm.getHistory().items.first()!!.id)
        // The play event reaches the server outside the looper, so it is awaited rather than
        // asserted at once.
        until { server.events.any { it["content"] == "lofi-03" } }
    }

    @Test
    fun aDownloadedSongPlaysFromItsFile() {
        queueOf(1)
        // A SUCCESS download with a path makes playback use that path instead of the server's
        // stream URL; the path is only compared as a data source.
        realm.createDownloadedItem(queue.items[0]!!).apply { updatePath("/songs/lofi-01"); updateState(DownloadState.SUCCESS) }
        play(0)
        assertEquals(DataSource.toDataSource("/songs/lofi-01"), sources.last())
    }

    @Test
    fun nowPlayingButtonsPauseSkipAndCycleRepeat() {
        queueOf(1, 2, 3)
        play(0)
        run(1000)
        openNowPlaying()
        click(R.id.image_button_playback)
        assertState(PAUSED, "Lofi Study Session 01")
        click(R.id.image_button_playback)
        assertState(PLAYING, "Lofi Study Session 01")
        click(R.id.image_button_next)
        // Next from index 0 lands on index 1.
        assertEquals("1 Lofi Study Session 02", "${queue.index} ${state.title}")
        click(R.id.image_button_prev)
        click(R.id.image_button_prev)
        // Two presses of previous from index 1 end on index 2, the last of three songs, so going
        // back past index 0 wraps to the end.
        assertEquals("2 Lofi Study Session 03", "${queue.index} ${state.title}")
        // Starting from NONE, each press moves one step: NONE to ALL, ALL to ONE, ONE back to
        // NONE.
        val modes = (1..3).map { click(R.id.image_button_repeat); state.repeatModeValue }
        assertEquals(listOf(RepeatMode.ALL, RepeatMode.ONE, RepeatMode.NONE), modes)
        // The screen follows the state.
        run(1000)
        assertEquals("Lofi Study Session 03", (view(R.id.text_title) as TextView).text.toString())
        click(R.id.image_button_back)
        assertEquals(false, screen() is NowPlayingFragment)
    }

    @Test
    fun theEndOfASongMovesOnByRepeatMode() {
        queueOf(1, 2)
        play(0)
        run(1000)
        // 1 s to prepare plus 10 s of play reaches the end of song 01, moving to index 1.
        run(10_000)
        assertEquals(1, queue.index)
        run(1000)
        run(10_000)
        // With repeat NONE the end of the last song stops on it.
        assertState(STOP, "Lofi Study Session 02")
        state.updateRepeatMode(RepeatMode.ALL)
        play(1)
        run(1000)
        run(10_000)
        // Under ALL the end of the last song wraps to index 0.
        assertEquals(0, queue.index)
        state.updateRepeatMode(RepeatMode.ONE)
        run(1000)
        run(10_000)
        assertEquals(0, queue.index)
        // Under ONE the end of song 01 keeps index 0 and loads the same song again, hence LOADING.
        assertState(LOADING, "Lofi Study Session 01")
    }

    // A phone-sized screen: on the default 470dp one the controls leave the pager a few pixels.
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theQueueReordersByDragAndPlaysATappedRow() {
        queueOf(1, 2, 3)
        play(0)
        openNowPlaying()
        (view(R.id.view_pager_player_fragment) as ViewPager).currentItem = 1
        run()
        val rows = list(R.id.list_queue)
        // Drags row 0 by its handle down to row 2 as a finger does, one row per move.
        val first = rows.getChildAt(0)
        val handle = first.findViewById<View>(R.id.image_button_action)
        // Touches land at the centre of the handle; every later event keeps this x.
        val x = handle.left + handle.width / 2f
        val y = handle.top + handle.height / 2f
        fun touch(action: Int, dy: Float) = rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y + dy, 0))
        touch(MotionEvent.ACTION_DOWN, 0f)
        (0..2).forEach { touch(MotionEvent.ACTION_MOVE, it * first.height * 1.1f); run(50) }
        touch(MotionEvent.ACTION_UP, 2 * first.height * 1.1f)
        run(1000)
        // Song 01 moved from first to last, and the index followed it from 0 to 2.
        assertEquals(listOf("lofi-02", "lofi-03", "lofi-01"), queue.items.map { it.id })
        assertEquals(2, queue.index)
        // Each moved row plays the song it shows.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        run()
        assertEquals("1 Lofi Study Session 03", "${queue.index} ${state.title}")
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        run()
        assertEquals("0 Lofi Study Session 02", "${queue.index} ${state.title}")
    }

    @Test
    fun lyricsShowForASongThatHasThem() {
        // Only jazz-late-train has lyrics on the server, so moving to it makes the lyrics button
        // appear.
        queue.addAll(listOf(song(1), Song("jazz-late-train", "Late Train", "Jazz", "UC-jazz", 10_000, "")))
        play(0)
        openNowPlaying()
        click(R.id.image_button_next)
        until { view(R.id.button_lyrics).visibility == View.VISIBLE }
        click(R.id.button_lyrics)
        // The lyrics sheet is found under its class name as tag in the Now Playing fragment's
        // child manager.
        val sheet = screen()!!.childFragmentManager.findFragmentByTag(LyricsFragment::class.java.name) as LyricsFragment
        val text = sheet.requireView().findViewById<TextView>(R.id.text_lyrics).text.toString()
        assertEquals("Late train home, the city asleep\nwindow lights and a promise to keep", text)
    }
}
