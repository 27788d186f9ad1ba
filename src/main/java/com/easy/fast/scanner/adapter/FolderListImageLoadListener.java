/*
 * Receives image loader callbacks for folder list thumbnails. Every callback body is empty, so
 * start, failure and completion trigger no work beyond what the loader does with its display
 * options.
 */
package com.easy.fast.scanner.adapter;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import android.graphics.Bitmap;
import android.view.View;

class FolderListImageLoadListener extends SimpleImageLoadingListener {

	final FolderListAdapter adapter;

	FolderListImageLoadListener(FolderListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onLoadingStarted(String str, View view) {
	}

	@Override
	public void onLoadingFailed(String str, View view, FailReason b) {
	}

	@Override
	public void onLoadingComplete(String str, View view, Bitmap bitmap) {
	}
}
