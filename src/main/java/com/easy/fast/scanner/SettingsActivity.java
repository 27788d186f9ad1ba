/*
 * Shows the settings screen: reads the saved page-size and process indexes from the app's
 * preference file, writes their names into the two row labels, and builds one list of item maps
 * per choice with the saved index marked "selected". Tapping the page-size or process row opens a
 * list dialog over those maps. The item listener is attached through the shown dialog, so it
 * receives the adapter and the dialog it belongs to. The quality row opens the shared quality
 * dialog from AppUtils.
 */
package com.easy.fast.scanner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.easy.fast.scanner.adapter.PageSizeAdapter;
import com.easy.fast.scanner.adapter.ProcessAdapter;
import com.easy.fast.scanner.model.AppPreferences;
import com.easy.fast.scanner.util.AppUtils;
import com.easy.fast.scanner.util.PdfPrefs;
import com.micrologicapps.camscanner.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SettingsActivity extends Activity implements View.OnClickListener {
	AppPreferences preferences;
	TextView pageSizeText;
	TextView processText;
	String[] pageSizeNames;
	String[] processNames;
	/**
	 * Each page-size map holds "image" (a drawable id) and "selected"; each process map holds
	 * "name" and "selected"; these lists outlive every dialog opened on them.
	 */
	ArrayList<HashMap<String, Object>> pageSizeItems = new ArrayList<HashMap<String, Object>>();
	ArrayList<HashMap<String, Object>> processItems = new ArrayList<HashMap<String, Object>>();
	static final int[] pageSizeImages = { R.drawable.pagesize_letter, R.drawable.pagesize_a4, R.drawable.pagesize_legal,
			R.drawable.pagesize_a3, R.drawable.pagesize_a5, R.drawable.pagesize_card };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_settings);
		preferences = new AppPreferences(this, PdfPrefs.prefFileName, Context.MODE_PRIVATE);
		pageSizeNames = getResources().getStringArray(R.array.page_sizes);
		processNames = getResources().getStringArray(R.array.process_names);
		// With nothing saved, index 1 picks the second page-size name and the pagesize_a4 image;
		// the process defaults to the first name.
		int pageSize = preferences.getInt("pagesize", 1);
		int process = preferences.getInt("process", 0);
		for (int i = 0; i < pageSizeNames.length; i++) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("image", pageSizeImages[i]);
			item.put("selected", i == pageSize);
			pageSizeItems.add(item);
		}
		for (int i = 0; i < processNames.length; i++) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("name", processNames[i]);
			item.put("selected", i == process);
			processItems.add(item);
		}
		pageSizeText = (TextView) findViewById(R.id.settings_pagesize_text);
		processText = (TextView) findViewById(R.id.settings_process_text);
		// A stored index must lie inside the string arrays, or these lookups throw.
		pageSizeText.setText(pageSizeNames[pageSize]);
		processText.setText(processNames[process]);
		findViewById(R.id.settings_back).setOnClickListener(new FinishClickListener(this));
		findViewById(R.id.settings_pagesize).setOnClickListener(this);
		findViewById(R.id.settings_process).setOnClickListener(this);
		findViewById(R.id.settings_quality).setOnClickListener(this);
	}

	/**
	 * Both dialogs reuse the pagesize2 layout, so both callers look up R.id.pagesize_list; the
	 * cancel button has no listener and only closes the dialog.
	 */
	private AlertDialog showList(int title, ListAdapter adapter) {
		View view = getLayoutInflater().inflate(R.layout.pagesize2, null);
		((ListView) view.findViewById(R.id.pagesize_list)).setAdapter(adapter);
		return new AlertDialog.Builder(this).setTitle(title).setView(view).setNegativeButton(R.string.cancel, null).show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.settings_pagesize:
			// A new adapter is built on each tap over the same pageSizeItems list.
			PageSizeAdapter pageSizeAdapter = new PageSizeAdapter(this, pageSizeItems);
			AlertDialog pageSizeDialog = showList(R.string.set_pagesize, pageSizeAdapter);
			((ListView) pageSizeDialog.findViewById(R.id.pagesize_list))
					.setOnItemClickListener(new PageSizeItemClickListener(this, pageSizeAdapter, pageSizeDialog));
			break;
		case R.id.settings_process:
			ProcessAdapter processAdapter = new ProcessAdapter(this, processItems);
			AlertDialog processDialog = showList(R.string.set_process, processAdapter);
			((ListView) processDialog.findViewById(R.id.pagesize_list))
					.setOnItemClickListener(new ProcessItemClickListener(this, processAdapter, processDialog));
			break;
		case R.id.settings_quality:
			AppUtils.showQualityDialog(this, null);
			break;
		}
	}
}
