package com.easy.fast.scanner;

import android.content.Intent;
import android.view.View;

/**
 * Opens settings from the PDF list menu and closes the menu popup.
 */
class SettingsClickListener implements View.OnClickListener {
    final ListPdfActivity activity;

    SettingsClickListener(ListPdfActivity listPdfActivity) {
        this.activity = listPdfActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, SettingsActivity.class));
        // The popup may already be gone, so it is dismissed and cleared only while still set.
        if (this.activity.menuPopup != null) {
            this.activity.menuPopup.dismiss();
            this.activity.menuPopup = null;
        }
    }
}
