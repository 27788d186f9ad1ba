/*
 * Caches the thumbnail and three text views of a folder grid cell. It is stored in the cell's tag
 * for reuse.
 */
package com.easy.fast.scanner.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class FolderViewHolder {
	public TextView timeText;
	public TextView pageCountText;
	public TextView nameText;
	public ImageView thumbnail;
	
	final FolderGridAdapter adapter;
	
	public FolderViewHolder(FolderGridAdapter adapter){
		this.adapter = adapter;
	}
}
