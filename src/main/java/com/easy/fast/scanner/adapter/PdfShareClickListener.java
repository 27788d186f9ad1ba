/*
 * Sends the file at the tapped row's position to a share chooser as a PDF stream.
 */
package com.easy.fast.scanner.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

/**
 * Shares the PDF whose position is stored in the clicked view's tag.
 */
class PdfShareClickListener implements View.OnClickListener{

	final PdfListAdapter adapter;

	PdfShareClickListener(PdfListAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		Intent share = new Intent(Intent.ACTION_SEND);
		// The tag holds the row position as text; a tag that is not an integer makes parseInt
		// throw NumberFormatException.
		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile((File) adapter.files.get(Integer.parseInt(view.getTag().toString()))));
		share.setType("application/pdf");
		adapter.context.startActivity(Intent.createChooser(share, "Share PDF"));
	}
}
