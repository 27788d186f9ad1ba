/*
 * Prepares the crop screen. onCreate wires the buttons to one DetectClickListener, loads the saved
 * page size and builds the page-size choices. It then writes MyApplication.originalBitmap to a
 * temporary JPEG and puts a 320-wide JPEG copy in MyApplication.imageData. Corner detection then
 * runs on a background thread, with isProcessing set and a progress dialog showing;
 * DetectResultHandler is the activity's handler. onDestroy unregisters the finish receiver and
 * clears imageData.
 */
package com.easy.fast.scanner;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easy.fast.scanner.customviews.CropOverlayView;
import com.easy.fast.scanner.model.AppPreferences;
import com.easy.fast.scanner.model.MyApplication;
import com.easy.fast.scanner.util.BitmapUtils;
import com.micrologicapps.camscanner.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The crop screen: finds the page's corners in the picture from the camera or the gallery and
 * lets the user move them, turn the page and pick its size.
 */
public class DetectPDFActivity extends Activity {
	Context context = this;
	Handler handler = new DetectResultHandler(this);
	ProgressDialog progressDialog;
	boolean isProcessing;
	int[] detectedCoords = new int[8];
	int[] scaledCoords = new int[8];
	Point cornerTopLeft, cornerTopRight, cornerBottomRight, cornerBottomLeft;
	RelativeLayout container;
	Bitmap previewBitmap;
	float previewScale = 1.0F;
	CropOverlayView cropView;
	String imagePath;
	int rotation;
	boolean fullCrop;
	ImageView cropSelectorButton;
	AlertDialog pageSizeDialog;
	ArrayList pageSizes = new ArrayList();
	TextView pageSizeText;
	String[] pageSizeNames;
	DetectFinishReceiver finishReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detect);
		container = (RelativeLayout) findViewById(R.id.rlContainer);
		cropSelectorButton = (ImageView) findViewById(R.id.ivCropSelectorFull);
		pageSizeText = (TextView) findViewById(R.id.tvPageSize);
		DetectClickListener clickListener = new DetectClickListener(this);
		findViewById(R.id.ivCancel).setOnClickListener(clickListener);
		findViewById(R.id.ivSave).setOnClickListener(clickListener);
		findViewById(R.id.ivRotate).setOnClickListener(clickListener);
		cropSelectorButton.setOnClickListener(clickListener);
		pageSizeText.setOnClickListener(clickListener);
		pageSizeText.setOnTouchListener(new PressHighlightTouchListener(this));

		pageSizeNames = getResources().getStringArray(R.array.page_sizes);
		// The stored index defaults to 1. It picks both the label shown and which size entry is
		// marked selected, and it indexes pageSizeNames directly, so it must lie within that
		// array.
		MyApplication.pageSizeIndex = AppPreferences.getInstance(this).getInt("pagesize", 1);
		pageSizeText.setText(pageSizeNames[MyApplication.pageSizeIndex]);
		// One map per page-size image holds the image and whether it is the current choice; with
		// index 1, only the second map has selected set to true.
		for (int i = 0; i < SettingsActivity.pageSizeImages.length; i++) {
			HashMap map = new HashMap();
			map.put("image", SettingsActivity.pageSizeImages[i]);
			map.put("selected", i == MyApplication.pageSizeIndex);
			pageSizes.add(map);
		}

		finishReceiver = new DetectFinishReceiver(this);
		// Registered before detection starts; onDestroy unregisters it, so the two calls must stay
		// paired.
		registerReceiver(finishReceiver, new IntentFilter(""));

		try {
			// The full picture goes on to the effect screen; detection runs on a 320-wide copy.
			File file = File.createTempFile("picture", ".jpg", getExternalCacheDir());
			FileOutputStream out = new FileOutputStream(file);
			// Quality 100 keeps the full picture as close to the bitmap as JPEG allows for the
			// later crop and effect steps.
			MyApplication.originalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
			imagePath = file.getPath();
			ByteArrayOutputStream small = new ByteArrayOutputStream();
			BitmapUtils.scaleToWidth320(MyApplication.originalBitmap).compress(Bitmap.CompressFormat.JPEG, 100, small);
			MyApplication.imageData = small.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Set here too, so that a click before the thread runs is dropped.
		isProcessing = true;
		progressDialog = ProgressDialog.show(context, null, getString(R.string.detecting));
		// The progress dialog shown just before stays up while detection runs on this thread.
		new Thread(new CornerDetectionRunnable(this)).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(finishReceiver);
		// A detection still running sees this and posts no result.
		MyApplication.imageData = null;
	}
}
