package com.welbeno.common.sdk.view.factory.feed;

import com.welbeno.common.sdk.view.factory.AdHandlerFactoryAdapter;

/**
 * Factory for information flow ads. Their handlers come with the server's ad data, which this build does not
 * have, so every type answers with the adapter's null.
 */
public class InformationFlowAdHandlerFactory extends AdHandlerFactoryAdapter {
}
