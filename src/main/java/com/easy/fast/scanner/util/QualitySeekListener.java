/*
 * Turns seek positions into a PDF quality percentage and updates the label on every change. It
 * saves the value to AppPreferences only when a drag ends, so programmatic setProgress calls
 * change the label but write nothing.
 */
package com.easy.fast.scanner.util;

import android.widget.SeekBar;
import android.widget.TextView;

import com.easy.fast.scanner.model.AppPreferences;

final class QualitySeekListener implements SeekBar.OnSeekBarChangeListener {
  int quality;
  final TextView qualityLabel;
  final AppPreferences settings;

  QualitySeekListener(TextView textView, AppPreferences settings) {
    super();
    this.qualityLabel = textView;
    this.settings = settings;
    // Starts at the left end's value: the dialog's setProgress(0) changes nothing, so
    // onProgressChanged does not set it.
    quality = PdfPrefs.minQuality;
  }

  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Progress 4 gives 10 + 4 * 10 = 50, labelled low compression; progress 3 gives 40, labelled
    // high compression.
    quality = PdfPrefs.minQuality + (progress * PdfPrefs.qualityStep);
    if (quality == PdfPrefs.maxQuality) {
      qualityLabel.setText(quality + "% (No Compression)");
    } else if (quality == PdfPrefs.minQuality) {
      qualityLabel.setText(quality + "% (Highest Compression)");
    } else if (quality < (PdfPrefs.maxQuality / 2)) {
      qualityLabel.setText(quality + "% (High Compression)");
    } else {
      qualityLabel.setText(quality + "% (Low Compression)");
    }
  }

  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  public void onStopTrackingTouch(SeekBar seekBar) {
    settings.putInt(PdfPrefs.qualityKey, quality);
  }
}
