package com.easy.fast.scanner;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import com.easy.fast.scanner.model.AppPreferences;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Comparator;

// SKELETON: completed by the editor issue.
public class EditPDFActivity extends Activity {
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
	int currentPage;
	int viewWidth;
	int viewHeight;
	InterstitialAd interstitialAd;

	void updateUi() {
	}

	void confirmAction() {
	}

	void sharePdf() {
	}

	void proceed() {
	}

	void onInterstitialSkipped() {
	}
}
