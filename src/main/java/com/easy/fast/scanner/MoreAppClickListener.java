package com.easy.fast.scanner;

import android.view.View;

/**
 * Shows the vendor's other apps in the store and closes the menu popup.
 */
class MoreAppClickListener implements View.OnClickListener {
    final MainActivity activity;

    MoreAppClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.MoreApp(v);
        // The popup is closed only after MoreApp is called, then its reference is dropped so the
        // closed popup is not reused.
        this.activity.popupWindow.dismiss();
        this.activity.popupWindow = null;
    }
}
