package com.easy.fast.scanner;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.easy.fast.scanner.adapter.PhotoDragDropAdapter;
import com.easy.fast.scanner.model.MyApplication;
import com.easy.fast.scanner.util.AppUtils;
import com.micrologicapps.camscanner.R;

import java.util.ArrayList;

/**
 * The open document's pages in a grid: a long press picks a page up and dragging moves it, the
 * delete mark takes a page off, and save writes the new order and deletions to the folder.
 */
public class ListPhotoDragDropActivity extends Activity implements View.OnClickListener {
	/**
	 * Static, so the lists outlive this screen. onCreate and leaving without saving clear
	 * deletePaths.
	 */
	static ArrayList photoPaths = new ArrayList();
	public static ArrayList deletePaths = new ArrayList();
	Context context = this;
	Handler handler = new DragDropHandler(this);
	ProgressDialog progressDialog;
	boolean isSaving;
	PhotoDragDropAdapter photoAdapter;
	GridView photoGridView;
	String saveDirectory;
	// The page being dragged and the time it was picked up; later gestures do not move it.
	int dragPosition = AdapterView.INVALID_POSITION;
	long dragStartTime;
	PageDragTouchListener dragTouchListener = new PageDragTouchListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_page_list);
		// Changes left by an earlier visit that was not saved are dropped.
		deletePaths.clear();
		MyApplication.pagesReordered = false;
		saveDirectory = AppUtils.documentsDir + MyApplication.currentFolder;
		photoGridView = (GridView) findViewById(R.id.page_list_grid);
		photoGridView.setOnItemLongClickListener(new PageLongClickListener(this));
		findViewById(R.id.page_list_back).setOnClickListener(this);
		findViewById(R.id.page_list_save).setOnClickListener(this);
		new Thread(new LoadPhotosRunnable(this)).start();
	}

	// While a page is picked up, the rest of its gesture goes to the drag listener, in the grid's
	// coordinates, even where a page's picture holds the touch.
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (dragPosition != AdapterView.INVALID_POSITION) {
			int[] gridLocation = new int[2];
			photoGridView.getLocationInWindow(gridLocation);
			// Only a copy is offset. The original event still goes through normal dispatch if the
			// drag listener declines it.
			MotionEvent gridEvent = MotionEvent.obtain(event);
			gridEvent.offsetLocation(-gridLocation[0], -gridLocation[1]);
			boolean handled = dragTouchListener.onTouch(photoGridView, gridEvent);
			// obtain made this code the owner of the copy, so it is recycled here.
			gridEvent.recycle();
			if (handled) {
				return true;
			}
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.page_list_back) {
			// Routed through onBackPressed so back is ignored during a save as well.
			onBackPressed();
		} else if (!isSaving) {
			// Blocks a second save, and back, until the save thread finishes.
			isSaving = true;
			progressDialog = ProgressDialog.show(context, null, getString(R.string.saving));
			new Thread(new SavePhotosRunnable(this)).start();
		}
	}

	@Override
	public void onBackPressed() {
		if (!isSaving) {
			// Leaving without saving drops pending deletions and the reorder flag.
			deletePaths.clear();
			MyApplication.pagesReordered = false;
			finish();
		}
	}
}
