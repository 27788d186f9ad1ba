/*
 * Fills a "Tax" document folder with three landscape pages and opens it in EditPDFActivity. The
 * tests check page order and paging, rotating the shown page, and building the PDF with its
 * quality prompt, page sizes and result dialog. They also check the error on an unreadable page,
 * leaving to the main list, a page added by the camera, and the page-list result. Shared state
 * lives in static MyApplication fields and the preference file, so setUp resets files, image
 * caches and those fields before each test.
 */
package com.easy.fast.scanner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.easy.fast.scanner.model.AppPreferences;
import com.easy.fast.scanner.model.MyApplication;
import com.easy.fast.scanner.util.AppUtils;
import com.easy.fast.scanner.util.PdfPrefs;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PRStream;
import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;
import com.micrologicapps.camscanner.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EditPdfTest {
	static final String DIR = AppUtils.documentsDir + "Tax/";
	AppPreferences storage;

	// Three landscape pages; names out of index order by their page-size digits (A4, Letter, card).
	@Before
	public void document() throws Exception {
		TestFiles.reset();
		// Both image caches are cleared so a page cached by an earlier test is not shown in place
		// of the file on disk.
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
		TestFiles.page("Tax", "202403051230001000.jpg", 300, 200);
		TestFiles.page("Tax", "202403051230000001.jpg", 320, 200);
		TestFiles.page("Tax", "202403051230005002.jpg", 240, 160);
		MyApplication.currentFolder = "Tax";
		MyApplication.currentFolderIndex = 0;
		MyApplication.photoSaved = MyApplication.photoClicked = false;
		storage = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
	}

	ActivityController<EditPDFActivity> open() {
		// Setup, then idling the main looper, lets the pager build its first pages before a test
		// looks for them.
		ActivityController<EditPDFActivity> c = Robolectric.buildActivity(EditPDFActivity.class).setup();
		ShadowLooper.idleMainLooper();
		return c;
	}

	static String text(EditPDFActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	// The page's view holds its loaded image (the loading stub is 48 pixels wide).
	static boolean shown(EditPDFActivity a, int page) {
		android.view.View v = a.viewPager.findViewWithTag(EditPDFActivity.imagePaths.get(page));
		// A loaded page is far wider than 100 pixels and the loading stub is 48, so the threshold
		// tells them apart.
		return v != null && ((android.widget.ImageView) v.findViewById(R.id.photo)).getDrawable().getIntrinsicWidth() > 100;
	}

	@Test
	public void opensPagesInIndexOrder() {
		EditPDFActivity a = open().get();
		// Expected order is 1000, 0001, 5002, which is not the numeric order of the names, where
		// 0001 would come first.
		assertEquals(Arrays.asList(DIR + "202403051230001000.jpg", DIR + "202403051230000001.jpg", DIR + "202403051230005002.jpg"), EditPDFActivity.imagePaths);
		assertEquals("Tax", text(a, R.id.edit_name));
		assertEquals("1/3", text(a, R.id.edit_page));
		assertNotNull(a.viewPager.findViewWithTag(DIR + "202403051230001000.jpg"));
		// One arrow scroll to the right moves the pager one page, so the label reads 2/3.
		a.viewPager.arrowScroll(android.view.View.FOCUS_RIGHT);
		ShadowLooper.idleMainLooper();
		assertEquals("2/3", text(a, R.id.edit_page));
	}

	@Test
	public void rotatesShownPage() throws Exception {
		storage.setDocumentFlag("Tax", true);
		EditPDFActivity a = open().get();
		TestFiles.waitFor(() -> shown(a, 0) && shown(a, 1));
		// While isRotating is set, a tap must do nothing and leave imageView unset.
		a.isRotating = true;
		a.findViewById(R.id.edit_rotate).performClick();
		assertNull(a.imageView);
		a.isRotating = false;
		a.findViewById(R.id.edit_rotate).performClick();
		// The shown page turns upright once the rotation reports back.
		TestFiles.waitFor(() -> !a.isRotating && a.imageView.getDrawable().getIntrinsicHeight() > a.imageView.getDrawable().getIntrinsicWidth());
		// The file on disk is rewritten turned: 300 by 200 becomes 200 by 300.
		assertEquals(200, BitmapFactory.decodeFile(DIR + "202403051230001000.jpg").getWidth());
		assertEquals(300, BitmapFactory.decodeFile(DIR + "202403051230001000.jpg").getHeight());
		// imageView must be the photo inside the first page's view.
		assertSame(a.imageView, a.viewPager.findViewWithTag(DIR + "202403051230001000.jpg").findViewById(R.id.photo));
		assertFalse(storage.getBoolean("Tax", true));
		// Every cached bitmap for the page's file URI must be gone, so a later load reads the
		// turned file.
		assertTrue(MemoryCacheUtils.findCachedBitmapsForImageUri("file://" + DIR + "202403051230001000.jpg", ImageLoader.getInstance().getMemoryCache()).isEmpty());
	}

	@Test
	public void buildsPdfAfterQualityPrompt() throws Exception {
		EditPDFActivity a = open().get();
		// With no quality flag saved, the tap only shows the prompt and starts no conversion; the
		// prompt's negative button starts it.
		a.findViewById(R.id.edit_pdf).performClick();
		assertNull(a.conversionTask);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		// The build has finished once the task is cleared and the result dialog exists.
		TestFiles.waitFor(() -> a.conversionTask == null && a.resultDialog != null);
		File pdf = new File(AppUtils.appDir + "Tax.pdf");
		PdfReader reader = new PdfReader(pdf.getPath());
		assertEquals(3, reader.getNumberOfPages());
		// Page sizes follow each page's own size digit: A4, Letter, then the card size of 241 by
		// 156 points.
		Rectangle[] sizes = { PageSize.A4, PageSize.LETTER, new Rectangle(241F, 156F) };
		for (int i = 0; i < 3; i++) {
			assertEquals(sizes[i].getWidth(), reader.getPageSize(i + 1).getWidth(), 0.5);
			assertEquals(sizes[i].getHeight(), reader.getPageSize(i + 1).getHeight(), 0.5);
		}
		// The first page holds its picture compressed at the quality the prompt shows when none is saved.
		PdfDictionary images = reader.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
		// The first XObject in page 1's resources is taken as its picture.
		PRStream image = (PRStream) PdfReader.getPdfObject(images.get(images.getKeys().iterator().next()));
		ByteArrayOutputStream expected = new ByteArrayOutputStream();
		BitmapFactory.decodeFile(DIR + "202403051230001000.jpg").compress(Bitmap.CompressFormat.JPEG, PdfPrefs.defaultQuality, expected);
		// The embedded stream must equal the page decoded and recompressed as JPEG at
		// PdfPrefs.defaultQuality, byte for byte.
		assertArrayEquals(expected.toByteArray(), PdfReader.getStreamBytesRaw(image));
		String message = shadowOf(a.resultDialog).getMessage().toString();
		// The size is KB rounded to two decimals: 12345 bytes is 12.0557 KB, times 100 is 1205.57,
		// rounded 1206, giving 12.06.
		assertTrue(message, message.contains("Tax.pdf (" + Math.round(pdf.length() / 1024D * 100D) / 100D + " KB)"));

		// The negative button must open a chooser around an ACTION_SEND of the PDF's file URI; the
		// neutral button must open an ACTION_VIEW of it.
		a.resultDialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent chooser = shadowOf(a).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("application/pdf", send.getType());
		assertEquals(Uri.fromFile(pdf), send.getParcelableExtra(Intent.EXTRA_STREAM));
		a.resultDialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		Intent view = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.fromFile(pdf), view.getData());

		// With the prompt switched off the conversion starts at once.
		storage.putBoolean(PdfPrefs.qualityFlagKey, true);
		pdf.delete();
		a.findViewById(R.id.edit_pdf).performClick();
		assertNotNull(a.conversionTask);
		TestFiles.waitFor(() -> a.conversionTask == null);
		assertTrue(pdf.exists());
	}

	@Test
	public void unreadablePageShowsConversionError() throws Exception {
		storage.putBoolean(PdfPrefs.qualityFlagKey, true);
		// An empty file with a page name cannot be read, so the build must end with the error
		// toast and no result dialog.
		new FileOutputStream(DIR + "202403051230001003.jpg").close();
		EditPDFActivity a = open().get();
		a.findViewById(R.id.edit_pdf).performClick();
		TestFiles.waitFor(() -> a.conversionTask == null);
		assertEquals("Error convert file to PDF!", ShadowToast.getTextOfLatestToast());
		assertNull(a.resultDialog);
	}

	@Test
	public void leavesToMainListWithPageCount() throws Exception {
		// MainActivity is built first so it can be resumed later; the page added next makes the
		// document four pages.
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		TestFiles.page("Tax", "202403051230001003.jpg", 300, 200);
		EditPDFActivity a = open().get();
		// The back key must show the question dialog; its negative button starts MainActivity and
		// finishes the editor.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(a.getString(R.string.view_ad_question), shadowOf(a.resultDialog).getMessage());
		a.resultDialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
		// After pause and resume, the main grid must show the new count of 4 pages.
		main.pause().resume();
		GridView grid = main.get().findViewById(R.id.main_grid);
		TextView count = grid.getAdapter().getView(0, null, grid).findViewById(R.id.tvGriditemNumerOfPage);
		assertEquals("4 pages", count.getText().toString());

		EditPDFActivity b = open().get();
		// The back button's dialog, answered with the positive button, also starts MainActivity
		// and must set MyApplication.refreshNeeded.
		b.findViewById(R.id.edit_back).performClick();
		b.resultDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(MainActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
		assertTrue(MyApplication.refreshNeeded);
	}

	@Test
	public void showsAddedPageLast() throws Exception {
		ActivityController<EditPDFActivity> c = open();
		// Add must start the camera in add-page mode. A page written while the editor is paused,
		// plus photoSaved, acts as the saved shot. On resume the new page must be shown last as
		// 4/4, and photoSaved is cleared.
		c.get().findViewById(R.id.edit_add).performClick();
		assertEquals(CameraPreviewActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
		assertTrue(MyApplication.addPageMode);
		c.pause();
		TestFiles.page("Tax", "202403051230001003.jpg", 300, 200);
		MyApplication.photoSaved = true;
		c.resume();
		ShadowLooper.idleMainLooper();
		assertEquals("4/4", text(c.get(), R.id.edit_page));
		assertNotNull(c.get().viewPager.findViewWithTag(DIR + "202403051230001003.jpg"));
		assertFalse(MyApplication.photoSaved);
	}

	@Test
	public void pageListReloadsAndShowsTappedPage() {
		EditPDFActivity a = open().get();
		a.findViewById(R.id.edit_list).performClick();
		Intent list = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(ListPhotoDragDropActivity.class.getName(), list.getComponent().getClassName());
		// A page deleted while the list screen is open; result code 1 makes the editor reload, so
		// it shows 1/2.
		new File(DIR + "202403051230000001.jpg").delete();
		shadowOf(a).receiveResult(list, 1, new Intent());
		assertEquals("1/2", text(a, R.id.edit_page));

		a.findViewById(R.id.edit_list).performClick();
		list = shadowOf(a).getNextStartedActivityForResult().intent;
		// Result code 0 with photoClicked set and position 1 must show the second page and clear
		// photoClicked.
		MyApplication.photoClicked = true;
		MyApplication.clickedPhotoPosition = 1;
		shadowOf(a).receiveResult(list, 0, null);
		assertEquals("2/2", text(a, R.id.edit_page));
		assertEquals(2, a.viewPager.getCurrentItem() + 1);
		assertFalse(MyApplication.photoClicked);
	}
}
