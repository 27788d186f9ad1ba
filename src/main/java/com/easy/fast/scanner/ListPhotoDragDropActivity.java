package com.easy.fast.scanner;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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
		photoGridView.setOnTouchListener(new PageDragTouchListener(this));
		findViewById(R.id.page_list_back).setOnClickListener(this);
		findViewById(R.id.page_list_save).setOnClickListener(this);
		new Thread(new LoadPhotosRunnable(this)).start();
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.page_list_back) {
			onBackPressed();
		} else if (!isSaving) {
			isSaving = true;
			progressDialog = ProgressDialog.show(context, null, getString(R.string.saving));
			new Thread(new SavePhotosRunnable(this)).start();
		}
	}

	@Override
	public void onBackPressed() {
		if (!isSaving) {
			deletePaths.clear();
			MyApplication.pagesReordered = false;
			finish();
		}
	}
}
