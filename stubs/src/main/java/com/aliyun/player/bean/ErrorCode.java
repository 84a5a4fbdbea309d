/* Stand-in for the Aliyun player SDK (com.aliyun.player): no network, no decoder; a prepared source reports prepared, then completion, with no picture. */
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_UNKNOWN,
    ERROR_NETWORK_UNKNOWN,
    ERROR_NETWORK_UNSUPPORTED,
    ERROR_NETWORK_RESOLVE,
    ERROR_NETWORK_CONNECT_TIMEOUT,
    ERROR_NETWORK_COULD_NOT_CONNECT,
    ERROR_NETWORK_HTTP_403,
    ERROR_NETWORK_HTTP_404,
    ERROR_NETWORK_HTTP_4XX,
    ERROR_NETWORK_HTTP_5XX,
    ERROR_NETWORK_HTTP_RANGE,
    ERROR_NETWORK_HTTP_400,
    ERROR_LOADING_TIMEOUT
}
