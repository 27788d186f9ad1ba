package com.easy.fast.scanner;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.a.b;
import com.easy.fast.scanner.util.BitmapUtils;
import com.easy.fast.scanner.util.DebugLog;

/**
 * Image loader callbacks for pager pages.
 */
class PhotoLoadListener extends com.b.a.b.f.c {
    final PhotoPagerAdapter adapter;
    PhotoLoadListener(PhotoPagerAdapter photopageradapter) {
        adapter = photopageradapter;
    }

    @Override
    public void a(String s, View view, Bitmap bitmap) {
        adapter.activity.currentBitmap = bitmap;
		// The preview copy uses the same margins as rotation, 80 and 120 pixels less than the
		// view.
		adapter.activity.scaledBitmap = BitmapUtils.scaleToFit(adapter.activity.currentBitmap, adapter.activity.viewWidth - 80, adapter.activity.viewHeight - 120);
    }

    @Override
    public void a(String s, View view, b failreason) {
        // Failures are only logged; the page stays with its grey background.
        DebugLog.logErrorWithThrowable((new StringBuilder("Erorr")).toString(), (new StringBuilder("ImageLoadingFailsActivity_EditPhoto")).toString(), failreason.a());
    }

    @Override
    public void a(String s, View view) {
    }
}
