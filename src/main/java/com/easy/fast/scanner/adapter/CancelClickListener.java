/*
 * Dismisses the delete confirmation dialog stored in the PDF list adapter when its cancel-labelled
 * button is pressed, and deletes nothing.
 */
package com.easy.fast.scanner.adapter;

import android.content.DialogInterface;

class CancelClickListener implements android.content.DialogInterface.OnClickListener{
	final PdfDeleteClickListener deleteListener;
	
	CancelClickListener(PdfDeleteClickListener deleteListener){
		this.deleteListener = deleteListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (deleteListener.adapter.dialog != null) {
			deleteListener.adapter.dialog.dismiss();
		}
	}
}
