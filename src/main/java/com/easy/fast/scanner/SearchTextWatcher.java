package com.easy.fast.scanner;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the PDF list search box and refilters the list after every edit.
 */
class SearchTextWatcher implements TextWatcher {
    final ListPdfActivity activity;

    SearchTextWatcher(ListPdfActivity listPdfActivity) {
        this.activity = listPdfActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            if (s != null) {
                // An empty query hides the clear button (INVISIBLE, 4) and any other text shows it
                // (VISIBLE, 0); searchFiles still runs, so clearing the box refilters the list.
                if (s.toString().equals("")) {
                    this.activity.clearButton.setVisibility(4);
                } else {
                    this.activity.clearButton.setVisibility(0);
                }
                this.activity.searchFiles(s.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
