/*
 * Sets the flag that showRateDialogIfNeeded checks before anything else, commits it synchronously,
 * then closes the dialog, so the prompt never appears again. With a null editor it only closes the
 * dialog.
 */
package com.easy.fast.scanner.util;

import android.app.Dialog;
import android.view.View;

final class DontShowAgainClickListener implements android.view.View.OnClickListener {
        final android.content.SharedPreferences.Editor editor;
        final Dialog dialog;

        DontShowAgainClickListener(android.content.SharedPreferences.Editor editor, android.app.Dialog dialog) {
            super();
            this.editor = editor;
            this.dialog = dialog;
        }

        public void onClick(View view) {
            if (editor != null) {
                editor.putBoolean("dontshowagain", true);
                editor.commit();
            }
            dialog.dismiss();
        }
    }
