/*
 * Sorts ListPdfActivity's files in place with byDateComparator and refreshes the adapter. It
 * records sort_type 1 both in prefs and in the activity's sortType field, so the two stay equal.
 */
package com.easy.fast.scanner;

import android.view.View;

import java.util.Collections;

class SortPdfByDateListener implements View.OnClickListener {
    final ListPdfActivity activity;

    SortPdfByDateListener(ListPdfActivity listPdfActivity) {
        this.activity = listPdfActivity;
    }

    @Override
    public void onClick(View v) {
        Collections.sort(this.activity.files, this.activity.byDateComparator);
        this.activity.adapter.notifyDataSetChanged();
        this.activity.prefs.putInt("sort_type", 1);
        this.activity.sortType = 1;
        // With no popup open, the sort still applies and only the dismiss is skipped.
        if (this.activity.menuPopup == null) {
            return;
        }
        this.activity.menuPopup.dismiss();
        this.activity.menuPopup = null;
    }
}
