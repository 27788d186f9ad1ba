/*
 * Re-sorts the static MainActivity.items in place with MainActivity.dateComparator. It notifies
 * the grid adapter when listType is 0 and the list adapter otherwise. It then closes and nulls the
 * popup, which must still be set when the click arrives.
 */
package com.easy.fast.scanner;

import android.view.View;

import java.util.Collections;

/**
 * Sorts folders by date, newest first, and saves sort_type 1.
 */
class SortFoldersByDateListener implements View.OnClickListener {
    final MainActivity activity;

    SortFoldersByDateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        Collections.sort(MainActivity.items, MainActivity.dateComparator);
        if (this.activity.listType == 0) {
            this.activity.gridAdapter.notifyDataSetChanged();
        } else {
            this.activity.listAdapter.notifyDataSetChanged();
        }
        this.activity.preferences.putInt("sort_type", 1);
        this.activity.popupWindow.dismiss();
        this.activity.popupWindow = null;
    }
}
