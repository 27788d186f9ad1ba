package com.easy.fast.scanner;

import android.view.View;

/**
 * The menu's "Sort by" heading: a click on it does nothing on purpose.
 */
class MenuSortByClickListener implements View.OnClickListener {
    final MainActivity activity;

    MenuSortByClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Empty by design: the heading is a label, not an action.
     */
    @Override
    public void onClick(View v) {
    }
}
