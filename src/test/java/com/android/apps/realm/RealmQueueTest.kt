/*
 * Tests the play queue's index bookkeeping and its insert rules. Each test starts from songs "0"
 * to "5", and ids() joins the one-character ids so the order reads as a string like "012345".
 */
package com.android.apps.realm

import androidx.test.core.app.ApplicationProvider
import com.android.apps.content.song.Song
import com.android.apps.realm.model.RealmQueue
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RealmQueueTest {
    private lateinit var realm: Realm
    private lateinit var queue: RealmQueue

    private fun song(id: String) = Song(id, "t$id", "s", "c", 1000, "")
    private fun ids() = queue.items.joinToString("") { it.id }

    @Before
    fun setUp() {
        Realm.init(ApplicationProvider.getApplicationContext())
        realm = Realm.getDefaultInstance()
        queue = realm.getPlayQueue()
        queue.addAll("012345".map { song(it.toString()) })
    }

    @After
    fun tearDown() = realm.close()

    @Test
    fun moveKeepsIndexOnTheCurrentSong() {
        queue.updateIndex(3)
        // Song "3" at index 3 moves to the front and the index follows it to 0.
        queue.move(3, 0)
        assertEquals(0, queue.index)
        assertEquals("301245", ids())

        queue.updateIndex(3)
        // The current song is now "2" at index 3; moving "0" from position 1 to 5 shifts "2" down
        // to index 2.
        queue.move(1, 5)
        assertEquals(2, queue.index)
        assertEquals("312450", ids())

        queue.move(5, 1)
        assertEquals(3, queue.index)
        assertEquals("301245", ids())

        // Swapping positions 4 and 5 leaves the current song at index 3 untouched.
        queue.move(4, 5)
        assertEquals(3, queue.index)
    }

    @Test
    fun addInsertsMovesOrDuplicatesByFlags() {
        queue.add(song("6"), 1)
        assertEquals("0612345", ids())
        // An id already queued is ignored without flags.
        queue.add(song("4"))
        assertEquals("0612345", ids())
        // moveIfExists moves the existing "4" instead, to the front when no position is given.
        queue.add(song("4"), moveIfExists = true)
        assertEquals("4061235", ids())
        // With both flags "5" is moved to position 1, not duplicated.
        queue.add(song("5"), 1, moveIfExists = true, allowDuplicate = true)
        assertEquals("4506123", ids())
        // With allowDuplicate alone and no position, the copy of "0" is appended at the end.
        queue.add(song("0"), allowDuplicate = true)
        assertEquals("45061230", ids())
    }

    @Test
    fun addAllReplacesTheQueueInOneTransaction() {
        // Without allowDuplicate the repeated "7" is dropped.
        queue.addAll(listOf(song("7"), song("8"), song("7")))
        assertEquals("78", ids())
        queue.addAll(listOf(song("7"), song("8"), song("7")), allowDuplicate = true)
        assertEquals("787", ids())
        assertFalse(realm.isInTransaction)
        // Repeated replacement leaves no open transaction and keeps a single RealmQueue object.
        assertEquals(1, realm.where(RealmQueue::class.java).findAll().size)
    }
}
