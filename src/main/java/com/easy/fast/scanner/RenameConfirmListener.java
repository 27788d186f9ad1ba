/*
 * Renames the first selected folder to the text typed in the dialog. An unchanged name just closes
 * the dialog, and a name already taken in the documents directory shows a warning. Otherwise the
 * folder is renamed on disk, then the matching list entry is renamed and the active adapter is
 * refreshed.
 */
package com.easy.fast.scanner;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.easy.fast.scanner.util.AppUtils;
import com.micrologicapps.camscanner.R;

import java.io.File;

class RenameConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final View view;

    RenameConfirmListener(MainActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The field is looked up in the inflated view passed to the constructor.
        EditText renameEditText = (EditText) view.findViewById(R.id.rename_edittext);

        // Only the first selected folder is renamed, so selectedItems must be non-empty; the name
        // comparison is exact and case-sensitive.
        if (renameEditText.getText().toString().equals(MainActivity.selectedItems.get(0).getName())) {
            if (dialog != null) {
                dialog.dismiss();
            }

        } else if (new File(AppUtils.documentsDir + renameEditText.getText().toString()).exists()) {
            Toast.makeText(activity.context, activity.getString(R.string.file_exists), Toast.LENGTH_LONG)
                    .show();
        } else {
            File file = new File(AppUtils.documentsDir + MainActivity.selectedItems.get(0).getName());

            // A missing source folder or a failed rename leaves the list entry as it is.
            if (!file.renameTo(new File(AppUtils.documentsDir + renameEditText.getText().toString()))) {
                Toast.makeText(activity.context, activity.getString(R.string.save_failed), Toast.LENGTH_LONG)
                        .show();
                return;
            }

            // The entry is found by indexOf on the selected object, so the list and the selection
            // must hold the same item. Example: renaming Scan1 to Receipts moves documentsDir +
            // Scan1 to documentsDir + Receipts, then changes that entry's name.
            MainActivity.items.get(MainActivity.items.indexOf(MainActivity.selectedItems.get(0)))
                    .setName(renameEditText.getText().toString());
            if (activity.listType == 0) {
                activity.gridAdapter.notifyDataSetChanged();
            } else {
                activity.listAdapter.notifyDataSetChanged();
            }

            if (dialog != null) {
                dialog.dismiss();
            }

            Toast.makeText(activity.context, activity.getString(R.string.save_success), Toast.LENGTH_LONG)
                    .show();
        }

    }
}
