/*
 * Runs the PDF list screen in Robolectric over three generated PDFs and one text file. It checks
 * which files are listed, each row's size and page count, and the sort orders picked from the
 * popup menu and kept across launches. It also checks the search box, the back key, and the row
 * buttons that delete, share and open a file. setUp rebuilds the app folder before every test, so
 * each test starts from the same files. The tests read the listed order from the activity's files
 * field and build rows straight from the list's adapter.
 */
package com.easy.fast.scanner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.format.Formatter;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easy.fast.scanner.util.AppUtils;
import com.easy.fast.scanner.util.PdfPrefs;
import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;
import com.micrologicapps.camscanner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PdfListTest {
	/**
	 * The PDFs setUp writes are a.pdf, b.pdf and C.pdf, with 1, 2 and 3 pages, modified 30, 20 and
	 * 10 seconds ago, so name order (a, b, C) differs from newest-first order (C, b, a).
	 */
	File a, b, c;

	@Before
	public void setUp() throws Exception {
		TestFiles.reset();
		long now = System.currentTimeMillis();
		a = pdf("a.pdf", 1, now - 30000);
		b = pdf("b.pdf", 2, now - 20000);
		c = pdf("C.pdf", 3, now - 10000);
		// This file does not end in .pdf, and none of the listed names ever includes it.
		new File(AppUtils.appDir, "notes.txt").createNewFile();
	}

	static File pdf(String name, int pages, long modified) throws Exception {
		File file = new File(AppUtils.appDir, name);
		Document document = new Document();
		PdfWriter.getInstance(document, new FileOutputStream(file));
		document.open();
		for (int i = 0; i < pages; i++) {
			// iText skips a new page while the current one is still empty, so the loop yields
			// exactly pages pages; C.pdf's row shows "3  Page".
			document.newPage();
			document.add(new Paragraph("page " + i));
		}
		document.close();
		// This is set after close, since writing the file moves its modification time to now.
		file.setLastModified(modified);
		return file;
	}

	static ListPdfActivity start() {
		return Robolectric.buildActivity(ListPdfActivity.class).setup().get();
	}

	static List<String> names(ListPdfActivity activity) {
		List<String> names = new ArrayList<>();
		for (Object file : activity.files) {
			names.add(((File) file).getName());
		}
		return names;
	}

	/**
	 * A null convertView makes the adapter build a fresh row for that position.
	 */
	static View row(ListPdfActivity activity, int position) {
		ListView list = activity.findViewById(R.id.lvPdflist);
		return list.getAdapter().getView(position, null, list);
	}

	static void menu(ListPdfActivity activity, int item) {
		activity.findViewById(R.id.main_setlist).performClick();
		activity.menuPopup.getContentView().findViewById(item).performClick();
	}

	@Test
	public void listsPdfsInSavedOrderWithSizeAndPagesAndSortsFromMenu() {
		// A saved sort_type of 1 makes the screen open newest first: C.pdf, b.pdf, a.pdf.
		RuntimeEnvironment.getApplication().getSharedPreferences(PdfPrefs.prefFileName, 0).edit().putInt("sort_type", 1).commit();
		ListPdfActivity activity = start();
		activity.findViewById(R.id.main_setlist).performClick();
		View menu = activity.menuPopup.getContentView();
		for (int id : new int[] { R.id.about_btn, R.id.more_app_btn, R.id.buy_pro_btn }) {
			assertFalse(menu.findViewById(id).isShown());
		}
		for (int id : new int[] { R.id.mainorder1, R.id.mainorder2, R.id.mainset }) {
			assertTrue(menu.findViewById(id).isShown());
		}
		assertEquals(Arrays.asList("C.pdf", "b.pdf", "a.pdf"), names(activity));
		// These are the row's texts joined by bars: name, short file size, page count, then the
		// three button labels.
		assertEquals("C.pdf|" + Formatter.formatShortFileSize(activity, c.length()) + "|3  Page|View|Share|Delete|", MainScreenTest.texts(row(activity, 0)));
		assertEquals("Name", ((TextView) menu.findViewById(R.id.mainorder1)).getText().toString());
		// Name sorting ignores case: plain String order would put C.pdf first, but the list reads
		// a.pdf, b.pdf, C.pdf. The click also dismisses the popup and clears menuPopup.
		menu.findViewById(R.id.mainorder1).performClick();
		assertNull(activity.menuPopup);
		assertEquals(Arrays.asList("a.pdf", "b.pdf", "C.pdf"), names(activity));
		assertEquals("a.pdf", MainScreenTest.texts(row(activity, 0)).split("\\|")[0]);
		// A new launch keeps name order, so the choice is stored, not only applied.
		activity = start();
		assertEquals(Arrays.asList("a.pdf", "b.pdf", "C.pdf"), names(activity));
		menu(activity, R.id.mainorder2);
		assertEquals(Arrays.asList("C.pdf", "b.pdf", "a.pdf"), names(activity));
		menu(activity, R.id.mainset);
		assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// A launch after the settings screen opened still shows newest first, the order mainorder2
		// stored.
		assertEquals(Arrays.asList("C.pdf", "b.pdf", "a.pdf"), names(start()));
	}

	@Test
	public void searchNarrowsClearsAndBackLeavesSearchThenCloses() {
		ListPdfActivity activity = start();
		// This sets newest-first order, so the unfiltered list reads C.pdf, b.pdf, a.pdf.
		menu(activity, R.id.mainorder2);
		activity.findViewById(R.id.main_search).performClick();
		EditText search = activity.findViewById(R.id.search_text);
		// Matching ignores case: "c" finds C.pdf and, further on, "B" finds b.pdf. The adapter's
		// count follows the narrowed list.
		search.setText("c");
		assertEquals(Arrays.asList("C.pdf"), names(activity));
		assertEquals(1, ((ListView) activity.findViewById(R.id.lvPdflist)).getAdapter().getCount());
		// Clear empties the query, hides its own button and brings back every file in the chosen
		// order.
		activity.clearButton.performClick();
		assertEquals(View.INVISIBLE, activity.clearButton.getVisibility());
		assertEquals(Arrays.asList("C.pdf", "b.pdf", "a.pdf"), names(activity));
		search.setText("B");
		assertEquals(Arrays.asList("b.pdf"), names(activity));
		// The first back only closes the search bar and restores the full list; the screen is
		// finishing only after the third back.
		MainScreenTest.back(activity);
		assertEquals(View.GONE, activity.findViewById(R.id.search_relative).getVisibility());
		assertEquals(Arrays.asList("C.pdf", "b.pdf", "a.pdf"), names(activity));
		assertFalse(activity.isFinishing());
		MainScreenTest.back(activity);
		assertFalse(activity.isFinishing());
		MainScreenTest.back(activity);
		assertTrue(activity.isFinishing());

		// A search with the app folder gone shows an empty list.
		activity = start();
		activity.findViewById(R.id.main_search).performClick();
		// The folder is removed after the search bar opens, so the query runs over a folder that
		// no longer exists and must give an empty list.
		AppUtils.deleteRecursively(new File(AppUtils.appDir));
		((EditText) activity.findViewById(R.id.search_text)).setText("a");
		assertEquals(0, ((ListView) activity.findViewById(R.id.lvPdflist)).getCount());
	}

	@Test
	public void rowButtonsDeleteAfterConfirmingShareAndView() {
		ListPdfActivity activity = start();
		// With no saved sort the list is in name order, so row 0 is a.pdf.
		row(activity, 0).findViewById(R.id.imgDeletePdf).performClick();
		// In this dialog the positive button closes it and keeps the file; the negative button,
		// pressed next, is the one that deletes.
		MainScreenTest.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(a.exists());
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		row(activity, 0).findViewById(R.id.imgDeletePdf).performClick();
		MainScreenTest.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(a.exists());
		// The deleted file leaves the list at once, so row 1 is now C.pdf.
		assertEquals(Arrays.asList("b.pdf", "C.pdf"), names(activity));

		row(activity, 1).findViewById(R.id.imgSharepdf).performClick();
		// Share starts a chooser whose EXTRA_INTENT carries the send intent with the file's Uri.
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("application/pdf", share.getType());
		assertEquals(Uri.fromFile(c), share.getParcelableExtra(Intent.EXTRA_STREAM));
		row(activity, 0).findViewById(R.id.imgPdfView).performClick();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.fromFile(b), view.getData());
		assertEquals("application/pdf", view.getType());
		// With activity checking on, the view intent finds no app to handle it, and the screen
		// answers with a toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		row(activity, 0).findViewById(R.id.imgPdfView).performClick();
		assertEquals("Please install PDF Reader application!", ShadowToast.getTextOfLatestToast());
	}
}
