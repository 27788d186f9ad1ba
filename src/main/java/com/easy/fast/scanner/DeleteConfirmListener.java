/*
 * On confirming a delete, shows a progress dialog and starts a background thread that removes the
 * selected folders, then closes the activity's current dialog.
 */
package com.easy.fast.scanner;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.micrologicapps.camscanner.R;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DeleteConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The progress dialog is stored on the activity so code reacting to the thread's
            // completion message can dismiss it.
            activity.progressDialog = ProgressDialog.show(activity.context, null, activity.getString(R.string.deleting));
            new Thread(new DeleteFilesRunnable(this)).start();

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (activity.currentDialog != null) {
            activity.currentDialog.dismiss();
        }
    }
}
