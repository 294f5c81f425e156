package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

/**
 * Stands in here for the AppLovin MAX SDK's interstitial: an ad with an ad-unit id loads at once,
 * and a shown ad is closed at once. Each callback comes later, on the main thread, to the
 * listener last set.
 */
public class MaxInterstitialAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MaxAd ad;
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId) {
        ad = () -> adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        if (ad.getAdUnitId().isEmpty()) {
            handler.post(() -> listener.onAdLoadFailed(ad.getAdUnitId(), () -> "no ad-unit id"));
        } else {
            handler.post(() -> {
                ready = true;
                listener.onAdLoaded(ad);
            });
        }
    }

    public void showAd(Activity activity) {
        if (!ready || activity.isFinishing()) {
            String why = ready ? "the activity is finishing" : "the ad is not ready";
            handler.post(() -> listener.onAdDisplayFailed(ad, () -> why));
            return;
        }
        ready = false;
        // The SDK keeps a shown ad on screen until the user closes it; here onAdHidden is posted
        // straight after onAdDisplayed.
        handler.post(() -> listener.onAdDisplayed(ad));
        handler.post(() -> listener.onAdHidden(ad));
    }
}
