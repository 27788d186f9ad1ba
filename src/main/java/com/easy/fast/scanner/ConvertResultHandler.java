/*
 * Receives the completion messages of the edit screen's background work and updates the UI on the
 * handler's thread. What 1 comes from RotateImageRunnable once a turned page is saved: it closes
 * the progress dialog, frees rotation and shows the new scaled bitmap. What 3 comes from
 * PdfCreateRunnable: it shows an error toast when no PDF name was set, or else a result dialog
 * with the saved file's size and OK, Share and Open PDF buttons. Every message, of any code, ends
 * with updateUi.
 */
package com.easy.fast.scanner;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.easy.fast.scanner.util.AppUtils;
import com.micrologicapps.camscanner.R;

import java.io.File;

class ConvertResultHandler extends Handler {
	final EditPDFActivity activity;

    ConvertResultHandler(EditPDFActivity editpdfactivity) {
        activity = editpdfactivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
            case 1:
                if(activity.progressDialog != null) {
                    activity.progressDialog.dismiss();
                }
				// RotateImageRunnable sets this flag and leaves it set on success, so this is
				// where a completed rotation releases it.
				activity.isRotating = false;
				activity.imageView.setImageBitmap(activity.scaledBitmap);
                break;

            case 3:
                try {
                    File file;
                    if(activity.progressDialog != null) {
                        activity.progressDialog.dismiss();
                    }
					activity.conversionTask = null;
                    // PdfCreateRunnable sets pdfName to null when building or merging throws, so
                    // that case takes the toast branch.
                    if(activity.pdfName == null || activity.pdfName == "") {
                        Toast.makeText(activity.context, "Error convert file to PDF!", Toast.LENGTH_LONG).show();
                    } else {
						android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
                        builder.setTitle(activity.getString(R.string.successful));
                        String sizeText = "";
						// This is the same path PdfCreateRunnable writes the merged PDF to: appDir
						// plus documentName plus .pdf.
						String pdfFileName = (new StringBuilder()).append(activity.documentName).append(".pdf").toString();
						file = new File((new StringBuilder()).append(AppUtils.appDir).append(pdfFileName).toString());
                        try {
                            // If the file is missing, sizeText stays empty and the dialog shows no
                            // size.
                            if(file.exists()) {
                                long length = file.length();
                                double size;
                                // Sizes over 1,048,576 bytes show in MB and sizes over 1,024 bytes
                                // show in KB, both rounded to two decimals: a 2,621,440-byte file
                                // shows as (2.5 MB), while exactly 1,048,576 bytes is not over the
                                // limit and shows as (1024.0 KB).
                                if(length > 0x100000L) {
                                    size = length / 1048576D;
                                    sizeText = (new StringBuilder()).append("(").append(Math.round(size * 100D) / 100D).append(" MB)").toString();
                                } else
                                if(length > 1024L) {
                                    size = length / 1024D;
                                    sizeText = (new StringBuilder()).append("(").append(Math.round(size * 100D) / 100D).append(" KB)").toString();
                                } else {
                                    sizeText = (new StringBuilder()).append("(").append(length).append(" B)").toString();
                                }
                            }
                        }
                        catch(Exception exception) {
                            exception.printStackTrace();
                        }
                        builder.setMessage((new StringBuilder()).append("PDF file saved in: /SDCard/").append((new File(AppUtils.appDir)).getName()).append("/").append(pdfFileName).append(" ").append(sizeText).append("\n\nJPEG files saved in: /SDCard/").append((new File(AppUtils.appDir)).getName()).append("/Documents/").append(pdfFileName.replace(".pdf", "")).append("/").toString());
                        builder.setCancelable(true);
                        builder.setPositiveButton(R.string.ok_button, new DismissDialogClickListener(this));
                        builder.setNegativeButton(R.string.share, new ShareDialogClickListener(this));
                        builder.setNeutralButton("Open PDF", new OpenPdfDialogClickListener(this, file));
						activity.resultDialog = builder.create();
						activity.resultDialog.show();
                    }
					// This runs whether the toast or the dialog was shown; RotateImageRunnable
					// sets the same flag back to false when a page image changes.
					activity.storage.setDocumentFlag(activity.documentName, true);
                }
                catch(Exception exception1) {
                    exception1.printStackTrace();
                }
                break;

            default:
                break;
        }
		activity.updateUi();
        super.handleMessage(message);
    }

}
