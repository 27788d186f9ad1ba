/*
 * Closes the dialog without touching preferences, so the rating prompt appears again on the next
 * launch that meets its thresholds.
 */
package com.easy.fast.scanner.util;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements android.view.View.OnClickListener {
        final Dialog dialog;

        DismissClickListener(android.app.Dialog dialog) {
            super();
            this.dialog = dialog;
        }

        public void onClick(View view) {
            dialog.dismiss();
        }
    }
