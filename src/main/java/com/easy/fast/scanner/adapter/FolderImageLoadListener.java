package com.easy.fast.scanner.adapter;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Image load callbacks are all left empty.
 */
class FolderImageLoadListener extends com.b.a.b.f.c{

	final FolderGridAdapter adapter;
	
	FolderImageLoadListener(FolderGridAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void a(String str, View view) {
	}

	@Override
	public void a(String str, View view, com.b.a.b.a.b b) {
	}

	@Override
	public void a(String str, View view, Bitmap bitmap) {
	}
	
}
