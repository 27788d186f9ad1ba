// Stand-in for com.appxy.tools.LibImgFun, a native document-corner detector (a .so library that
// is not to be had here): a small Java detector on the edge image the crop screen writes.
package com.appxy.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class LibImgFun {
    /**
     * Corners TL, TR, BR, BL (x, y pairs, in the image's pixels) of the outline drawn by the light
     * pixels of the edge image at path: the light pixels that lie furthest along the two diagonals.
     * Eight zeros when the image has no light pixel.
     */
    public static int[] ImgFunInt(String path) throws IOException {
        byte[] jpeg = Files.readAllBytes(Paths.get(path));
        Bitmap edges = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        int w = edges.getWidth(), h = edges.getHeight();
        int[] px = new int[w * h];
        edges.getPixels(px, 0, w, 0, 0, w, h);
        int[] corners = new int[8];
        int minSum = Integer.MAX_VALUE, maxSum = Integer.MIN_VALUE, minDiff = Integer.MAX_VALUE, maxDiff = Integer.MIN_VALUE;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = px[y * w + x];
                if (Color.red(p) + Color.green(p) + Color.blue(p) < 384) continue;
                if (x + y < minSum) { minSum = x + y; corners[0] = x; corners[1] = y; }
                if (x - y > maxDiff) { maxDiff = x - y; corners[2] = x; corners[3] = y; }
                if (x + y > maxSum) { maxSum = x + y; corners[4] = x; corners[5] = y; }
                if (x - y < minDiff) { minDiff = x - y; corners[6] = x; corners[7] = y; }
            }
        }
        return corners;
    }
}
