/*
 * Holds fixed default values for a splash-screen setup and two activity names, exposed through
 * read-only getters and a multi-line toString. The class has no setters, so its own code never
 * changes these values after construction. AdConfig keeps one instance and prints it inside its
 * own toString.
 */
package com.welbeno.common.sdk.config;

public class Ad3rdSdkConfig {

    private boolean support3rdSdkDefaultConfig = false;

    private String splashDefaultAppId = "";

    private String splashDefaultSlotId = "";

    /**
     * Starts at 100, while the string fields start empty and the flag starts false.
     */
    private int splashDefaultAdSource = 100;

    private String splashDefaultAdSlot = "";

    private String splashDefaultAppName = "";

    private String splashActivityName = "";

    private String mainActivityName = "";

    public boolean isSupport3rdSdkDefaultConfig() {
        return support3rdSdkDefaultConfig;
    }

    public String getSplashDefaultAppId() {
        return splashDefaultAppId;
    }

    public String getSplashDefaultSlotId() {
        return splashDefaultSlotId;
    }

    public String getSplashDefaultAppName() {
        return splashDefaultAppName;
    }

    public int getSplashDefaultAdSource() {
        return splashDefaultAdSource;
    }

    public String getSplashDefaultAdSlot() {
        return splashDefaultAdSlot;
    }

    @Override
    public String toString() {
        // Prints one field per line, each after the first with a leading comma. It includes the
        // two activity names but leaves out splashDefaultAdSlot and splashDefaultAppName.
        String s = "Ad3rdSdkConfig{" + "\n" + "support3rdSdkDefaultConfig=" + support3rdSdkDefaultConfig + "\n" +
            ", splashDefualtAppId='" + splashDefaultAppId + '\'' + "\n" +
                ", splashDefaultSloatId='" + splashDefaultSlotId + '\'' + "\n" +
                ", splashDefaultAdSource=" + splashDefaultAdSource + "\n" +
                ", mainActivityName=" + mainActivityName + "\n" +
                ", splashActivityName=" + splashActivityName +
                "\n" + '}';
        return s;
    }
}
