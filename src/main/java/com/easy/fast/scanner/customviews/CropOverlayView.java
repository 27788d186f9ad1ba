package com.easy.fast.scanner.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;

// SKELETON: completed by the capture issue.
public class CropOverlayView extends View {
	public CropOverlayView(Context context, Bitmap bitmap, Point topLeft, Point topRight, Point bottomRight, Point bottomLeft) {
		super(context);
	}

	public int[] getPoint() {
		return new int[8];
	}

	public void selectFullArea() {
	}

	public void selectDetectedArea() {
	}
}
