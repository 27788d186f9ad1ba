/*
 * Switches MainActivity to the grid layout (listType 0) from the view-type popup and saves that
 * choice as list_type. On both paths, the popup is dismissed and the field is nulled.
 */
package com.easy.fast.scanner;

import android.view.View;

class ListTypeGridClickListener implements View.OnClickListener {
    final MainActivity activity;

    ListTypeGridClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // When the grid is already showing, only the popup closes; there is no redraw and no
        // preference write.
        if (this.activity.listType == 0) {
            this.activity.popupWindow.dismiss();
            this.activity.popupWindow = null;
            return;
        }
        this.activity.listType = 0;
        this.activity.showGridView();
        this.activity.preferences.putInt("list_type", 0);
        this.activity.popupWindow.dismiss();
        this.activity.popupWindow = null;
    }
}
