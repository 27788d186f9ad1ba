package com.easy.fast.scanner;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easy.fast.scanner.customviews.CropOverlayView;

import java.util.ArrayList;

// SKELETON: completed by the capture issue.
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
}
