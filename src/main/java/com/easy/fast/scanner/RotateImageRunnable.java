/*
 * Turns the current page image by 90 degrees clockwise off the UI thread and writes it back over
 * its own file. It then rebuilds the scaled preview, drops the image loader's memory and disk
 * copies for that file, sets the document flag to false and sends message 1. ConvertResultHandler
 * then shows the new preview and clears isRotating; on failure isRotating is cleared here instead.
 */
package com.easy.fast.scanner;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Message;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.easy.fast.scanner.util.BitmapUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

class RotateImageRunnable implements Runnable {
	final EditPDFActivity activity;

    RotateImageRunnable(EditPDFActivity editpdfactivity) {
        activity = editpdfactivity;
    }

    @Override
    public void run() {
        try {
			activity.isRotating = true;
            Matrix matrix = new Matrix();
            matrix.postRotate(90F);
			// currentPage counts from 1, so page 1 is index 0 in imagePaths.
			String path = (String) EditPDFActivity.imagePaths.get(activity.currentPage - 1);
            Bitmap bitmap = BitmapFactory.decodeFile(path);
			// The rotated copy swaps width and height, and filter true smooths the resampled
			// pixels.
			activity.currentBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            File file = new File(path);
            BufferedOutputStream bufferedoutputstream = null;
            try {
                if(file.exists()) {
                    // The file is overwritten in place at JPEG quality 85, so each rotation
                    // recompresses the image again.
                    bufferedoutputstream = new BufferedOutputStream(new FileOutputStream(file));
					activity.currentBitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 85, bufferedoutputstream);
                    bufferedoutputstream.flush();
                    bufferedoutputstream.close();
                    // The source bitmap is recycled only after the rotated copy is saved;
                    // currentBitmap stays alive as the new page image.
                    if(bitmap != null && !bitmap.isRecycled())
                        bitmap.recycle();
					activity.scaledBitmap = BitmapUtils.scaleToFit(activity.currentBitmap, activity.viewWidth - 80, activity.viewHeight - 120);
                    // Drop the cached copies so the rotated image gets reloaded
                    String uri = "file://" + EditPDFActivity.imagePaths.get(activity.currentPage - 1);
                    File cachedFile = ImageLoader.getInstance().getDiskCache().get(uri);
                    if(cachedFile != null && cachedFile.exists())
                        cachedFile.delete();
                    MemoryCacheUtils.removeFromCache(uri, ImageLoader.getInstance().getMemoryCache());
                    DiskCacheUtils.removeFromCache(uri, ImageLoader.getInstance().getDiskCache());
					// The flag goes to false once a page changes, and ConvertResultHandler sets it
					// to true when a conversion finishes.
					activity.storage.setDocumentFlag(activity.documentName, false);
                    Message message = new Message();
					message.what = 1;
					activity.handler.sendMessage(message);
                }
            }
            catch(Exception exception1) {
                exception1.printStackTrace();
                // The stream is closed only on this path, because the success path has already
                // closed it.
                IoUtils.closeSilently(bufferedoutputstream);
                activity.isRotating = false;
            }
        }
        catch(Exception exception) {
            exception.printStackTrace();
            // A page that could not be turned leaves Rotate free for another tap.
            activity.isRotating = false;
        }
    }
}
