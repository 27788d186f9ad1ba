package com.easy.fast.scanner;

import android.content.DialogInterface;

/**
 * OK of the Buy Pro dialog: the app sells nothing itself, so it shows the vendor's store page.
 */
class BuyProConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    BuyProConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Passes null where MoreApp takes a view. The dialog and the pressed button are not read.
        activity.MoreApp(null);
    }
}
