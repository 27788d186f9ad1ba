package com.easy.fast.scanner;

import android.app.Activity;
import android.widget.TextView;

import com.easy.fast.scanner.model.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;

// SKELETON: completed by the settings issue.
public class SettingsActivity extends Activity {
	AppPreferences preferences;
	TextView pageSizeText;
	TextView processText;
	String[] pageSizeNames;
	String[] processNames;
	ArrayList<HashMap<String, Object>> pageSizeItems = new ArrayList<HashMap<String, Object>>();
	ArrayList<HashMap<String, Object>> processItems = new ArrayList<HashMap<String, Object>>();
}
