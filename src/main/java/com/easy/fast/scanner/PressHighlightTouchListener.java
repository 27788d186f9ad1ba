package com.easy.fast.scanner;

import android.view.MotionEvent;
import android.view.View;

import com.micrologicapps.camscanner.R;

/**
 * Shows a pressed background while a finger is down on the view.
 */
class PressHighlightTouchListener implements View.OnTouchListener {
    final DetectPDFActivity activity;

    PressHighlightTouchListener(DetectPDFActivity detectpdfactivity) {
        activity = detectpdfactivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        // Action 0 is ACTION_DOWN and action 1 is ACTION_UP; returning false lets the click
        // listener still fire.
        if(motionevent.getAction() == 0)
            view.setBackgroundColor(activity.getResources().getColor(R.color.press_color));
        else
        if(motionevent.getAction() == 1)
            view.setBackgroundColor(0);
        return false;
    }
}
