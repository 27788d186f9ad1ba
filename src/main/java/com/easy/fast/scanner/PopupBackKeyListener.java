package com.easy.fast.scanner;

import android.view.KeyEvent;
import android.view.View;

/**
 * Dismisses the sort popup on a Back key press (ACTION_DOWN 0, KEYCODE_BACK 4).
 */
class PopupBackKeyListener implements View.OnKeyListener {
    final ListPdfActivity activity;

    PopupBackKeyListener(ListPdfActivity listPdfActivity) {
        this.activity = listPdfActivity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == 0 && keyCode == 4) {
            if (this.activity.menuPopup != null) {
                this.activity.menuPopup.dismiss();
            }
        }
        // Returns false so Back handling continues; menuPopup is left non-null here.
        return false;
    }
}
