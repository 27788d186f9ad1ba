/*
 * Backs a reorderable grid of page photos, where each entry is a file path string. moveItem
 * reorders the list and remembers where the moved item landed, and getView hides that cell until
 * setShowDragged(true) is called. Each cell gets its own click, touch and delete listeners bound
 * to its index, and thumbnails load asynchronously through the shared image loader.
 */
package com.easy.fast.scanner.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.easy.fast.scanner.model.MyApplication;
import com.micrologicapps.camscanner.R;

import java.util.List;

@SuppressLint({ "ViewHolder", "ClickableViewAccessibility", "InflateParams" })
public class PhotoDragDropAdapter extends ArrayAdapter {

	// Index where the last moved item landed; it only matters once hasMoved is true.
	private int dropPosition;
	int columnCount ,rowCount;
	// Touch-down coordinates written by PhotoTouchListener and compared against later move events.
	int touchX;
	int touchY;
	
	List items;
	
	private DisplayImageOptions imageOptions;
	
	Context context;
	private boolean showDragged = false;

	private boolean hasMoved = false;

	public PhotoDragDropAdapter(Context context,List items , int columnCount,int rowCount) {
		super(context, 0, items);
		this.context = context;
		this.items = items;
		this.columnCount = columnCount;
		this.rowCount = rowCount;
		
		// RGB_565 halves bitmap memory compared with ARGB_8888 but has no alpha. Memory and disk
		// caching spare a decode each time a cell is rebuilt.
		imageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_stub)
		.showImageForEmptyUri(R.drawable.ic_empty)
		.showImageOnFail(R.drawable.ic_error)
		.resetViewBeforeLoading(true)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
	}

	public void moveItem(int oldPosition, int newPosition) {
		
		MyApplication.pagesReordered = true;
		
		dropPosition = newPosition;
		// insert at the new position first, then drop the original entry
		String item = (String) items.get(oldPosition);
		// With A,B,C,D, moving 0 to 2 inserts A at 3 to give A,B,C,A,D, then removes index 0 to
		// give B,C,A,D. Moving 3 to 1 inserts D at 1 to give A,D,B,C,D; the original has shifted
		// to index 4, so index 4 is removed, giving A,D,B,C.
		if (oldPosition < newPosition) {
			items.add(newPosition + 1, item);
			items.remove(oldPosition);
		} else {
			items.add(newPosition, item);
			items.remove(oldPosition + 1);
		}
		hasMoved = true;
		notifyDataSetChanged();
	}

	public void setShowDragged(boolean showDragged) {
		this.showDragged = showDragged;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// get the view
	@Override
	public View getView(final int i, View convertView, ViewGroup paramViewGroup) {

		// A fresh view is inflated on every call and convertView is ignored, so each cell gets new
		// listeners holding its current index.
		View globalView = LayoutInflater.from(context).inflate(
				R.layout.griditem_drag_drop, null);

		globalView.setTag(Integer.valueOf(i));
		final String filePath = (String) items.get(i);

		final ImageView imageView = (ImageView) globalView.findViewById(R.id.listphoto_photo);
		imageView.setOnClickListener(new PhotoClickListener(this,i));
		imageView.setOnTouchListener(new PhotoTouchListener(this));
		TextView textView = (TextView) globalView.findViewById(R.id.listphoto_text);
		textView.setText(String.valueOf(i + 1));
		ImageView deleteImage = (ImageView) globalView.findViewById(R.id.listphoto_delete);
		deleteImage.setOnClickListener(new PhotoDeleteListener(this,i));

		imageView.setImageResource(R.drawable.icon);
		ImageLoader.getInstance().displayImage("file://" + filePath, imageView, imageOptions, new PhotoImageLoadListener(this));

		// the item at the drop position stays hidden while it is being dragged
		if ((hasMoved) && (i == dropPosition) && (!showDragged)) {
			globalView.setVisibility(View.INVISIBLE);
		}
		return globalView;
	}

}
