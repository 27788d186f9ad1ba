/*
 * Lists the document folders under AppUtils.documentsDir as a grid or a list and runs the home
 * screen around them. loadFolderList, loadFolders and resetMainView each scan those folders and
 * keep only the ones that hold page images. They build one FolderItem per folder into the static
 * items list, sort it by sortType and refresh the adapter; loadFolderList also rebuilds the
 * adapter to match listType. The screen moves between normal, search and select modes through
 * showSearchBar, resetMainView, enterSelectMode and exitSelectMode, which switch header views and
 * the searchMode and selectMode flags. A gallery pick is loaded into MyApplication.originalBitmap
 * before DetectPDFActivity opens, and every dialog shown is kept in currentDialog.
 */
package com.easy.fast.scanner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easy.fast.scanner.adapter.FolderGridAdapter;
import com.easy.fast.scanner.adapter.FolderListAdapter;
import com.easy.fast.scanner.model.MyApplication;
import com.easy.fast.scanner.model.AppPreferences;
import com.easy.fast.scanner.model.FolderItem;
import com.easy.fast.scanner.util.AppRater;
import com.easy.fast.scanner.util.AppUtils;
import com.easy.fast.scanner.util.BitmapUtils;
import com.easy.fast.scanner.util.PdfPrefs;
import com.micrologicapps.camscanner.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;

@SuppressLint( { "DefaultLocale", "ClickableViewAccessibility", "InflateParams" })
public class MainActivity extends Activity implements android.view.View.OnClickListener {
	@SuppressLint("HandlerLeak")
	Handler handler = new MainActivityHandler(this);
	// Request code sent with both gallery intents; onActivityResult does not compare against it.
	public static int REQUEST_PICK_IMAGE = 101;
	public RelativeLayout mainLayout;
	public TextView headerText;
	public LinearLayout selectLine;
	public LinearLayout selectLine2;
	public TextView selectText;
	public ImageView editButton;
	public ImageView shareButton;
	public ImageView deleteButton;
	Context context;
	private LayoutInflater inflater;
	public ImageView setListButton;
	public ImageView searchButton;
	private ImageView backButton;
	public ImageView logoImage;

	private LinearLayout mainContainer;
	RelativeLayout cameraGalleryLayout;
	ImageView cameraButton;
	ImageView galleryButton;
	public ImageView backButton2;
	// Static and shared: the adapters are built on items, so every refresh clears and refills this
	// same list instead of replacing it. selectedItems holds the entries picked in select mode and
	// must stay a subset of items for exitSelectMode to work.
	public static List<FolderItem> selectedItems;
	public static List<FolderItem> items;
	private String[] fileNames;

	public FolderGridAdapter gridAdapter;
	public FolderListAdapter listAdapter;

	public boolean searchMode = false;
	public boolean selectMode = false;
	boolean selectAllPending = false;
	// 0 shows the two-column grid and any other value shows the list; loadFolderList reads it from
	// the list_type preference with 0 as the default.
	public int listType;
	// 0 sorts by nameComparator and any other value by dateComparator; read from the sort_type
	// preference with 0 as the default.
	public static int sortType;
	private EditText searchEditText;
	static Comparator nameComparator = new FolderNameComparator();
	static Comparator dateComparator = new FolderDateDescComparator();
	private File[] folderFiles;
	File currentFolder;

	public static int SORT_ASCENDING = 0;
	public static int SORT_DESCENDING = 1;
	// Time of the last back press that showed the exit toast; onKeyDown compares against it.
	private long lastBackPressTime;
	private RelativeLayout searchLayout;
	public ImageView searchClearButton;
	AppPreferences preferences;
	private ImageView pdfButton;
	// Holds the most recently created dialog so onDestroy can dismiss it; each new dialog
	// overwrites the reference.
	AlertDialog currentDialog;
	
	
	
	// Fails fast when the package name has been altered.
	private void doit() {
		String a = "com.easy.f";
		String b = "ast.sc";
		String c = "an";
		String d = "ner";
		String mainpName = a+b+c+d;
		String originalpName = "com.easy.fast.scanner";
		
		if(!mainpName.equals(originalpName)) {
			throw new RuntimeException();
		}
	}
	
