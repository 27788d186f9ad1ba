package com.easy.fast.scanner;

import android.view.View;

/**
 * The PDF list menu's "Sort by" heading: a click on it does nothing on purpose.
 */
class PdfListSortByClickListener implements View.OnClickListener {
    final ListPdfActivity activity;

    PdfListSortByClickListener(ListPdfActivity listPdfActivity) {
        this.activity = listPdfActivity;
    }

    /**
     * Empty by design: the heading is a label, not an action.
     */
    @Override
    public void onClick(View v) {
    }
}
