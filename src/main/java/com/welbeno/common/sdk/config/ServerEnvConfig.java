package com.welbeno.common.sdk.config;

/**
 * Which server environment the SDK talks to: index 0 is release, 1 is test.
 */
public class ServerEnvConfig {
    private static final String[] LOG_SERVERS = {"https://log.ad.example", "https://log.test.ad.example"};
    private static final String[] QUERY_SERVERS = {"https://api.ad.example", "https://api.test.ad.example"};

    private volatile int env = 0;

    public int getEnv() {
        return env;
    }

    /**
     * An index outside the known environments, or null, keeps the current one.
     */
    public void setEnvIndex(Integer index) {
        if (index != null && index >= 0 && index < QUERY_SERVERS.length) {
            env = index;
        }
    }

    public String getLogServer() {
        return LOG_SERVERS[env];
    }

    public String getQueryServer() {
        return QUERY_SERVERS[env];
    }

    @Override
    public String toString() {
        return "ServerEnvConfig{" + "env=" + env + ", logServer=" + getLogServer() + ", queryServer=" + getQueryServer() + '}';
    }
}
