/*
 * Gates all error and info logging behind one static flag. The flag is false by default, so
 * nothing is logged unless a caller sets debugEnabled.
 */
package com.easy.fast.scanner.util;

import android.util.Log;

public class DebugLog {

  public static boolean debugEnabled = false;

  public static void logError(String key, String value) {
    if (debugEnabled) {
      Log.e(key, value);
    }
  }
  public static void logErrorWithThrowable(String key, String value,Throwable tr) {
    if (debugEnabled) {
      Log.e(key, value,tr);
    }
  }

  public static void logInfo(String key, String value) {
    if (debugEnabled) {
      Log.i(key, value);
    }
  }
}
