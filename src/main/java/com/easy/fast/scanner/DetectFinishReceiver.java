/*
 * Closes the detect screen whenever a broadcast reaches this receiver; the context and intent are
 * not read.
 */
package com.easy.fast.scanner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DetectFinishReceiver
        extends BroadcastReceiver {
    final DetectPDFActivity activity;

    public DetectFinishReceiver(DetectPDFActivity detectpdfactivity) {
        activity = detectpdfactivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
