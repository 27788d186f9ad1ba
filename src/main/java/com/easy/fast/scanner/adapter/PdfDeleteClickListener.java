/*
 * Shows a delete confirmation for the tapped PDF row, naming the file and its formatted size. The
 * dialog is stored in the adapter so both button listeners can dismiss it.
 */
package com.easy.fast.scanner.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.text.format.Formatter;
import android.view.View;

import com.micrologicapps.camscanner.R;

import java.io.File;

class PdfDeleteClickListener implements View.OnClickListener{

	final PdfListAdapter adapter;
	final Context context;
	
	PdfDeleteClickListener(PdfListAdapter adapter,Context c){
		this.adapter = adapter;
		this.context = c;
	}
	
	@Override
	public void onClick(View view) {

		int position;
		try {
			// The tag is the Integer set in getView. A parse failure or a bad index lands in the
			// catch, which only logs.
			position = Integer.parseInt(view.getTag().toString());
			final File file = new File(((File) adapter.files.get(position)).toString());

			AlertDialog.Builder dialogBuilderObj = new AlertDialog.Builder(context);

			dialogBuilderObj.setTitle("Delete");
			dialogBuilderObj.setMessage(adapter.context.getString(R.string.dialog_delete_titel)
					+ "\n" + file.getName() + " - "
					+ Formatter.formatShortFileSize(context, file.length()));

			// The positive slot carries the cancel label and only dismisses. The negative slot
			// carries the ok label and performs the deletion.
			dialogBuilderObj.setPositiveButton(R.string.cancel_button, new CancelClickListener(this));
			
			dialogBuilderObj.setNegativeButton(R.string.ok_button, new ConfirmDeleteClickListener(this, file, position));

			adapter.dialog = dialogBuilderObj.create();
			adapter.dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
