/*
 * Deletes every entry in the activity's external cache directory, recursing into folders. It logs
 * one line per entry saying whether the deletion worked.
 */
package com.easy.fast.scanner;

import com.easy.fast.scanner.util.AppUtils;
import com.easy.fast.scanner.util.DebugLog;

import java.io.File;

class ClearCacheRunnable implements Runnable {
    final CameraPreviewActivity activity;

    ClearCacheRunnable(CameraPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Any exception, including a null directory or a null listing, stops the loop and is only
        // printed; entries already removed stay removed.
        try {
            File cacheDir = activity.getExternalCacheDir();
            File[] files = cacheDir.listFiles();

            for (int i = 0; i < files.length; i++) {
                if (AppUtils.deleteRecursively(files[i])) {
                    DebugLog.logInfo("File", "delete success");
                } else {
                    DebugLog.logInfo("File", "delete failue");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
