package com.easy.fast.scanner;

import android.view.View;

/**
 * Click listener that does nothing on purpose.
 */
class PdfListIgnoreClickListener implements View.OnClickListener {
    final ListPdfActivity activity;

    PdfListIgnoreClickListener(ListPdfActivity listPdfActivity) {
        this.activity = listPdfActivity;
    }

    @Override
    public void onClick(View v) {
    }
}
