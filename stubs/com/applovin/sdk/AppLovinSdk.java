package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stands in here for the AppLovin MAX SDK, an ad service that is not rebuilt: it answers
 * initialize later, on the main thread, as the SDK does.
 */
public class AppLovinSdk {

    private static AppLovinSdk instance;

    public interface SdkInitializationListener {
        void onSdkInitialized();
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public void initialize(AppLovinSdkInitializationConfiguration configuration, SdkInitializationListener listener) {
        // Ignores the configuration and always reports success, where the SDK contacts its servers
        // first.
        new Handler(Looper.getMainLooper()).post(listener::onSdkInitialized);
    }
}
