package com.easy.fast.scanner;

import android.view.View;

/**
 * Second click listener that does nothing on purpose.
 */
class PdfListIgnoreClickListener2 implements View.OnClickListener {
    final ListPdfActivity activity;

    PdfListIgnoreClickListener2(ListPdfActivity listPdfActivity) {
        this.activity = listPdfActivity;
    }

    @Override
    public void onClick(View v) {
    }
}
