/*
 * Keeps a shared pool of three interstitial ads built from the IDs stored by setAdId, loads the
 * ones that are not ready, and shows one ready ad picked at random. setAdId must run before the
 * first onLoadAd, because the pool is created once from the stored IDs and never rebuilt. ShowAd
 * installs a listener that turns the ad's display events into status codes. startShowMaxAd reduces
 * those codes to one onAdAfterAction call. Closing an ad resets its listener and reloads it, so
 * the pool refills after each display.
 */
package com.ad.maxlibrary;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MaxManager {

    private static String firstAdId = "";
    private static String secondAdId = "";
    private static String thirdAdId = "";
    /**
     * Status codes for onAdStatusListener: 0 or 1 is reported before any display, and 2 to 4
     * follow the ad's own events.
     */
    public final static int type_no_cache = 0;
    public final static int type_has_cache = 1;
    public final static int type_show_success = 2;
    public final static int type_show_close = 3;
    public final static int type_show_fail = 4;

    /**
     * Filled once by onLoadAd in the order first, second, third. getAd shuffles it in place, so
     * that order does not last.
     */
    private static List<MaxInterstitialAd> adList = new ArrayList<>();
    private static String mTag = MaxInitManager.INSTANCE.getTAG();

    public static void setAdId(String firstAdId, String secondAdId, String thirdAdId) {
        MaxManager.firstAdId = firstAdId;
        MaxManager.secondAdId = secondAdId;
        MaxManager.thirdAdId = thirdAdId;
    }


    /**
     * Shuffles the list in place, then returns the first ready ad, so every ready ad is equally
     * likely. Returns null when the list is empty or no ad is ready.
     */
    public static MaxInterstitialAd getAd(List<MaxInterstitialAd> list) {
        Collections.shuffle(list);
        for (MaxInterstitialAd ad : list) {
            if (ad.isReady()) {
                return ad;
            }
        }
        return null;
    }


    public static List<MaxInterstitialAd> onLoadAd() {

        // The pool is built only on the first call, so IDs changed later through setAdId are not
        // used.
        if (adList.isEmpty()) {
            MaxInterstitialAd secondAd = new MaxInterstitialAd(secondAdId);
            MaxInterstitialAd firstAd = new MaxInterstitialAd(firstAdId);
            MaxInterstitialAd thirdAd = new MaxInterstitialAd(thirdAdId);
            adList.add(firstAd);
            adList.add(secondAd);
            adList.add(thirdAd);
        }


        for (MaxInterstitialAd ad : adList) {
            // Ready ads are left alone. Each unready ad gets no-op callbacks, replacing any
            // earlier listener, before it loads.
            if (!ad.isReady()) {
                setMyListener(ad, new MaxListener() {
                    @Override
                    public void onFail(MaxAd ad) {

                    }

                    @Override
                    public void onShowSuccess(MaxAd ad) {

                    }

                    @Override
                    public void onHidden() {

                    }
                });
                ad.loadAd();
            }
        }
        return adList;
    }


    /**
     * Replaces the ad's SDK listener with one that logs loads and forwards display, display
     * failure and hide to maxListener. Clicks are ignored.
     */
    public static void setMyListener(MaxInterstitialAd ad, MaxListener maxListener) {
        ad.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(@NonNull MaxAd maxAd) {


                Log.d(mTag, "-------onAdLoaded-----maxAd=" + maxAd.getAdUnitId());
            }

            @Override
            public void onAdDisplayed(@NonNull MaxAd maxAd) {

                Log.d(mTag, "-------onAdDisplayed-----maxAd=" + maxAd.getAdUnitId());
                maxListener.onShowSuccess(maxAd);


            }

            @Override
            public void onAdHidden(@NonNull MaxAd maxAd) {

                Log.d(mTag, "-------onAdHidden-----maxAd=" + maxAd.getAdUnitId());
                maxListener.onHidden();

                // Reset to no-op callbacks before reloading, so the caller of the finished show
                // gets no more status codes from this ad.
                setMyListener(ad, new MaxListener() {
                    @Override
                    public void onFail(MaxAd ad) {

                    }

                    @Override
                    public void onShowSuccess(MaxAd ad) {

                    }

                    @Override
                    public void onHidden() {

                    }
                });

                ad.loadAd();

            }

            @Override
            public void onAdClicked(@NonNull MaxAd ad) {

            }

            @Override
            public void onAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError error) {

                // A failed load is only logged. The ad stays unready, so a later onLoadAd call
                // loads it again.
                Log.d(mTag, "-------onAdLoadFailed-----s=" + adUnitId + "----maxError=" + error.getMessage());


            }

            @Override
            public void onAdDisplayFailed(@NonNull MaxAd ad, @NonNull MaxError error) {

                // Unlike onAdHidden, a display failure only notifies the caller and starts no
                // reload.
                maxListener.onFail(ad);
            }
        });
    }


    /**
     * With no ready ad, reports only type_no_cache. Otherwise it reports type_has_cache before
     * showing, then success, failure or close as the ad's events arrive.
     */
    protected static void ShowAd(Activity activity, onAdStatusListener listener) {
        MaxInterstitialAd ad = getAd(adList);
        if (ad == null) {
            listener.onAdStatus(type_no_cache);
        } else {
            listener.onAdStatus(type_has_cache);

            setMyListener(ad, new MaxListener() {
                @Override
                public void onFail(MaxAd ad) {
                    listener.onAdStatus(type_show_fail);
                }

                @Override
                public void onShowSuccess(MaxAd ad) {
                    listener.onAdStatus(type_show_success);
                }

                @Override
                public void onHidden() {
                    listener.onAdStatus(type_show_close);
                }
            });
            ad.showAd(activity);
        }
    }


    public static void startShowMaxAd(Activity activity, onAdAfterAction listener) {
        ShowAd(activity, new onAdStatusListener() {
            @Override
            public void onAdStatus(int adStatus) {

                // has_cache and success are ignored. For example, the sequence has_cache, success,
                // close calls onAction only once, on close.
                if (adStatus == type_show_close || adStatus == type_show_fail || adStatus == type_no_cache) {
                    if (listener != null) {
                        listener.onAction();
                    }
                }
            }
        });
    }
}
