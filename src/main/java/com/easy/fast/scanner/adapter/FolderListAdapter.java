/*
 * Fills a vertical list with one row per FolderItem: a thumbnail loaded from disk, the folder
 * name, and a detail line combining page count with time. Rows are recycled through a
 * FolderListViewHolder kept in the view tag. A selected item is highlighted by tinting the row's
 * container.
 */
package com.easy.fast.scanner.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.easy.fast.scanner.model.FolderItem;
import com.easy.fast.scanner.util.AppUtils;
import com.micrologicapps.camscanner.R;

import java.util.List;

@SuppressLint("InflateParams")
public class FolderListAdapter extends BaseAdapter {
	Context context;
	List items;
	LayoutInflater inflater;

	public FolderListAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// This always returns null, so entries are read straight from the items list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		FolderListViewHolder holder;
		if (convertView == null) {
			holder = new FolderListViewHolder(this);
            convertView = inflater.inflate(R.layout.listitem_main, null);

            holder.thumbnail = (ImageView) convertView.findViewById(R.id.listitem_image);
			holder.nameText = (TextView) convertView.findViewById(R.id.listitem_name);
			holder.detailText = (TextView) convertView.findViewById(R.id.listitem_other);
			holder.container = (LinearLayout) convertView.findViewById(R.id.listitemlinear);
			convertView.setTag(holder);
		} else {
			holder = (FolderListViewHolder) convertView.getTag();
		}

		// A null entry returns the view without binding any of its fields.
		if (items.get(position) == null)
			return convertView;

		FolderItem item = (FolderItem) items.get(position);


		// This builds the same folder-relative path as the grid adapter: documentsDir, the folder
		// name, a slash, then the thumbnail file name.
		String filePath = AppUtils.documentsDir + item.getName() + "/" + item.getThumbnailName();


		int pageCount = item.getPageCount();

		// Selected rows get a light blue background. Other rows are reset to transparent so a
		// recycled row does not keep an earlier highlight.
		if (item.isSelected()) {
			holder.container.setBackgroundColor(Color.rgb(165, 230, 255));
		} else {
			holder.container.setBackgroundColor(Color.TRANSPARENT);
		}

		String nameText = item.getName();
		ImageLoader.getInstance().displayImage("file://" + filePath, holder.thumbnail, AppUtils.imageOptions, new FolderListImageLoadListener(this));

		// Two spaces separate the count from the time, giving text such as 3 pages followed by the
		// time. Only a count of 1 uses the singular.
		if (pageCount == 1) {
			holder.detailText.setText(pageCount+" page  " + item.getTime());
		} else {
			holder.detailText.setText(pageCount+" pages  " + item.getTime());
		}
		holder.nameText.setText(nameText);

		return convertView;
	}
}
