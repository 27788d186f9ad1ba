/*
 * Starts a drag by recording the long-pressed position and the current uptime in the activity, and
 * by turning off the adapter's show-dragged flag. dispatchTouchEvent and PageDragTouchListener
 * read these to move the page within the same gesture.
 */
package com.easy.fast.scanner;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

/**
 * A long press picks the page up; PageDragTouchListener moves it while the finger moves.
 */
class PageLongClickListener implements AdapterView.OnItemLongClickListener {
    final ListPhotoDragDropActivity activity;

    PageLongClickListener(ListPhotoDragDropActivity listPhotoDragDropActivity) {
        this.activity = listPhotoDragDropActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.dragPosition = position;
        // uptimeMillis is the clock that MotionEvent down times use, so any later gesture has a
        // larger down time than this.
        this.activity.dragStartTime = SystemClock.uptimeMillis();
        this.activity.photoAdapter.setShowDragged(false);
        // Returning true consumes the long press.
        return true;
    }
}
