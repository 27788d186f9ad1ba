/*
 * Shows process choices as rows of a name and a radio button. Each entry is a HashMap with a name
 * value and a Boolean selected flag, and rows are recycled through a ProcessViewHolder kept in the
 * view tag.
 */
package com.easy.fast.scanner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.micrologicapps.camscanner.R;

import java.util.ArrayList;
import java.util.HashMap;

// Adapter for the Process Name
public class ProcessAdapter extends BaseAdapter {
	ArrayList items;
	Context context;
	LayoutInflater inflater;

	public ProcessAdapter(Context context, ArrayList items) {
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
	public View getView(int position, View convertView, ViewGroup arg2) {

		ProcessViewHolder holder;

		if (convertView == null) {
			holder = new ProcessViewHolder(this);
			convertView = inflater.inflate(R.layout.process_item, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.process_item_text);

			holder.radioButton = (RadioButton) convertView.findViewById(R.id.process_item_rb);
			convertView.setTag(holder);
		} else {
			holder = (ProcessViewHolder) convertView.getTag();
		}

		// Concatenating with an empty string turns any value into text, so a missing name shows as
		// null.
		holder.nameText.setText("" + ((HashMap<String, Object>) items.get(position)).get("name"));
		// Unboxing requires the selected key to hold a Boolean. A missing key throws here, because
		// nothing catches it.
		holder.radioButton.setChecked((Boolean) ((HashMap<String, Object>) items.get(position)).get("selected"));

		return convertView;
	}

}
