/*
 * Drives the settings screen in Robolectric. It picks a page size and a processing mode from their
 * list dialogs, moves the quality slider and its check box, and presses back. Each test checks the
 * label shown and the value saved in AppPreferences. For page size and processing, it also checks
 * that the crop or effect screen opened afterwards shows the saved choice. Each test resets the
 * app folder first, and prefs reads the same stored values the screens write.
 */
package com.easy.fast.scanner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.easy.fast.scanner.model.AppPreferences;
import com.easy.fast.scanner.model.MyApplication;
import com.easy.fast.scanner.util.AppUtils;
import com.easy.fast.scanner.util.PdfPrefs;
import com.micrologicapps.camscanner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	AppPreferences prefs;

	@Before
	public void setUp() {
		TestFiles.reset();
		prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
	}

	/**
	 * This opens the dialog behind a settings row and clicks the item at position. Both the
	 * page-size and the processing dialogs hold their choices in a list with the id pagesize_list.
	 */
	private AlertDialog pick(SettingsActivity activity, int row, int position) {
		activity.findViewById(row).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		ListView list = dialog.findViewById(R.id.pagesize_list);
		list.performItemClick(null, position, position);
		return dialog;
	}

	@Test
	public void pageSizePickIsShownAndSaved() {
		SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertEquals("A4", activity.pageSizeText.getText().toString());
		// Position 3 is A3. The label, the saved pagesize int and the items' selected flags all
		// follow the pick, and the dialog closes.
		AlertDialog dialog = pick(activity, R.id.settings_pagesize, 3);
		assertFalse(dialog.isShowing());
		assertEquals("A3", ((TextView) activity.findViewById(R.id.settings_pagesize_text)).getText().toString());
		assertEquals(3, prefs.getInt("pagesize", 1));
		assertEquals(Boolean.TRUE, activity.pageSizeItems.get(3).get("selected"));
		assertEquals(Boolean.FALSE, activity.pageSizeItems.get(1).get("selected"));
		// The crop screen needs MyApplication.originalBitmap set before it starts. Once created,
		// it holds the saved page size in MyApplication.pageSizeIndex and shows its name.
		MyApplication.originalBitmap = TestFiles.picture(200, 300, 20, 20, 180, 280);
		DetectPDFActivity crop = Robolectric.buildActivity(DetectPDFActivity.class).setup().get();
		assertEquals(3, MyApplication.pageSizeIndex);
		assertEquals("A3", ((TextView) crop.findViewById(R.id.tvPageSize)).getText().toString());
	}

	@Test
	public void processPickIsShownAndSaved() throws Exception {
		SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertEquals("Original", activity.processText.getText().toString());
		// Position 2 is Black & White, saved as process 2.
		pick(activity, R.id.settings_process, 2);
		assertEquals("Black & White", ((TextView) activity.findViewById(R.id.settings_process_text)).getText().toString());
		assertEquals(2, prefs.getInt("process", 0));
		File picture = new File(AppUtils.tempDir, "picture.jpg");
		Files.write(picture.toPath(), TestFiles.jpeg(TestFiles.picture(100, 100, 10, 10, 90, 90)));
		// rotation is a static field that outlives a test, so it is fixed at 0 here.
		MyApplication.rotation = 0;
		// The effect screen takes the picture's path and the page corners TL, TR, BR, BL as x, y
		// pairs, here the light rectangle drawn from (10, 10) to (90, 90).
		Intent intent = new Intent(activity, EffectPDFActivity.class).putExtra("path", picture.getPath())
				.putExtra("data", new int[] { 10, 10, 90, 10, 90, 90, 10, 90 });
		EffectPDFActivity effect = Robolectric.buildActivity(EffectPDFActivity.class, intent).setup().get();
		assertEquals("Black & White", ((TextView) effect.findViewById(R.id.tvProcess)).getText().toString());
	}

	@Test
	public void qualitySlideIsSavedAndPromptCanBeTurnedBackOn() {
		// Slider steps are tens from 10, so progress = (quality − 10) / 10: 30 shows as 2,
		// progress 6 saves 70, and the left end, 0, saves 10.
		prefs.putInt(PdfPrefs.qualityKey, 30);
		prefs.putBoolean(PdfPrefs.qualityFlagKey, true);
		SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		activity.findViewById(R.id.settings_quality).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		SeekBar seekBar = dialog.findViewById(R.id.quality_pdf_value_sb);
		assertEquals(2, seekBar.getProgress());
		seekBar.setProgress(6);
		// The stop-tracking callback is sent by hand, as a finger lifting from the slider would
		// send it.
		shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
		assertEquals("70% (Low Compression)", ((TextView) dialog.findViewById(R.id.current_quality_value_tv)).getText().toString());
		// the value PdfCreateRunnable compresses the pages with
		assertEquals(70, prefs.getInt(PdfPrefs.qualityKey, PdfPrefs.maxQuality));
		CheckBox dontShow = dialog.findViewById(R.id.quality_show_dialog_cb);
		// The box starts checked while qualityFlagKey is true, and a click stores false.
		assertTrue(dontShow.isChecked());
		dontShow.performClick();
		assertFalse(prefs.getBoolean(PdfPrefs.qualityFlagKey, true));

		// A touch on the left end, where the slider already stands at 10, saves 10.
		prefs.putInt(PdfPrefs.qualityKey, 10);
		activity.findViewById(R.id.settings_quality).performClick();
		dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		seekBar = dialog.findViewById(R.id.quality_pdf_value_sb);
		// This lets the dialog lay out, so the slider has a size and position for the touch to
		// land on.
		ShadowLooper.idleMainLooper();
		long down = SystemClock.uptimeMillis();
		// The touch goes down and up at the slider's left end, halfway down its height. Progress
		// stays at 0, yet 10 is saved, so a touch that moves nothing still stores the value.
		TestFiles.touch(dialog.getWindow(), down, MotionEvent.ACTION_DOWN, seekBar, 0, 0.5f);
		TestFiles.touch(dialog.getWindow(), down, MotionEvent.ACTION_UP, seekBar, 0, 0.5f);
		assertEquals(10, prefs.getInt(PdfPrefs.qualityKey, PdfPrefs.maxQuality));
	}

	@Test
	public void backClosesTheScreen() {
		SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// The screen's own back button finishes the activity.
		activity.findViewById(R.id.settings_back).performClick();
		assertTrue(activity.isFinishing());
	}
}
