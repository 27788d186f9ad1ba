/*
 * Decides on each call whether to show a rating prompt. It counts calls and stores the first
 * call's time in the "apprater2" preferences, then shows the dialog once both thresholds are met,
 * unless the "dontshowagain" flag is set. The dialog's third button sets that flag through the
 * same editor that the counter uses.
 */
package com.easy.fast.scanner.util;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Window;
import android.widget.Button;

import com.micrologicapps.camscanner.R;

public class AppRater {
    private final static int DAYS_UNTIL_PROMPT = 2;
    private final static int LAUNCHES_UNTIL_PROMPT = 5;

    /**
     * Example: on the fifth call, three days after the first, both tests pass and the dialog
     * shows. On the fifth call within the first day, only the count passes and nothing shows. Any
     * exception is printed and swallowed, so the caller never sees a failure.
     */
    public static void showRateDialogIfNeeded(final Context context) {
        try {
            final SharedPreferences prefs = context.getSharedPreferences("apprater2", Context.MODE_PRIVATE);
            if (prefs.getBoolean("dontshowagain", false)) {
                return;
            }
            final SharedPreferences.Editor editor = prefs.edit();
            long launch_count = prefs.getLong("launch_count", 0L) + 1L;
            editor.putLong("launch_count", launch_count);
            Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0L);
            if (date_firstLaunch == 0L) {
                date_firstLaunch = System.currentTimeMillis();
                editor.putLong("date_firstlaunch", date_firstLaunch);
            }
            if (launch_count >= LAUNCHES_UNTIL_PROMPT
                    && System.currentTimeMillis() >= date_firstLaunch + DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000L) {
                showRateDialog(context, editor);
            }
            // Runs right after show() returns, because the dialog does not block, so the new count
            // and first-launch time are saved whether or not the prompt appeared.
            editor.commit();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog_rate layout must contain b1, b2 and b3, or findViewById returns null and the
     * setOnClickListener calls throw.
     */
    public static void showRateDialog(final Context context, final SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rate);

        final Button b1 = (Button) dialog.findViewById(R.id.b1);
        b1.setOnClickListener(new RateClickListener(context, dialog));
        final Button b2 = (Button) dialog.findViewById(R.id.b2);
        b2.setOnClickListener(new DismissClickListener(dialog));
        final Button b3 = (Button) dialog.findViewById(R.id.b3);
        b3.setOnClickListener(new DontShowAgainClickListener(editor, dialog));

        dialog.show();
    }
}
