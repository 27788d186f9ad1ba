/*
 * Holds the image and radio button of a page size row so recycled rows skip repeated view lookups.
 */
package com.easy.fast.scanner.adapter;

import android.widget.ImageView;
import android.widget.RadioButton;

public final class PageSizeViewHolder {
	public ImageView thumbnail;
	public RadioButton radioButton;

	final PageSizeAdapter adapter;

	public PageSizeViewHolder(PageSizeAdapter adapter) {
		this.adapter = adapter;
	}
}
