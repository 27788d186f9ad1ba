/*
 * Share button of the PDF result dialog: it hands sharing of the saved PDF to the activity's
 * sharePdf.
 */
package com.easy.fast.scanner;

import android.content.DialogInterface;

class ShareDialogClickListener implements DialogInterface.OnClickListener {
    final ConvertResultHandler handler;

    ShareDialogClickListener(ConvertResultHandler convertresulthandler) {
        handler = convertresulthandler;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        handler.activity.sharePdf();
    }
}
