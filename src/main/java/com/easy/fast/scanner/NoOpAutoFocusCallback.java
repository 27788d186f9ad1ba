/*
 * Receives an autofocus result and ignores it, whether focusing succeeded or not; the listener
 * reference is only stored.
 */
package com.easy.fast.scanner;

import android.hardware.Camera;

class NoOpAutoFocusCallback implements Camera.AutoFocusCallback {
    final AutoFocusClickListener listener;

    NoOpAutoFocusCallback(AutoFocusClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
    }
}
