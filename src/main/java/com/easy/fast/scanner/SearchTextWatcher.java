package com.easy.fast.scanner;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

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
                // An empty query hides the clear button and any other text shows it; searchFiles
                // still runs, so clearing the box refilters the list.
                if (s.toString().equals("")) {
                    this.activity.clearButton.setVisibility(View.INVISIBLE);
                } else {
                    this.activity.clearButton.setVisibility(View.VISIBLE);
                }
                this.activity.searchFiles(s.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
