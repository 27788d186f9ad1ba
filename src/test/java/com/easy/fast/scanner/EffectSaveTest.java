/*
 * Drives the page-effect screen in Robolectric from a picture written to disk and eight corner
 * coordinates. It then follows the save button down one of two paths: into the naming screen for a
 * new document, or straight into the open document when adding a page. Each test builds
 * EffectPDFActivity through effect() and reads the result off the ivPage image with shown().
 * Static fields on MainActivity and MyApplication are shared by every screen under test, so setUp
 * puts them back to known values, and a receiver counts the broadcasts a save sends.
 */
package com.easy.fast.scanner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.easy.fast.scanner.model.AppPreferences;
import com.easy.fast.scanner.model.FolderItem;
import com.easy.fast.scanner.model.MyApplication;
import com.easy.fast.scanner.util.AppUtils;
import com.micrologicapps.camscanner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class EffectSaveTest {
	/**
	 * Incremented by the receiver registered in setUp; both save tests expect exactly one.
	 */
	int broadcasts;

	@Before
	public void setUp() {
		TestFiles.reset();
		// These statics outlive a single activity, so each test starts with no folders, no
		// rotation, new-document mode and page size 3; that 3 is the size digit that later appears
		// in saved page names such as ...3000.jpg.
		MainActivity.items = new ArrayList<>();
		MyApplication.rotation = 0;
		MyApplication.addPageMode = false;
		MyApplication.photoSaved = false;
		MyApplication.pageSizeIndex = 3;
		// Counts each broadcast this receiver is handed while the test runs.
		RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				broadcasts++;
			}
		}, new IntentFilter(""));
	}

	/**
	 * Writes the picture as a lossless PNG into the temp folder, then starts the effect screen
	 * with that path under "path" and the corners under "data" as x,y pairs in the order top-left,
	 * top-right, bottom-right, bottom-left; setup() runs create, start and resume, so the
	 * processed page is already shown on return.
	 */
	static EffectPDFActivity effect(Bitmap picture, int... corners) throws Exception {
		File file = new File(AppUtils.tempDir, "picture.png");
		FileOutputStream out = new FileOutputStream(file);
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EffectPDFActivity.class)
				.putExtra("path", file.getPath()).putExtra("data", corners);
		return Robolectric.buildActivity(EffectPDFActivity.class, intent).setup().get();
	}

	/**
	 * Reads back the bitmap currently set on ivPage, which the save test shows is the very page
	 * handed on for saving.
	 */
	static Bitmap shown(EffectPDFActivity a) {
		return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.ivPage)).getDrawable()).getBitmap();
	}

	/**
	 * The red channel stands in for the gray level, which only holds on pixels whose channels are
	 * equal or nearly so.
	 */
	static int gray(int pixel) {
		return Color.red(pixel);
	}

	@Test
	public void straightensTheQuadUprightAndTurnsIt() throws Exception {
		Bitmap picture = TestFiles.picture(400, 500, 0, 0, 0, 0);
		Path quad = new Path();
		quad.moveTo(120, 80);
		quad.lineTo(300, 100);
		quad.lineTo(330, 420);
		quad.lineTo(90, 400);
		Paint light = new Paint();
		light.setColor(Color.rgb(240, 240, 240));
		// The same four points drawn here are passed as corners, so the straightened page should
		// be light everywhere.
		new Canvas(picture).drawPath(quad, light);
		Bitmap page = shown(effect(picture, 120, 80, 300, 100, 330, 420, 90, 400));
		// The size matches the rounded longer edges of the quad: the bottom edge sqrt(240²+20²) ≈
		// 240.8 gives 241 wide, and each side sqrt(30²+320²) ≈ 321.4 gives 321 tall, so the
		// shorter top edge (≈181.1) does not decide the width.
		assertEquals(241, page.getWidth());
		assertEquals(321, page.getHeight());
		// Samples every eighth pixel starting 3 px inside each border; gray above 200 everywhere
		// shows nothing from outside the quad was pulled in.
		for (int x = 3; x < 238; x += 8) {
			for (int y = 3; y < 318; y += 8) {
				assertTrue(x + "," + y, gray(page.getPixel(x, y)) > 200);
			}
		}

		// Rotation is read when the screen opens, so it is set before the second effect() call.
		MyApplication.rotation = 90;
		// Corners select a region 400 wide and 200 tall; turning it by 90 swaps that to 200 by
		// 400, and the checks expect light near the top and dark near the bottom of the turned
		// page.
		page = shown(effect(TestFiles.picture(400, 400, 0, 0, 200, 400), 0, 0, 400, 0, 400, 200, 0, 200));
		assertEquals(200, page.getWidth());
		assertEquals(400, page.getHeight());
		assertTrue(gray(page.getPixel(100, 50)) > 200);
		assertTrue(gray(page.getPixel(100, 350)) < 60);
	}

	@Test
	public void eachProcessingGivesItsLookAndTheSettingComesFirst() throws Exception {
		// A stored process value of 2 is read on open, so the screen starts in Black & White
		// before any button is touched.
		new AppPreferences(RuntimeEnvironment.getApplication(), "imageatopdf_pref", 0).putInt("process", 2);
		Bitmap picture = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.rgb(200, 60, 120));
		Paint paint = new Paint();
		paint.setColor(Color.rgb(90, 200, 160));
		// Two colour bands, (200,60,120) on top and (90,200,160) below, which thresholding must
		// split into black and white.
		new Canvas(picture).drawRect(0, 50, 100, 100, paint);
		EffectPDFActivity a = effect(picture, 0, 0, 100, 0, 100, 100, 0, 100);
		TextView name = a.findViewById(R.id.tvProcess);

		assertEquals("Black & White", name.getText().toString());
		int[] pixels = new int[100 * 100];
		shown(a).getPixels(pixels, 0, 100, 0, 0, 100, 100);
		for (int p : pixels) {
			// Alpha is masked off; every RGB value must be pure black or pure white.
			assertTrue(Integer.toHexString(p), (p & 0xFFFFFF) == 0 || (p & 0xFFFFFF) == 0xFFFFFF);
		}
		assertEquals(Color.BLACK, shown(a).getPixel(50, 20));
		assertEquals(Color.WHITE, shown(a).getPixel(50, 80));

		a.findViewById(R.id.ivGrayscale).performClick();
		assertEquals("Grayscale", name.getText().toString());
		shown(a).getPixels(pixels, 0, 100, 0, 0, 100, 100);
		for (int p : pixels) {
			// Grayscale tolerates a difference of at most 1 between channels, allowing for
			// rounding in the conversion.
			assertTrue(Math.abs(Color.red(p) - Color.green(p)) <= 1 && Math.abs(Color.green(p) - Color.blue(p)) <= 1);
		}

		a.findViewById(R.id.ivOriginal).performClick();
		assertEquals("Original", name.getText().toString());
		// Returning to Original gives back the exact source colour of the top band.
		assertEquals(Color.rgb(200, 60, 120), shown(a).getPixel(50, 20));
	}

	@Test
	public void savesANewDocumentAndOpensTheEditor() throws Exception {
		// An existing "New Document(2)" folder makes the suggested name move on to "New
		// Document(3)".
		TestFiles.page("New Document(2)", "202401011200001000.jpg", 40, 60);
		EffectPDFActivity a = effect(TestFiles.picture(100, 150, 0, 0, 50, 50), 0, 0, 100, 0, 100, 150, 0, 150);
		a.findViewById(R.id.ivEffectSave).performClick();
		assertTrue(a.isFinishing());
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(SavePhotoActivity.class.getName(), next.getComponent().getClassName());
		// The page reaches the naming screen through MyApplication.croppedBitmap as the same
		// object the effect screen shows.
		assertSame(shown(a), MyApplication.croppedBitmap);

		SavePhotoActivity s = Robolectric.buildActivity(SavePhotoActivity.class, next).setup().get();
		assertEquals("New Document(3)", s.nameInput.getText().toString());
		s.findViewById(R.id.ivClearName).performClick();
		assertEquals("", s.nameInput.getText().toString());
		s.nameInput.setText("Receipts");
		s.findViewById(R.id.ivSaveDocument).performClick();
		// Saving ends some time after the click, so the test waits for the screen to finish before
		// reading the folder.
		TestFiles.waitFor(s::isFinishing);

		String[] pages = new File(AppUtils.documentsDir + "Receipts").list();
		assertEquals(1, pages.length);
		// The page name is a 14-digit stamp, then the size digit 3 from setUp, then page index
		// 000.
		assertTrue(pages[0], pages[0].matches("[0-9]{14}3000\\.jpg"));
		assertEquals("Receipts", MainActivity.items.get(MyApplication.currentFolderIndex).getName());
		assertEquals("Receipts", MyApplication.currentFolder);
		assertEquals(1, broadcasts);
		next = shadowOf(s).getNextStartedActivity();
		assertEquals(EditPDFActivity.class.getName(), next.getComponent().getClassName());
		// getFlags is compared as a whole, so the editor intent carries FLAG_ACTIVITY_CLEAR_TOP
		// and no other flag.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
	}

	@Test
	public void refusesAnEmptyOrTakenName() throws Exception {
		new File(AppUtils.documentsDir + "Taken").mkdirs();
		SavePhotoActivity s = Robolectric.buildActivity(SavePhotoActivity.class).setup().get();
		s.nameInput.setText("");
		s.findViewById(R.id.ivSaveDocument).performClick();
		assertEquals(s.getString(R.string.name_empty), ShadowToast.getTextOfLatestToast());
		s.nameInput.setText("Taken");
		s.findViewById(R.id.ivSaveDocument).performClick();
		assertEquals(s.getString(R.string.file_exists), ShadowToast.getTextOfLatestToast());

		// Neither refused name created anything: the documents folder still holds only the empty
		// Taken folder, and no progress dialog was made.
		assertEquals(1, new File(AppUtils.documentsDir).list().length);
		assertEquals(0, new File(AppUtils.documentsDir + "Taken").list().length);
		assertNull(s.progressDialog);
	}

	@Test
	public void addsTheNextPageToTheOpenDocument() throws Exception {
		TestFiles.page("Doc", "202401011200001000.jpg", 40, 60);
		// A folder item with one page matches the single file on disk, so adding one page must
		// give a count of 2.
		MainActivity.items.add(new FolderItem("Doc", "2024-01-01", 1, "202401011200001000.jpg", false));
		MyApplication.currentFolder = "Doc";
		MyApplication.currentFolderIndex = 0;
		MyApplication.addPageMode = true;
		AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
		prefs.setDocumentFlag("Doc", true);

		EffectPDFActivity a = effect(TestFiles.picture(100, 150, 0, 0, 50, 50), 0, 0, 100, 0, 100, 150, 0, 150);
		a.findViewById(R.id.ivEffectSave).performClick();
		// In add-page mode the save completes once the main looper is idled, with no separate
		// wait.
		ShadowLooper.idleMainLooper();

		String[] pages = new File(AppUtils.documentsDir + "Doc").list();
		assertEquals(2, pages.length);
		// Listing order is not fixed, so the added page is whichever name does not end in the
		// existing page's 1000.jpg.
		String added = pages[0].endsWith("1000.jpg") ? pages[1] : pages[0];
		// Index 001 follows the existing 000, after size digit 3.
		assertTrue(added, added.matches("[0-9]{14}3001\\.jpg"));
		assertEquals(2, MainActivity.items.get(0).getPageCount());
		// The default of true means this only passes if a false value was actually stored for the
		// folder.
		assertFalse(prefs.getBoolean("Doc", true));
		assertTrue(MyApplication.photoSaved);
		assertEquals(1, broadcasts);
		assertTrue(a.isFinishing());
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(EditPDFActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
	}
}
