/*
 * Code built against this stub cannot ask for the format or network name that the SDK's MaxAd
 * gives.
 */
package com.applovin.mediation;

/**
 * Stands in here for the AppLovin MAX SDK's ad: only its ad-unit id.
 */
public interface MaxAd {
    String getAdUnitId();
}
