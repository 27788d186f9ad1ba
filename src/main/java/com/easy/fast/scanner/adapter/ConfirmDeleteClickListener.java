/*
 * Carries out a confirmed PDF deletion. It removes the file from disk, reports the outcome in a
 * toast, drops the row from the adapter's list and closes the dialog stored in the adapter.
 */
package com.easy.fast.scanner.adapter;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

class ConfirmDeleteClickListener implements android.content.DialogInterface.OnClickListener{

	final PdfDeleteClickListener deleteListener;
	final File file;
	final int position;
	
	ConfirmDeleteClickListener(PdfDeleteClickListener deleteListener,File file,int position){
		this.deleteListener = deleteListener;
		this.file = file;
		this.position = position;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			if (file.delete()) {
				Toast.makeText(deleteListener.adapter.context, "File was deleted.", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(deleteListener.adapter.context, "File was not deleted.",Toast.LENGTH_LONG).show();
			}

			// This runs after either toast, so the row leaves the list whether or not delete
			// returned true.
			deleteListener.adapter.files.remove(position);
			deleteListener.adapter.notifyDataSetChanged();

		} catch (Exception e) {
			e.printStackTrace();
		}
		// This sits outside the try, so the dialog closes even when an exception was caught.
		if (deleteListener.adapter.dialog != null) {
			deleteListener.adapter.dialog.dismiss();
		}
	}

}
