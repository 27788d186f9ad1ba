/*
 * Toggles the soft keyboard when the timer fires, using the input service from the activity's
 * current dialog context.
 */
package com.easy.fast.scanner;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
    final MainActivity activity;

    ShowKeyboardTask(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs on the timer's thread, so currentDialog must still be set when the task fires.
        InputMethodManager mgr = (InputMethodManager) activity.currentDialog.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
