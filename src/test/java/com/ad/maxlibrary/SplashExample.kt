/*
 * Shows the wiring an app's splash screen uses. onCreate starts the SDK with three ad ids, then
 * starts a 3000 ms WelComManager timer. When the timer ends, it is cancelled and control passes to
 * startShowMaxAd, whose action is where the app would open its main screen.
 */
package com.ad.maxlibrary

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/**
 * The library's example: an app's splash screen, with Robolectric as the host.
 * Run it with `mvn test -Dtest=SplashExample`.
 */
@RunWith(RobolectricTestRunner::class)
class SplashExample {

    class SplashActivity : Activity() {
        private lateinit var timer: CountDownTimer

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            MaxInitManager.init(this, "example-sdk-key", "example-ad-1", "example-ad-2", "example-ad-3", "SplashExample")
            timer = WelComManager.initTimer(this, 3000, { left ->
                if (left % 1000 >= 900) println("splash: $left ms left")
            }, {
                println("splash: done, one more ad before the main screen")
                timer.cancel()
                MaxManager.startShowMaxAd(this) { println("app: goes on to its main screen") }
            })
        }
    }

    @Test
    fun runSplash() {
        ShadowLog.stream = System.out
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Four seconds covers the 3000 ms timer and the ad callbacks posted after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
    }
}
