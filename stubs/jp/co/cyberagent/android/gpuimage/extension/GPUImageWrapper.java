// Stand-in for the GPUImage filter extension (GPU image filters, a renderer; needs a GPU and is
// not to be had here): the three filters the crop screen calls, computed on the CPU.
package jp.co.cyberagent.android.gpuimage.extension;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Arrays;

public class GPUImageWrapper {
    /** Per channel, the maximum and then the minimum over a square of the given radius. */
    public static Bitmap processRGBClosing(Context context, int radius, Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        for (int shift = 0; shift <= 16; shift += 8) {
            int[] c = new int[w * h];
            for (int i = 0; i < c.length; i++) c[i] = (px[i] >> shift) & 0xFF;
            c = filter(filter(c, w, h, radius, true, 1, 0), w, h, radius, true, 0, 1);
            c = filter(filter(c, w, h, radius, false, 1, 0), w, h, radius, false, 0, 1);
            for (int i = 0; i < c.length; i++) px[i] = (px[i] & ~(0xFF << shift)) | (c[i] << shift);
        }
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }

    private static int[] filter(int[] c, int w, int h, int r, boolean max, int dx, int dy) {
        int[] out = new int[c.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int v = c[y * w + x];
                for (int k = -r; k <= r; k++) {
                    int sx = Math.min(w - 1, Math.max(0, x + k * dx)), sy = Math.min(h - 1, Math.max(0, y + k * dy));
                    v = max ? Math.max(v, c[sy * w + sx]) : Math.min(v, c[sy * w + sx]);
                }
                out[y * w + x] = v;
            }
        }
        return out;
    }

    /** Each pixel plus amount times its difference to its four neighbours. */
    public static Bitmap processSharpen(Context context, float amount, Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h], out = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int[] n = {px[y * w + Math.max(0, x - 1)], px[y * w + Math.min(w - 1, x + 1)],
                        px[Math.max(0, y - 1) * w + x], px[Math.min(h - 1, y + 1) * w + x]};
                int p = px[y * w + x], v = 0xFF000000;
                for (int shift = 0; shift <= 16; shift += 8) {
                    int c = (p >> shift) & 0xFF;
                    float s = c * (1 + 4 * amount);
                    for (int q : n) s -= amount * ((q >> shift) & 0xFF);
                    v |= Math.min(255, Math.max(0, Math.round(s))) << shift;
                }
                out[y * w + x] = v;
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }

    /** Canny edges of the luminance: Sobel, thinning across the edge, then 0.4 / 0.1 thresholds. */
    public static Bitmap processCannyEdgeDetection(Context context, Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        float[] lum = new float[w * h], mag = new float[w * h];
        int[] dir = new int[w * h];
        for (int i = 0; i < px.length; i++)
            lum[i] = (0.299F * Color.red(px[i]) + 0.587F * Color.green(px[i]) + 0.114F * Color.blue(px[i])) / 255F;
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int i = y * w + x;
                float gx = lum[i - w + 1] + 2 * lum[i + 1] + lum[i + w + 1] - lum[i - w - 1] - 2 * lum[i - 1] - lum[i + w - 1];
                float gy = lum[i + w - 1] + 2 * lum[i + w] + lum[i + w + 1] - lum[i - w - 1] - 2 * lum[i - w] - lum[i - w + 1];
                mag[i] = (float) Math.hypot(gx, gy);
                double a = (Math.toDegrees(Math.atan2(gy, gx)) + 180) % 180;
                dir[i] = a < 22.5 || a >= 157.5 ? 1 : a < 67.5 ? w + 1 : a < 112.5 ? w : w - 1;
            }
        }
        float[] thin = new float[w * h];
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int i = y * w + x;
                if (mag[i] >= mag[i - dir[i]] && mag[i] >= mag[i + dir[i]]) thin[i] = mag[i];
            }
        }
        int[] out = new int[w * h];
        Arrays.fill(out, Color.BLACK);
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int i = y * w + x;
                boolean strongNear = false;
                for (int k : new int[] {-w - 1, -w, -w + 1, -1, 1, w - 1, w, w + 1}) strongNear |= thin[i + k] >= 0.4F;
                out[i] = thin[i] >= 0.4F || (thin[i] >= 0.1F && strongNear) ? Color.WHITE : Color.BLACK;
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }
}
