package com.welbeno.common.sdk.control.rules.packages;

import java.util.ArrayList;
import java.util.List;

/**
 * Package names the server puts on the black or white list.
 */
public class BwPackageList {
    private final List<String> blackList = new ArrayList<>();
    private final List<String> whiteList = new ArrayList<>();

    @Override
    public String toString() {
        return "BwPackageList{" + "blackList=" + blackList + ", whiteList=" + whiteList + '}';
    }
}
