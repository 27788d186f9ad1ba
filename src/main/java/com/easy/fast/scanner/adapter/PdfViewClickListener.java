/*
 * Opens the tapped PDF in an external app by sending a view intent with the file URI and the PDF
 * MIME type. The row index comes from the icon's tag.
 */
package com.easy.fast.scanner.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class PdfViewClickListener implements View.OnClickListener{


	final PdfListAdapter adapter;

	PdfViewClickListener(PdfListAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View view) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile((File) adapter.files.get(Integer.parseInt(view.getTag().toString()))), "application/pdf");
			adapter.context.startActivity(intent);
		} catch (Exception e) {
			// Any exception ends in this toast, including the case where no installed app can
			// handle the intent.
			Toast.makeText(adapter.context, "Please install PDF Reader application!", Toast.LENGTH_SHORT).show();
		}
	}
	
}
