/*
 * Dismisses the activity's current dialog on a button press, so currentDialog must be non-null
 * when the button is pressed.
 */
package com.easy.fast.scanner;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DismissDialogListener( MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.currentDialog.dismiss();
    }
}
