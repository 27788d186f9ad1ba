/*
 * Refills the shared static photoPaths with the page files in the save folder and sorts them with
 * PhotoPageComparator. It then sends message 1 to the activity's handler.
 */
package com.easy.fast.scanner;

import java.io.File;
import java.util.Collections;

/**
 * Lists the document folder's page images in page order, then reports what 1 to the handler.
 */
class LoadPhotosRunnable implements Runnable {
    final ListPhotoDragDropActivity activity;

    LoadPhotosRunnable(ListPhotoDragDropActivity listPhotoDragDropActivity) {
        this.activity = listPhotoDragDropActivity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        ListPhotoDragDropActivity.photoPaths.clear();
        for (String name : new File(this.activity.saveDirectory).list()) {
            // The same 18-digit page pattern that the editor uses.
            if (name.matches("[0-9]{18}.jpg")) {
                ListPhotoDragDropActivity.photoPaths.add(this.activity.saveDirectory + "/" + name);
            }
        }
        Collections.sort(ListPhotoDragDropActivity.photoPaths, new PhotoPageComparator(this.activity));
        this.activity.handler.sendEmptyMessage(1);
    }
}
