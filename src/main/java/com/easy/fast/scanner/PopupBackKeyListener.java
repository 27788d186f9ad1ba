/*
 * Acts on the key-down only and checks menuPopup for null; returning false lets Back still be
 * handled normally, and menuPopup itself stays set after dismissing.
 */
package com.easy.fast.scanner;

import android.view.KeyEvent;
import android.view.View;

/**
 * Dismisses the sort popup on a Back key press.
 */
class PopupBackKeyListener implements View.OnKeyListener {
    final ListPdfActivity activity;

    PopupBackKeyListener(ListPdfActivity listPdfActivity) {
        this.activity = listPdfActivity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.activity.menuPopup != null) {
                this.activity.menuPopup.dismiss();
            }
        }
        return false;
    }
}
