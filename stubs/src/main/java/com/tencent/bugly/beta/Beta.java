package com.tencent.bugly.beta;

/**
 * Stand-in for Bugly's upgrade/hot-patch entry (crashreport_upgrade). The served SDK needs the
 * Tinker patch engine, which no registry serves, so it cannot start here; this stand-in installs
 * nothing: no patch is ever downloaded or applied, and the app runs as built.
 */
public class Beta {

    public static void installTinker() {
    }
}
