/*
 * Applies a page-size choice from the picker dialog: it shows the choice's name, marks only that
 * row as selected, saves the index and closes the dialog.
 */
package com.easy.fast.scanner;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.easy.fast.scanner.adapter.PageSizeAdapter;

class PageSizeItemClickListener implements AdapterView.OnItemClickListener {
    final SettingsActivity settingsActivity;
    final PageSizeAdapter adapter;
    final AlertDialog dialog;

    PageSizeItemClickListener(SettingsActivity settingsActivity, PageSizeAdapter adapter, AlertDialog dialog) {
        this.settingsActivity = settingsActivity;
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        settingsActivity.pageSizeText.setText(settingsActivity.pageSizeNames[position]);

        // All six rows are cleared first, so exactly one ends up marked.
        for (int i = 0; i < 6; i++) {
            settingsActivity.pageSizeItems.get(i).put("selected", false);
        }
        settingsActivity.pageSizeItems.get(position).put("selected", true);

        // The row position itself is saved, so reordering the rows changes what a stored value
        // means.
        settingsActivity.preferences.putInt("pagesize", position);

        adapter.notifyDataSetChanged();

        dialog.dismiss();
    }
}
