/*
 * Records the tapped photo's index in static MyApplication fields, then finishes the hosting
 * activity. The adapter's context must be an Activity, or the cast fails.
 */
package com.easy.fast.scanner.adapter;

import android.app.Activity;
import android.view.View;

import com.easy.fast.scanner.model.MyApplication;

class PhotoClickListener implements View.OnClickListener{
	final PhotoDragDropAdapter adapter;
	final int position;
	
	PhotoClickListener(PhotoDragDropAdapter adapter,int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View arg0) {
		MyApplication.photoClicked = true;
		MyApplication.clickedPhotoPosition = position;
		((Activity) adapter.context).finish();
	}
}
