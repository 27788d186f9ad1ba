package com.easy.fast.scanner;

import android.support.v4.view.ViewPager;

/**
 * Keeps the editor's page counter on the page the pager shows.
 */
class PageSelectedListener extends ViewPager.SimpleOnPageChangeListener {
	final EditPDFActivity activity;

	PageSelectedListener(EditPDFActivity editpdfactivity) {
		activity = editpdfactivity;
	}

	@Override
	public void onPageSelected(int i) {
		// The pager counts from 0 and the counter from 1, so page index 0 shows as page 1.
		activity.currentPage = i + 1;
		activity.updateUi();
	}
}
