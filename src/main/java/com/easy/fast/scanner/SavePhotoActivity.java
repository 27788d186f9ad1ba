package com.easy.fast.scanner;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.EditText;

import com.easy.fast.scanner.model.AppPreferences;

// SKELETON: completed by the effect and save issue.
public class SavePhotoActivity extends Activity {
	Context context = this;
	Handler handler = new SavePhotoHandler(this);
	ProgressDialog progressDialog;
	EditText nameInput;
	AppPreferences preferences;

	void saveImage() {
	}
}
