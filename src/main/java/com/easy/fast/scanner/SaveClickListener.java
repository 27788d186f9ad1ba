/*
 * Passes a click on the save control to the activity's saveImage.
 */
package com.easy.fast.scanner;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final SavePhotoActivity activity;

    SaveClickListener(SavePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveImage();
    }
}
