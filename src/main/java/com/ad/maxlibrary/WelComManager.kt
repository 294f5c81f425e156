/*
 * Runs a countdown that keeps trying to show a MAX interstitial and calls goMainAction when the ad
 * closes or fails to show. initTimer builds the timer, then startAd loads ads through
 * MaxManager.onLoadAd and starts the timer. It does this at once if the SDK is ready, or else
 * after MaxInitManager's init broadcast. needShow, timer and initReceiver are shared, so each
 * initTimer call replaces the previous call's state.
 */
package com.ad.maxlibrary

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.CountDownTimer
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.applovin.mediation.ads.MaxInterstitialAd

object WelComManager {

    /**
     * Read once, when this object is first used, so later changes to MaxInitManager.TAG do not
     * reach it.
     */
    var mTag = MaxInitManager.TAG
    private lateinit var timer: CountDownTimer
    /**
     * Reset to true on each initTimer call. It is cleared when ShowAd reports type_has_cache,
     * which stops further attempts in both onTick and onFinish.
     */
    private var needShow = true

    @JvmStatic
    fun initTimer(
        activity: Activity,
        countTime: Long,
        countAction: ((Long) -> Unit),
        goMainAction: (() -> Unit)
    ): CountDownTimer {
        needShow = true;
        // Ticks every 100 ms, so 3000 ms gives about 30 show attempts, until one reports type_has_cache.
        timer = object : CountDownTimer(countTime, 100L) {
            override fun onTick(millisUntilFinished: Long) {

                countAction(millisUntilFinished)
                if (needShow) {
                    MaxManager.ShowAd(activity) {
                        Log.d(mTag, "--onTick----------it=" + it)
                        if (it == MaxManager.type_has_cache) {//已显示，不再重复展示
                            needShow = false;
                        }
                        when (it) {
                            MaxManager.type_show_close,
                            MaxManager.type_show_fail -> {
                                Log.d(mTag, "--onTick---------enter")
                                goMainAction()
                            }
                        }
                    }

                }

            }

            override fun onFinish() {
                if (needShow) {
                    MaxManager.ShowAd(activity) {
                        // At finish, type_no_cache also leads to goMainAction, unlike during ticks.
                        when (it) {
                            MaxManager.type_no_cache,
                            MaxManager.type_show_close,
                            MaxManager.type_show_fail -> {
                                Log.d(mTag, "--onFinish---------enter")
                                goMainAction()
                            }
                        }
                    }
                }
            }
        }
        // Must come after timer is assigned, because startAd, or the receiver it registers, calls
        // timer.start().
        startAd(activity)
        return timer
    }

    private lateinit var lists: List<MaxInterstitialAd>
    private var initReceiver: BroadcastReceiver? = null
    private fun startAd(activity: Activity) {
        if (!MaxInitManager.initSDkOK) {
            // SDK 尚未初始化，等待初始化完成的广播后再加载广告并开始计时
            // Only the latest countdown waits, so the timer starts once.
            initReceiver?.let { LocalBroadcastManager.getInstance(activity).unregisterReceiver(it) }
            LocalBroadcastManager.getInstance(activity).registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    // The receiver unregisters itself first, so a later init broadcast cannot
                    // start the timer a second time.
                    LocalBroadcastManager.getInstance(activity).unregisterReceiver(this)
                    initReceiver = null
                    lists = MaxManager.onLoadAd()
                    timer.start()
                    Log.d(mTag, "------------1sucess")
                }
            }.also { initReceiver = it }, IntentFilter(MaxInitManager.initAction))
        } else {
            lists = MaxManager.onLoadAd()
            timer.start()
            Log.d(mTag, "------------2sucess")
        }
    }
}
