/*
 * The SDK's MaxError also has getCode, which this stub lacks.
 */
package com.applovin.mediation;

/**
 * Stands in here for the AppLovin MAX SDK's error: only its message.
 */
public interface MaxError {
    String getMessage();
}
