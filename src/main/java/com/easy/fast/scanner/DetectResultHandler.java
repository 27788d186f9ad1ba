/*
 * Turns the four corners found by edge detection into points on a preview image and puts a crop
 * overlay over it. Message 0 dismisses the progress dialog and scales the eight detected
 * coordinates from detection space to the full bitmap, falling back to the whole image when
 * detection found nothing. If the bitmap does not fit the container, it then shrinks the bitmap
 * and the corners together. The corner points, preview bitmap and scale are written back onto the
 * activity for its other code to read.
 */
package com.easy.fast.scanner;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;

import com.easy.fast.scanner.customviews.CropOverlayView;
import com.easy.fast.scanner.model.MyApplication;

class DetectResultHandler extends Handler {
    final DetectPDFActivity activity;

    DetectResultHandler(DetectPDFActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 0:

                if (activity.progressDialog != null) {
                    activity.progressDialog.dismiss();
                }
                activity.isProcessing = false;

                // detection ran on an image 320 pixels wide
                float scale = (float) MyApplication.originalBitmap.getWidth() / 320.0F;

                // All eight values at zero means no page was found. The corners then become the
                // bitmap's own corners, as x then y pairs in the order top-left, top-right,
                // bottom-right, bottom-left.
                if (activity.detectedCoords[0] == 0 &&
                        activity.detectedCoords[1] == 0 &&
                        activity.detectedCoords[2] == 0 &&
                        activity.detectedCoords[3] == 0 &&
                        activity.detectedCoords[4] == 0 &&
                        activity.detectedCoords[5] == 0 &&
                        activity.detectedCoords[6] == 0 &&
                        activity.detectedCoords[7] == 0) {

                    activity.scaledCoords[0] = 0;
                    activity.scaledCoords[1] = 0;
                    activity.scaledCoords[2] = MyApplication.originalBitmap.getWidth();
                    activity.scaledCoords[3] = 0;
                    activity.scaledCoords[4] = MyApplication.originalBitmap.getWidth();
                    activity.scaledCoords[5] = MyApplication.originalBitmap.getHeight();
                    activity.scaledCoords[6] = 0;
                    activity.scaledCoords[7] = MyApplication.originalBitmap.getHeight();
                } else {
                    // Example: a 1280-pixel-wide bitmap gives a scale of 4, so a detected corner
                    // at (80, 60) becomes (320, 240); the int cast truncates any fraction.
                    for (int i = 0; i < 8; i++) {
                        activity.scaledCoords[i] = (int) (activity.detectedCoords[i] * scale);
                    }
                }

                activity.cornerTopLeft = new Point(activity.scaledCoords[0], activity.scaledCoords[1]);
                activity.cornerTopRight = new Point(activity.scaledCoords[2], activity.scaledCoords[3]);
                activity.cornerBottomRight = new Point(activity.scaledCoords[4], activity.scaledCoords[5]);
                activity.cornerBottomLeft = new Point(activity.scaledCoords[6], activity.scaledCoords[7]);

                // The bitmap is shown as it is only when it fits in both directions. In that case
                // the corners stay in full-bitmap pixels and previewScale is left as it was.
                if ((MyApplication.originalBitmap.getHeight() <= activity.container.getMeasuredHeight()) &&
                        (MyApplication.originalBitmap.getWidth() <= activity.container.getMeasuredWidth())) {
                    activity.previewBitmap = MyApplication.originalBitmap;

                } else {
                    // Fits by height first, then by width if the width still overflows. Example: a
                    // 1280x960 bitmap in a container 600 wide and 800 high gives 800/960 ≈ 0.833.
                    // Since 1280 × 0.833 ≈ 1067 exceeds 600, the scale becomes 600/1280 = 0.46875.
                    activity.previewScale = (float) activity.container.getMeasuredHeight() /
                            (float) MyApplication.originalBitmap.getHeight();

                    if (MyApplication.originalBitmap.getWidth() * activity.previewScale > activity.container.getMeasuredWidth()) {
                        activity.previewScale = (float) activity.container.getMeasuredWidth() /
                                (float) MyApplication.originalBitmap.getWidth();
                    }

                    Matrix matrix = new Matrix();
                    matrix.postScale(activity.previewScale, activity.previewScale);

                    try {
                        activity.previewBitmap = Bitmap.createBitmap(MyApplication.originalBitmap, 0, 0, MyApplication.originalBitmap.getWidth(), MyApplication.originalBitmap.getHeight(), matrix, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The corners are scaled by the same factor as the bitmap so they line up with
                    // the preview; at 0.46875, a corner at (320, 240) becomes (150, 112).
                    for (int i = 0; i < 8; i++) {
                        activity.scaledCoords[i] = (int) ((float) activity.scaledCoords[i] * activity.previewScale);
                    }

                    activity.cornerTopLeft = new Point(activity.scaledCoords[0], activity.scaledCoords[1]);
                    activity.cornerTopRight = new Point(activity.scaledCoords[2], activity.scaledCoords[3]);
                    activity.cornerBottomRight = new Point(activity.scaledCoords[4], activity.scaledCoords[5]);
                    activity.cornerBottomLeft = new Point(activity.scaledCoords[6], activity.scaledCoords[7]);

                }

                // The overlay is added only once it has been created.
                try {
                    activity.cropView = new CropOverlayView(activity.context, activity.previewBitmap,
                            activity.cornerTopLeft, activity.cornerTopRight, activity.cornerBottomRight, activity.cornerBottomLeft);
                    activity.container.addView(activity.cropView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
        super.handleMessage(msg);
    }
}
