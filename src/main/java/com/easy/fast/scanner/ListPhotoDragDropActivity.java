package com.easy.fast.scanner;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.GridView;

import com.easy.fast.scanner.adapter.PhotoDragDropAdapter;

import java.util.ArrayList;

// SKELETON: completed by the page list issue.
public class ListPhotoDragDropActivity extends Activity {
	static ArrayList photoPaths = new ArrayList();
	public static ArrayList deletePaths = new ArrayList();
	Context context = this;
	Handler handler = new DragDropHandler(this);
	ProgressDialog progressDialog;
	boolean isSaving;
	PhotoDragDropAdapter photoAdapter;
	GridView photoGridView;
	String saveDirectory;
}
