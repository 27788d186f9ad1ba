/*
 * Closes MainActivity's popup on any touch of the watched view, then clears the field; returning
 * false lets the touch continue to the view's normal handling.
 */
package com.easy.fast.scanner;

import android.view.MotionEvent;
import android.view.View;

class MenuDismissTouchListener implements View.OnTouchListener {
    final MainActivity activity;

    MenuDismissTouchListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The condition is true only when the popup exists and is showing.
        if (!(this.activity.popupWindow == null || !this.activity.popupWindow.isShowing())) {
            this.activity.popupWindow.dismiss();
            this.activity.popupWindow = null;
        }
        return false;
    }
}
