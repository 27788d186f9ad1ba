/*
 * Turns a save or load outcome, coded in msg.what, into UI work on the drag-and-drop page screen,
 * on the thread whose looper the handler was created with. SavePhotosRunnable posts 0 when the
 * folder still has pages, 2 after it has deleted an emptied folder, and 3 when an exception stops
 * the save; case 1 rebuilds the page grid from the static photoPaths list. Cases 0, 2 and 3 clear
 * the activity's isSaving flag and dismiss its progress dialog. Cases 0 and 2 also empty the
 * static deletePaths list before the screen closes.
 */
package com.easy.fast.scanner;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.easy.fast.scanner.adapter.PhotoDragDropAdapter;
import com.easy.fast.scanner.model.MyApplication;
import com.micrologicapps.camscanner.R;

class DragDropHandler extends Handler {
    final ListPhotoDragDropActivity activity;

    DragDropHandler(ListPhotoDragDropActivity listPhotoDragDropActivity) {
        this.activity = listPhotoDragDropActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        DisplayMetrics metrics;
        Intent resultIntent;
        switch (msg.what) {
            // What 0: pages remain after the save.
            case 0:
                ImageLoader.getInstance().clearMemoryCache();
                // Renumbered pages keep file URIs whose old pictures the loader also cached on disk.
                ImageLoader.getInstance().clearDiskCache();
                // SavePhotosRunnable set this to true when the save started.
                this.activity.isSaving = false;
                if (this.activity.progressDialog != null) {
                    this.activity.progressDialog.dismiss();
                }
                Toast.makeText(this.activity, this.activity.getString(R.string.save_success), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(this.activity, EditPDFActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // deletePaths is static and outlives this screen; it is emptied only on the
                // success paths (0 and 2), while a failure (3) keeps the pending deletions.
                ListPhotoDragDropActivity.deletePaths.clear();
                // The intent is not started; it goes back to the caller as result data with result
                // code 1.
                this.activity.setResult(1, intent);
                this.activity.finish();
                break;
            // What 1: the page list is ready to show.
            case 1:
                if (this.activity.progressDialog != null) {
                    this.activity.progressDialog.dismiss();
                }
                metrics = new DisplayMetrics();
                this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // The adapter is rebuilt from the current screen width and height in pixels and
                // the static photoPaths list, then installed on the grid.
                this.activity.photoAdapter = new PhotoDragDropAdapter(this.activity.context, ListPhotoDragDropActivity.photoPaths, metrics.widthPixels, metrics.heightPixels);
                this.activity.photoGridView.setAdapter(this.activity.photoAdapter);
                break;
            // What 2: the last page was deleted, so the folder and its item are gone.
            case 2:
                // Unlike case 0, only the memory cache is cleared here.
                ImageLoader.getInstance().clearMemoryCache();
                this.activity.isSaving = false;
                if (this.activity.progressDialog != null) {
                    this.activity.progressDialog.dismiss();
                }
                // Set again here, although SavePhotosRunnable already sets it at the start of
                // every save.
                MyApplication.refreshNeeded = true;
                Toast.makeText(this.activity, this.activity.getString(R.string.save_success), Toast.LENGTH_LONG).show();
                resultIntent = new Intent(this.activity, MainActivity.class);
                // Screens above MainActivity are closed.
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ListPhotoDragDropActivity.deletePaths.clear();
                this.activity.startActivity(resultIntent);
                this.activity.finish();
                break;
            // what 3: the save failed; the screen stays open.
            case 3:
                this.activity.isSaving = false;
                if (this.activity.progressDialog != null) {
                    this.activity.progressDialog.dismiss();
                }
                Toast.makeText(this.activity, this.activity.getString(R.string.save_failed), Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
