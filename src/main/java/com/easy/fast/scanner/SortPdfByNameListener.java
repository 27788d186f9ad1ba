/*
 * Sorts ListPdfActivity's files in place with byNameComparator and refreshes the adapter. It
 * records sort_type 0 both in prefs and in the activity's sortType field, so the two stay equal.
 */
package com.easy.fast.scanner;

import android.view.View;

import java.util.Collections;

class SortPdfByNameListener implements View.OnClickListener {
    final ListPdfActivity activity;

    SortPdfByNameListener(ListPdfActivity listPdfActivity) {
        this.activity = listPdfActivity;
    }

    @Override
    public void onClick(View v) {
        Collections.sort(this.activity.files, this.activity.byNameComparator);
        this.activity.adapter.notifyDataSetChanged();
        this.activity.prefs.putInt("sort_type", 0);
        this.activity.sortType = 0;
        // With no popup open, the sort still applies and only the dismiss is skipped.
        if (this.activity.menuPopup == null) {
            return;
        }
        this.activity.menuPopup.dismiss();
        this.activity.menuPopup = null;
    }
}
