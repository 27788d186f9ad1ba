/*
 * Starts or extends folder selection on a long press. When a search is active, it maps the pressed
 * row back to the full list. It then turns on selectAllPending so later plain taps toggle
 * selection, and toggles the pressed folder's selected state.
 */
package com.easy.fast.scanner;

import android.view.View;
import android.widget.AdapterView;

class MainItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MainActivity activity;

    MainItemLongClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.searchMode == true) {
            // Search ends first, so the pressed folder is looked up again in the full list.
            String name = MainActivity.items.get(position).getName();
            activity.resetMainView();
            // The loop stops at the first folder whose name matches, so the name must be present
            // in the full list.
            for (position = 0; !MainActivity.items.get(position).getName().equals(name); position++) {
            }
        }

        activity.selectAllPending = true;
        if (MainActivity.items.get(position).isSelected()) {
            MainActivity.items.get(position).setSelected(false);
            activity.listAdapter.notifyDataSetChanged();
            MainActivity.selectedItems.remove(MainActivity.items.get(position));
            // Deselecting the last folder leaves select mode and clears the pending flag, so the
            // next tap opens a folder again.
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

        if (!MainActivity.selectedItems.isEmpty()) {
            if (MainActivity.selectedItems.size() <= 1) {
                activity.editButton.setVisibility(View.VISIBLE);
            } else {
                activity.editButton.setVisibility(View.INVISIBLE);
            }
        }
        // Returning true consumes the press so no ordinary click follows it.
        return true;
    }
}
