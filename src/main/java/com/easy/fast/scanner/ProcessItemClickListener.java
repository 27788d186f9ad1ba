/*
 * Applies a processing choice from the picker dialog: it shows the choice's name, marks only that
 * row as selected, saves the index and closes the dialog.
 */
package com.easy.fast.scanner;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.easy.fast.scanner.adapter.ProcessAdapter;

class ProcessItemClickListener implements AdapterView.OnItemClickListener {
    final SettingsActivity settingsActivity;
    final ProcessAdapter adapter;
    final AlertDialog dialog;

    ProcessItemClickListener(SettingsActivity settingsActivity, ProcessAdapter adapter, AlertDialog dialog) {
        this.settingsActivity = settingsActivity;
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        settingsActivity.processText.setText(settingsActivity.processNames[position]);

        // All three rows are cleared first, so exactly one ends up marked.
        for (int i = 0; i < 3; i++) {
            settingsActivity.processItems.get(i).put("selected", false);
        }
        settingsActivity.processItems.get(position).put("selected", true);

        // The row position itself is saved, so reordering the rows changes what a stored value
        // means.
        settingsActivity.preferences.putInt("process", position);

        adapter.notifyDataSetChanged();

        dialog.dismiss();
    }
}
