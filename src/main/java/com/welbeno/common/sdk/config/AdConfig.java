/*
 * Keeps a single process-wide AdConfig that holds SDK-wide switches, logging options, timeouts and
 * nested config objects. Callers reach it through getInstance() and read or flip flags through
 * plain getters and setters. Two setters also push values into static fields on AdLog: setPrintLog
 * writes its log mask and setWriteLog2File writes its write flag. Server settings come in through
 * setServerInitConfig, which maps null to ServerInitConfig.EMPTY. getServerExtConfig returns that
 * same object typed as ServerExtConfig. toString dumps every setting plus the nested configs and
 * the EventFormatter name lists for debugging.
 */
package com.welbeno.common.sdk.config;

import com.welbeno.common.sdk.common.log.AdLog;
import com.welbeno.common.sdk.control.rules.packages.BwPackageList;
import com.welbeno.common.sdk.params.EventFormatter;

/**
 * 广告配置
 */
public final class AdConfig {

    final static String TAG = AdConfig.class.getSimpleName();

    /**
     * Created eagerly while the class initializes, so every getInstance() call returns this same
     * object.
     */
    final static AdConfig INSTANCE = new AdConfig();

    private BwPackageList bwPackages;
    private boolean isForceDisableSpam = false;
    private volatile boolean isWriteLog2File = false;
    private boolean isHookCsj = false;
    private boolean isSupportDelayTask = false;

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * The body is empty, but calling any static method makes the JVM initialize the class first,
     * which builds INSTANCE ahead of its first real use.
     */
    public static void warmUp() {
    }

    /**
     * sdk是否启用
     */
    public void setSdkEnabled(boolean sdkEnabled) {
        isSdkEnabled = sdkEnabled;
    }

    /**
     * sdk是否启用
     */
    public boolean isSdkEnabled() {
        return isSdkEnabled;
    }

    /**
     * 是否调试点击策略
     */
    public boolean isDebugClickStrategy() {
        return isDebugClickStrategy;
    }

    /**
     * 调试点击策略
     */
    public void setDebugClickStrategy(boolean debugClickStrategy) {
        this.isDebugClickStrategy = debugClickStrategy;
    }

    /**
     * 获取服务器超时时长
     */
    public int getTimeoutMs() {
        return timeoutMs;
    }

    /**
     * 设置服务器超时时长
     *
     * @param timeoutMs time out ms
     */
    public void setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    /**
     * 是否hook穿山甲
     */
    public boolean isHookCsj() {
        return isHookCsj;
    }

    /**
     * 是否打印调试log
     */
    public boolean isPrintLog() {
        return isPrintLog;
    }

    /**
     * 是否打印调试log
     */
    public boolean isPrintLogEnabled() {
        // Reads the same field as isPrintLog(), so the two methods always agree.
        return isPrintLog;
    }

    public String getSdkCoreClassName() {
        return sdkCoreClassName;
    }

    /**
     * 是否应用调试信息
     */
    public boolean isApplyDebugInfos() {
        return isApplyDebugInfos;
    }

    /**
     * 是否应用调试信息
     */
    public void setApplyDebugInfos(boolean applyDebugInfos) {
        this.isApplyDebugInfos = applyDebugInfos;
    }

    /**
     * 是否打印调试log，同时调整日志掩码
     */
    public void setPrintLog(boolean printLog) {
        isPrintLog = printLog;
        // Enabling logs sets the mask to invertMask(51): 51 is 0x33 (00110011), its inverted low
        // byte is 11001100, so the mask becomes 0xCC (204). Disabling logs sets all eight low bits
        // (0xFF).
        if (printLog) {
            AdLog.sLogMask = invertMask(51);
        } else {
            AdLog.sLogMask = 0xFF;
        }
    }

    // 按位取反后只保留低8位
    int invertMask(int mask) {
        // The & 0xFF drops the sign bits that ~ sets in a Java int. For example, ~51 is -52, and
        // -52 & 0xFF is 204.
        return (~mask) & 0xFF;
    }

    /**
     * 是否支持sdk内部延时任务
     */
    public void setSupportDelayTask(boolean supportDelayTask) {
        this.isSupportDelayTask = supportDelayTask;
    }

