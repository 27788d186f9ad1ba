/*
 * Dialog button handler of the edit screen. With showInterstitial set, it shows a loaded
 * interstitial ad or calls onInterstitialSkipped when none is loaded; without it, it marks the ad
 * as skipped and calls proceed.
 */
package com.easy.fast.scanner;

import android.content.DialogInterface;

class InterstitialDialogClickListener implements DialogInterface.OnClickListener {
    final EditPDFActivity activity;
    final boolean showInterstitial;

    InterstitialDialogClickListener(EditPDFActivity editpdfactivity, boolean flag) {
        activity = editpdfactivity;
        showInterstitial = flag;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        try {
            if(showInterstitial) {
                if(activity.interstitialAd.isLoaded()) {
                    activity.interstitialAd.show();
                } else {
                    activity.onInterstitialSkipped();
                }
            } else {
                activity.skipInterstitial = true;
                activity.proceed();
            }
        }
        catch(Exception exception) {
            exception.printStackTrace();
        }
        // This runs even if the branch above threw, so a set result dialog is closed in every
        // case.
        if(activity.resultDialog != null)
            activity.resultDialog.dismiss();
    }

}
