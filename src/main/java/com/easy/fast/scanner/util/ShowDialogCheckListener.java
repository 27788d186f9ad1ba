/*
 * Saves the checkbox state under qualityFlagKey on every change. A long toast is shown only when
 * the box becomes checked; unchecking saves false silently.
 */
package com.easy.fast.scanner.util;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.easy.fast.scanner.model.AppPreferences;

final class ShowDialogCheckListener implements CompoundButton.OnCheckedChangeListener {
  final AppPreferences settings;
  final Activity activity;

  ShowDialogCheckListener(AppPreferences settings, Activity activity) {
    super();
    this.settings = settings;
    this.activity = activity;
  }

  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    settings.putBoolean(PdfPrefs.qualityFlagKey, isChecked);
    if (isChecked) {
      Toast.makeText(this.activity, "If you want to enable it,go Settings to change!", Toast.LENGTH_LONG).show();
    }
  }
}
