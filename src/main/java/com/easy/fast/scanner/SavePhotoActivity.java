/*
 * Lets the user name the new document. onCreate suggests the next free "New Document(n)" name.
 * saveImage checks the typed name, creates the folder and writes the page on a background
 * SaveBitmapRunnable while a progress dialog shows. SavePhotoHandler serves as the activity's
 * handler.
 */
package com.easy.fast.scanner;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.easy.fast.scanner.model.AppPreferences;
import com.easy.fast.scanner.util.AppUtils;
import com.easy.fast.scanner.util.PdfPrefs;
import com.micrologicapps.camscanner.R;

import java.io.File;

/**
 * Names the new document and saves MyApplication.croppedBitmap as its first page.
 */
public class SavePhotoActivity extends Activity {
	Context context = this;
	Handler handler = new SavePhotoHandler(this);
	ProgressDialog progressDialog;
	EditText nameInput;
	AppPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_save);
		preferences = new AppPreferences(this, PdfPrefs.prefFileName, Context.MODE_PRIVATE);
		nameInput = (EditText) findViewById(R.id.etDocumentName);
		findViewById(R.id.ivClearName).setOnClickListener(new ClearTextListener(this));
		findViewById(R.id.ivSaveDocument).setOnClickListener(new SaveClickListener(this));

		// The suggested name numbers one past the highest "New Document(n)" folder.
		int last = 0;
		String[] names = new File(AppUtils.documentsDir).list();
		// list() returns null when the folder is missing or cannot be read, which leaves the
		// suggestion at 1.
		if (names != null) {
			for (String name : names) {
				if (name.matches("New Document\\(\\d{1,5}\\)")) {
					// substring(13, length - 1) takes the digits between the parentheses, so "New
					// Document(7)" gives 7.
					last = Math.max(last, Integer.parseInt(name.substring(13, name.length() - 1)));
				}
			}
		}
		nameInput.setText("New Document(" + (last + 1) + ")");
	}

	void saveImage() {
		String name = nameInput.getText().toString();
		File folderFile = new File(AppUtils.documentsDir + name);
		// An empty name would make the path the documents folder itself, so it is rejected first.
		if (name.length() == 0) {
			Toast.makeText(context, getString(R.string.name_empty), Toast.LENGTH_LONG).show();
		} else if (folderFile.exists()) {
			Toast.makeText(context, getString(R.string.file_exists), Toast.LENGTH_LONG).show();
		} else {
			// The folder is created on the main thread before the worker starts, so it exists when
			// the runnable writes into it.
			folderFile.mkdirs();
			progressDialog = ProgressDialog.show(context, null, getString(R.string.saving));
			new Thread(new SaveBitmapRunnable(this, folderFile)).start();
		}
	}
}
