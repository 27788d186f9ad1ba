/*
 * Shows the PDF files found in the AppUtils.appDir directory in a list, with a search mode and a
 * menu popup for sorting. onCreate finds the views, builds the shared file list and adapter, binds
 * click listeners, then loads and sorts the list. Every refresh (full reload, search, leaving
 * search) clears and refills that one list in place, sorts it by sortType, then calls
 * notifyDataSetChanged. Search mode swaps the header views and is left through the back button,
 * the back key or exitSearch.
 */
package com.easy.fast.scanner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easy.fast.scanner.adapter.PdfListAdapter;
import com.easy.fast.scanner.model.AppPreferences;
import com.easy.fast.scanner.util.AppUtils;
import com.easy.fast.scanner.util.PdfPrefs;
import com.micrologicapps.camscanner.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

@SuppressLint({ "DefaultLocale", "InflateParams",
		"ClickableViewAccessibility" })
public class ListPdfActivity extends Activity implements View.OnClickListener {

	PopupWindow menuPopup;
	// Created once in initData and handed to the adapter; it is only cleared and refilled
	// afterwards, so the adapter sees each change once notifyDataSetChanged is called.
	ArrayList files;
	PdfListAdapter adapter;
	private ListView listView;
	private EditText searchText;
	private boolean searching;
	private RelativeLayout searchLayout;
	ImageView clearButton;
	private ImageView menuButton;
	private ImageView searchButton;
	private ImageView backButton;
	private ImageView logoView;
	// Read from the "sort_type" preference with default 0; 0 picks byNameComparator and any other
	// value picks byDateComparator.
	int sortType;

	Comparator byNameComparator = new NameSortComparator(this);
	Comparator byDateComparator = new FileDateComparator(this);
	AppPreferences prefs;
	static Comparator sortComparator = new DefaultComparator();
	// Starts at 0, so the first back press outside search always shows the toast, since the
	// current time minus 0 exceeds 2500 ms.
	private long lastBackPressTime;

	// Needs findViews to have run first; otherwise these fields are null and setOnClickListener
	// throws a NullPointerException.
	private void bindClickListeners() {
		menuButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
	}

	private void findViews() {
		listView = (ListView) findViewById(R.id.lvPdflist);
		searchText = (EditText) findViewById(R.id.search_text);
		clearButton = (ImageView) findViewById(R.id.search_text_delete);
		searchLayout = (RelativeLayout) findViewById(R.id.search_relative);
		menuButton = (ImageView) findViewById(R.id.main_setlist);
		searchButton = (ImageView) findViewById(R.id.main_search);
		backButton = (ImageView) findViewById(R.id.mainback);
		logoView = (ImageView) findViewById(R.id.mainlogo);
	}

	// Neither sorts nor notifies the adapter; every caller sorts the list and calls
	// notifyDataSetChanged itself.
	private void loadFiles() {

		File appDir = new File(AppUtils.appDir);
		files.clear();
		if (!appDir.exists()) {
			// A freshly created directory has no files, so the list stays empty.
			appDir.mkdirs();
		} else {
			// listFiles returns null on an I/O error, which the null check turns into an empty
			// list.
			File[] pdfList = appDir.listFiles();
			if (pdfList != null) {
				for (File f : pdfList) {
					if (AppUtils.isPdfFile(f))
						files.add(f);
				}
			}
		}

	}

	// Must run before loadFiles, because files and adapter are created here.
	private void initData() {

		files = new ArrayList();
		adapter = new PdfListAdapter(this, files);
		prefs = new AppPreferences(this, PdfPrefs.prefFileName,
				Context.MODE_PRIVATE);
		sortType = prefs.getInt("sort_type", 0);
	}

