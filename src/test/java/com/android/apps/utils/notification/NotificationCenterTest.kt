/*
 * Checks that NotificationCenter.notify reaches only handlers added under the same key. A notify
 * made before any handler exists is not delivered later. A key with no handler (3) delivers
 * nothing.
 */
package com.android.apps.utils.notification

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationCenterTest {
    @Test
    fun notifyReachesOnlyTheTargetsOfItsKey() {
        val center = NotificationCenter()
        val received = mutableListOf<String>()
        center.notify(1, "before any add")
        center.add<String>(1) { received += "1:$it" }
        center.add<String>(2) { received += "2:$it" }
        center.notify(1, "a")
        center.notify(2, "b")
        center.notify(3, "c")
        assertEquals(listOf("1:a", "2:b"), received)
    }
}
