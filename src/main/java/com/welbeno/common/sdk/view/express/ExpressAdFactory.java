package com.welbeno.common.sdk.view.express;

import com.welbeno.common.sdk.view.factory.AdHandlerFactoryAdapter;

/**
 * Factory for express (template-rendered) ads. Their handlers come with the server's ad data,
 * which this build does not have, so every type answers with the adapter's null.
 */
public class ExpressAdFactory extends AdHandlerFactoryAdapter {
}
