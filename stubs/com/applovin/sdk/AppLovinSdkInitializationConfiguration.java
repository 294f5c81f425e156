package com.applovin.sdk;

import android.content.Context;

/**
 * Stands in here for the AppLovin MAX SDK's initialization settings, which the stand-in SDK does
 * not read.
 */
public class AppLovinSdkInitializationConfiguration {

    public static Builder builder(String sdkKey, Context context) {
        // The key and context are dropped, so nothing built here holds them.
        return new Builder();
    }

    public static class Builder {

        public Builder setMediationProvider(String mediationProvider) {
            return this;
        }

        public AppLovinSdkInitializationConfiguration build() {
            return new AppLovinSdkInitializationConfiguration();
        }
    }
}
