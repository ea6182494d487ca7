package com.android.apps.components.recyclerview.adapter

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.android.apps.content.song.Song
import com.android.apps.realm.createSong
import com.android.apps.realm.executeInTransaction
import com.android.apps.realm.getPlayQueue
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RealmQueueAdapterTest {
    private val realm = Realm.getDefaultInstance()
    private val queue = realm.getPlayQueue()
    private val events = mutableListOf<String>()

    private fun song(id: String) = realm.createSong(Song(id, "t$id", "s", "c", 1000, ""))

    // Runs the queued change listeners and hands back what the adapter told its observers.
    private fun told(): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        return events.toList().also { events.clear() }
    }

    @After
    fun tearDown() = realm.close()

    @Test
    fun rowsFollowTheQueueChangeSets() {
        "01234".forEach { queue.add(song(it.toString())) }
        queue.updateIndex(1)
        val adapter = RealmQueueAdapter(queue)
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(start: Int, count: Int) { events += "changed $start+$count" }
            override fun onItemRangeInserted(start: Int, count: Int) { events += "inserted $start+$count" }
            override fun onItemRangeRemoved(start: Int, count: Int) { events += "removed $start+$count" }
        })

        // The playing song (1) moves behind: its old and new rows are re-marked, the list moves.
        queue.move(1, 3)
        assertEquals(listOf("changed 1+1", "changed 3+1", "removed 1+1", "inserted 3+1"), told())

        queue.add(song("5"), 0)
        queue.add(song("6"), 1)
        assertEquals(listOf("inserted 0+1", "inserted 1+1"), told())

        // Two removals in one transaction come as ranges of the old rows, the last one first.
        realm.executeInTransaction { queue.items.removeAt(6); queue.items.removeAt(0) }
        assertEquals(listOf("removed 6+1", "removed 0+1"), told())
        assertEquals(5, adapter.itemCount)

        // A drag already shown by the adapter is not notified again; only the marked row follows.
        adapter.onEndedMoved(0, 4)
        assertEquals(listOf("changed 3+1", "changed 2+1"), told())
    }
}
