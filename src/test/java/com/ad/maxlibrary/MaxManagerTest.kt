/*
 * Drives MaxManager under Robolectric against stub SDK classes that post every callback to the
 * main looper, so each step that waits on the SDK is followed by idle(). init() runs before each
 * test, but the ad pool from onLoadAd lives for the whole process, so all tests share its ads.
 */
package com.ad.maxlibrary

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs 1 to 3; the pool is made once a process from the ids "one", "" and "three". */
@RunWith(RobolectricTestRunner::class)
class MaxManagerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Before
    fun init() {
        MaxInitManager.init(context, "sdk-key", "one", "", "three", "test")
        idle()
    }

    /**
     * Runs every task posted to the main looper, which is where the stubs deliver their load,
     * display and hide callbacks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun readyCount() = MaxManager.onLoadAd().count { it.isReady }

    private fun show(activity: Activity): List<Int> {
        val codes = mutableListOf<Int>()
        MaxManager.ShowAd(activity) { codes += it }
        idle()
        return codes
    }

    @Test
    fun initStartsTheSdkAndBroadcasts() {
        var received = 0
        // Registered after the @Before init has already broadcast, so only the init call below is
        // counted.
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                received++
            }
        }, IntentFilter(MaxInitManager.initAction))
        MaxInitManager.init(context, "sdk-key", "one", "", "three", "test")
        idle()
        assertTrue(MaxInitManager.initSDkOK)
        assertEquals(1, received)
    }

    @Test
    fun onLoadAdMakesThePoolOnceAndLoadsAdsWithAnId() {
        val pool = MaxManager.onLoadAd()
        assertSame(pool, MaxManager.onLoadAd())
        assertEquals(3, pool.size)
        idle()
        // The stub fails the empty id, so only "one" and "three" become ready.
        assertEquals(2, pool.count { it.isReady })
    }

    @Test
    fun startShowMaxAdGoesOnOnceTheAdCloses() {
        MaxManager.onLoadAd()
        idle()
        var actions = 0
        MaxManager.startShowMaxAd(activity) { actions++ }
        // The stub posts display and hide, so nothing has run before the looper idles.
        assertEquals(0, actions)
        idle()
        assertEquals(1, actions)
        // Two are ready again after the close, so the shown ad was loaded anew.
        assertEquals(2, readyCount())
        assertEquals(listOf(1, 2, 3), show(activity))
    }

    @Test
    fun startShowMaxAdGoesOnAtOnceWithNoReadyAdOrAFailedDisplay() {
        MaxManager.onLoadAd()
        idle()
        // Both ready ads are shown, so none is ready until they close.
        MaxManager.ShowAd(activity) {}
        MaxManager.ShowAd(activity) {}
        var actions = 0
        MaxManager.startShowMaxAd(activity) { actions++ }
        // No ad is ready, so the action has already run without idling.
        assertEquals(1, actions)
        assertEquals(listOf(0), show(activity))

        activity.finish()
        // The finishing activity makes the stub refuse any show and post onAdDisplayFailed, so the
        // count is read after idle.
        MaxManager.startShowMaxAd(activity) { actions++ }
        idle()
        assertEquals(2, actions)
        assertEquals(listOf(1, 4), show(activity))
    }
}
