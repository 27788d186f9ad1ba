/*
 * On confirm, writes false to the first-run preference key and then calls the activity's rateApp
 * with the activity itself.
 */
package com.easy.fast.scanner;

import android.content.DialogInterface;

class FirstRunConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    FirstRunConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.preferences.putBoolean("first_time_running_version_1.0.0", false);
        activity.rateApp(activity);
    }
}
