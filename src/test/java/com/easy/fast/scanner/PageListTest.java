/*
 * Tests the page grid for one document folder, where pages can be dragged into a new order,
 * deleted, tapped open or left with back. open() writes three pages whose widths, 100, 120 and
 * 140, identify them after renaming. It also sets the static folder state and waits for all three
 * cells. Changes stay in the screen until save(), which renames or removes files and finishes;
 * pages() then reads the folder back by index.
 */
package com.easy.fast.scanner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.easy.fast.scanner.model.FolderItem;
import com.easy.fast.scanner.model.MyApplication;
import com.easy.fast.scanner.util.AppUtils;
import com.micrologicapps.camscanner.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PageListTest {
	/**
	 * Distinct widths let pages() tell which original page sits at each index.
	 */
	static final int[] WIDTHS = { 100, 120, 140 };
	static final File DIR = new File(AppUtils.documentsDir + "doc");
	ListPhotoDragDropActivity activity;

	static String name(int i) {
		// For i = 2 this gives 202403051230001002.jpg: a stamp, size digit 1 and a three-digit
		// index; "00" + i gives three digits only for 0 to 9.
		return "20240305123000" + "1" + "00" + i + ".jpg";
	}

	@Before
	public void open() throws Exception {
		TestFiles.reset();
		for (int i = 0; i < 3; i++) {
			TestFiles.page("doc", name(i), WIDTHS[i], 80);
		}
		// A single folder item for "doc" with three pages and page 0 as thumbnail; the delete test
		// expects both values to change.
		MainActivity.items = new ArrayList<>(Arrays.asList(new FolderItem("doc", "2024-03-05", 3, name(0), false)));
		MyApplication.currentFolder = "doc";
		MyApplication.currentFolderIndex = 0;
		MyApplication.photoClicked = false;
		activity = Robolectric.buildActivity(ListPhotoDragDropActivity.class).setup().get();
		// Cells appear only once the grid is filled, so the test waits for three children.
		TestFiles.waitFor(() -> activity.photoGridView.getChildCount() == 3);
	}

	View cell(int position, int id) {
		// Idling first applies pending grid updates; the child index equals the position while all
		// three cells are on screen.
		ShadowLooper.idleMainLooper();
		return activity.photoGridView.getChildAt(position).findViewById(id);
	}

	/** Widths of the folder's files in name order, -1 for a missing index. */
	int[] pages() {
		int[] widths = new int[3];
		for (int i = 0; i < 3; i++) {
			File page = new File(DIR, name(i));
			widths[i] = page.exists() ? BitmapFactory.decodeFile(page.getPath()).getWidth() : -1;
		}
		return widths;
	}

	void save() throws Exception {
		activity.findViewById(R.id.page_list_save).performClick();
		// The screen is still saving right after the click, so the work continues after it and the
		// test waits for the finish.
		assertTrue(activity.isSaving);
		TestFiles.waitFor(activity::isFinishing);
	}

	/** A finger held on the page's picture past the long-press timeout, then moved onto another cell. */
	void drag(int from, int to) {
		long down = SystemClock.uptimeMillis();
		View picture = cell(from, R.id.listphoto_photo);
		TestFiles.touch(activity.getWindow(), down, MotionEvent.ACTION_DOWN, picture, 0.5f, 0.5f);
		// Holding past the long-press timeout starts the drag before the move.
		ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
		TestFiles.touch(activity.getWindow(), down, MotionEvent.ACTION_MOVE, cell(to, R.id.listphoto_photo), 0.5f, 0.5f);
		ShadowLooper.idleMainLooper();
		// The cell under the finger turns invisible as the gap where the dragged page will land.
		assertEquals(View.INVISIBLE, activity.photoGridView.getChildAt(to).getVisibility());
		TestFiles.touch(activity.getWindow(), down, MotionEvent.ACTION_UP, activity.photoGridView.getChildAt(to), 0.5f, 0.5f);
	}

	@Test
	public void reorderAndSaveRenumbersPagesAndReloadsEditor() throws Exception {
		drag(0, 2);
		assertEquals(View.VISIBLE, ((View) cell(2, R.id.listphoto_photo).getParent()).getVisibility());
		save();
		// Page 0 moved to the end, giving widths 120, 140, 100 under the same three names.
		assertArrayEquals(new int[] { 120, 140, 100 }, pages());
		assertEquals(3, DIR.list().length);
		// Result code 1 is returned to the opener, and the reorder flag is reset by the save.
		assertEquals(1, shadowOf(activity).getResultCode());
		assertFalse(MyApplication.pagesReordered);
	}

	/** The loader caches file pages on disk too: a renumbered page must not show its old picture. */
	@Test
	public void reorderedPagesDoNotShowCachedImages() throws Exception {
		String first = "file://" + new File(DIR, name(0)).getPath();
		assertEquals(100, ImageLoader.getInstance().loadImageSync(first, AppUtils.imageOptions).getWidth());
		drag(0, 2);
		save();
		// The same URI now loads the page that took index 0 (width 120), so no cache kept the old
		// file.
		assertEquals(120, ImageLoader.getInstance().loadImageSync(first, AppUtils.imageOptions).getWidth());
	}

	@Test
	public void deleteAndSaveUpdatesFolderItem() throws Exception {
		cell(0, R.id.listphoto_delete).performClick();
		// The adapter drops the cell at once; files change only on save.
		assertEquals(2, activity.photoAdapter.getCount());
		save();
		// Deleting leaves a gap at index 0 while the remaining pages keep their names, and the
		// thumbnail moves to name(1).
		assertArrayEquals(new int[] { -1, 120, 140 }, pages());
		assertEquals(2, MainActivity.items.get(0).getPageCount());
		assertEquals(name(1), MainActivity.items.get(0).getThumbnailName());
		assertTrue(ListPhotoDragDropActivity.deletePaths.isEmpty());
	}

	@Test
	public void deleteAllAndSaveRemovesFolderAndShowsMain() throws Exception {
		for (int i = 0; i < 3; i++) {
			// Always cell 0, since each delete shifts the remaining cells up.
			cell(0, R.id.listphoto_delete).performClick();
		}
		save();
		// With no pages left, the folder and its item are removed and the main screen is started
		// with only CLEAR_TOP.
		assertFalse(DIR.exists());
		assertTrue(MainActivity.items.isEmpty());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
	}

	@Test
	public void tapOpensPageInEditor() {
		long down = SystemClock.uptimeMillis();
		TestFiles.touch(activity.getWindow(), down, MotionEvent.ACTION_DOWN, cell(1, R.id.listphoto_photo), 0.5f, 0.5f);
		// Down and up with no wait make a tap rather than a long press; it records position 1 and
		// finishes the screen.
		TestFiles.touch(activity.getWindow(), down, MotionEvent.ACTION_UP, cell(1, R.id.listphoto_photo), 0.5f, 0.5f);
		ShadowLooper.idleMainLooper();
		assertTrue(MyApplication.photoClicked);
		assertEquals(1, MyApplication.clickedPhotoPosition);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backDiscardsDeletionsAndOrder() throws Exception {
		drag(0, 1);
		cell(2, R.id.listphoto_delete).performClick();
		// Back discards both the drag and the delete: no pending deletions, no reorder flag, and
		// files as written in open().
		activity.findViewById(R.id.page_list_back).performClick();
		assertTrue(activity.isFinishing());
		assertTrue(ListPhotoDragDropActivity.deletePaths.isEmpty());
		assertFalse(MyApplication.pagesReordered);
		assertArrayEquals(WIDTHS, pages());
	}
}
