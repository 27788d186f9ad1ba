/*
 * Applies a page size picked in the dialog opened by DetectClickListener. It shows the size's
 * name, stores its index in MyApplication, moves the selected mark in the adapter's data to the
 * tapped row, and closes the dialog.
 */
package com.easy.fast.scanner;

import android.view.View;
import android.widget.AdapterView;

import com.easy.fast.scanner.adapter.PageSizeAdapter;
import com.easy.fast.scanner.model.MyApplication;

import java.util.HashMap;

class DetectPageSizeItemClickListener implements AdapterView.OnItemClickListener {
	final DetectClickListener detectListener;
	final PageSizeAdapter adapter;

	DetectPageSizeItemClickListener(DetectClickListener detectlistener, PageSizeAdapter adapter2) {
        detectListener = detectlistener;
		adapter = adapter2;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int idx, long l) {
		detectListener.activity.pageSizeText.setText(detectListener.activity.pageSizeNames[idx]);
		MyApplication.pageSizeIndex = idx;
		// The first six entries are cleared before the tapped one is marked, so pageSizes must
		// hold at least six maps.
		for (int i = 0; i < 6; i++) {
			((HashMap) detectListener.activity.pageSizes.get(i)).put("selected", Boolean.valueOf(false));
        }
		((HashMap) detectListener.activity.pageSizes.get(idx)).put("selected", Boolean.valueOf(true));
		adapter.notifyDataSetChanged();
		if (detectListener.activity.pageSizeDialog != null) {
			detectListener.activity.pageSizeDialog.dismiss();
        }

    }
}
