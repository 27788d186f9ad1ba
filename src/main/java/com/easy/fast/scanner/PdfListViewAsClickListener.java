package com.easy.fast.scanner;

import android.view.View;

/**
 * The PDF list menu's "View as" heading: a click on it does nothing on purpose.
 */
class PdfListViewAsClickListener implements View.OnClickListener {
    final ListPdfActivity activity;

    PdfListViewAsClickListener(ListPdfActivity listPdfActivity) {
        this.activity = listPdfActivity;
    }

    /**
     * Empty by design: the heading is a label, not an action.
     */
    @Override
    public void onClick(View v) {
    }
}
