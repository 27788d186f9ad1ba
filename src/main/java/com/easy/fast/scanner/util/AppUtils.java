/*
 * Static helpers shared across the scanner: storage paths under external storage, image-loader
 * display options, banner and interstitial ad setup, the PDF quality dialog, recursive deletion
 * and a PDF extension test. The quality dialog hands its seek bar and checkbox to
 * QualitySeekListener and ShowDialogCheckListener, which write straight to AppPreferences, so the
 * dialog itself saves nothing. The interstitial is loaded when it is created and is reloaded by
 * InterstitialCloseListener through requestInterstitialAd.
 */
package com.easy.fast.scanner.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.easy.fast.scanner.model.AppPreferences;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.micrologicapps.camscanner.R;

import java.io.File;

/**
 * Suppresses the lint warning for the locale-less toLowerCase in isPdfFile.
 */
@SuppressLint("DefaultLocale")
public class AppUtils {
  public static String vendorName = "Sample Studio";
  /**
   * Computed once when the class loads, and documentsDir and tempDir are built from it.
   */
  public static final String appDir = Environment.getExternalStorageDirectory().getPath() + "/PdfScanner/";
  public static final String documentsDir = appDir + "Documents/";
  public static final String tempDir = appDir + ".temp/";
  /**
   * Stub, empty and error images, three boolean flags and RGB_565 are set on the options builder.
   * RGB_565 drops alpha and uses 2 bytes per pixel.
   */
  public static final DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
    .showImageOnLoading(R.drawable.ic_stub)
    .showImageForEmptyUri(R.drawable.ic_empty)
    .showImageOnFail(R.drawable.ic_error)
    .resetViewBeforeLoading(true)
    .cacheInMemory(true)
    .cacheOnDisk(true)
    .bitmapConfig(Bitmap.Config.RGB_565)
    .build();


  /**
   * Does nothing if the layout has no adView. Constructing BannerAdListener starts the ad request.
   */
  public static void loadBannerAd(Activity activity) {
    View adContainer = activity.findViewById(R.id.adView);
    if (adContainer != null) {
      AdView adView = (AdView) adContainer;
      BannerAdListener listener = new BannerAdListener(activity, adView);
      adView.setAdListener(listener);
    }
  }

  public static void showQualityDialog(Activity activity,DialogInterface.OnClickListener listener) {

    final AppPreferences settings = AppPreferences.getInstance(activity);

    final View qualityDialogLayout = activity.getLayoutInflater().inflate(R.layout.quality_pdf, null);

    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
    alertBuilder.setTitle("Quality of PDF file");
    alertBuilder.setView(qualityDialogLayout);
    SeekBar qualitySeekBar = qualityDialogLayout.findViewById(R.id.quality_pdf_value_sb);
    final TextView currentQualityValue = qualityDialogLayout.findViewById(R.id.current_quality_value_tv);

    final CheckBox dontshowAgain = qualityDialogLayout.findViewById(R.id.quality_show_dialog_cb);
    // The listener is attached before the stored state is applied, so restoring a stored true
    // fires ShowDialogCheckListener, which writes the flag again and shows its toast.
    dontshowAgain.setOnCheckedChangeListener(new ShowDialogCheckListener(settings,activity));
    dontshowAgain.setChecked(settings.getBoolean(PdfPrefs.qualityFlagKey,false));

    qualitySeekBar.setOnSeekBarChangeListener(new QualitySeekListener(currentQualityValue,settings));

    int currentSavedQuality = settings.getInt(PdfPrefs.qualityKey, PdfPrefs.defaultQuality);
    // Maps quality back to a seek position: for example, 70 gives (70 - 10) / 10 = 6. That change
    // fires QualitySeekListener, which sets its own quality to match; position 0 fires nothing.
    qualitySeekBar.setProgress((currentSavedQuality - PdfPrefs.minQuality) / PdfPrefs.qualityStep);
    // The label is set here as well because setProgress(0) does not fire the listener. 100 is
    // labelled no compression, 10 highest compression, values below 50 (such as 40) high
    // compression, and 50 to 90 low compression.
    if (currentSavedQuality == PdfPrefs.maxQuality) {
      currentQualityValue.setText(currentSavedQuality + "% (No Compression)");
    } else if (currentSavedQuality == PdfPrefs.minQuality) {
      currentQualityValue.setText(currentSavedQuality + "% (Highest Compression)");
    } else if (currentSavedQuality < (PdfPrefs.maxQuality/2)) {
      currentQualityValue.setText(currentSavedQuality + "% (High Compression)");
    } else {
      currentQualityValue.setText(currentSavedQuality + "% (Low Compression)");
    }
    // OK is wired as the negative button: the caller's listener runs and the dialog closes.
    alertBuilder.setNegativeButton(
      "OK", listener);
    AlertDialog qualityRateDialog = alertBuilder.create();
    qualityRateDialog.show();
  }

  /**
   * Returns false for null or missing paths. Children are deleted first because a directory must
   * be empty before it can be deleted. Their results are ignored, so the return value reflects
   * only the top-level delete.
   */
  public static boolean deleteRecursively(File fileOrDirectory) {
    boolean isDeleted = false;
    if (fileOrDirectory != null && fileOrDirectory.exists()) {
      if (fileOrDirectory.isDirectory()) {
        File[] children = fileOrDirectory.listFiles();
        if (children != null) {
          for (File child : children) {
            deleteRecursively(child);
          }
        }
        isDeleted = fileOrDirectory.delete();
      } else {
        isDeleted = fileOrDirectory.delete();
      }
    }
    return isDeleted;
  }

  public static InterstitialAd createInterstitialAd(Activity activity) {
    InterstitialAd addInterstitial = new InterstitialAd(activity);
    addInterstitial.setAdUnitId(activity.getResources().getString(R.string.interstitial_ad_unit_id));
    addInterstitial.setAdListener(new InterstitialCloseListener(addInterstitial,activity));
    // Starts loading at once so the ad can be ready before the caller shows it.
    requestInterstitialAd(addInterstitial);
    return addInterstitial;
  }

  /**
   * Package-private so InterstitialCloseListener can reload after a close. Skips the request while
   * an ad is already loaded.
   */
  static void requestInterstitialAd(InterstitialAd addInterstitial) {
    if (!addInterstitial.isLoaded()) {
      AdRequest adRequest = new AdRequest.Builder().addTestDevice("3D81C12552B80067").addTestDevice("3FE8F5A93EB1E4E3").addTestDevice("3F0A3AF7841965E3").addTestDevice("3C96C6EBB2F02D2B").build();
      addInterstitial.loadAd(adRequest);
    }
  }

  public static boolean isPdfFile(File file) {
    // Lower-casing the whole path makes the test case-insensitive, so "scan.PDF" counts.
    String filename = file.getAbsolutePath().toLowerCase();
    return filename.endsWith(".pdf");
  }

}
