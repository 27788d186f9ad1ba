/*
 * Finishes the camera preview activity on any broadcast it receives, without looking at the
 * intent's action or extras.
 */
package com.easy.fast.scanner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FinishReceiver extends BroadcastReceiver {
    final CameraPreviewActivity activity;

    public FinishReceiver(CameraPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
