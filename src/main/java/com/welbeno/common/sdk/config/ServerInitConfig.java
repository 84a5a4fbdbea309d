package com.welbeno.common.sdk.config;

/**
 * Extension values sent by the server when the SDK starts; EMPTY until they arrive.
 */
public class ServerInitConfig extends ServerExtConfig {
    public static final ServerInitConfig EMPTY = new ServerInitConfig();
}
