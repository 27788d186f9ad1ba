/*
 * OK button of the PDF result dialog: it closes the progress dialog if one is still set, and the
 * alert dialog itself closes on its own when a button is pressed.
 */
package com.easy.fast.scanner;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final ConvertResultHandler handler;

    DismissDialogClickListener(ConvertResultHandler convertresulthandler) {
        handler = convertresulthandler;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        if(handler.activity.progressDialog != null) {
            handler.activity.progressDialog.dismiss();
        }

    }
}
