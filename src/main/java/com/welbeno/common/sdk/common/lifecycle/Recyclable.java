/*
 * Adds a query for recycled state to the base recyclable contract.
 */
package com.welbeno.common.sdk.common.lifecycle;

import com.welbeno.common.sdk.common.base.BaseRecyclable;

public interface Recyclable extends BaseRecyclable {

    public boolean isRecycled();

}
