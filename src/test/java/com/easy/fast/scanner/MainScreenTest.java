/*
 * Exercises the main document screen in Robolectric. It covers folder creation and listing on
 * start, the update and rate dialogs, and view and sort choices kept across starts. It also covers
 * search, selection, rename, delete, PDF sharing, the buttons and menu, and double back to exit.
 * doc() builds document folders on disk, and each start() makes a fresh activity as on a relaunch.
 * names() reads the static MainActivity.items, which holds the folders as currently listed,
 * filtered by search and in the chosen order. list() returns the grid or the list, whichever the
 * current view mode put in the layout, so the same helpers work in both.
 */
package com.easy.fast.scanner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.easy.fast.scanner.model.FolderItem;
import com.easy.fast.scanner.model.MyApplication;
import com.easy.fast.scanner.util.AppUtils;
import com.itextpdf.text.pdf.PdfReader;
import com.micrologicapps.camscanner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	@Before
	public void setUp() {
		TestFiles.reset();
	}

	/** A document folder whose pages carry the given 8-digit date, page-size digit and indexes. */
	static void doc(String name, String date, int size, int... indexes) throws Exception {
		for (int i : indexes) {
			// For example doc("Receipts", "20140305", 1, 0) writes 201403051230001000.jpg: the
			// date, a fixed 123000 time, size digit 1 and index 000.
			TestFiles.page(name, date + "123000" + size + String.format("%03d", i) + ".jpg", 40, 60);
		}
	}

	/**
	 * setup() takes the activity through create, start and resume; anything a later start must
	 * still see has to live in files or preferences, not in this instance.
	 */
	static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static List<String> names() {
		List<String> names = new ArrayList<>();
		for (FolderItem item : MainActivity.items) {
			names.add(item.getName());
		}
		return names;
	}

	/**
	 * Opens the popup from main_setlist, taps one of its labels and returns that label's text, so
	 * tests can check the sort name shown.
	 */
	static String menu(MainActivity a, int item) {
		a.findViewById(R.id.main_setlist).performClick();
		assertTrue(a.popupWindow.isShowing());
		TextView label = a.popupWindow.getContentView().findViewById(item);
		label.performClick();
		return label.getText().toString();
	}

	static AdapterView<?> list(MainActivity a) {
		AdapterView<?> grid = a.findViewById(R.id.main_grid);
		// Only one of the two views is in the layout at a time, as the grid and list assertions
		// below confirm.
		return grid != null ? grid : (AdapterView<?>) a.findViewById(R.id.main_list);
	}

	/**
	 * Joins the text of every TextView in the row depth-first, each followed by "|", e.g.
	 * "Receipts|2014-03-05|3 pages|" for a grid cell.
	 */
	static String texts(View row) {
		if (row instanceof TextView) {
			return ((TextView) row).getText() + "|";
		}
		String text = "";
		for (int i = 0; row instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) row).getChildCount(); i++) {
			text += texts(((android.view.ViewGroup) row).getChildAt(i));
		}
		return text;
	}

	static void back(android.app.Activity a) {
		// Calls onKeyDown directly rather than dispatching the key, so only the activity's own
		// back handling runs.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	static void longPress(MainActivity a, int position) {
		AdapterView<?> list = list(a);
		// Calls the long-click listener with no view and the position doubling as the id, so the
		// activity must work from the position alone.
		list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
	}

	static void tap(MainActivity a, int position) {
		list(a).performItemClick(null, position, position);
	}

	static void press(AlertDialog dialog, int button) {
		// Idling afterwards runs work posted by the click, such as the dialog closing and the list
		// refreshing.
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * The rate dialog is recognised by holding a b1 view; the last such dialog shown is returned,
	 * or null if none has been shown.
	 */
	static Dialog rateDialog() {
		Dialog latest = null;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			latest = d.findViewById(R.id.b1) != null ? d : latest;
		}
		return latest;
	}

	@Test
	public void startMakesFoldersListsDocumentsAndShowsUpdateAndRateDialogs() throws Exception {
		// Removing the whole app folder checks that start recreates the app, documents and temp
		// folders.
		AppUtils.deleteRecursively(new File(AppUtils.appDir));
		MainActivity a = start();
		for (String dir : new String[] { AppUtils.appDir, AppUtils.documentsDir, AppUtils.tempDir }) {
			assertTrue(dir, new File(dir).isDirectory());
		}
		assertEquals(0, MainActivity.items.size());
		// the ad service's "no fill" reaches the banner's listener, which hides the banner
		assertEquals(View.GONE, a.findViewById(R.id.adView).getVisibility());
		// with the banner gone, the camera bar sits at the bottom and the documents keep the room above it
		ShadowLooper.idleMainLooper();
		assertEquals(a.findViewById(R.id.main_layout).getHeight(), a.findViewById(R.id.rlCameraGallery).getBottom());
		assertTrue(a.findViewById(R.id.main_linear).getHeight() > 0);
		// A first launch shows the update dialog and no rate dialog.
		assertNull(rateDialog());
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(update.isShowing());
		assertTrue(shadowOf(update).getTitle().toString().startsWith("What's new in version"));
		press(update, AlertDialog.BUTTON_POSITIVE);

		// Receipts gets three pages across two dates, Empty has no files, and Other holds only a
		// file without the numbered name; only Receipts is expected in the list, with the
		// 2014-03-05 date and three pages.
		doc("Receipts", "20140305", 1, 0, 2);
		doc("Receipts", "20120101", 1, 1);
		new File(AppUtils.documentsDir + "Empty").mkdirs();
		TestFiles.page("Other", "scan.jpg", 40, 60);
		SharedPreferences rater = RuntimeEnvironment.getApplication().getSharedPreferences("apprater2", 0);
		// Four recorded launches and a first launch three days back make the next start show the
		// rate dialog.
		rater.edit().putLong("launch_count", 4).putLong("date_firstlaunch", System.currentTimeMillis() - 3L * 24 * 3600 * 1000).commit();
		a = start();
		// once answered, the update dialog stays away
		assertSame(update, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(Arrays.asList("Receipts"), names());
		assertEquals("Receipts|2014-03-05|3 pages|", texts(list(a).getAdapter().getView(0, null, list(a))));

		// b1 closes the dialog and opens the store page for this package.
		rateDialog().findViewById(R.id.b1).performClick();
		assertFalse(rateDialog().isShowing());
		assertEquals(Uri.parse("market://details?id=" + a.getPackageName()), shadowOf(a).getNextStartedActivity().getData());
		start();
		// b2 closes it without setting dontshowagain, so the next start shows it again.
		rateDialog().findViewById(R.id.b2).performClick();
		assertFalse(rateDialog().isShowing());
		assertFalse(rater.getBoolean("dontshowagain", false));
		start();
		Dialog third = rateDialog();
		// b3 sets dontshowagain, after which a new start adds no rate dialog.
		third.findViewById(R.id.b3).performClick();
		assertFalse(third.isShowing());
		assertTrue(rater.getBoolean("dontshowagain", false));
		start();
		assertSame(third, rateDialog());
	}

	@Test
	public void viewAndSortChosenFromTheMenuAreKept() throws Exception {
		doc("beta", "20130101", 1, 0);
		doc("Alpha", "20140101", 1, 0);
		doc("gamma", "20150101", 1, 0);
		MainActivity a = start();
		assertNotNull(a.findViewById(R.id.main_grid));
		// The default is the grid sorted by name.
		assertEquals(Arrays.asList("Alpha", "beta", "gamma"), names());
		menu(a, R.id.mainviewlist);
		// Picking a view closes and drops the popup, and list view takes the grid out of the
		// layout.
		assertNull(a.popupWindow);
		assertNull(a.findViewById(R.id.main_grid));
		assertEquals("Date", menu(a, R.id.mainorder2));
		// Date order puts the newest folder first (2015, 2014, 2013); a list row shows page count
		// and date in one text, "1 page  2015-01-01".
		assertEquals(Arrays.asList("gamma", "Alpha", "beta"), names());
		assertEquals("gamma|1 page  2015-01-01|", texts(list(a).getAdapter().getView(0, null, list(a))));

		// A new start keeps list view and date order, so both choices are stored outside the
		// activity.
		a = start();
		assertNotNull(a.findViewById(R.id.main_list));
		assertEquals(Arrays.asList("gamma", "Alpha", "beta"), names());
		assertEquals("Name", menu(a, R.id.mainorder1));
		assertEquals(Arrays.asList("Alpha", "beta", "gamma"), names());
		menu(a, R.id.mainviewgrid);
		assertNotNull(a.findViewById(R.id.main_grid));

		a = start();
		assertNotNull(a.findViewById(R.id.main_grid));
		assertEquals(Arrays.asList("Alpha", "beta", "gamma"), names());
	}

	@Test
	public void searchNarrowsClearsAndBackRestores() throws Exception {
		doc("Invoice 2014", "20140101", 1, 0);
		doc("old invoices", "20130101", 1, 0);
		doc("Letters", "20120101", 1, 0);
		MainActivity a = start();
		a.findViewById(R.id.main_search).performClick();
		EditText search = a.findViewById(R.id.search_text);
		search.setText("INVOICE");
		// Matching ignores case and finds the text anywhere in the name: "INVOICE" catches
		// "Invoice 2014" and "old invoices".
		assertEquals(Arrays.asList("Invoice 2014", "old invoices"), names());
		assertEquals(2, list(a).getAdapter().getCount());
		assertEquals(View.VISIBLE, a.searchClearButton.getVisibility());
		// The clear button empties the field and brings back all three folders.
		a.searchClearButton.performClick();
		assertEquals("", search.getText().toString());
		assertEquals(3, names().size());
		search.setText("lett");
		assertEquals(Arrays.asList("Letters"), names());
		// Back leaves search mode first and restores the full list, without the exit toast.
		back(a);
		assertFalse(a.searchMode);
		assertEquals(View.GONE, a.findViewById(R.id.search_relative).getVisibility());
		assertEquals(3, list(a).getAdapter().getCount());
		assertNull(ShadowToast.getTextOfLatestToast());

		// A long press on a search result selects that folder, in the grid and in the list.
		for (int view : new int[] { R.id.mainviewgrid, R.id.mainviewlist }) {
			menu(a, view);
			a.findViewById(R.id.main_search).performClick();
			search.setText("lett");
			longPress(a, 0);
			// After narrowing to Letters, position 0 is that folder, so it alone is selected.
			assertEquals(Arrays.asList(MainActivity.items.get(names().indexOf("Letters"))), MainActivity.selectedItems);
			assertTrue(MainActivity.selectedItems.get(0).isSelected());
			back(a);
		}
	}

	@Test
	public void longPressSelectsTapTogglesBackLeavesInGridAndList() throws Exception {
		doc("A", "20140101", 1, 0);
		doc("B", "20130101", 1, 0);
		for (int mode = 0; mode < 2; mode++) {
			MainActivity a = start();
			if (mode == 1) {
				menu(a, R.id.mainviewlist);
			}
			// Before any selection a tap opens the editor.
			tap(a, 0);
			assertEquals(EditPDFActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
			// A long press enters selection: count 1, rename shown, camera bar hidden.
			longPress(a, 0);
			assertEquals("1", a.selectText.getText().toString());
			assertEquals(View.VISIBLE, a.editButton.getVisibility());
			assertEquals(View.GONE, a.findViewById(R.id.rlCameraGallery).getVisibility());
			tap(a, 1);
			assertEquals("2", a.selectText.getText().toString());
			// Rename is offered only while exactly one folder is selected.
			assertNotEquals(View.VISIBLE, a.editButton.getVisibility());
			// Tapping a selected folder deselects it, leaving only B, and no screen opens while
			// selecting.
			tap(a, 0);
			assertEquals("1", a.selectText.getText().toString());
			assertEquals(Arrays.asList(MainActivity.items.get(1)), MainActivity.selectedItems);
			assertEquals(View.VISIBLE, a.editButton.getVisibility());
			assertNull(shadowOf(a).getNextStartedActivity());
			// Back leaves selection, clearing the list and each item's flag, without the exit
			// toast.
			back(a);
			assertFalse(a.selectMode);
			assertTrue(MainActivity.selectedItems.isEmpty());
			assertFalse(MainActivity.items.get(1).isSelected());
			assertEquals(View.VISIBLE, a.findViewById(R.id.rlCameraGallery).getVisibility());
			// Outside selection a tap records the folder name and index before opening the editor.
			tap(a, 1);
			assertEquals("B", MyApplication.currentFolder);
			assertEquals(1, MyApplication.currentFolderIndex);
			assertEquals(EditPDFActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
			assertNull(ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void renameKeepsClosesOrRenames() throws Exception {
		doc("Old", "20140101", 1, 0, 1);
		doc("Taken", "20130101", 1, 0);
		MainActivity a = start();
		longPress(a, 0);
		// The answers are tried in turn: the unchanged name, a name in use, then a free one.
		String[] answers = { "Old", "Taken", "New" };
		for (String answer : answers) {
			a.editButton.performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			EditText name = dialog.findViewById(R.id.rename_edittext);
			assertEquals("Old", name.getText().toString());
			name.setText(answer);
			press(dialog, AlertDialog.BUTTON_POSITIVE);
			assertFalse(dialog.isShowing());
			if (!answer.equals("New")) {
				assertTrue(new File(AppUtils.documentsDir + "Old").isDirectory());
				assertEquals(Arrays.asList("Old", "Taken"), names());
				// Keeping the name closes the dialog quietly; a taken name shows file_exists and
				// nothing moves.
				assertEquals(answer.equals("Taken") ? a.getString(R.string.file_exists) : null, ShadowToast.getTextOfLatestToast());
			}
		}
		// The free name moves the folder with both its pages, and the list resorts.
		assertFalse(new File(AppUtils.documentsDir + "Old").exists());
		assertEquals(2, new File(AppUtils.documentsDir + "New").list().length);
		assertEquals(Arrays.asList("New", "Taken"), names());
	}

	@Test
	public void deleteAfterConfirmingOnly() throws Exception {
		doc("A", "20150101", 1, 0);
		doc("B", "20140101", 1, 0, 1);
		doc("C", "20130101", 1, 0);
		MainActivity a = start();
		longPress(a, 0);
		tap(a, 1);
		a.deleteButton.performClick();
		// Here the positive button leaves both folders in place; only the negative button deletes.
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertTrue(new File(AppUtils.documentsDir + "A").exists() && new File(AppUtils.documentsDir + "B").exists());
		assertEquals(3, names().size());

		a.deleteButton.performClick();
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		// Deletion ends after the click, so the test waits until selection mode is left.
		TestFiles.waitFor(() -> !a.selectMode);
		assertEquals(Arrays.asList("C"), names());
		assertEquals(1, list(a).getAdapter().getCount());
		// Only C is left, both in the list and on disk.
		assertEquals(Arrays.asList("C"), Arrays.asList(new File(AppUtils.documentsDir).list()));
	}

	@Test
	public void shareMakesOnePdfPerFolderAndOffersThem() throws Exception {
		doc("Two", "20150101", 1, 0, 1);
		doc("Card", "20140101", 5, 0);
		MainActivity a = start();
		longPress(a, 0);
		tap(a, 1);
		a.shareButton.performClick();
		// The PDFs are built on pdfThread; joining it and idling the looper lets the chooser be
		// started.
		a.pdfThread.join(20000);
		ShadowLooper.idleMainLooper();
		PdfReader two = new PdfReader(AppUtils.appDir + "Two.pdf");
		assertEquals(2, two.getNumberOfPages());
		// Two's pages carry size digit 1 and come out 595 points wide; Card's carry 5 and come out
		// 241 wide.
		assertEquals(595, (int) two.getPageSize(2).getWidth());
		PdfReader card = new PdfReader(AppUtils.appDir + "Card.pdf");
		assertEquals(1, card.getNumberOfPages());
		assertEquals(241, (int) card.getPageSize(1).getWidth());
		// One chooser wraps a single ACTION_SEND_MULTIPLE with a file URI for each PDF, in list
		// order: Card, then Two.
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
		assertEquals(Arrays.asList(Uri.fromFile(new File(AppUtils.appDir + "Card.pdf")), Uri.fromFile(new File(AppUtils.appDir + "Two.pdf"))),
				share.getExtras().get(Intent.EXTRA_STREAM));
	}

	@Test
	public void buttonsAndMenuStartTheirScreens() throws Exception {
		MainActivity a = start();
		a.findViewById(R.id.ivMainCamera).performClick();
		assertEquals(CameraPreviewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.ivMainGallery).performClick();
		Intent pick = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("image/*", pick.getType());
		a.findViewById(R.id.ivPdf).performClick();
		assertEquals(ListPdfActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		menu(a, R.id.mainset);
		assertEquals(SettingsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		menu(a, R.id.about_btn);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Version 1.0.0"));
		menu(a, R.id.more_app_btn);
		assertEquals("market", shadowOf(a).getNextStartedActivity().getData().getScheme());
		menu(a, R.id.buy_pro_btn);
		// Buy pro asks first: the positive button opens the store, and the negative one only
		// closes the dialog.
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("market", shadowOf(a).getNextStartedActivity().getData().getScheme());
		menu(a, R.id.buy_pro_btn);
		AlertDialog buy = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(R.string.buy_pro), shadowOf(buy).getTitle().toString());
		press(buy, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(buy.isShowing());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void secondBackWithinTwoAndAHalfSecondsCloses() throws Exception {
		MainActivity a = start();
		back(a);
		assertEquals(a.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		java.lang.reflect.Field last = MainActivity.class.getDeclaredField("lastBackPressTime");
		last.setAccessible(true);
		// Moves the last press 2600 ms back, past the 2.5 s window, so the next back counts as a
		// first press and shows a second toast.
		last.setLong(a, last.getLong(a) - 2600);
		back(a);
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(a.isFinishing());
		// This press comes straight after the previous one, inside the window, and finishes the
		// activity.
		back(a);
		assertTrue(a.isFinishing());
	}
}
