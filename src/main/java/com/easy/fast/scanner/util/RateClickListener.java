package com.easy.fast.scanner.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.easy.fast.scanner.MainActivity;

/**
 * Rate button of the rate dialog: opens the app's store page and closes the dialog.
 */
final class RateClickListener implements android.view.View.OnClickListener {
        final Context context;
        final Dialog dialog;

        RateClickListener(Context context, Dialog dialog) {
            super();
            this.context = context;
            this.dialog = dialog;
        }

        /**
         * Any context other than MainActivity makes this cast throw ClassCastException.
         */
        public void onClick(View view) {
            // The rate dialog is only shown by MainActivity, which knows the store page.
            ((MainActivity) context).rateApp(context);
            dialog.dismiss();
        }
    }
