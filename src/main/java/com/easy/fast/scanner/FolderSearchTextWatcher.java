package com.easy.fast.scanner;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches the main search box: the clear button shows only with text, and the folders are
 * filtered after every edit.
 */
class FolderSearchTextWatcher implements TextWatcher {
    final MainActivity activity;

    FolderSearchTextWatcher(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // INVISIBLE keeps the clear button's space, so the search row does not shift while typing.
        this.activity.searchClearButton.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
        // Runs after every edit, including one that empties the box.
        this.activity.loadFolders(s.toString());
    }
}
