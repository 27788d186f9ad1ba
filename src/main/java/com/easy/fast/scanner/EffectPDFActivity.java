/*
 * onCreate reads the picture named by the "path" extra and straightens the quad in the "data"
 * extra into pageBitmap. It then shows the page with the saved processing, which defaults to 0.
 * Each processing button redraws shownBitmap from pageBitmap through a color matrix, so pageBitmap
 * itself stays unprocessed. Save puts shownBitmap in MyApplication.croppedBitmap. In add-page mode
 * addPage writes it into the open folder; otherwise SavePhotoActivity names a new document. If
 * loading fails, the activity finishes.
 */
package com.easy.fast.scanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.easy.fast.scanner.model.AppPreferences;
import com.easy.fast.scanner.model.FolderItem;
import com.easy.fast.scanner.model.MyApplication;
import com.easy.fast.scanner.util.AppUtils;
import com.easy.fast.scanner.util.BitmapUtils;
import com.easy.fast.scanner.util.PdfPrefs;
import com.micrologicapps.camscanner.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

/**
 * Straightens the cropped quad into an upright page, shows it with a processing (0 Original,
 * 1 Grayscale, 2 Black & White) and saves it as a new document or as the open document's next page.
 */
public class EffectPDFActivity extends Activity implements View.OnClickListener {
	Context context = this;
	AppPreferences preferences;
	String[] processNames;
	TextView processText;
	ImageView pageView;
	// The straightened page, and the same page with the chosen processing as it is shown.
	Bitmap pageBitmap;
	Bitmap shownBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_effect);
		preferences = new AppPreferences(this, PdfPrefs.prefFileName, Context.MODE_PRIVATE);
		processNames = getResources().getStringArray(R.array.process_names);
		processText = (TextView) findViewById(R.id.tvProcess);
		pageView = (ImageView) findViewById(R.id.ivPage);
		((TextView) findViewById(R.id.tvOriginal)).setText(processNames[0]);
		((TextView) findViewById(R.id.tvGrayscale)).setText(processNames[1]);
		((TextView) findViewById(R.id.tvBlackWhite)).setText(processNames[2]);
		findViewById(R.id.ivOriginal).setOnClickListener(this);
		findViewById(R.id.ivGrayscale).setOnClickListener(this);
		findViewById(R.id.ivBlackWhite).setOnClickListener(this);
		findViewById(R.id.ivEffectSave).setOnClickListener(this);
		try {
			Bitmap picture = BitmapUtils.decodeSampledBytes(BitmapUtils.readAllBytes(new FileInputStream(getIntent().getStringExtra("path"))));
			pageBitmap = straighten(picture, getIntent().getIntArrayExtra("data"));
			showProcess(preferences.getInt("process", 0));
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}

	// c holds the corners TL, TR, BR, BL as x,y pairs in the picture's pixels.
	Bitmap straighten(Bitmap picture, int[] c) {
		// Width is the longer of the top edge (TL-TR) and the bottom edge (BL-BR), so no side is
		// shrunk; edges of 300 and 304.5 give 305.
		int width = (int) Math.round(Math.max(Math.hypot(c[2] - c[0], c[3] - c[1]), Math.hypot(c[4] - c[6], c[5] - c[7])));
		// Height is found the same way, from the left edge (TL-BL) and the right edge (TR-BR).
		int height = (int) Math.round(Math.max(Math.hypot(c[6] - c[0], c[7] - c[1]), Math.hypot(c[4] - c[2], c[5] - c[3])));
		Matrix matrix = new Matrix();
		// Maps the four corners onto an upright width by height rectangle, so the corner order
		// must match TL, TR, BR, BL.
		matrix.setPolyToPoly(new float[] { c[0], c[1], c[2], c[3], c[4], c[5], c[6], c[7] }, 0,
				new float[] { 0, 0, width, 0, width, height, 0, height }, 0, 4);
		// The turn is followed by a shift that brings the turned page back to the origin.
		Matrix turn = new Matrix();
		turn.setRotate(MyApplication.rotation);
		RectF bounds = new RectF(0, 0, width, height);
		// mapRect gives the bounds of the turned rectangle; at 90 degrees, (0,0,200,300) becomes
		// left -300, top 0, width 300 and height 200.
		turn.mapRect(bounds);
		turn.postTranslate(-bounds.left, -bounds.top);
		matrix.postConcat(turn);
		// The bitmap is sized from the turned bounds, so width and height swap for a turn of 90 or
		// 270.
		Bitmap page = Bitmap.createBitmap(Math.round(bounds.width()), Math.round(bounds.height()), Bitmap.Config.ARGB_8888);
		// FILTER_BITMAP_FLAG smooths the resampling.
		new Canvas(page).drawBitmap(picture, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
		return page;
	}

	void showProcess(int process) {
		// A new ColorMatrix is the identity, which process 0 leaves unchanged.
		ColorMatrix colorMatrix = new ColorMatrix();
		if (process == 1) {
			colorMatrix.setSaturation(0);
		} else if (process == 2) {
			// The luminance stretched 255 times about 128, so each pixel ends black or white.
			float r = 0.299F * 255, g = 0.587F * 255, b = 0.114F * 255, shift = -128 * 255;
			colorMatrix.set(new float[] { r, g, b, 0, shift, r, g, b, 0, shift, r, g, b, 0, shift, 0, 0, 0, 1, 0 });
		}
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
		// A fresh bitmap each time leaves pageBitmap unaltered, so switching processing always
		// starts from the straightened page.
		shownBitmap = Bitmap.createBitmap(pageBitmap.getWidth(), pageBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		new Canvas(shownBitmap).drawBitmap(pageBitmap, 0, 0, paint);
		pageView.setImageBitmap(shownBitmap);
		// process must be 0 to 2 to index processNames.
		processText.setText(processNames[process]);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivOriginal:
			showProcess(0);
			break;
		case R.id.ivGrayscale:
			showProcess(1);
			break;
		case R.id.ivBlackWhite:
			showProcess(2);
			break;
		case R.id.ivEffectSave:
			// The processed image, not pageBitmap, is what gets saved.
			MyApplication.croppedBitmap = shownBitmap;
			if (MyApplication.addPageMode) {
				addPage();
			} else {
				startActivity(new Intent(context, SavePhotoActivity.class));
				finish();
			}
			break;
		default:
			break;
		}
	}

	// Writes the page after the open document's highest page index and returns to the editor, as
	// SavePhotoHandler does for a new document.
	void addPage() {
		File folder = new File(AppUtils.documentsDir + MyApplication.currentFolder);
		int index = 0;
		// The next index is one past the highest 3-digit index found, read from characters 15 to
		// 17. Pages ending in 000 and 002 give 3, and a folder with no pages gives 0.
		for (String name : folder.list()) {
			if (name.matches("[0-9]{18}.jpg")) {
				index = Math.max(index, Integer.parseInt(name.substring(15, 18)) + 1);
			}
		}
		String currentTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Timestamp(System.currentTimeMillis()));
		try {
			// The name is 14 time digits, then the page-size digit, then the 3-digit index, so it
			// fits the page pattern while pageSizeIndex is one digit and the index is under 1000.
			FileOutputStream out = new FileOutputStream(new File(folder, currentTime + MyApplication.pageSizeIndex + String.format("%03d", index) + ".jpg"));
			MyApplication.croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();

			FolderItem item = MainActivity.items.get(MyApplication.currentFolderIndex);
			item.setPageCount(item.getPageCount() + 1);
			preferences.setDocumentFlag(MyApplication.currentFolder, false);
			// EditPDFActivity.onResume sees this flag, reloads the pages and shows this new page
			// as the last one.
			MyApplication.photoSaved = true;

			Intent intent = new Intent();
			intent.setAction("");
			// Reaches the receivers that the camera and crop screens registered for the same
			// action.
			sendBroadcast(intent);
			Intent intent2 = new Intent(context, EditPDFActivity.class);
			intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent2);
			finish();
		} catch (Exception e) {
			// On a write failure the exception is logged and this screen stays open.
			e.printStackTrace();
		}
	}
}
