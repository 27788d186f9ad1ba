/*
 * After an interstitial is closed, requests the next ad through requestInterstitialAd and returns
 * to MainActivity. FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing MainActivity in
 * the task.
 */
package com.easy.fast.scanner.util;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;

final class InterstitialCloseListener extends AdListener {
  final com.google.android.gms.ads.InterstitialAd interstitialAd;
  final Activity activity;

  InterstitialCloseListener(com.google.android.gms.ads.InterstitialAd interstitialAd, Activity activity) {
    super();
    this.interstitialAd = interstitialAd;
    this.activity = activity;
  }

  public void onAdClosed() {
    com.easy.fast.scanner.util.AppUtils.requestInterstitialAd(interstitialAd);
    Intent intent = new Intent(activity,  com.easy.fast.scanner.MainActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    activity.startActivity(intent);
  }
}
