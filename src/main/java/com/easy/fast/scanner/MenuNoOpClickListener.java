package com.easy.fast.scanner;

import android.view.View;

/**
 * Click listener that does nothing on purpose.
 */
class MenuNoOpClickListener implements View.OnClickListener {
    final MainActivity activity;

    MenuNoOpClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
    }
}
