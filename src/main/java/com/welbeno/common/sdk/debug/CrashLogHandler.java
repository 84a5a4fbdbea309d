/*
 * Runs as a thread's uncaught exception handler. When external storage write permission is held,
 * it appends a crash report to crash_log/exceptions.txt on external storage. The report holds the
 * stack trace, the app version name, every field declared on Build, and a timestamp. Progress is
 * sent through DebugHelper debug broadcasts. Afterwards it hands the crash to the handler it
 * replaced and kills the process.
 */
package com.welbeno.common.sdk.debug;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;

import androidx.core.content.ContextCompat;

import com.welbeno.common.sdk.client.AdClientContext;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashLogHandler implements Thread.UncaughtExceptionHandler {
    /**
     * The handler that was on the thread before this one was installed; it may be null.
     */
    private Thread.UncaughtExceptionHandler defaultHandler; //默认的异常处理

    public CrashLogHandler(Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        throwable.printStackTrace();
        // Without the permission the report is not built at all, and only a broadcast notes the
        // refusal.
        if (ContextCompat.checkSelfPermission(AdClientContext.getClientContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            DebugHelper.sendDebugBroadcast(DebugHelper.buildMessage("DebugExceptionHandler", "start save crash log").toString());
            saveCrashLog(AdClientContext.getClientContext(), throwable);
        } else {
            DebugHelper.sendDebugBroadcast(DebugHelper.buildMessage("DebugExceptionHandler", "!PERMISSION_GRANTED").toString());
        }
        
        // Chaining keeps the behaviour of the earlier handler, such as the platform's crash
        // reporting.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
        // Killing the process makes sure it ends even when there is no earlier handler or it
        // returns.
        Process.killProcess(Process.myPid());
    }

    static void saveCrashLog(Context context, Throwable throwable) {

        Writer info = new StringWriter();
        PrintWriter printWriter = new PrintWriter(info);
        // The stack trace is captured into a string first, so it can be placed inside the report.
        throwable.printStackTrace(printWriter);

        StringBuilder sb = new StringBuilder();

        try {
            String pkgName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
            String versionName = packageInfo.versionName;

            sb.append("ExceptionMessages:\n");

            sb.append("VersionName:" + versionName + "\n");

            sb.append(info.toString()).append("\n");

            Field[] fields = Build.class.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                // A Build field holding null would throw here. The catch below then drops the
                // whole report.
                String str = field.getName() + "=" + field.get(null).toString() + "\n";
                sb.append(str);
            }

            String nowDate = formatTimestamp();
            sb.append("time:" + nowDate + "\n");
            sb.append("===============================\n");

            String content = sb.toString();

            // When external storage is not mounted, the report is built but never written.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String sdcardDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "crash_log";
                DebugHelper.sendDebugBroadcast(DebugHelper.buildMessage("DebugExceptionHandler", sdcardDir).toString());
                File dir = new File(sdcardDir);
                if (!dir.exists()) {
                    // mkdir creates only the last directory level and its result is not checked. A
                    // failure shows up as an exception from createNewFile or FileWriter, which the
                    // catch swallows.
                    dir.mkdir();
                }

                File logFile = new File(dir, "exceptions.txt");
                if (!logFile.exists()) {
                    logFile.createNewFile();
                }
                // Append mode keeps earlier crashes. Each entry ends with the row of equals signs.
                FileWriter fileWriter = new FileWriter(logFile, true);
                fileWriter.write(content);
                fileWriter.flush();
                fileWriter.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static String formatTimestamp() {
        // The pattern puts a space before and after the date, so "time:" is followed by a space.
        SimpleDateFormat sdf = new SimpleDateFormat(" yyyy-MM-dd HH:mm:ss ");
        long now = System.currentTimeMillis();
        Date date = new Date(now);
        return sdf.format(date);

    }
}
