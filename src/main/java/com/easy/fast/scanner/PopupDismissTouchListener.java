/*
 * Dismisses and clears ListPdfActivity's menuPopup on any touch of the watched view while the
 * popup is showing; returning false lets the touch reach the view as usual.
 */
package com.easy.fast.scanner;

import android.view.MotionEvent;
import android.view.View;

class PopupDismissTouchListener implements View.OnTouchListener {
    final ListPdfActivity activity;

    PopupDismissTouchListener(ListPdfActivity listPdfActivity) {
        this.activity = listPdfActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The condition is true only when menuPopup is set and showing.
        if (!(this.activity.menuPopup == null || !this.activity.menuPopup.isShowing() || this.activity.menuPopup == null)) {
            this.activity.menuPopup.dismiss();
            this.activity.menuPopup = null;
        }
        return false;
    }
}
