package com.easy.fast.scanner;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * UI-thread completion for a photo save: broadcasts a finish signal, then reopens EditPDFActivity.
 */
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
                // CLEAR_TOP reuses an existing EditPDFActivity and drops activities above it.
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent2);
                activity.finish();

                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
