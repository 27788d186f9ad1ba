/*
 * Fills a grid with one cell per FolderItem: a thumbnail loaded from disk, the folder name, its
 * time text and a page count. Cells are recycled through a FolderViewHolder stored in each view's
 * tag. The thumbnail frame is chosen from the item's selection state and page count.
 */
package com.easy.fast.scanner.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.easy.fast.scanner.model.FolderItem;
import com.easy.fast.scanner.util.AppUtils;
import com.micrologicapps.camscanner.R;

import java.util.List;

@SuppressLint("InflateParams")
public class FolderGridAdapter extends BaseAdapter {
	Context context;
	List items;
	LayoutInflater inflater;

	public FolderGridAdapter(Context context, List items) {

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
		// This always returns null, so callers read entries from the items list directly rather
		// than through getItem.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		FolderViewHolder holder;
		// Only a fresh view is inflated and searched for its children; a recycled view reuses the
		// holder kept in its tag.
		if (convertView == null) {

			holder = new FolderViewHolder(this);
			convertView = inflater.inflate(R.layout.griditem_main, null);

			holder.thumbnail = (ImageView) convertView.findViewById(R.id.ivGriditemImageThumb);
			holder.nameText = (TextView) convertView.findViewById(R.id.tvGriditemFolderName);
			holder.timeText = (TextView) convertView.findViewById(R.id.tvGriditem_time);
			holder.pageCountText = (TextView) convertView.findViewById(R.id.tvGriditemNumerOfPage);

			convertView.setTag(holder);
		} else {
			holder = (FolderViewHolder) convertView.getTag();
		}

		// A null entry returns the view without binding any of its fields.
		if (items.get(position) == null)
			return convertView;

		FolderItem item = (FolderItem) items.get(position);

		String filePath = AppUtils.documentsDir + item.getName() + "/" + item.getThumbnailName();

		int pageCount = item.getPageCount();

		// Selection takes priority over page count. Otherwise one page and two pages get their own
		// frames, and any other count, including zero, uses the generic frame.
		if (item.isSelected()) {
			holder.thumbnail.setBackgroundResource(R.drawable.paper_shadow4);
		} else {
			if (pageCount == 1) {
				holder.thumbnail.setBackgroundResource(R.drawable.paper1_shadow);
			} else if (pageCount == 2) {
				holder.thumbnail.setBackgroundResource(R.drawable.paper2_shadow);
			} else {
				holder.thumbnail.setBackgroundResource(R.drawable.paper_shadow);
			}
		}

		String nameText = item.getName();

		ImageLoader.getInstance().displayImage("file://" + filePath, holder.thumbnail, AppUtils.imageOptions,
				new FolderImageLoadListener(this));

		// Only a count of exactly 1 is singular, so 0 shows as 0 pages.
		if (pageCount == 1) {
			holder.pageCountText.setText(String.valueOf(pageCount) + " page");
		} else {
			holder.pageCountText.setText(String.valueOf(pageCount) + " pages");
		}
		holder.nameText.setText(nameText);
		holder.timeText.setText(item.getTime());

		return convertView;
	}

}
