/*
 * Stores the ad unit ids and log tag, then starts the AppLovin SDK with MAX mediation. When
 * initialization completes, it sets initSDkOK and sends a local initAction broadcast, which
 * WelComManager waits for before it loads ads.
 */
package com.ad.maxlibrary

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration

object MaxInitManager {

    var TAG = "-----"
    val initAction = "ACTION_INIT_MAX_SDK"
    /**
     * Set only in the initialize callback. WelComManager.startAd reads it to choose between
     * starting now and waiting for the broadcast.
     */
    var initSDkOK = false

    fun init(
        context: Context,
        sdkKey: String,
        id1: String,
        id2: String,
        id3:String,
        tag:String,
    ) {
       this.TAG = tag;
        MaxManager.setAdId(id1,id2,id3)
        val initConfig = AppLovinSdkInitializationConfiguration.builder(sdkKey, context)
            .setMediationProvider("max")
            .build()
        AppLovinSdk.getInstance(context).initialize(initConfig) {
            initSDkOK = true;
            // 通知等待中的页面 SDK 已初始化完成
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(initAction))
        }
    }

}
