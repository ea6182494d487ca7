/*
 * Checks that the download lookups in Realm (isSongDownloaded, getDownloadedItemBySongId,
 * getDownloadedItems) see an item only once its state is SUCCESS. The item is created once and
 * moved through each state in turn.
 */
package com.android.apps.realm

import androidx.test.core.app.ApplicationProvider
import com.android.apps.content.song.Song
import com.android.apps.realm.model.RealmDownloadItem.DownloadState
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DownloadedItemTest {
    private lateinit var realm: Realm

    @Before
    fun setUp() {
        // Realm is initialised with the test application context before the default instance is
        // opened.
        Realm.init(ApplicationProvider.getApplicationContext())
        realm = Realm.getDefaultInstance()
    }

    @After
    fun tearDown() = realm.close()

    @Test
    fun onlySuccessfulDownloadsCount() {
        val item = realm.createDownloadedItem(realm.createSong(Song("a", "A", "s", "c", 1000, "")))
        // For IDLE, DOWNLOADING and ERROR, all three lookups must find nothing.
        for (state in listOf(DownloadState.IDLE, DownloadState.DOWNLOADING, DownloadState.ERROR)) {
            item.updateState(state)
            assertFalse(realm.isSongDownloaded("a"))
            assertNull(realm.getDownloadedItemBySongId("a"))
            assertTrue(realm.getDownloadedItems().isEmpty())
        }
        item.updateState(DownloadState.SUCCESS)
        assertTrue(realm.isSongDownloaded("a"))
        // Only song "a" has an item, so "b" stays not downloaded.
        assertFalse(realm.isSongDownloaded("b"))
        assertEquals(item, realm.getDownloadedItemBySongId("a"))
        assertEquals(listOf(item), realm.getDownloadedItems())
    }
}
