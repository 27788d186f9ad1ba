/*
 * Caches a PDF row's three text views and three action icons for reuse through the row tag.
 */
package com.easy.fast.scanner.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PdfViewHolder {
	TextView nameText;
	TextView pageCountText;
	TextView sizeText;
	ImageView deleteButton;
	ImageView shareButton;
	ImageView viewButton;
}
