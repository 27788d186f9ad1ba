/*
 * Removes a photo from the drag-and-drop grid. It first adds the photo's path to the activity's
 * static deletePaths list, then removes it from the adapter and refreshes.
 */
package com.easy.fast.scanner.adapter;

import android.view.View;

import com.easy.fast.scanner.ListPhotoDragDropActivity;

class PhotoDeleteListener implements View.OnClickListener{

	final PhotoDragDropAdapter adapter;
	final int position;
	
	PhotoDeleteListener(PhotoDragDropAdapter adapter,int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onClick(View view) {
		ListPhotoDragDropActivity.deletePaths.add(adapter.items.get(position));
		adapter.items.remove(position);
		adapter.notifyDataSetChanged();
	}
}
