/*
 * Keeps a volatile recycled flag that any thread can read; recycle() logs its entry, sets the flag
 * and always returns true.
 */
package com.welbeno.common.sdk.common.lifecycle;

import com.welbeno.common.sdk.common.log.Logger;

public abstract class AbstractRecyclable implements Recyclable {

    protected volatile boolean isRecycled = false;

    @Override
    public boolean recycle() {
        Logger.d("Recycler", getClass().getName() + " recycle enter");
        return (isRecycled = true);
    }

    @Override
    public boolean isRecycled() {
        return isRecycled;
    }

}
