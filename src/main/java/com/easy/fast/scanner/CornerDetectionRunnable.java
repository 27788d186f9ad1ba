/*
 * Runs off the UI thread to find the document corners in the captured image held in
 * MyApplication.imageData. The image is decoded, passed through an RGB closing, a sharpen and a
 * Canny edge filter, and written as a JPEG to a temporary file. That file's path goes to the
 * native detector, whose result is stored in detectedCoords. The activity's handler then gets
 * message 0, or the activity finishes if the image data has gone or anything throws.
 */
package com.easy.fast.scanner;

import android.graphics.Bitmap;
import android.os.Message;

import com.appxy.tools.LibImgFun;
import com.easy.fast.scanner.model.MyApplication;
import com.easy.fast.scanner.util.BitmapUtils;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

import jp.co.cyberagent.android.gpuimage.extension.GPUImageWrapper;

class CornerDetectionRunnable implements Runnable {

    final DetectPDFActivity activity;

    CornerDetectionRunnable(DetectPDFActivity detectpdfactivity) {
        activity = detectpdfactivity;
    }

    @Override
    public void run() {
        // DetectClickListener ignores every tap while this is true; nothing here sets it back.
        activity.isProcessing = true;
        File edgeFile = null;
        BufferedOutputStream bufferedoutputstream = null;
        try {
            SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyyMMddHHmmss");
            Timestamp timestamp = new Timestamp(System.currentTimeMillis());
            // The prefix is the current time to the second; createTempFile adds its own random
            // part, so two runs in the same second still get separate files in the external cache.
            edgeFile = File.createTempFile(simpledateformat.format(timestamp), ".temp", activity.getExternalCacheDir());
            bufferedoutputstream = new BufferedOutputStream(new FileOutputStream(edgeFile));
            // Returning here still runs the finally block, which closes the stream and deletes the
            // empty temp file.
            if(MyApplication.imageData == null) {
                activity.finish();
                return;
            }
            Bitmap bitmap = BitmapUtils.decodeSampledBytes(MyApplication.imageData);
            Bitmap bitmap1 = GPUImageWrapper.processRGBClosing(activity.context, 4, bitmap);
            // Each intermediate bitmap is recycled as soon as the next stage has produced its
            // output, so this code holds at most two full bitmaps at once.
            bitmap.recycle();
            bitmap = GPUImageWrapper.processSharpen(activity.context, 4F, bitmap1);
            bitmap1.recycle();
            bitmap1 = GPUImageWrapper.processCannyEdgeDetection(activity.context, bitmap);
            bitmap.recycle();
            bitmap1.compress(android.graphics.Bitmap.CompressFormat.JPEG, 85, bufferedoutputstream);
            // The stream is flushed and closed before the detector opens the path, so it reads the
            // complete JPEG.
            bufferedoutputstream.flush();
            bufferedoutputstream.close();
            bitmap1.recycle();
            Thread.sleep(2000L);
            // Edge image is handed to the native detector
            activity.detectedCoords = LibImgFun.ImgFunInt(edgeFile.getPath());
            // The image data is read again after detection; if it has been cleared by then, the
            // result is dropped and the activity closes.
            if(MyApplication.imageData != null) {
                Message message = new Message();
                message.what = 0;
                activity.handler.sendMessage(message);
            } else {
                activity.finish();
            }
        }
        catch(Exception exception) {
            exception.printStackTrace();
            activity.finish();
        }
        finally {
            // The edge image is only needed by the detector; a stream left open by a failure is
            // closed here.
            IoUtils.closeSilently(bufferedoutputstream);
            if(edgeFile != null)
                edgeFile.delete();
        }

    }

}
