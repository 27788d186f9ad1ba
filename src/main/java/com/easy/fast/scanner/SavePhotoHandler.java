/*
 * Reacts to the result of saving a photo. Message 0 dismisses the progress dialog, sends a
 * broadcast with an empty action, opens the PDF editor and closes this screen. Message 1 dismisses
 * the dialog and shows a failure toast.
 */
package com.easy.fast.scanner;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.micrologicapps.camscanner.R;

class SavePhotoHandler extends Handler {
    final SavePhotoActivity activity;

    SavePhotoHandler(SavePhotoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 0:
                if (activity.progressDialog != null) {
                    activity.progressDialog.dismiss();
                }

                Intent intent = new Intent();
                intent.setAction("");
                activity.sendBroadcast(intent);

                Intent intent2 = new Intent(activity.context, EditPDFActivity.class);
                // If an editor is already in the task, the activities above it are finished
                // instead of a new copy being stacked on top.
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent2);
                activity.finish();

                break;
            // what 1: the photo could not be written; the screen stays for another try.
            case 1:
                if (activity.progressDialog != null) {
                    activity.progressDialog.dismiss();
                }
                Toast.makeText(activity.context, activity.getString(R.string.save_failed), Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
