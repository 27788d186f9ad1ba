/*
 * Applies results posted from background work to the main screen, keyed on the message's what
 * value. Message 0 clears the selection, refreshes whichever adapter matches listType and leaves
 * select mode. Message 1 rebuilds the grid or list view, and message 3 announces a finished PDF
 * and opens a share chooser. Each of these cases dismisses the activity's progress dialog if one
 * is set; any other value does nothing.
 */
package com.easy.fast.scanner;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.micrologicapps.camscanner.R;

class MainActivityHandler extends Handler {
    final MainActivity activity;

    MainActivityHandler(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 0:
                MainActivity.selectedItems.clear();
                // listType 0 means the grid adapter is in use; any other value uses the list
                // adapter.
                if (activity.listType == 0) {
                    activity.gridAdapter.notifyDataSetChanged();
                } else {
                    activity.listAdapter.notifyDataSetChanged();
                }

                if (activity.progressDialog != null) {
                    activity.progressDialog.dismiss();
                }

                activity.exitSelectMode();
                break;

            case 1:
                if (activity.listType == 0) {
                    activity.showGridView();
                } else {
                    activity.showListView();
                }

                if (activity.progressDialog != null) {
                    activity.progressDialog.dismiss();
                }

                break;
            case 3:
                // pdf saved, share it
                if (activity.progressDialog != null) {
                    activity.progressDialog.dismiss();
                }
                activity.pdfThread = null;
                activity.popupWindow = null;

                Toast.makeText(activity.context, activity.getString(R.string.convert_success), Toast.LENGTH_LONG)
                        .show();

                Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE);
                share.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));

                // pdfImagePaths goes out under EXTRA_STREAM with a generic binary MIME type, so
                // the chooser lists apps that accept a multiple-send stream of that type.
                share.putExtra(Intent.EXTRA_STREAM, activity.pdfImagePaths);
                share.setType("application/octet-stream");
                share.putExtra(Intent.EXTRA_TEXT, "I am using " + activity.getString(R.string.app_name));
                activity.startActivity(Intent.createChooser(share, "Export"));
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