	final void BuyPro() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setTitle(getString(R.string.buy_pro));
		builder.setMessage("" + getString(R.string.buy_pro_content));
		builder.setCancelable(true);
		builder.setPositiveButton(getString(R.string.ok), new BuyProConfirmListener(this));
		builder.setNegativeButton(getString(R.string.later), new DismissDialogListener(this));
		currentDialog = builder.create();
		currentDialog.show();
	}

	// Every listener here is this activity, so all these taps go to onClick, which dispatches on
	// the view id. This must run after findViews, or the fields are still null.
	private void bindClickListeners() {
		cameraButton.setOnClickListener(this);
		galleryButton.setOnClickListener(this);
		setListButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		searchClearButton.setOnClickListener(this);
		backButton2.setOnClickListener(this);
		editButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		pdfButton.setOnClickListener(this);
	}

	// Also creates inflater from context, so context must be assigned first; onCreate does that
	// before calling here.
	private void findViews() {
		headerText = (TextView) findViewById(R.id.tvHeader);
		inflater = LayoutInflater.from(context);
		deleteButton = (ImageView) findViewById(R.id.maindelete);
		shareButton = (ImageView) findViewById(R.id.mainshare);
		editButton = (ImageView) findViewById(R.id.mainedit);
		mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
		selectLine = (LinearLayout) findViewById(R.id.selectline);
		selectLine2 = (LinearLayout) findViewById(R.id.selectline2);
		searchEditText = (EditText) findViewById(R.id.search_text);
		selectText = (TextView) findViewById(R.id.selecttext);
		searchClearButton = (ImageView) findViewById(R.id.search_text_delete);
		searchLayout = (RelativeLayout) findViewById(R.id.search_relative);
		setListButton = (ImageView) findViewById(R.id.main_setlist);
		searchButton = (ImageView) findViewById(R.id.main_search);
		backButton = (ImageView) findViewById(R.id.mainback);
		logoImage = (ImageView) findViewById(R.id.mainlogo);
		mainContainer = (LinearLayout) findViewById(R.id.main_linear);
		backButton2 = (ImageView) findViewById(R.id.mainback2);
		cameraGalleryLayout = (RelativeLayout) findViewById(R.id.rlCameraGallery);
		cameraButton = (ImageView) findViewById(R.id.ivMainCamera);
		galleryButton = (ImageView) findViewById(R.id.ivMainGallery);
		pdfButton = (ImageView) findViewById(R.id.ivPdf);
	}

	// The positive slot holds the cancel label and the negative slot holds the confirming
	// DeleteConfirmListener, so the delete action sits in the negative button position.
	private void showDeleteDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Delete");
		builder.setMessage(getString(R.string.dialog_delete_titel));
		builder.setPositiveButton(R.string.cancel_button, new DialogDismissListener(this));
		builder.setNegativeButton(R.string.ok_button, new DeleteConfirmListener(this));
		currentDialog = builder.create();
		currentDialog.show();
	}

	// Must run before loadFolderList and before anything reads items, selectedItems or
	// preferences, since they are created only here.
	private void initHelpers() {
		preferences = new AppPreferences(this, PdfPrefs.prefFileName, Context.MODE_PRIVATE);
		items = new ArrayList();
		selectedItems = new ArrayList();
	}

	private void showRenameDialog() {
		// With exactly one selection the current name is prefilled; callers must ensure at least
		// one item is selected, because get(0) is read whenever the count is not above one.
		if (selectedItems.size() > 1) {
			Toast.makeText(context, getString(R.string.only_one_rename), Toast.LENGTH_LONG).show();
		} else {
			View view = inflater.inflate(R.layout.rename2, null);
			EditText edt = (EditText) view.findViewById(R.id.rename_edittext);
			edt.setSelectAllOnFocus(true);
			edt.setText(selectedItems.get(0).getName());
			currentDialog = new AlertDialog.Builder(context).setTitle(getString(R.string.rename)).setView(view)
					.setPositiveButton(getString(R.string.save), new RenameConfirmListener(this, view))
					.setNegativeButton(getString(R.string.cancel), new CloseDialogListener(this)).create();
			currentDialog.show();
			// The keyboard task runs on a Timer thread after a 100 ms delay rather than at once.
			new Timer().schedule(new ShowKeyboardTask(this), 100);
		}
	}

	Thread pdfThread;
	ProgressDialog progressDialog;
	ArrayList pdfImagePaths;

	// The progress dialog can be cancelled by the user. pdfImagePaths is replaced with a fresh
	// list before the worker thread starts, so each run begins with an empty list.
	private void startPdfConversion() {
		progressDialog = ProgressDialog.show(context, null, getString(R.string.converting_pdf));
		progressDialog.setCancelable(true);
		pdfImagePaths = new ArrayList();
		pdfThread = new Thread(new PdfBuildRunnable(this));
		pdfThread.start();
	}

	private void showUpdateDialog() {
		preferences.putBoolean("first_time_running_version_" + "1.0.0", true);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.update_information_title) + "1.0.0");
		builder.setMessage(getString(R.string.update_information_content));
		builder.setCancelable(true);
		builder.setPositiveButton(R.string.ok_button, new FirstRunFlagListener(this));
		builder.setNegativeButton(R.string.rate_5star_button, new FirstRunConfirmListener(this));
		currentDialog = builder.create();
		currentDialog.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps a dialog window from staying attached to a destroyed activity.
		if (currentDialog != null) {
			currentDialog.dismiss();
			currentDialog = null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		context = this;

		AppUtils.loadBannerAd(this);
		doit();
		
		// Order matters: directories exist before the scan, views before listeners, and
		// initHelpers before loadFolderList. Any exception from these steps is printed and
		// swallowed, so onCreate carries on.
		try {
			createAppDirectories();
			findViews();
			initHelpers();
			bindClickListeners();
			loadFolderList();
			// Cleared because the list was just built, so the next onResume does not refresh it
			// again.
			MyApplication.refreshNeeded = false;
		} catch (Exception e) {
			e.printStackTrace();
		}

		AppRater.showRateDialogIfNeeded(this);
		// The flag stays true until the dialog is answered.
		if (preferences.getBoolean("first_time_running_version_" + "1.0.0", true)) {
			showUpdateDialog();
		}
	}

	// Reads the MediaStore ORIENTATION column for the given URI and returns its value, or 0 when
	// the cursor is null.
	protected int getImageRotation(Uri imageUri) {
		Cursor cursor = getContentResolver().query(imageUri, new String[] { MediaStore.Images.ImageColumns.ORIENTATION }, null, null, null);
		int rotation = 0;
		// The rotation stays 0 unless the query returns exactly one row.
		if (cursor != null && cursor.getCount() == 1) {
			cursor.moveToFirst();
			rotation = cursor.getInt(0);
		}
		if (cursor != null) {
			cursor.close();
		}
		return rotation;
	}

	Uri selectedImageUri;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result carrying non-null data is treated as a picked image, whatever the request or
		// result code.
		if (data != null) {
			selectedImageUri = data.getData();
			// The previous bitmap lives in a static holder shared across screens, so it is
			// recycled here before the new one replaces it.
			if (MyApplication.originalBitmap != null) {
				if (!MyApplication.originalBitmap.isRecycled()) {
					MyApplication.originalBitmap.recycle();
				}
				MyApplication.originalBitmap = null;
			}
			// This load sits outside the try, so a failure here does not reach the open_failed
			// toast.
			MyApplication.originalBitmap = BitmapUtils.loadBitmapFromUri(context, data.getData());
			try {
				float imagerotation = getImageRotation(selectedImageUri);
				// Only wider-than-tall bitmaps are rotated. For example, a 4000x3000 image with
				// orientation 90 becomes 3000x4000, while a 3000x4000 image is used as loaded.
				// createBitmap with filter true smooths the rotated result.
				if (MyApplication.originalBitmap.getWidth() > MyApplication.originalBitmap.getHeight()) {
					Matrix rotate = new Matrix();
					rotate.postRotate(imagerotation);
					MyApplication.originalBitmap = Bitmap.createBitmap(MyApplication.originalBitmap, 0, 0, MyApplication.originalBitmap.getWidth(), MyApplication.originalBitmap.getHeight(), rotate, true);
				}
				startActivity(new Intent(context, DetectPDFActivity.class));
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(context, getString(R.string.open_failed), Toast.LENGTH_LONG).show();
			}
		}
	}

	// Only notifies the existing adapter when another screen set MyApplication.refreshNeeded. A
	// real rescan of the folders happens only through resetMainView, when search mode was active.
	protected void onResume() {
		super.onResume();
		if (MyApplication.refreshNeeded)
		{
			if (searchMode)
			{
				resetMainView();
				searchMode = false;
			}
			if (listType == 0) {
				if (gridAdapter != null) {
					gridAdapter.notifyDataSetChanged();
				}
			} else if (listAdapter != null) {
				listAdapter.notifyDataSetChanged();
			}
			MyApplication.refreshNeeded = false;
		}
	}

	// Leaves search mode. It restores the header, clears the query, rescans every folder without a
	// name filter, re-sorts the list and notifies the current adapter.
	public void resetMainView() {
		logoImage.setVisibility(View.VISIBLE);
		headerText.setVisibility(View.VISIBLE);
		setListButton.setVisibility(View.VISIBLE);
		pdfButton.setVisibility(View.VISIBLE);
		searchButton.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.GONE);
		searchEditText.setText("");
		searchLayout.setVisibility(View.GONE);
		// A window token is needed to hide the keyboard, so this is skipped when no view has
		// focus.
		if (((Activity) context).getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) ((Activity) context).getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), 0);
		}
		items.clear();
		File dir = new File(AppUtils.documentsDir);
		File[] subFiles = dir.listFiles();
		if (subFiles != null) {
			for (int i = 0; i < subFiles.length; i++) {
				List<String> filenames = Arrays.asList(subFiles[i].list());
				List<String> pagesnames = new ArrayList<String>();
				if (filenames.size() > 0) {
					for (int j = 0; j < filenames.size(); j++) {
						// Page images are named with an 18-digit timestamp.
						if (filenames.get(j).matches("[0-9]{18}.jpg")) {
							pagesnames.add(filenames.get(j));
						}
					}
					if (pagesnames.size() > 0) {
						Collections.sort(pagesnames, fileNameComparator);
						// The folder name, a date-like label, the page count, the first page name
						// and false are passed. The label is the first sorted page name's
						// characters 0-3, 4-5 and 6-7 joined by dashes, so a name starting
						// 12345678 gives 1234-56-78.
						items.add(new FolderItem(subFiles[i].getName(), pagesnames.get(0).substring(0, 4) + "-" + pagesnames.get(0).substring(4, 6)
								+ "-" + pagesnames.get(0).substring(6, 8), pagesnames.size(), pagesnames.get(0), false));
					}
				}
			}
		}

		// sortType 0 uses nameComparator, and any other value uses dateComparator.
		if (sortType == 0) {
			Collections.sort(items, nameComparator);
		} else {
			Collections.sort(items, dateComparator);
		}
		// Assumes the adapter for the current listType has already been created by showGridView or
		// showListView.
		if (listType == 0) {
			gridAdapter.notifyDataSetChanged();
		} else {
			listAdapter.notifyDataSetChanged();
		}
		searchMode = false;
	}

	// Tries the market: scheme first; when no activity handles it, the https store page opens in a
	// browser instead.
	public void rateApp(Context context) {
		String packageName = context.getPackageName();
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
		} catch (ActivityNotFoundException anfe) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
					+ packageName)));
		}
	}

	// Search variant of the scan: only folders that pass ContainsFilenameFilter for str are read.
	// It leaves searchMode and the header views unchanged.
	public void loadFolders(String str) {
		items.clear();
		File dir = new File(AppUtils.documentsDir);
		folderFiles = dir.listFiles(new ContainsFilenameFilter(this, str));
		for (int i = 0; i < folderFiles.length; i++) {
			fileNames = folderFiles[i].list();
			List<String> pagesnames = new ArrayList<String>();
			if (fileNames.length > 0) {
				for (int j = 0; j < fileNames.length; j++) {
					if (fileNames[j].matches("[0-9]{18}.jpg")) {
						pagesnames.add(fileNames[j]);
					}
				}
				if (pagesnames.size() > 0) {
					Collections.sort(pagesnames, fileNameComparator);
					items.add(new FolderItem(folderFiles[i].getName(), pagesnames.get(0).substring(0, 4) + "-"
							+ pagesnames.get(0).substring(4, 6) + "-" + pagesnames.get(0).substring(6, 8), pagesnames.size(), pagesnames.get(0), false));
				}
			}
		}
		if (sortType == 0) {
			Collections.sort(items, nameComparator);
		} else {
			Collections.sort(items, dateComparator);
		}
		if (listType == 0) {
			gridAdapter.notifyDataSetChanged();
		} else {
			listAdapter.notifyDataSetChanged();
		}
	}

	PopupWindow popupWindow;

	// Any earlier popup reference is dropped and a new one is built at half the screen width.
	// Focusable is true, so the popup takes key and outside-touch events. The caller must still
	// show it, as onClick does with showAsDropDown.
	public void showPopupMenu() {
		if (popupWindow != null) {
			popupWindow = null;
		}
		View layout = getLayoutInflater().inflate(R.layout.main_menu_popup, null, false);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		popupWindow = new PopupWindow(layout, dm.widthPixels / 2, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		layout.setOnTouchListener(new MenuDismissTouchListener(this));
		LinearLayout mainpopLinear = (LinearLayout) layout.findViewById(R.id.main_pop_linear);
		mainpopLinear.setOnKeyListener(new MenuBackKeyListener(this));
		((TextView) layout.findViewById(R.id.mainviewas)).setOnClickListener(new MenuViewAsClickListener(this));
		((TextView) layout.findViewById(R.id.mainviewsort)).setOnClickListener(new MenuSortByClickListener(this));
		((TextView) layout.findViewById(R.id.mainviewgrid)).setOnClickListener(new ListTypeGridClickListener(this));
		((TextView) layout.findViewById(R.id.mainviewlist)).setOnClickListener(new ListTypeListClickListener(this));
		((TextView) layout.findViewById(R.id.mainorder1)).setOnClickListener(new SortFoldersByNameListener(this));
		((TextView) layout.findViewById(R.id.mainorder2)).setOnClickListener(new SortFoldersByDateListener(this));
		((TextView) layout.findViewById(R.id.mainset)).setOnClickListener(new OpenSettingsClickListener(this));
		((TextView) layout.findViewById(R.id.about_btn)).setOnClickListener(new AboutClickListener(this));
		((TextView) layout.findViewById(R.id.more_app_btn)).setOnClickListener(new MoreAppClickListener(this));
		((TextView) layout.findViewById(R.id.buy_pro_btn)).setOnClickListener(new BuyProClickListener(this));
	}

	// Replaces the container's content with a two-column grid that has a transparent selector and
	// a new adapter over items. Unlike showListView, it leaves selectedItems as it is.
	public void showGridView() {
		mainContainer.removeAllViews();
		View rootView = inflater.inflate(R.layout.list_gridview, null);
		mainContainer.addView(rootView);
		GridView gridView = (GridView) rootView.findViewById(R.id.main_grid);
		gridView.setBackgroundResource(R.drawable.main_bg);
		gridView.setNumColumns(2);
		gridView.setSelector(new ColorDrawable(0));
		gridAdapter = new FolderGridAdapter(context, items);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(new FolderItemClickListener(this));
		gridView.setOnItemLongClickListener(new FolderItemLongClickListener(this));
	}

	// Clears selectedItems before building the list, and hides the inflated layout's main_layout
	// view.
	public void showListView() {
		mainContainer.removeAllViews();
		selectedItems.clear();
		View rootView = inflater.inflate(R.layout.list_listview, null);
		mainContainer.addView(rootView);
		ListView listView = (ListView) rootView.findViewById(R.id.main_list);
		rootView.findViewById(R.id.main_layout).setVisibility(View.GONE);
		listView.setBackgroundResource(R.drawable.main_bg);
		listAdapter = new FolderListAdapter(context, items);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new MainItemClickListener(this));
		listView.setOnItemLongClickListener(new MainItemLongClickListener(this));
	}

	// Full rebuild used at start-up. It reloads listType and sortType from preferences, scans
	// every folder and sorts the items. It then creates a fresh adapter through showGridView or
	// showListView rather than just notifying one.
	public void loadFolderList() {
		items.clear();
		listType = preferences.getInt("list_type", 0);
		sortType = preferences.getInt("sort_type", 0);
		File dir = new File(AppUtils.documentsDir);
		folderFiles = dir.listFiles();
		if (folderFiles != null) {
			for (int i = 0; i < folderFiles.length; i++) {
				fileNames = folderFiles[i].list();
				List<String> pagesnames = new ArrayList<String>();
				if (fileNames.length > 0) {
					for (int j = 0; j < fileNames.length; j++) {
						if (fileNames[j].matches("[0-9]{18}.jpg")) {
							pagesnames.add(fileNames[j]);
						}
					}
					if (pagesnames.size() > 0) {
						Collections.sort(pagesnames, fileNameComparator);
						items.add(new FolderItem(folderFiles[i].getName(), pagesnames.get(0).substring(0, 4) + "-"
								+ pagesnames.get(0).substring(4, 6) + "-" + pagesnames.get(0).substring(6, 8), pagesnames.size(), pagesnames.get(0),
								false));
					}
				}
			}
		}
		if (sortType == 0) {
			Collections.sort(items, nameComparator);
		} else {
			Collections.sort(items, dateComparator);
		}
		if (listType == 0) {
			showGridView();
		} else {
			showListView();
		}
	}

	// mkdirs also creates missing parent folders; its return value is not checked, so a failed
	// create goes unnoticed here.
	public void createAppDirectories() {
		File tempFile = new File(AppUtils.appDir);
		if (!tempFile.exists()) {
			tempFile.mkdirs();
		}
		tempFile = new File(AppUtils.documentsDir);
		if (!tempFile.exists()) {
			tempFile.mkdirs();
		}
		tempFile = new File(AppUtils.tempDir);
		if (!tempFile.exists()) {
			tempFile.mkdirs();
		}
	}

	public void showSearchBar() {
		// Hides the header controls and shows the search field with focus and the soft keyboard.
		// FolderSearchTextWatcher then reacts to typing.
		searchMode = true;
		logoImage.setVisibility(View.GONE);
		headerText.setVisibility(View.GONE);
		setListButton.setVisibility(View.GONE);
		pdfButton.setVisibility(View.GONE);
		searchButton.setVisibility(View.GONE);
		backButton.setVisibility(View.VISIBLE);
		searchLayout.setVisibility(View.VISIBLE);
		searchEditText.requestFocus();
		InputMethodManager imm = (InputMethodManager) searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		searchEditText.addTextChangedListener(new FolderSearchTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivMainCamera:
			MyApplication.addPageMode = false;
			startActivity(new Intent(context, CameraPreviewActivity.class));
			break;
		case R.id.ivMainGallery:
			MyApplication.addPageMode = false;
			try {
				// ACTION_PICK is tried first; if starting it throws, an ACTION_GET_CONTENT picker
				// for images is used with the same request code.
				Intent pickFile = new Intent(Intent.ACTION_PICK);
				pickFile.setType("image/*");
				startActivityForResult(pickFile, REQUEST_PICK_IMAGE);
			} catch (Exception pickError) {

				Intent getFile = new Intent(Intent.ACTION_GET_CONTENT);
				getFile.setType("image/*");
				startActivityForResult(getFile, REQUEST_PICK_IMAGE);
			}
			break;
		case R.id.ivPdf:
			startActivity(new Intent(this, ListPdfActivity.class));
			break;
		case R.id.search_text_delete:
			searchEditText.setText("");
			break;
		case R.id.mainback:
			resetMainView();
			break;
		case R.id.mainback2:
			exitSelectMode();
			break;
		case R.id.maindelete:
			showDeleteDialog();
			break;
		case R.id.mainedit:
			showRenameDialog();
			break;
		case R.id.main_search:
			showSearchBar();
			break;
		case R.id.mainshare:
			startPdfConversion();
			break;
		case R.id.main_setlist:
			showPopupMenu();
			// showPopupMenu must run first, since it creates popupWindow; the menu then drops down
			// under the tapped button with no offset.
			popupWindow.showAsDropDown(v, 0, 0);
			break;
		default:
			break;
		}
	}

	// Clears every selection flag, empties selectedItems and restores the normal header, camera
	// and gallery bar.
	public void exitSelectMode() {
		selectMode = false;
		selectAllPending = false;
		for (int i = 0; i < selectedItems.size(); i++) {
			// indexOf relies on FolderItem equality, so every selected item must still be in
			// items. The adapter is notified once per selected item, inside the loop.
			items.get(items.indexOf(selectedItems.get(i))).setSelected(false);
			if (listType == 0) {
				gridAdapter.notifyDataSetChanged();
			} else {
				listAdapter.notifyDataSetChanged();
			}
		}
		selectedItems.clear();
		logoImage.setVisibility(View.VISIBLE);
		setListButton.setVisibility(View.VISIBLE);
		pdfButton.setVisibility(View.VISIBLE);
		searchButton.setVisibility(View.VISIBLE);
		headerText.setVisibility(View.VISIBLE);
		backButton2.setVisibility(View.GONE);
		selectText.setText("");
		selectText.setVisibility(View.GONE);
		selectLine.setVisibility(View.GONE);
		selectLine2.setVisibility(View.GONE);
		cameraGalleryLayout.setVisibility(View.VISIBLE);
		editButton.setVisibility(View.GONE);
		shareButton.setVisibility(View.GONE);
		deleteButton.setVisibility(View.GONE);
	}

	// Shows the selection toolbar and the counter. The counter is set to the selection size at
	// entry; this method adds no items to the selection itself.
	public void enterSelectMode() {
		selectMode = true;
		logoImage.setVisibility(View.GONE);
		setListButton.setVisibility(View.GONE);
		pdfButton.setVisibility(View.GONE);
		searchButton.setVisibility(View.GONE);
		headerText.setVisibility(View.GONE);
		backButton2.setVisibility(View.VISIBLE);
		selectText.setVisibility(View.VISIBLE);
		selectText.setText(selectedItems.size() + "");
		cameraGalleryLayout.setVisibility(View.GONE);
		editButton.setVisibility(View.VISIBLE);
		shareButton.setVisibility(View.VISIBLE);
		deleteButton.setVisibility(View.VISIBLE);
		selectLine.setVisibility(View.VISIBLE);
		selectLine2.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes search mode first, then select mode, and only on the normal screen does it
		// count toward exiting.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if (searchMode) {
				resetMainView();
			} else if (selectMode) {
				exitSelectMode();
			} else {
				// The first press shows the toast and records the time; a second press within 2500
				// ms finishes the activity. For example, presses at 0 ms and 2000 ms exit, while
				// presses at 0 ms and 3000 ms only show the toast again.
				if (System.currentTimeMillis() - lastBackPressTime > 2500) {
					Toast.makeText(this, getString(R.string.press_again_to_exit), Toast.LENGTH_LONG).show();
					lastBackPressTime = System.currentTimeMillis();
				} else {
					finish();
				}
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	// Opens a market: search for the publisher's apps, falling back to the https store search. If
	// both fail, the error is only printed.
	public void MoreApp(View view) {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example Studio")));
		} catch (Exception e) {
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:Example Studio")));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public void BuyPro(View view) {
		BuyPro();
	}

	// Static, so it is ready at class load, before any scan sorts page names with it. The first
	// page after this sort supplies the folder's label and first page name.
	static Comparator fileNameComparator = new FileSequenceComparator();
}
