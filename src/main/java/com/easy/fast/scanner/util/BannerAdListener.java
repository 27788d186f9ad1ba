/*
 * Shows the banner only while it has an ad. Loading starts in the constructor; a load or an open
 * makes the view visible, and a failure or a close hides it with GONE so it takes no layout space.
 */
package com.easy.fast.scanner.util;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class BannerAdListener extends AdListener {
    private Context context;
    private AdView adView;

    public BannerAdListener(Context context, AdView adView) {
        this.context = context;
        this.adView = adView;
        // The request is built and sent here, so each new listener triggers a fresh load.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("3D81C12552B80067").addTestDevice("3FE8F5A93EB1E4E3").addTestDevice("3F0A3AF7841965E3").addTestDevice("3C96C6EBB2F02D2B").build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onAdLoaded() {
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        adView.setVisibility(View.GONE);
    }

    @Override
    public void onAdOpened() {
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClosed() {
        adView.setVisibility(View.GONE);
    }

    @Override
    public void onAdLeftApplication() {
    }
}
