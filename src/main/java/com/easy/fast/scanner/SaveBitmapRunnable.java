/*
 * Writes the cropped bitmap as a full-quality JPEG into the given folder, adds the folder to the
 * shared list, sorts the list and records the folder as the current one. Success posts message 0
 * to the activity's handler; failure removes what was written and posts message 1.
 */
package com.easy.fast.scanner;

import android.graphics.Bitmap;
import android.os.Message;

import com.easy.fast.scanner.model.FolderItem;
import com.easy.fast.scanner.model.MyApplication;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Collections;

class SaveBitmapRunnable implements Runnable {
    final SavePhotoActivity activity;
    final File file;

    SaveBitmapRunnable(SavePhotoActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void run() {
        File photoFile;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

        String currentTime = sdf.format(new Timestamp(System.currentTimeMillis())).substring(0, 14);
        // The name is the 14-digit yyyyMMddHHmmss time, then the page-size index, then 000.jpg.
        // With index 2 it ends in 2000.jpg, and its first eight characters give the yyyy-MM-dd
        // date used below.
        photoFile = new File(file.getPath() + "/" + currentTime + MyApplication.pageSizeIndex + "000.jpg");

        BufferedOutputStream bos = null;
        try {
            // The stream is closed here on success, and by closeSilently in the catch block on
            // failure.
            bos = new BufferedOutputStream(new FileOutputStream(photoFile));

            MyApplication.croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();

            FolderItem item = new FolderItem(file
                    .getName(), photoFile.getName().substring(0, 4) + "-"
                    + photoFile.getName().substring(4, 6) + "-"
                    + photoFile.getName().substring(6, 8), 1, photoFile.getName(), false);

            MainActivity.items.add(item);
            // sortType 0 sorts by name and any other value sorts by date, so the new item's index
            // is read only after sorting.
            if (MainActivity.sortType == 0) {
                Collections.sort(MainActivity.items, MainActivity.nameComparator);
            } else {
                Collections.sort(MainActivity.items, MainActivity.dateComparator);
            }

            MyApplication.currentFolder = file.getName();
            activity.preferences.putString("folder_path", MyApplication.currentFolder);
            activity.preferences.putBoolean(MyApplication.currentFolder, false);

            MyApplication.currentFolderIndex = MainActivity.items.indexOf(item);

            MyApplication.photoSaved = true;
            // Short delay before notifying the UI.
            Thread.sleep(500);
            Message _msg = new Message();
            _msg.what = 0;
            activity.handler.sendMessage(_msg);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed write leaves no page and no new folder behind, and message 1 reports it.
            IoUtils.closeSilently(bos);
            photoFile.delete();
            file.delete();
            activity.handler.sendEmptyMessage(1);
        }

    }
}
