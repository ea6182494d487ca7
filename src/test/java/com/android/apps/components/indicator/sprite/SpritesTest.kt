/*
 * Checks that MultiplePulseExtended builds three pulses whose animations last 1000, 1000 and 3000
 * ms.
 */
package com.android.apps.components.indicator.sprite

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpritesTest {
    @Test
    fun pulsesWithoutAGivenDurationTakeOneSecond() {
        val children = MultiplePulseExtended().onCreateChild()
        assertEquals(listOf(1000L, 1000L, 3000L), children.map { it.onCreateAnimation().duration })
    }
}
