/*
 * Deletes each selected folder from the documents directory and drops it from the item list, then
 * sends message 0 to the activity's handler.
 */
package com.easy.fast.scanner;

import android.os.Message;

import com.easy.fast.scanner.util.AppUtils;

import java.io.File;

class DeleteFilesRunnable implements Runnable {
    final DeleteConfirmListener owner;

    DeleteFilesRunnable(DeleteConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        for (int i = 0; i < MainActivity.selectedItems.size(); i++) {
            // The delete result is not checked, so the entry leaves the list even if files remain
            // on disk.
            AppUtils.deleteRecursively(new File(AppUtils.documentsDir + MainActivity.selectedItems.get(i).getName()));
            MainActivity.items.remove(MainActivity.selectedItems.get(i));
        }

        Message _msg = new Message();
        _msg.what = 0;
        owner.activity.handler.sendMessage(_msg);
    }
}
