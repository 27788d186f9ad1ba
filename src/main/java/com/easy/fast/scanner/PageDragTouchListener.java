package com.easy.fast.scanner;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

/**
 * While a page is picked up, moves it to the cell under the finger and puts it down on release.
 */
class PageDragTouchListener implements View.OnTouchListener {
    final ListPhotoDragDropActivity activity;

    PageDragTouchListener(ListPhotoDragDropActivity listPhotoDragDropActivity) {
        this.activity = listPhotoDragDropActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // With no page picked up, the touch is not consumed and goes to the grid as usual.
        if (this.activity.dragPosition == AdapterView.INVALID_POSITION) {
            return false;
        }
        // A gesture begun after the long press puts the page down.
        boolean sameGesture = event.getDownTime() <= this.activity.dragStartTime;
        // Each move over another cell shifts the page there, and dragPosition follows so the next
        // move starts from the new cell.
        if (sameGesture && event.getAction() == MotionEvent.ACTION_MOVE) {
            int position = this.activity.photoGridView.pointToPosition((int) event.getX(), (int) event.getY());
            if (position != AdapterView.INVALID_POSITION && position != this.activity.dragPosition) {
                this.activity.photoAdapter.moveItem(this.activity.dragPosition, position);
                this.activity.dragPosition = position;
            }
            return true;
        }
        // Any other event ends the drag: the up or cancel of the same gesture, or the first touch
        // of a new one.
        this.activity.dragPosition = AdapterView.INVALID_POSITION;
        this.activity.photoAdapter.setShowDragged(true);
        this.activity.photoAdapter.notifyDataSetChanged();
        // A later gesture's touch is not consumed, so the grid still gets it after the page is put
        // down.
        return sameGesture;
    }
}