	// Builds a new popup on each call but does not show it; onClick shows it anchored under the
	// menu button.
	private void showMenuPopup() {
		if (menuPopup != null) {
			menuPopup = null;
		}

		LayoutInflater layoutInflater = getLayoutInflater();
		LinearLayout mlinearLayout = (LinearLayout) layoutInflater.inflate(
				R.layout.main_menu_popup, null, false);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The popup is half the screen width, e.g. 540 px on a 1080 px wide display; the final
		// true makes it focusable so it receives key events.
		menuPopup = new PopupWindow(mlinearLayout, dm.widthPixels / 2,
				LayoutParams.WRAP_CONTENT, true);
		mlinearLayout.setOnTouchListener(new PopupDismissTouchListener(this));
		LinearLayout mlinear = (LinearLayout) mlinearLayout
				.findViewById(R.id.main_pop_linear);
		// Hides the llViewas row.
		mlinearLayout.findViewById(R.id.llViewas).setVisibility(View.GONE);
		mlinear.setOnKeyListener(new PopupBackKeyListener(this));

		((TextView) mlinearLayout.findViewById(R.id.mainviewas))
				.setOnClickListener(new PdfListViewAsClickListener(this));

		((TextView) mlinearLayout.findViewById(R.id.mainviewsort))
				.setOnClickListener(new PdfListSortByClickListener(this));

		((TextView) mlinearLayout.findViewById(R.id.mainorder1))
				.setOnClickListener(new SortPdfByNameListener(this));

		((TextView) mlinearLayout.findViewById(R.id.mainorder2))
				.setOnClickListener(new SortPdfByDateListener(this));

		((TextView) mlinearLayout.findViewById(R.id.mainset))
				.setOnClickListener(new SettingsClickListener(this));

	}

	public void exitSearch() {
		logoView.setVisibility(View.VISIBLE);
		menuButton.setVisibility(View.VISIBLE);
		searchButton.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.GONE);
		searchText.setText("");
		searchLayout.setVisibility(View.GONE);
		// The keyboard is hidden only when some view holds focus, since its window token is
		// needed.
		if (getCurrentFocus() != null) {
			((InputMethodManager) getSystemService(
					Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					getCurrentFocus().getWindowToken(), 0);
		}
		files.clear();
		loadFiles();
		// Reloads the full directory listing, discarding the filtered search results.
		Collections.sort(files, sortType == 0 ? byNameComparator : byDateComparator);
		adapter.notifyDataSetChanged();
		searching = false;
	}

	public void searchFiles(String text) {
		files.clear();
		File appDir = new File(AppUtils.appDir);
		// Only entries accepted by FileNameContainsFilter for the given text are listed; the PDF
		// check below then narrows them further.
		File[] filePdfList = appDir.listFiles(new FileNameContainsFilter(this,
				text));
		// listFiles returns null when the directory is missing or unreadable; the list stays empty.
		for (int i = 0; filePdfList != null && i < filePdfList.length; i++) {
			if (AppUtils.isPdfFile(filePdfList[i])) {
				files.add(filePdfList[i]);
			}
		}
		if (sortType == 0) {
			Collections.sort(files, byNameComparator);
		} else {
			Collections.sort(files, byDateComparator);
		}
		adapter.notifyDataSetChanged();
	}

	public void enterSearch() {
		searching = true;
		logoView.setVisibility(View.GONE);
		menuButton.setVisibility(View.GONE);
		searchButton.setVisibility(View.GONE);
		backButton.setVisibility(View.VISIBLE);
		searchLayout.setVisibility(View.VISIBLE);
		searchText.requestFocus();
		((InputMethodManager) searchText.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0,
				InputMethodManager.HIDE_NOT_ALWAYS);
		searchText.addTextChangedListener(new SearchTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_setlist:
			showMenuPopup();
			menuPopup.showAsDropDown(v, 0, 0);
			break;
		case R.id.main_search:
			enterSearch();
			break;
		case R.id.mainback:
			// Inside search the back button only leaves search mode; outside it closes the
			// activity.
			if (searching) {
				exitSearch();
				break;
			} else {
				finish();
			}
			break;
		case R.id.search_text_delete:
			searchText.setText("");
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_pdflist);
		
		// Called before findViews; the list setup below does not depend on it.
		AppUtils.loadBannerAd(this);

		// Order matters: views must exist before listeners are bound, and initData must create
		// files before loadFiles fills it.
		findViews();
		initData();
		bindClickListeners();

		loadFiles();
		if (sortType == 0) {
			Collections.sort(files, byNameComparator);
		} else {
			Collections.sort(files, byDateComparator);
		}
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back leaves search mode; otherwise a second press within 2.5 s exits
			if (searching) {
				exitSearch();
			} else if (System.currentTimeMillis() - lastBackPressTime > 2500) {
				Toast.makeText(this, getString(R.string.press_again_to_exit),
						Toast.LENGTH_LONG).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				finish();
			}
			// Back is consumed in every branch, so the default back handling never runs.
			handled = true;
			break;

		default:
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

}
