package com.easy.fast.scanner.model;

import android.app.Application;
import android.graphics.Bitmap;

import com.easy.fast.scanner.util.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: sets up the image loader once and holds the state that the screens share.
 */
public class MyApplication extends Application {
	// Set by screens that change the documents; MainActivity refreshes its list and clears it.
	public static boolean refreshNeeded;
	// The open document's folder name and its position in MainActivity.items.
	public static String currentFolder;
	public static int currentFolderIndex;
	public static boolean isNewDocument;
	// Twice the main menu button's height, kept free below the editor's pages.
	public static int doubleButtonHeight;
	// The picture from the camera or the gallery, handed to the crop screen.
	public static Bitmap originalBitmap;
	// JPEG bytes of the 320-wide copy the corner detection runs on.
	public static byte[] imageData;
	// The straightened page that the effect screen hands to the save step.
	public static Bitmap croppedBitmap;
	// The page-size digit of new page file names (see PdfBuildRunnable's switch).
	public static int pageSizeIndex;
	/**
	 * The crop screen sets 0, or 90 after one rotate.
	 */
	public static int rotation;
	// True while the camera adds a page to the open document instead of starting a new one.
	public static boolean addPageMode;
	public static boolean photoSaved;
	public static boolean photoClicked;
	public static int clickedPhotoPosition;
	public static boolean pagesReordered;

	@Override
	public void onCreate() {
		super.onCreate();
		// ImageLoader is one instance per process; it is configured only on its first init.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
					.defaultDisplayImageOptions(AppUtils.imageOptions).build());
		}
	}
}
