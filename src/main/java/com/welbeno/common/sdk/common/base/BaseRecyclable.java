package com.welbeno.common.sdk.common.base;

/**
 * An object that can release what it holds once it is no longer used.
 */
public interface BaseRecyclable {

    /**
     * Returns true when the object was recycled by this call.
     */
    boolean recycle();
}
