/*
 * Opens SettingsActivity from MainActivity's popup menu, then dismisses the popup and nulls the
 * field; the popup must still be set when the click arrives.
 */
package com.easy.fast.scanner;

import android.content.Intent;
import android.view.View;

class OpenSettingsClickListener implements View.OnClickListener {
    final MainActivity activity;

    OpenSettingsClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity.context, SettingsActivity.class));
        this.activity.popupWindow.dismiss();
        this.activity.popupWindow = null;
    }
}