    /**
     * 是否打印原生log
     */
    public boolean isUseNativeLog() {
        return isUseNativeLog;
    }

    /**
     * 是否绘制cell的值
     */
    public boolean isDrawCellValue() {
        return isDrawCellValue;
    }

    /**
     * 是否绘制cell的值
     */
    public void setDrawCellValue(boolean drawCellValue) {
        this.isDrawCellValue = drawCellValue;
    }

    /**
     * 是否写入log内容到文件
     */
    public boolean isWriteLog2File() {
        return isWriteLog2File;
    }

    /**
     * 是否写入log内容到文件
     */
    public void setWriteLog2File(boolean writeLog2File) {
        isWriteLog2File = writeLog2File;
        // Mirrors the flag into AdLog so the logger sees the change without querying this object.
        AdLog.sWrite2DBEnabled = writeLog2File;
    }

    /**
     * 是否使用android原生log
     */
    public void setUseNativeLog(boolean useNativeLog) {
        this.isUseNativeLog = useNativeLog;
    }

    /**
     * 是否强制禁用spam
     */
    public boolean isForceDisableSpam() {
        return isForceDisableSpam;
    }

    public boolean isDrawTestPoints() {
        return isDrawTestPoints;
    }

    /**
     * 是否绘制测试点
     */
    public void setDrawTestPoints(boolean drawTestPoints) {
        this.isDrawTestPoints = drawTestPoints;
    }

    /**
     * 是否绘制cell
     */
    public boolean isDrawCells() {
        return isDrawCells;
    }

    /**
     * 是否绘制cell
     */
    public void setDrawCells(boolean drawCells) {
        this.isDrawCells = drawCells;
    }

    /**
     * 获取sdk 3rd config
     */
    public Ad3rdSdkConfig getAd3rdSdkConfig() {
        return ad3rdSdkConfig;
    }


    public boolean isHookSystem() {
        return isHookSystem;
    }

    /**
     * 设置是否hook系统
     */
    public void setHookSystem(boolean hookSystem) {
        this.isHookSystem = hookSystem;
    }


    /**
     * 默认使用1100009
     */
    private int sdkVersion = 1100009;

    /**
     * 默认是GDT:v490960,CSJ:v2011,BAIDU:v582
     */
    private String sdkVersions = "GDT:v490960,CSJ:v2011,BAIDU:v582";

    /**
     * sdk的版本
     */
    public int getSdkVersion() {
        return sdkVersion;
    }

    /**
     * sdk内部3rd sdk的版本号
     */
    public String getSdkVersions() {
        // Splits on commas and puts a newline before each part, so "A:v1,B:v2" becomes
        // "\nA:v1\nB:v2". The result starts with a newline, and a string without commas yields
        // "\n" plus the whole string.
        final String[] split = sdkVersions.split(",");
        String s = "";
        for (String s1 : split) {
            s += "\n" + s1;
        }
        return s;
    }

    private boolean isHookSystem = false;
    /**
     * 是否启用广告展示
     */
    private volatile boolean isAdEnabled = true;
    /**
     * 是否绘制cell
     */
    private volatile boolean isDrawCells = false;

    private volatile boolean isDrawCellValue = false;
    /**
     * 是否绘制测试点
     */
    private volatile boolean isDrawTestPoints = false;

    public ServerEnvConfig getServerEnvConfig() {
        return serverEnvConfig;
    }

    /**
     * 是否使用本地native日志
     */
    private volatile boolean isUseNativeLog = false;

    /**
     * 初始化服务器配置
     */
    private volatile ServerInitConfig serverInitConfig = ServerInitConfig.EMPTY;

    public ServerInitConfig getServerInitConfig() {
        return serverInitConfig;
    }

    public BwPackageList getBwPackageList() {
        return bwPackages;
    }

    public void setServerInitConfig(ServerInitConfig serverInitConfig) {
        // Replaces null with ServerInitConfig.EMPTY, so readers through this setter never get null
        // back.
        this.serverInitConfig = serverInitConfig == null ? ServerInitConfig.EMPTY : serverInitConfig;
    }

