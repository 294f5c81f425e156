/*
 * Checks initTimer when it is called before the SDK answers. Ticks wait for the posted init
 * callback, and goMain runs once, when the shown ad closes, not again when the timer ends.
 */
package com.ad.maxlibrary

import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 4, started as a splash screen does, before the SDK has answered. */
@RunWith(RobolectricTestRunner::class)
class WelComManagerTest {

    @Test
    fun initTimerWaitsForTheSdkThenShowsAnAdAndGoesMainWhenItCloses() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        MaxInitManager.init(activity, "sdk-key", "one", "two", "three", "test")
        val left = mutableListOf<Long>()
        var goMain = 0
        WelComManager.initTimer(activity, 1000, { left += it }, { goMain++ })
        assertFalse(MaxInitManager.initSDkOK)
        assertTrue(left.isEmpty())

        // One idle delivers init and the stub's load, display and hide, so goMain has already run.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(left.isNotEmpty())
        assertEquals(1, goMain)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(left.size > 5)
        // goMain is still 1 after the 1000 ms timer has ended, so the timer's end adds no second
        // call.
        assertEquals(1, goMain)
    }
}
