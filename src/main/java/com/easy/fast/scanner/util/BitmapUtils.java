/*
 * Loads images from content URIs into memory-bounded bitmaps and scales them. loadBitmapFromUri
 * reads the whole stream with readAllBytes and decodes it with decodeSampledBytes, which
 * downsamples any image whose longer side reaches 2048 pixels. sortByNameSuffix is a separate
 * in-place string sort.
 */
package com.easy.fast.scanner.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

  //Use this method to load bitmap.
  public static Bitmap loadBitmapFromUri(Context context, final Uri uri) {
    Bitmap bitmap = null;
    ContentResolver cr = context.getContentResolver();
    try {
      bitmap = decodeSampledBytes(readAllBytes(cr.openInputStream(Uri.parse(uri.toString()))));
    } catch (Exception e) {
      e.printStackTrace();
    }
    return bitmap;
  }

  public static Bitmap scaleToWidth320(Bitmap realImage) {
    int width = realImage.getWidth();
    int height = realImage.getHeight();
    // The same factor is used for both axes to keep the aspect ratio: 1280x960 gives 0.25 and a
    // 320x240 result.
    float sx = (float) 320 / width;

    Matrix matrix = new Matrix();
    matrix.postScale(sx, sx);
    return Bitmap.createBitmap(realImage, 0, 0, width, height, matrix, true);
  }

  public static Bitmap scaleToFit(Bitmap realImage, int maxw, int maxh) {
    int width = realImage.getWidth();
    int height = realImage.getHeight();
    float sx = (float) maxw / width;
    float sy = (float) maxh / height;
    // Takes the smaller factor so both sides fit: 1000x500 into 400x400 gives 0.4 and a 400x200
    // result. Smaller images are scaled up the same way, so 200x100 gives 2 and 400x200.
    if (sx > sy) {
      sx = sy;
    }
    DebugLog.logError("sad", sx + "  " + (float) maxw / width + "   " + (float) maxh / height);
    Matrix matrix = new Matrix();
    matrix.postScale(sx, sx);
    return Bitmap.createBitmap(realImage, 0, 0, width, height, matrix, true);
  }

  public static Bitmap decodeSampledBytes(final byte[] value) {
    int targetWidth = 2048;
    int inSampleSize = 1;
    Bitmap bitmap = null;
    if (value != null) {
      // First decode with inJustDecodeBounds=true to check dimensions
      final BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeByteArray(value, 0, value.length, options);

      // The longer side decides the factor: 4000x3000 gives round(4000 / 2048) = 2 and decodes at
      // 2000x1500. BitmapFactory rounds any other factor down to a power of two, so a 6500-wide
      // image gets 3, which is used as 2. Undecodable bytes report sizes of -1 and keep the factor
      // at 1.
      if (options.outWidth >= options.outHeight) {
        if (options.outWidth >= targetWidth) {
          inSampleSize = Math.round((float) options.outWidth / (float) targetWidth);
        }
      } else {
        if (options.outHeight >= targetWidth) {
          inSampleSize = Math.round((float) options.outHeight / (float) targetWidth);
        }
      }
    }

    // Second decode with inSampleSize set
    final BitmapFactory.Options options = new BitmapFactory.Options();
    options.inSampleSize = inSampleSize;
    // Null input returns null, and input that cannot be decoded makes decodeByteArray return null.
    if (value != null) {
      bitmap = BitmapFactory.decodeByteArray(value, 0, value.length, options);
    }
    return bitmap;
  }

  //Use this method to read bytes from an input stream.
  public static byte[] readAllBytes(final InputStream inputStream) throws IOException {
    final int bufLen = 63;
    byte[] buf = new byte[bufLen];
    int readLen;
    final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

    // Reads until end of stream, then closes both streams on success, so the caller must not reuse
    // the input stream afterwards.
    while ((readLen = inputStream.read(buf)) != -1) {
      outputStream.write(buf, 0, readLen);
    }
    byte[] bytes = outputStream.toByteArray();
    outputStream.close();
    inputStream.close();

    return bytes;
  }

  //Sorts names by the three characters that come before their last four
  public static void sortByNameSuffix(String[] names) {
    // Selection sort, ascending by the substring from length - 7 to length - 4, with t holding the
    // current minimum. Every name must have at least seven characters, or substring throws.
    // Example: "img001.jpg" sorts by "001".
    for (int i = 0; i < names.length - 1; i++) {
      String t = names[i];
      int j = i;
      for (int k = i + 1; k < names.length; k++) {
        int length = t.length() - 7;
        int length_new = t.length() - 4;
        String st1 = t.substring(length, length_new);
        int length1 = names[k].length() - 7;
        int length_new1 = names[k].length() - 4;
        String st2 = names[k].substring(length1, length_new1);
        if (st1.compareTo(st2) > 0) {
          t = names[k];
          j = k;
        }
      }
      String temp = names[j];
      names[j] = names[i];
      names[i] = temp;
    }
  }
}
