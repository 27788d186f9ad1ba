package com.easy.fast.scanner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;

import com.easy.fast.scanner.model.MyApplication;
import com.easy.fast.scanner.util.BitmapUtils;

/**
 * Decodes a captured JPEG, turns it to portrait and opens the detection screen.
 */
class PictureTakenCallback implements Camera.PictureCallback {
    final CameraPreviewActivity activity;

    PictureTakenCallback(CameraPreviewActivity cameraPreviewActivity) {
        this.activity = cameraPreviewActivity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        Matrix matrix;
        try {
            if (MyApplication.capturedBitmap != null) {
                // The old bitmap is only dropped, never recycled: recycle runs only when it is
                // already recycled.
                if (MyApplication.capturedBitmap.isRecycled()) {
                    MyApplication.capturedBitmap.recycle();
                }
                MyApplication.capturedBitmap = null;
            }
            MyApplication.capturedBitmap = BitmapUtils.decodeSampledBytes(data);
            matrix = new Matrix();
            // Camera frames come in landscape, so one 90-degree turn is applied first.
            matrix.postRotate(90.0f);
            MyApplication.capturedBitmap = Bitmap.createBitmap(MyApplication.capturedBitmap, 0, 0, MyApplication.capturedBitmap.getWidth(), MyApplication.capturedBitmap.getHeight(), matrix, true);
            // If the image is still wider than tall after that, another 90 degrees is applied, so
            // the result is always portrait.
            if (MyApplication.capturedBitmap.getWidth() > MyApplication.capturedBitmap.getHeight()) {
                matrix = new Matrix();
                matrix.postRotate(90.0f);
                MyApplication.capturedBitmap = Bitmap.createBitmap(MyApplication.capturedBitmap, 0, 0, MyApplication.capturedBitmap.getWidth(), MyApplication.capturedBitmap.getHeight(), matrix, true);
            }
            // A failed decode throws in createBitmap before this check, so the next screen opens
            // only with a bitmap.
            if (MyApplication.capturedBitmap != null) {
                this.activity.startActivity(new Intent(this.activity.context, DetectPDFActivity.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
