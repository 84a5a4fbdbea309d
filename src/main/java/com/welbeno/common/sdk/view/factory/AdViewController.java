package com.welbeno.common.sdk.view.factory;

/**
 * Shows and runs one loaded ad; made by an AdHandlerFactory.
 */
public class AdViewController {
}
