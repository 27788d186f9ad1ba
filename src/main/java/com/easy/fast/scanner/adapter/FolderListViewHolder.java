/*
 * Caches the four views of a folder list row so getView can rebind a recycled row without
 * repeating findViewById lookups.
 */
package com.easy.fast.scanner.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class FolderListViewHolder {
	public LinearLayout container;
	public TextView nameText;
	public TextView detailText;
	public ImageView thumbnail;

	final FolderListAdapter adapter;

	public FolderListViewHolder(FolderListAdapter adapter) {
		this.adapter = adapter;
	}

}
