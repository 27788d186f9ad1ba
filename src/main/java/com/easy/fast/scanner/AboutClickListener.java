/*
 * Shows the About dialog when its menu entry is clicked and keeps it in the activity's
 * currentDialog. It then dismisses the activity's popup menu and clears the reference to it.
 */
package com.easy.fast.scanner;

import android.app.AlertDialog;
import android.view.View;

import com.easy.fast.scanner.util.AppUtils;
import com.micrologicapps.camscanner.R;

/**
 * Shows the app's name, version and maker, and closes the menu popup.
 */
class AboutClickListener implements View.OnClickListener {
    final MainActivity activity;

    AboutClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.currentDialog = new AlertDialog.Builder(this.activity).setTitle(this.activity.getString(R.string.app_name))
                .setMessage("Version 1.0.0\n" + AppUtils.vendorName).setPositiveButton(R.string.ok_button, null).create();
        this.activity.currentDialog.show();
        // The popup is dismissed and then set to null, so popupWindow must be non-null when this
        // listener runs.
        this.activity.popupWindow.dismiss();
        this.activity.popupWindow = null;
    }
}
