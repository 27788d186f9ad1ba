/*
 * Takes a picture once autofocus succeeds, passing the activity's raw and JPEG callbacks and no
 * shutter callback.
 */
package com.easy.fast.scanner;

import android.hardware.Camera;

class TakePictureAutoFocusCallback implements Camera.AutoFocusCallback {
    final CameraPreviewActivity activity;

    TakePictureAutoFocusCallback(CameraPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // A failed focus takes no picture and does not retry; takePicture errors are only printed.
        if (success) {
            try {
                camera.takePicture(null, activity.rawCallback, activity.jpegCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
