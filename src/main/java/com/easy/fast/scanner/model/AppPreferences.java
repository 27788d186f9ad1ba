package com.easy.fast.scanner.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.easy.fast.scanner.util.PdfPrefs;

/**
 * The app's settings in one SharedPreferences file; every put is saved at once.
 */
public class AppPreferences {
	private final SharedPreferences prefs;

	public AppPreferences(Context context, String name, int mode) {
		prefs = context.getSharedPreferences(name, mode);
	}

	/**
	 * A new wrapper on each call, always over the PdfPrefs file in private mode.
	 */
	public static AppPreferences getInstance(Context context) {
		return new AppPreferences(context, PdfPrefs.prefFileName, Context.MODE_PRIVATE);
	}

	public int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	public void putInt(String key, int value) {
		// commit() writes synchronously, so each put blocks the calling thread until the value is
		// stored.
		prefs.edit().putInt(key, value).commit();
	}

	public boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	public String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public void putString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	// Whether the document's PDF matches its pages; stored under the document's name.
	public void setDocumentFlag(String documentName, boolean flag) {
		putBoolean(documentName, flag);
	}
}
