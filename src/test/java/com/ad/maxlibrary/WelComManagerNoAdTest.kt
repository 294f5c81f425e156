/*
 * With every id empty, the stub fails each load, so initTimer has no ad to show and must call
 * goMain itself at the end of its 1000 ms.
 */
package com.ad.maxlibrary

import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 4 with no ad ready: the pool is made once a process, here from empty ids. */
@RunWith(RobolectricTestRunner::class)
class WelComManagerNoAdTest {

    @Test
    fun initTimerGoesMainAtTheEndWhenNoAdIsReady() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        MaxInitManager.init(activity, "sdk-key", "", "", "", "test")
        var goMain = 0
        WelComManager.initTimer(activity, 1000, {}, { goMain++ })
        // There is no idle after init, so these 900 ms also deliver the SDK's answer, and goMain
        // must not have run yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
        assertEquals(0, goMain)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, goMain)
    }
}
