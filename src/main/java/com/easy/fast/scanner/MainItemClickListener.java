/*
 * Handles taps on the folder list in two modes. While selectAllPending is set, a tap toggles the
 * folder's selection in the shared selected list and keeps select mode in step with it. Otherwise,
 * it records the tapped folder in application state and preferences and opens the PDF editor for
 * it.
 */
package com.easy.fast.scanner;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.easy.fast.scanner.model.MyApplication;

class MainItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    MainItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.selectAllPending) {

            // Search is ended before the item at this position is read.
            if (activity.searchMode == true) {
                activity.resetMainView();
            }

            if (MainActivity.items.get(position).isSelected()) {
                MainActivity.items.get(position).setSelected(false);
                activity.listAdapter.notifyDataSetChanged();
                MainActivity.selectedItems.remove(MainActivity.items.get(position));
                if (MainActivity.selectedItems.isEmpty()) {
                    activity.exitSelectMode();
                    activity.selectAllPending = false;
                } else {
                    activity.enterSelectMode();
                }
            } else {
                MainActivity.items.get(position).setSelected(true);
                activity.listAdapter.notifyDataSetChanged();
                MainActivity.selectedItems.add(MainActivity.items.get(position));
                activity.enterSelectMode();
            }

            // The edit button shows only when exactly one folder is selected. When the selection
            // has just emptied, this check is skipped and the button keeps its last state.
            if (!MainActivity.selectedItems.isEmpty()) {
                if (MainActivity.selectedItems.size() <= 1) {
                    activity.editButton.setVisibility(View.VISIBLE);
                } else {
                    activity.editButton.setVisibility(View.INVISIBLE);
                }
            }

        } else {
            Intent intent = new Intent(activity.context, EditPDFActivity.class);
            // Twice the height of the list-style button is stored for the editor screen to read.
            MyApplication.doubleButtonHeight = activity.setListButton.getHeight() * 2;
            MyApplication.currentFolder = MainActivity.items.get(position).getName();
            activity.preferences.putString("folder_path", MainActivity.items.get(position).getName());
            MyApplication.currentFolderIndex = position;
            MyApplication.isNewDocument = false;
            activity.startActivity(intent);

        }

    }
}
