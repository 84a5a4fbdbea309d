/*
 * Debug utilities shared by the SDK. It sends JSON debug messages as broadcasts tagged with the
 * host package and SDK version. It turns debug flags in AdConfig back on from values kept in
 * CacheStore. It installs CrashLogHandler on the main thread, and it shows toasts from any thread.
 */
package com.welbeno.common.sdk.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.welbeno.common.sdk.client.AdClientContext;
import com.welbeno.common.sdk.common.cache.CacheStore;
import com.welbeno.common.sdk.common.log.Logger;
import com.welbeno.common.sdk.common.runtime.MainThreadRunner;
import com.welbeno.common.sdk.config.AdConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class DebugHelper {
	static final String TAG = DebugHelper.class.getSimpleName();

	public static void sendDebugBroadcast(String s) {
		Context context = AdClientContext.getClientContext();

		Intent intent = new Intent();
		// Any receiver registered for this action gets the message in the "data" extra. The SDK
		// version is sent as a string.
		intent.setAction("com.example.action.EVENT");
		intent.putExtra("sender_package", context.getPackageName());
		intent.putExtra("sender_sdk_version", String.valueOf(AdConfig.getInstance().getSdkVersion()));
		intent.putExtra("data", s);

		AdClientContext.getClientContext().sendBroadcast(intent);
	}

	/**
	 * adType is always "other". If a put fails, the partly filled object is still returned.
	 */
	public static JSONObject buildMessage(String action, String message) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("action", action);
			jsonObject.put("adType", "other");
			jsonObject.put("message", message);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject;
	}

	/**
	 * A flag is switched on when its cache key holds any non-empty value; the value itself is not
	 * read. Flags are never switched off here. The checks run in order inside one try, so an
	 * exception skips every step after it.
	 */
	public static void restoreDebugSettings() {
		try {
			if (!TextUtils.isEmpty(CacheStore.getInstance().get("log_enable_time"))) {
				AdConfig.getInstance().setPrintLog(true);
				Logger.info(TAG, "setPrintLog true from cache");
			}
			if (!TextUtils.isEmpty(CacheStore.getInstance().get("stack_enable_time"))) {
				AdConfig.getInstance().setSdkEnabled(true);
				Logger.info(TAG, "setTracingHeapStack true from cache");
			}

			if (!TextUtils.isEmpty(CacheStore.getInstance().get("native_log_enable_time"))) {
				AdConfig.getInstance().setUseNativeLog(true);
				Logger.info(TAG, "setUseNativeLog true from cache");
			}

			if (!TextUtils.isEmpty(CacheStore.getInstance().get("log2file_enable_time"))) {
				AdConfig.getInstance().setWriteLog2File(true);
				Logger.info(TAG, "setWriteLog2File true from cache");
			}

			if (!TextUtils.isEmpty(CacheStore.getInstance().get("log_enable_click_strategy"))) {
				AdConfig.getInstance().setDebugClickStrategy(true);
				Logger.info(TAG, "setDebugClickStrategy true from cache");
			}

			if (!TextUtils.isEmpty(CacheStore.getInstance().get("debug_plugin_path_enable_time"))) {
				AdConfig.getInstance().setDebugPluginPath(true);
				Logger.info(TAG, "setDebugPluginPath true from cache");
			}

			if (!TextUtils.isEmpty(CacheStore.getInstance().get("debug_uncaught_exception_time"))) {
				// Unlike the other keys, this one installs the crash handler rather than setting a
				// config flag.
				DebugHelper.installCrashHandler();
				Logger.info(TAG, "setDebugUncaughtExceptionHandler true from cache");
			}

			if (!TextUtils.isEmpty(CacheStore.getInstance().get("draw_cell_value"))) {
				AdConfig.getInstance().setDrawCellValue(true);
				Logger.info(TAG, "setDrawCellValue true from cache");
			}

			String drawTestPoints = CacheStore.getInstance().get("draw_test_points");
			String hotspotDrawNum = CacheStore.getInstance().get("hotspot_draw_num");
			// Both keys must be present. hotspot_draw_num is parsed as an int for setTimeoutMs,
			// and a non-numeric value such as "abc" throws NumberFormatException. That skips
			// draw_cells and the environment index below.
			if (!TextUtils.isEmpty(drawTestPoints) && !TextUtils.isEmpty(hotspotDrawNum)) {
				AdConfig.getInstance().setTimeoutMs(Integer.valueOf(hotspotDrawNum));
				AdConfig.getInstance().setDrawTestPoints(true);
				Logger.info(TAG, "setDrawTestPoints true from cache");
			}

			String draw_cells = CacheStore.getInstance().get("draw_cells");
			if (!TextUtils.isEmpty(draw_cells)) {
				AdConfig.getInstance().setDrawCells(true);
				Logger.info(TAG, "setDrawCells true from cache");
			}

			String env_index = CacheStore.getInstance().get("index_debug_action_change_env");
			if (!TextUtils.isEmpty(env_index)) {
				// A non-numeric index throws here and is caught below, leaving the environment
				// unchanged.
				AdConfig.getInstance().getServerEnvConfig().setEnvIndex(Integer.valueOf(env_index));
				Logger.info(TAG, "setSdkServerEnv " + env_index + " from cache");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/***
	 * 安装Crash处理类
	 *
	 * @return 返回是否安装成功
	 */
	public static boolean installCrashHandler() {

		// Only the main thread's own handler is replaced, not the process-wide default. Crashes on
		// other threads do not reach CrashLogHandler.
		Thread mainThread = Looper.getMainLooper().getThread();

		Thread.UncaughtExceptionHandler ueh = mainThread.getUncaughtExceptionHandler();
		// Refusing a second install stops one CrashLogHandler from being wrapped in another, which
		// would save every crash twice.
		if (ueh instanceof CrashLogHandler) {
			return false;
		} else {
			Logger.d(TAG, "main thread uncaughtExceptionHandler = " + ueh);
			mainThread.setUncaughtExceptionHandler(new CrashLogHandler(ueh));
		}

		return true;
	}
	
	public static void showToast(final String message){
		// Toasts must be shown from the main thread, so the call is posted there. message is final
		// so the anonymous Runnable can capture it.
		MainThreadRunner.runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				Toast.makeText(AdClientContext.getClientContext(), message, Toast.LENGTH_LONG).show();
			}
		});
	}

}
