/*
 * Holds a process row's name text and radio button so recycled rows skip repeated view lookups.
 */
package com.easy.fast.scanner.adapter;

import android.widget.RadioButton;
import android.widget.TextView;

public final class ProcessViewHolder {
	public TextView nameText;
	public RadioButton radioButton;

	final ProcessAdapter adapter;

	public ProcessViewHolder(ProcessAdapter adapter) {
		this.adapter = adapter;
	}

}
