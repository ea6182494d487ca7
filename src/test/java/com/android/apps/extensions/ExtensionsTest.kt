/*
 * Checks time formatting, which truncates to whole seconds and adds an hour field from 3 600 000
 * ms on. Also checks that slugs lose accents, punctuation and case, with single dashes between
 * words.
 */
package com.android.apps.extensions

import org.junit.Assert.assertEquals
import org.junit.Test

class ExtensionsTest {
    @Test
    fun formatsMillisecondsAsMinutesOrHours() {
        assertEquals("0:00", 999.parseMillisecondToTimeString())
        assertEquals("1:05", 65_000.parseMillisecondToTimeString())
        assertEquals("59:59", 3_599_000.parseMillisecondToTimeString())
        // 3 725 000 ms is 1 h 2 min 5 s.
        assertEquals("1:02:05", 3_725_000.parseMillisecondToTimeString())
    }

    @Test
    fun slugKeepsLowerCaseAsciiJoinedByDashes() {
        assertEquals("ca-va-the-night-2", "  Ça va: The NIGHT (#2)! ".toSlug())
    }
}
