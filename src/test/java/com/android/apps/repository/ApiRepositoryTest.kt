/*
 * Tests ApiRepository against the replacement server's fixture data. Each call returns an Rx
 * single read with blockingGet. Preferences get the application context before the server is
 * pointed at them. Once the server is stopped, every call yields an empty default instead of an
 * error. The last tests cover ISO-8601 duration parsing and how UIConfigRepository and Song read
 * country and stream settings from preferences.
 */
package com.android.apps.repository

import androidx.test.core.app.ApplicationProvider
import com.android.apps.content.song.Song
import com.android.apps.repository.api.ApiRepository
import com.android.apps.repository.api.ContentDetails
import com.android.apps.repository.uiconfig.UIConfigRepository
import com.android.apps.stubs.ReplacementServer
import com.android.apps.utils.prefs.Preferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiRepositoryTest {
    private lateinit var server: ReplacementServer
    /**
     * Getters, so each use reads the current singletons.
     */
    private val api get() = ApiRepository.instance
    private val prefs get() = Preferences.INSTANCE.default

    @Before
    fun setUp() {
        Preferences.INSTANCE.inject(ApplicationProvider.getApplicationContext())
        server = ReplacementServer.start()
        server.pointAt(prefs)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun suggestionsHoldTheQuery() {
        // The upper-case query still matches lower-case suggestions.
        assertEquals(listOf("jazz piano", "jazz night", "late night jazz"), api.getQuerySuggestion("JAZZ").blockingGet())
    }

    @Test
    fun searchFindsVideosByTitleWithinChannel() {
        assertEquals(listOf("jazz-rain-piano", "jazz-late-train"), api.getSearchResults(q = "rain").blockingGet().items.map { it.id })
        // channelId limits the "o" search to UC-folk.
        val folk = api.getSearchResults(q = "o", channelId = "UC-folk").blockingGet().items
        assertEquals(listOf("folk-old-harbour", "folk-lantern", "folk-north-road"), folk.map { it.id })
        // 201_000 ms is 3 min 21 s.
        assertEquals(201_000, folk[0].contentDetails.periodToMillisecondsDuration())
        assertEquals("Harbour Folk", folk[0].snippet.channelTitle)
    }

    @Test
    fun channelVideosAreTheChannelsOnly() {
        assertEquals(listOf("jazz-blue-hour", "jazz-rain-piano", "jazz-late-train", "jazz-quiet-bar", "jazz-live-set"),
                api.getChannelVideos("UC-jazz").blockingGet().items.map { it.id })
    }

    @Test
    fun videosComeByIdsInOrderSkippingUnknown() {
        val videos = api.getVideos("jazz-live-set,nope,folk-lantern").blockingGet()
        assertEquals(listOf("Night Jazz Trio Live Set", "Lantern Song"), videos.items.map { it.snippet.title })
        // The unknown id "nope" is skipped, and an empty token marks the last page.
        assertEquals("", videos.nextPageToken)
        assertTrue(videos.items[1].snippet.thumbnails.getValue("medium").url.startsWith(server.baseUrl))
    }

    @Test
    fun channelPlaylistsAreTheChannels() {
        val playlists = api.getChannelPlaylist("UC-home").blockingGet()
        assertEquals(listOf("PL-home-lofi", "PL-home-jazz", "PL-home-folk", "PL-home-mix"), playlists.items.map { it.id })
        assertEquals("Late Night Jazz", playlists.items[1].snippet.title)
        assertEquals("", playlists.nextPageToken)
    }

    @Test
    fun playlistsDetailsComeByIds() {
        assertEquals(listOf("PL-jazz-live", "PL-home-folk"),
                api.getPlaylistsDetails(arrayOf("PL-jazz-live", "missing", "PL-home-folk")).blockingGet().items.map { it.id })
    }

    @Test
    fun playlistVideosPageOnTheItemsToken() {
        val first = api.getPlaylistVideos("PL-home-lofi").blockingGet()
        // A first page of 50 ids, "lofi-01" to "lofi-50"; its token fetches the remaining 10, and
        // the empty token ends paging.
        assertEquals((1..50).map { "lofi-%02d".format(it) }, first.items.map { it.id })
        val second = api.getPlaylistVideos("PL-home-lofi", first.nextPageToken).blockingGet()
        assertEquals((51..60).map { "lofi-%02d".format(it) }, second.items.map { it.id })
        assertEquals("", second.nextPageToken)
    }

    @Test
    fun lyricsAreLinesOrNone() {
        assertEquals(listOf("Carry the lantern, carry it high", "over the water, under the sky"),
                api.getLyrics("folk-lantern").blockingGet())
        // A song without lyrics gives an empty list.
        assertEquals(emptyList<String>(), api.getLyrics("lofi-01").blockingGet())
    }

    @Test
    fun playEventIsPosted() {
        api.pushPlayEvent("folk-lantern", "Lantern Song", "thumb.png", "VN")
        // pushPlayEvent returns nothing to wait on, so the server's events are polled for up to 5
        // s of real time.
        val deadline = System.currentTimeMillis() + 5000
        while (server.events.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(listOf(mapOf("title" to "Lantern Song", "content" to "folk-lantern", "image" to "thumb.png",
                "type" to "recent_playing", "code" to "VN")), server.events)
    }

    @Test
    fun jamendoSearchGivesSongs() {
        val songs = api.searchJamendo("fields", "client").blockingGet()
        assertEquals(listOf("Morning Fields", "Fields of Rain", "Night Fields"), songs.map { it.title })
        assertEquals(183_000, songs[0].duration)
        assertEquals("Ana Brisa", songs[0].subtitle)
        assertEquals("${server.baseUrl}/stream/1001", songs[0].audio)
        // An empty client id yields no songs.
        assertEquals(emptyList<Song>(), api.searchJamendo("fields", "").blockingGet())
    }

    @Test
    fun failedRequestsGiveDefaults() {
        // Stopping first makes every call below fail; the final pushPlayEvent only must not throw.
        server.stop()
        assertEquals(emptyList<String>(), api.getQuerySuggestion("jazz").blockingGet())
        assertTrue(api.getSearchResults(q = "rain").blockingGet().items.isEmpty())
        assertTrue(api.getChannelVideos("UC-jazz").blockingGet().items.isEmpty())
        assertTrue(api.getVideos("folk-lantern").blockingGet().items.isEmpty())
        assertTrue(api.getChannelPlaylist("UC-home").blockingGet().items.isEmpty())
        assertTrue(api.getPlaylistsDetails(arrayOf("PL-jazz-live")).blockingGet().items.isEmpty())
        assertEquals("", api.getPlaylistVideos("PL-home-lofi").blockingGet().nextPageToken)
        assertEquals(emptyList<String>(), api.getLyrics("folk-lantern").blockingGet())
        assertEquals(emptyList<Song>(), api.searchJamendo("fields", "client").blockingGet())
        api.pushPlayEvent("folk-lantern", "Lantern Song", "", "VN")
    }

    @Test
    fun periodsToMilliseconds() {
        // PT1H2M3S is 3600 + 120 + 3 s; PT4M12.5S is 252.5 s; P1DT5M is 86 400 + 300 s; "4:12" and
        // "" are not ISO periods and give 0.
        mapOf("PT1H2M3S" to 3_723_000, "PT45S" to 45_000, "PT4M12.5S" to 252_500, "P1DT5M" to 86_700_000,
                "P0D" to 0, "4:12" to 0, "" to 0).forEach { (period, ms) ->
            assertEquals(period, ms, ContentDetails(period).periodToMillisecondsDuration())
        }
    }

    @Test
    fun settingsDecideCountriesAndStreams() {
        val config = UIConfigRepository.getInstance()
        // Defaults: FR is downloadable and VN is not special.
        assertTrue(config.isDownloadable("FR"))
        assertFalse(config.isSpecialCountry("VN"))
        // apply() updates the in-memory preferences at once, so the checks below see the new
        // values.
        prefs.edit().putString("downloadable_countries", "us, VN").putString("special_countries", "vn")
                .putString("stream_server", "http://a/s/,http://b/s/").apply()
        // Country lists ignore case and the space after a comma, so "vn" matches "us, VN".
        assertTrue(config.isDownloadable("vn"))
        assertFalse(config.isDownloadable("FR"))
        assertTrue(config.isSpecialCountry("VN"))
        // Over two servers the second argument picks b for 1 and a for 2.
        assertEquals("http://b/s/42", Song.buildStreamingURL("42", 1))
        assertEquals("http://a/s/42", Song.buildStreamingURL("42", 2))
    }
}
