/*
 * Receives the JPEG bytes from a camera capture and turns them into an upright portrait bitmap.
 * The bitmap is stored in the static MyApplication.originalBitmap field. It then opens
 * DetectPDFActivity with no extras, so the image is passed only through that static field.
 */
package com.easy.fast.scanner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;

import com.easy.fast.scanner.model.MyApplication;
import com.easy.fast.scanner.util.BitmapUtils;

class PictureTakenCallback implements Camera.PictureCallback {
    final CameraPreviewActivity activity;

    PictureTakenCallback(CameraPreviewActivity cameraPreviewActivity) {
        this.activity = cameraPreviewActivity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        Matrix matrix;
        try {
            // The previous capture is recycled before a new one is decoded, so its pixels are
            // released first.
            if (MyApplication.originalBitmap != null) {
                if (!MyApplication.originalBitmap.isRecycled()) {
                    MyApplication.originalBitmap.recycle();
                }
                MyApplication.originalBitmap = null;
            }
            MyApplication.originalBitmap = BitmapUtils.decodeSampledBytes(data);
            matrix = new Matrix();
            // The first quarter turn is applied to every capture.
            matrix.postRotate(90.0f);
            MyApplication.originalBitmap = Bitmap.createBitmap(MyApplication.originalBitmap, 0, 0, MyApplication.originalBitmap.getWidth(), MyApplication.originalBitmap.getHeight(), matrix, true);
            // If the bitmap is still wider than tall, for example 1600x1200 after the first turn,
            // it is turned another 90 degrees, giving 1200x1600.
            if (MyApplication.originalBitmap.getWidth() > MyApplication.originalBitmap.getHeight()) {
                matrix = new Matrix();
                matrix.postRotate(90.0f);
                MyApplication.originalBitmap = Bitmap.createBitmap(MyApplication.originalBitmap, 0, 0, MyApplication.originalBitmap.getWidth(), MyApplication.originalBitmap.getHeight(), matrix, true);
            }
            if (MyApplication.originalBitmap != null) {
                this.activity.startActivity(new Intent(this.activity.context, DetectPDFActivity.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
