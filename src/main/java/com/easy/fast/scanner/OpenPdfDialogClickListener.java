/*
 * Open PDF button of the result dialog: it asks the system to view the saved file as
 * application/pdf.
 */
package com.easy.fast.scanner;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

class OpenPdfDialogClickListener implements DialogInterface.OnClickListener {
    final ConvertResultHandler handler;
    final File file;

    OpenPdfDialogClickListener(ConvertResultHandler convertresulthandler, File file) {
        handler = convertresulthandler;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/pdf");
            handler.activity.startActivity(intent);
        }
        catch(Exception exception1) {
            // Any failure, such as ActivityNotFoundException when no installed app handles PDFs,
            // becomes a short toast instead of a crash.
            Toast.makeText(handler.activity, "Please install PDF Reader application!", Toast.LENGTH_SHORT).show();
        }
    }
}
