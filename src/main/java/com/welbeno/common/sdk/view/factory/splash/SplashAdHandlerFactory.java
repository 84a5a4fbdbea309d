package com.welbeno.common.sdk.view.factory.splash;

import com.welbeno.common.sdk.view.factory.AdHandlerFactoryAdapter;

/**
 * Factory for splash ads. Their handlers come with the server's ad data, which this build does not
 * have, so every type answers with the adapter's null.
 */
public class SplashAdHandlerFactory extends AdHandlerFactoryAdapter {
}
