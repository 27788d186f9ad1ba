/*
 * Starts a camera autofocus pass when the view is tapped. It uses the activity's static camera and
 * ignores the focus result.
 */
package com.easy.fast.scanner;

import android.view.View;

class AutoFocusClickListener implements View.OnClickListener {
    final CameraPreviewActivity activity;

    AutoFocusClickListener(CameraPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Errors from autoFocus are printed, and the tap is otherwise ignored.
        try {
            if (CameraPreviewActivity.camera != null) {
                CameraPreviewActivity.camera.autoFocus(new NoOpAutoFocusCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
