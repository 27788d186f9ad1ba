/*
 * On a button press, writes false to the same first-run preference key as the confirm listener,
 * without calling rateApp.
 */
package com.easy.fast.scanner;

import android.content.DialogInterface;

class FirstRunFlagListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    FirstRunFlagListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.preferences.putBoolean("first_time_running_version_1.0.0", false);
    }
}
