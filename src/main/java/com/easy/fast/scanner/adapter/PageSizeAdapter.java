/*
 * Shows page size choices as rows of an image plus a radio button. Each entry is a HashMap holding
 * an image resource id under image and a Boolean under selected. The radio button mirrors that
 * flag, so changing the selection means updating the maps and notifying the adapter.
 */
package com.easy.fast.scanner.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.micrologicapps.camscanner.R;

import java.util.ArrayList;
import java.util.HashMap;

// Adapter for Page Size

@SuppressLint("InflateParams")
public class PageSizeAdapter extends BaseAdapter {
	ArrayList items;
	Context context;
	LayoutInflater inflater;

	public PageSizeAdapter(Context context, ArrayList items) {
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
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PageSizeViewHolder holder;
		// Any failure while binding is logged, and the method returns null instead of a row. Such
		// failures include a missing key that makes unboxing throw or an entry of the wrong type.
		try {
			if (convertView == null) {
				holder = new PageSizeViewHolder(this);
				// Inflating with the parent and false applies the layout's parameters without
				// attaching the row yet.
				convertView = inflater.inflate(R.layout.pagesize_item, parent,false);
				holder.thumbnail = (ImageView) convertView.findViewById(R.id.pagesize_item_image);
				holder.radioButton = (RadioButton) convertView.findViewById(R.id.pagesize_item_rb);
				convertView.setTag(holder);
			} else {
				holder = (PageSizeViewHolder) convertView.getTag();
			}
			// set the page size image
			holder.thumbnail.setImageResource((Integer) ((HashMap<String, Object>) items.get(position)).get("image"));
			// check whether selected
			if ((Boolean) ((HashMap<String, Object>) items.get(position)).get("selected"))
				holder.radioButton.setChecked(true);
			else
				holder.radioButton.setChecked(false);

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return convertView;
	}

}
