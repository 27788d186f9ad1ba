package com.easy.fast.scanner.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the views of a folder list row, including the container used for selection highlighting.
 */
public final class PageListViewHolder {
	public LinearLayout container;
	public TextView nameText;
	public TextView detailText;
	public ImageView thumbnail;

	final PageListAdapter adapter;

	public PageListViewHolder(PageListAdapter adapter) {
		this.adapter = adapter;
	}

}
