/*
 * Gives press feedback on a photo cell. Touching down records the point and swaps in a highlighted
 * background. Lifting the finger, or moving more than 20 pixels on either axis, restores the
 * normal background.
 */
package com.easy.fast.scanner.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.micrologicapps.camscanner.R;

class PhotoTouchListener implements View.OnTouchListener{

	final PhotoDragDropAdapter adapter;
	
	PhotoTouchListener(PhotoDragDropAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			adapter.touchX = x;
			adapter.touchY = y;
			view.setBackgroundResource(R.drawable.paper_shadow5);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			view.setBackgroundResource(R.drawable.list_photo_bg);
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// For a press at (100,100), a move to (125,105) differs by 25 on x, which is over 20,
			// so the highlight is cleared.
			if (Math.abs(x - adapter.touchX) > 20 || Math.abs(y - adapter.touchY) > 20) {
				view.setBackgroundResource(R.drawable.list_photo_bg);
			}
		}
		// Returning false leaves the event unconsumed, so the view's click listener still fires.
		return false;
	}
}
