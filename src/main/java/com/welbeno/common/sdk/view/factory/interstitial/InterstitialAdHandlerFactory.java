package com.welbeno.common.sdk.view.factory.interstitial;

import com.welbeno.common.sdk.view.factory.AdHandlerFactoryAdapter;

/**
 * Factory for interstitial ads. Their handlers come with the server's ad data, which this build does not
 * have, so every type answers with the adapter's null.
 */
public class InterstitialAdHandlerFactory extends AdHandlerFactoryAdapter {
}
