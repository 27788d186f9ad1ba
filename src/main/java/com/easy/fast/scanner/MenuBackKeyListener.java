/*
 * Returns false even after dismissing, so the Back event still goes on to other handlers. Unlike
 * the touch listener, it leaves popupWindow set, and it needs that field to be non-null.
 */
package com.easy.fast.scanner;

import android.view.KeyEvent;
import android.view.View;

/**
 * Dismisses the main popup on a Back press.
 */
class MenuBackKeyListener implements View.OnKeyListener {
    final MainActivity activity;

    MenuBackKeyListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acting on the key-down only means one press dismisses once, not again on release.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            this.activity.popupWindow.dismiss();
        }
        return false;
    }
}
