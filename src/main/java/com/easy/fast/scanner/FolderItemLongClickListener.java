/*
 * Starts or continues multi-selection when a folder is long-pressed. It forces select mode on,
 * then toggles the folder the same way a tap in select mode does. The edit button is shown only
 * while exactly one folder is selected.
 */
package com.easy.fast.scanner;

import android.view.View;
import android.widget.AdapterView;


class FolderItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MainActivity activity;

    FolderItemLongClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.activity.searchMode) {
            // Search ends first, so the pressed folder is looked up again in the full list.
            String name = MainActivity.items.get(position).getName();
            this.activity.resetMainView();
            // The scan has no upper bound: the name must be present in the full list after the
            // reset, or get throws IndexOutOfBoundsException. With duplicate names, the first
            // match is used.
            for (position = 0; !MainActivity.items.get(position).getName().equals(name); position++) {
            }
        }
        // Select mode is set before the toggle; if the toggle empties the selection, select mode
        // is switched straight back off.
        this.activity.selectMode = true;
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
        if (!MainActivity.selectedItems.isEmpty()) {
            if (MainActivity.selectedItems.size() <= 1) {
                this.activity.editButton.setVisibility(View.VISIBLE);
            } else {
                this.activity.editButton.setVisibility(View.INVISIBLE);
            }
        }
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