    public ServerExtConfig getServerExtConfig() {
        // Compiles only because ServerInitConfig is assignable to ServerExtConfig, so the same
        // object is returned under the wider type. DEFAULT is used only when the field is null.
        return serverInitConfig == null ? ServerExtConfig.DEFAULT : serverInitConfig;
    }



    @Override
    public String toString() {
        // isReleaseEnv is derived as env == 0. The support_3rdSdk_config, gradle_file_name,
        // sdkcore_class_name and sdkdynamic_class_name entries print fixed literals, not fields.
        // getSdkVersions() adds its own newline before each version entry.
        String s = "AdConfig{" + "\n" +
                " sdkVersion=" + sdkVersion + "\n" +
                ", isPrintLog=" + isPrintLog + "\n" +
                ", isUseNativeLog=" + isUseNativeLog + "\n" +
                ", isApplyDebugInfos=" + isApplyDebugInfos + "\n" +
                ", isWriteLog2File=" + isWriteLog2File + "\n" +
                ", isReleaseEnv=" + (serverEnvConfig.getEnv() == 0) + "\n" +
                ", logServer=" + serverEnvConfig.getLogServer() + "\n" +
                ", queryServer=" + serverEnvConfig.getQueryServer() + "\n" +
                ", isDebugClickStrategy=" + isDebugClickStrategy() + "\n" +
                ", isHookSystem=" + isHookSystem + "\n" +
                ", isDrawCells=" + isDrawCells() + "\n" +
                ", isSupportDelayTask=" + isSupportDelayTask + "\n" +
                ", isDrawTestPoints=" + isDrawTestPoints() + "\n" +
                ", isDrawCellValue=" + isDrawCellValue() + "\n" +
                ", isDebugPluginPath=" + isDebugPluginPath + "\n" +
                ", support_3rdSdk_config=" + false + "\n" +
                ", gradle_file_name=" + "codeid-common-config.gradle" + "\n" +
                ", sdkcore_class_name=" + "com.welbeno.common.sdk.core.SdkCoreNativeImpl" + "\n" +
                ", sdkdynamic_class_name=" + "" + "\n" +
                ", ad3rdSdkConfig=" + ad3rdSdkConfig.toString() + "\n" +
                ", serverEnvConfig=" + serverEnvConfig.toString() + "\n" +
                ", serverInitConfig=" + serverInitConfig + "\n\n" +
                ", bwPackageList=" + bwPackages + "\n" +
                ", isHookCsj=" + isHookCsj + "\n" +
                ", isForceDisableSpam=" + isForceDisableSpam() + "\n" +
                ", getRD3sdkVersion=" + getSdkVersions() + "\n" +
                ", names=" + EventFormatter.getNames() + "\n" +
                ", debug_names=" + EventFormatter.getDebugNames() + "\n" +
                '}';
        return s;
    }


    private volatile boolean isDebugPluginPath = false;

    public boolean isDebugPluginPath() {
        return isDebugPluginPath;
    }

    public void setDebugPluginPath(boolean debugPluginPath) {
        this.isDebugPluginPath = debugPluginPath;
    }

    private volatile boolean isDebugClickStrategy = false;

    /**
     * Measured in milliseconds, so the default server timeout is 5 seconds.
     */
    private volatile int timeoutMs = 5000;

    /**
     * Created once per AdConfig, and toString dereferences it without a null check.
     */
    private ServerEnvConfig serverEnvConfig = new ServerEnvConfig();

    private volatile boolean isApplyDebugInfos = false;

    private volatile boolean isPrintLog = false;

    /**
     * Same text as the sdkcore_class_name literal that toString prints.
     */
    private String sdkCoreClassName = "com.welbeno.common.sdk.core.SdkCoreNativeImpl";

       // 是否启用sdk
    private boolean isSdkEnabled = true;
    private String packageName = "com.welbeno.common";
    private String analyticsPackageName = "com.analytics";
    /**
     * toString calls ad3rdSdkConfig.toString() directly, so this field must stay non-null.
     */
    private Ad3rdSdkConfig ad3rdSdkConfig = new Ad3rdSdkConfig();
}
