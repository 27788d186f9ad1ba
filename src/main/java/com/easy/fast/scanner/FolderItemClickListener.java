/*
 * Handles a tap on a folder in MainActivity's grid or list. In select mode, the tap toggles the
 * folder's selected flag and its membership in the static selectedItems list. It leaves select
 * mode when the last folder is cleared. Outside select mode, it records the folder in
 * MyApplication's static fields and in preferences, then opens EditPDFActivity with no extras, so
 * the folder is passed only through that shared state.
 */
package com.easy.fast.scanner;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.easy.fast.scanner.model.MyApplication;

class FolderItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    FolderItemClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.activity.selectMode) {
            if (this.activity.searchMode) {
                this.activity.resetMainView();
            }
            if (MainActivity.items.get(position).isSelected()) {
                MainActivity.items.get(position).setSelected(false);
                this.activity.gridAdapter.notifyDataSetChanged();
                MainActivity.selectedItems.remove(MainActivity.items.get(position));
                if (MainActivity.selectedItems.isEmpty()) {
                    this.activity.exitSelectMode();
                    this.activity.selectMode = false;
                } else {
                    this.activity.enterSelectMode();
                }
            } else {
                MainActivity.items.get(position).setSelected(true);
                this.activity.gridAdapter.notifyDataSetChanged();
                MainActivity.selectedItems.add(MainActivity.items.get(position));
                this.activity.enterSelectMode();
            }
            // With 0 selected the edit button is left as it is; with exactly 1 it is shown; with 2
            // or more it is hidden.
            if (!MainActivity.selectedItems.isEmpty()) {
                if (MainActivity.selectedItems.size() <= 1) {
                    this.activity.editButton.setVisibility(View.VISIBLE);
                    return;
                } else {
                    this.activity.editButton.setVisibility(View.INVISIBLE);
                    return;
                }
            }
            return;
        }
        Intent intent = new Intent(this.activity.context, EditPDFActivity.class);
        // Twice the height of setListButton, measured at the moment of the tap.
        MyApplication.doubleButtonHeight = this.activity.setListButton.getHeight() * 2;
        MyApplication.currentFolder = MainActivity.items.get(position).getName();
        this.activity.preferences.putString("folder_path", MainActivity.items.get(position).getName());
        // SavePhotosRunnable later uses this index to change this entry's page count and
        // thumbnail, or to remove the entry.
        MyApplication.currentFolderIndex = position;
        // An existing folder is being opened, not a new document.
        MyApplication.isNewDocument = false;
        this.activity.startActivity(intent);
    }
}
