// Stand-in for a GPU image filter library (needs a GPU): TO BE WRITTEN (capture issue).
package jp.co.cyberagent.android.gpuimage.extension;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImageWrapper {
    public static Bitmap processRGBClosing(Context context, int radius, Bitmap bitmap) {
        throw new UnsupportedOperationException();
    }

    public static Bitmap processSharpen(Context context, float amount, Bitmap bitmap) {
        throw new UnsupportedOperationException();
    }

    public static Bitmap processCannyEdgeDetection(Context context, Bitmap bitmap) {
        throw new UnsupportedOperationException();
    }
}
