/*
 * Drives the document editor. onCreate sizes the page area from the screen minus
 * MyApplication.doubleButtonHeight. It loads the folder's page images into the static imagePaths
 * list, sorted by PageIndexComparator, and gives the ViewPager a PhotoPagerAdapter. currentPage is
 * 1-based and is kept in step by showPage and PageSelectedListener. Rotation and PDF building run
 * on background threads, and the camera and page-list screens report changes through MyApplication
 * flags read in onResume and onActivityResult. Leaving goes through askInterstitial and proceed,
 * which write the page count back to the main list.
 */
package com.easy.fast.scanner;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.easy.fast.scanner.model.AppPreferences;
import com.easy.fast.scanner.model.MyApplication;
import com.easy.fast.scanner.util.AppUtils;
import com.easy.fast.scanner.util.PdfPrefs;
import com.google.android.gms.ads.InterstitialAd;
import com.micrologicapps.camscanner.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Document editor: shows the open document's pages, rotates a page, builds the PDF, adds pages
 * and opens the page list.
 */
public class EditPDFActivity extends Activity implements View.OnClickListener {
	/**
	 * Static and shared; loadPages clears and refills it rather than replacing it.
	 */
	static ArrayList imagePaths = new ArrayList();
	Context context = this;
	Handler handler = new ConvertResultHandler(this);
	Comparator pageComparator = new PageIndexComparator(this);
	AppPreferences storage;
	ProgressDialog progressDialog;
	AlertDialog resultDialog;
	Thread conversionTask;
	String documentName;
	String pdfName;
	ImageView imageView;
	Bitmap currentBitmap;
	Bitmap scaledBitmap;
	boolean isRotating;
	boolean skipInterstitial;
	/**
	 * 1-based: page n in the pager is index n-1 in imagePaths.
	 */
	int currentPage;
	int viewWidth;
	int viewHeight;
	InterstitialAd interstitialAd;
	ViewPager viewPager;
	TextView nameText;
	TextView pageText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_edit);
		documentName = MyApplication.currentFolder;
		storage = AppPreferences.getInstance(this);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		viewWidth = metrics.widthPixels;
		// The screen height less doubleButtonHeight is the space left for the pager.
		viewHeight = metrics.heightPixels - MyApplication.doubleButtonHeight;
		interstitialAd = AppUtils.createInterstitialAd(this);
		nameText = (TextView) findViewById(R.id.edit_name);
		pageText = (TextView) findViewById(R.id.edit_page);
		viewPager = (ViewPager) findViewById(R.id.edit_pager);
		viewPager.setOnPageChangeListener(new PageSelectedListener(this));
		findViewById(R.id.edit_back).setOnClickListener(this);
		findViewById(R.id.edit_add).setOnClickListener(this);
		findViewById(R.id.edit_rotate).setOnClickListener(this);
		findViewById(R.id.edit_list).setOnClickListener(this);
		findViewById(R.id.edit_pdf).setOnClickListener(this);
		loadPages();
		showPage(0);
	}

	void loadPages() {
		String dir = AppUtils.documentsDir + documentName;
		String[] names = new File(dir).list();
		imagePaths.clear();
		for (int i = 0; i < names.length; i++) {
			// Only names made of 18 digits followed by .jpg count as pages. addPage builds them
			// from 14 time digits, one page-size digit and a 3-digit index.
			if (names[i].matches("[0-9]{18}.jpg")) {
				imagePaths.add(dir + "/" + names[i]);
			}
		}
		// The list is sorted before the adapter is set, so the pager shows the pages in order.
		Collections.sort(imagePaths, pageComparator);
		// A new adapter on each load makes the pager rebuild its pages.
		viewPager.setAdapter(new PhotoPagerAdapter(this));
	}

	// index counts from 0; the pager keeps it within the pages.
	void showPage(int index) {
		viewPager.setCurrentItem(index);
		// Reading back the pager's position plus one keeps currentPage 1-based, e.g. showPage(0)
		// gives 1.
		currentPage = viewPager.getCurrentItem() + 1;
		updateUi();
	}

	void updateUi() {
		nameText.setText(documentName);
		pageText.setText(currentPage + "/" + imagePaths.size());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.edit_back:
			askInterstitial();
			break;
		case R.id.edit_add:
			// Tells the later effect screen to add a page to this document instead of starting a
			// new one.
			MyApplication.addPageMode = true;
			startActivity(new Intent(context, CameraPreviewActivity.class));
			break;
		case R.id.edit_rotate:
			// A rotation is skipped while isRotating is set.
			if (!isRotating) {
				// The view showing the current page is found by its tag, which is the page's path
				// at imagePaths[currentPage - 1].
				imageView = (ImageView) viewPager.findViewWithTag(imagePaths.get(currentPage - 1)).findViewById(R.id.photo);
				new Thread(new RotateImageRunnable(this)).start();
			}
			break;
		case R.id.edit_list:
			// This is request code 1; onActivityResult reloads the pages when the result code is
			// 1.
			startActivityForResult(new Intent(context, ListPhotoDragDropActivity.class), 1);
			break;
		case R.id.edit_pdf:
			// The stored flag is the quality dialog's "don't show again" box.
			if (storage.getBoolean(PdfPrefs.qualityFlagKey, false)) {
				confirmAction();
			} else {
				AppUtils.showQualityDialog(this, new QualityConfirmListener(this));
			}
			break;
		}
	}

	void confirmAction() {
		progressDialog = ProgressDialog.show(context, null, getString(R.string.converting_pdf));
		conversionTask = new Thread(new PdfCreateRunnable(this));
		conversionTask.start();
	}

	void sharePdf() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("application/pdf");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(AppUtils.appDir + documentName + ".pdf")));
		startActivity(Intent.createChooser(intent, getString(R.string.share)));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A page saved by the camera screen is the document's new last page.
		if (MyApplication.photoSaved) {
			loadPages();
			// showPage takes a 0-based index, so imagePaths.size() - 1 selects the last page.
			showPage(imagePaths.size() - 1);
			MyApplication.photoSaved = false;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 1: the page list saved deletions or a new order.
		if (resultCode == 1) {
			loadPages();
			// currentPage - 1 turns the 1-based counter back into an index.
			showPage(currentPage - 1);
		}
		// A page tapped in the list is shown after any reload above.
		if (MyApplication.photoClicked) {
			showPage(MyApplication.clickedPhotoPosition);
			MyApplication.photoClicked = false;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			askInterstitial();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	void askInterstitial() {
		// Once skipInterstitial is set, the ad question is not asked again.
		if (skipInterstitial) {
			proceed();
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.view_ad_question);
		builder.setPositiveButton(R.string.yes, new InterstitialDialogClickListener(this, true));
		builder.setNegativeButton(R.string.no, new InterstitialDialogClickListener(this, false));
		resultDialog = builder.create();
		resultDialog.show();
	}

	void proceed() {
		// Before leaving, the current page count is written back to this document's entry in the
		// main list.
		MainActivity.items.get(MyApplication.currentFolderIndex).setPageCount(imagePaths.size());
		MyApplication.refreshNeeded = true;
		Intent intent = new Intent(context, MainActivity.class);
		// CLEAR_TOP returns to the existing main screen and closes the screens above it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	void onInterstitialSkipped() {
		proceed();
	}
}
