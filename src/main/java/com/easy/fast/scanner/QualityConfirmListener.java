package com.easy.fast.scanner;

import android.content.DialogInterface;

/**
 * OK of the PDF quality dialog: goes on to build the PDF.
 */
class QualityConfirmListener implements DialogInterface.OnClickListener {
    final EditPDFActivity activity;

    QualityConfirmListener(EditPDFActivity editpdfactivity) {
        activity = editpdfactivity;
    }

    @Override
		public void onClick(DialogInterface dialoginterface, int i) {
        // The pressed button (i) is not checked, so this listener must only be set on OK.
        activity.confirmAction();
    }
}
