/*
 * Dismisses the activity's current dialog, whichever dialog's button was pressed, and does nothing
 * when no current dialog is set.
 */
package com.easy.fast.scanner;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DialogDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.currentDialog != null) {
            activity.currentDialog.dismiss();
        }
    }
}
