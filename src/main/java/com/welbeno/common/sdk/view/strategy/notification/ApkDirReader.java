/*
 * Scans a directory tree for files ending in ".apk" on a background thread and reports them to a
 * listener. readApkDir builds the reader, sets the directory and listener, then starts the thread.
 * run lists the files, sorts them oldest first by modification time, wraps each in ApkInfo and
 * splits them into valid and unknown lists. The listener is called once per scan, on the worker
 * thread, even if wrapping fails part-way.
 */
package com.welbeno.common.sdk.view.strategy.notification;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.welbeno.common.sdk.common.log.Logger;

public class ApkDirReader extends Thread {

    /**
     * Set only by readApkDir before start; run reads it on the worker thread.
     */
    private File apkDir = null;
    private ScanListener listener;

    /**
     * Runs on the thread started by readApkDir, so the listener callback is not on the caller's
     * thread.
     */
    @Override
    public void run() {
        // 文件列表
        List<File> apkFiles = listApkFiles(apkDir.getAbsolutePath());
        // 分配
        dispatchApks(apkFiles);
        Logger.d("apk_observer", "ApkDirReader stop it");
    }

    /**
     * 分配包，并包裹成信息对象
     */
    private void dispatchApks(Collection<File> apkFiles) {
        // Every wrapped file goes into allApks and into exactly one of infoApks or unknownApks,
        // chosen by isValid.
        List<ApkInfo> allApks = new ArrayList<>();
        List<ApkInfo> infoApks = new ArrayList<>();
        List<ApkInfo> unknownApks = new ArrayList<>();

        try {
            for (File file : apkFiles) {
                ApkInfo apkInfo = ApkInfo.fromPath(file.getAbsolutePath());
                allApks.add(apkInfo);
                if (apkInfo.isValid()) {
                    infoApks.add(apkInfo);
                } else {
                    unknownApks.add(apkInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block reports even after an exception, so the listener may get lists
            // that stop at the file that failed.
            listener.onApksScanned(allApks, infoApks, unknownApks);
        }
    }

    public static void readApkDir(File apkDir, ScanListener listener) {
        Logger.d("apk_observer", "startRead enter , apkDir = " + (apkDir == null ? null : apkDir.getAbsolutePath()));
        // A null directory or listener ends here, without starting a thread or calling back.
        if (apkDir == null || listener == null)
            return;
        ApkDirReader reader = new ApkDirReader();
        reader.apkDir = apkDir;
        reader.listener = listener == null ? ScanListener.DEFAULT : listener;
        reader.start();
    }

    /**
     * 列出目录下的所有 apk 文件
     */
    List<File> listApkFiles(String path) {
        // A missing root yields an empty list, which still reaches the listener as three empty
        // lists.
        if (!pathExists(path)) {
            return new ArrayList<>();
        }

        List<File> result = collectApkFiles(path, new ArrayList<File>());

        // 时间正序排序
        if (result != null && result.size() > 0) {
            // Sorts ascending by lastModified; Collections.sort is stable, so files with equal
            // times keep their listing order.
            Collections.sort(result, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    File oLhs = (File) lhs;
                    File oRhs = (File) rhs;
                    if (oLhs.lastModified() < oRhs.lastModified()) {
                        return -1;
                    } else if (oLhs.lastModified() == oRhs.lastModified()) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            });
        }

        return result;
    }

    /**
     * 递归遍历收集 apk 文件
     */
    List<File> collectApkFiles(String path, List<File> files) {
        if (!pathExists(path)) {
            return new ArrayList<>();
        }

        // Recurses into subdirectories, appending to the same files list so the whole tree ends up
        // in one list; a null from listFiles skips that directory.
        File current = new File(path);
        if (current.isDirectory()) {
            File[] children = current.listFiles();
            if (children != null && children.length > 0) {
                for (File child : children) {
                    if (child.isDirectory()) {
                        collectApkFiles(child.getAbsolutePath(), files);
                    } else {
                        String name = child.getName();
                        // The extension is the text after the last dot, matched case-sensitively:
                        // "game.apk" matches, "game.APK" does not, and a name with no dot gives
                        // index -1, so the whole name is compared.
                        int indexDot = name.lastIndexOf(".");
                        String extendStr = name.substring(indexDot + 1);
                        if ("apk".equals(extendStr)) {
                            files.add(child);
                        }
                    }
                }
            }
        }
        return files;
    }

    boolean pathExists(String path) {
        File file = new File(path);
        return file.exists();
    }

    public static class ScanListener {
        /**
         * Shared no-op listener; subclasses override onApksScanned to receive the results.
         */
        public static final ScanListener DEFAULT = new ScanListener();

        public void onApksScanned(List<ApkInfo> all, List<ApkInfo> apkInfos, List<ApkInfo> unknowns) {

        }
    }
}
