/*
 * Switches MainActivity to the list layout (listType 1) from the view-type popup and saves that
 * choice as list_type. On both paths, the popup is dismissed and the field is nulled.
 */
package com.easy.fast.scanner;

import android.view.View;

class ListTypeListClickListener implements View.OnClickListener {
    final MainActivity activity;

    ListTypeListClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // When the list is already showing, only the popup closes; there is no redraw and no
        // preference write.
        if (this.activity.listType == 1) {
            this.activity.popupWindow.dismiss();
            this.activity.popupWindow = null;
            return;
        }
        this.activity.listType = 1;
        this.activity.showListView();
        this.activity.preferences.putInt("list_type", 1);
        this.activity.popupWindow.dismiss();
        this.activity.popupWindow = null;
    }
}
