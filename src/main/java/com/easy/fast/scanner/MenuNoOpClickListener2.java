package com.easy.fast.scanner;

import android.view.View;

/**
 * Second click listener that does nothing on purpose.
 */
class MenuNoOpClickListener2 implements View.OnClickListener {
    final MainActivity activity;

    MenuNoOpClickListener2(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
    }
}
