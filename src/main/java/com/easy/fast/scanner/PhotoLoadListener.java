/*
 * Receives the image loader's results for the pages of PhotoPagerAdapter. Each finished load
 * overwrites the activity's currentBitmap and its scaledBitmap, the copy fitted to the view size
 * minus fixed margins that ConvertResultHandler later puts into imageView. A failed load is only
 * logged.
 */
package com.easy.fast.scanner;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.easy.fast.scanner.util.BitmapUtils;
import com.easy.fast.scanner.util.DebugLog;

class PhotoLoadListener extends SimpleImageLoadingListener {
    final PhotoPagerAdapter adapter;
    PhotoLoadListener(PhotoPagerAdapter photopageradapter) {
        adapter = photopageradapter;
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        adapter.activity.currentBitmap = bitmap;
		adapter.activity.scaledBitmap = BitmapUtils.scaleToFit(adapter.activity.currentBitmap, adapter.activity.viewWidth - 80, adapter.activity.viewHeight - 120);
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failreason) {
        DebugLog.logErrorWithThrowable("Erorr", "ImageLoadingFailsActivity_EditPhoto", failreason.getCause());
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }
}
