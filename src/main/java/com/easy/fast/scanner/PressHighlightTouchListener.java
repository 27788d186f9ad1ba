/*
 * Gives a pressed view a highlight background on touch down and a transparent one on touch up;
 * other touch actions leave the background unchanged.
 */
package com.easy.fast.scanner;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.micrologicapps.camscanner.R;

class PressHighlightTouchListener implements View.OnTouchListener {
    final DetectPDFActivity activity;

    PressHighlightTouchListener(DetectPDFActivity detectpdfactivity) {
        activity = detectpdfactivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        // Returning false lets the click listener still fire.
        if(motionevent.getAction() == MotionEvent.ACTION_DOWN)
            view.setBackgroundColor(activity.getResources().getColor(R.color.press_color));
        else
        if(motionevent.getAction() == MotionEvent.ACTION_UP)
            view.setBackgroundColor(Color.TRANSPARENT);
        return false;
    }
}
