package com.easy.fast.scanner;

import android.content.DialogInterface;

/**
 * Passes a confirmed dialog choice to the activity.
 */
class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final EditPDFActivity activity;

    CancelDialogClickListener(EditPDFActivity editpdfactivity) {
        activity = editpdfactivity;
    }

    @Override
		public void onClick(DialogInterface dialoginterface, int i) {
        activity.confirmAction();
    }
}
