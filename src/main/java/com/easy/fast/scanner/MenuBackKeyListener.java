package com.easy.fast.scanner;

import android.view.KeyEvent;
import android.view.View;

/**
 * Dismisses the main popup on a Back press (ACTION_DOWN 0, KEYCODE_BACK 4).
 */
class MenuBackKeyListener implements View.OnKeyListener {
    final MainActivity activity;

    MenuBackKeyListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == 0 && keyCode == 4) {
            // popupWindow must be non-null here; this call has no null check.
            this.activity.popupWindow.dismiss();
        }
        return false;
    }
}
