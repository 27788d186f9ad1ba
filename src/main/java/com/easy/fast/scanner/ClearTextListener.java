/*
 * Empties the save screen's name field when its clear control is clicked.
 */
package com.easy.fast.scanner;

import android.view.View;

class ClearTextListener implements View.OnClickListener {
    final SavePhotoActivity activity;

    ClearTextListener(SavePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nameInput.setText("");
    }
}
