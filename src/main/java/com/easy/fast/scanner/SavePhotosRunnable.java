/*
 * Writes the edits made on the drag-and-drop screen to disk. It deletes the pages listed in the
 * static deletePaths list and renumbers the remaining files when MyApplication.pagesReordered is
 * set. If pages remain, it sets the folder's thumbnail and posts 0. If the folder is empty, it
 * deletes the directory, removes the item and posts 2. Any exception posts 3 to the activity's
 * handler.
 */
package com.easy.fast.scanner;

import android.os.Message;

import com.easy.fast.scanner.model.MyApplication;
import com.easy.fast.scanner.util.BitmapUtils;

import java.io.File;

class SavePhotosRunnable implements Runnable {
    final ListPhotoDragDropActivity activity;

    SavePhotosRunnable(ListPhotoDragDropActivity listPhotoDragDropActivity) {
        this.activity = listPhotoDragDropActivity;
    }

    @Override
    public void run() {
        int i;
        File file;
        try {
            MyApplication.refreshNeeded = true;
            this.activity.isSaving = true;
            // Only files still present lower the page count, so a path listed twice is counted
            // once.
            for (i = 0; i < ListPhotoDragDropActivity.deletePaths.size(); i++) {
                file = new File((String) ListPhotoDragDropActivity.deletePaths.get(i));
                if (file.exists()) {
                    file.delete();
                    // The count belongs to the entry at MyApplication.currentFolderIndex in
                    // MainActivity.items.
                    MainActivity.items.get(MyApplication.currentFolderIndex).setPageCount(MainActivity.items.get(MyApplication.currentFolderIndex).getPageCount() - 1);
                }
            }
            if (MyApplication.pagesReordered) {
                String suffix;
                MyApplication.pagesReordered = false;
                // Move every page aside first so the new numbering cannot collide with an existing file
                for (i = 0; i < ListPhotoDragDropActivity.photoPaths.size(); i++) {
                    file = new File((String) ListPhotoDragDropActivity.photoPaths.get(i));
                    file.renameTo(new File(ListPhotoDragDropActivity.photoPaths.get(i) + ".temp"));
                }
                // Each page's new number is its index in photoPaths.
                for (i = 0; i < ListPhotoDragDropActivity.photoPaths.size(); i++) {
                    file = new File(ListPhotoDragDropActivity.photoPaths.get(i) + ".temp");
                    // The index is padded to three digits: 7 becomes 007 and 42 becomes 042, while
                    // 100 or more is written as is, for example 1234.
                    if (i < 10) {
                        suffix = "00" + i;
                    } else if (i < 100) {
                        suffix = "0" + i;
                    } else {
                        suffix = i + "";
                    }
                    // The first 15 characters of the .temp name are kept and the padded index plus
                    // .jpg is appended; for example, index 4 gives those 15 characters followed by
                    // 004.jpg, in saveDirectory.
                    file.renameTo(new File(this.activity.saveDirectory + "/" + file.getName().substring(0, 15) + suffix + ".jpg"));
                }
            }
            file = new File(this.activity.saveDirectory);
            String[] listNames = file.list();
            // list() returns null for a missing directory, which throws here, and the catch then
            // posts 3.
            if (listNames.length > 0) {
                BitmapUtils.sortByNameSuffix(listNames);
                // The first name after sortByNameSuffix becomes the folder's thumbnail.
                MainActivity.items.get(MyApplication.currentFolderIndex).setThumbnail(listNames[0]);
                Message msg = new Message();
                msg.what = 0;
                this.activity.handler.sendMessage(msg);
                return;
            }
            // The directory is removed only once it holds no files.
            file.delete();
            MainActivity.items.remove(MyApplication.currentFolderIndex);
            Message msg = new Message();
            msg.what = 2;
            this.activity.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.handler.sendEmptyMessage(3);
        }
    }
}
