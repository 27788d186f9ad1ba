/*
 * Forwards each click on the view it is attached to straight to the activity's BuyPro method.
 */
package com.easy.fast.scanner;

import android.view.View;

class BuyProClickListener implements View.OnClickListener {
    final MainActivity activity;

    BuyProClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.BuyPro();
    }
}
