/*
 * Lists PDF files with their name, size and page count, plus delete, share and view icons. One
 * listener of each kind is created in the constructor and shared by every row. getView writes the
 * row position into each icon's tag, which is how a shared listener finds its file. The dialog
 * field holds the current delete confirmation so its button listeners can close it.
 */
package com.easy.fast.scanner.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.itextpdf.text.pdf.PdfReader;
import com.micrologicapps.camscanner.R;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("InflateParams")
public class PdfListAdapter extends BaseAdapter {
	Context context;
	ArrayList files;
	private LayoutInflater inflater;
	/**
	 * The delete listener sets this when it shows a confirmation, and both dialog buttons dismiss
	 * it.
	 */
	AlertDialog dialog;

	public PdfListAdapter(Context context, ArrayList files) {
		// These listeners are created once and reused for all rows; the position comes from the
		// clicked view's tag, not from the listener.
		deleteListener = new PdfDeleteClickListener(this, context);
		viewListener = new PdfViewClickListener(this);
		shareListener = new PdfShareClickListener(this);
		this.files = files;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return files.size();
	}

	@Override
	public Object getItem(int position) {
		return files.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PdfViewHolder holder;
		if (convertView == null) {
			holder = new PdfViewHolder();

			convertView = inflater.inflate(R.layout.raw_pdf, parent, false);
			holder.nameText = (TextView) convertView.findViewById(R.id.tvPdfname);
			holder.pageCountText = (TextView) convertView.findViewById(R.id.tvNoOfPage);
			holder.sizeText = (TextView) convertView.findViewById(R.id.tvPdfSize);
			holder.deleteButton = (ImageView) convertView.findViewById(R.id.imgDeletePdf);
			holder.shareButton = (ImageView) convertView.findViewById(R.id.imgSharepdf);
			holder.viewButton = (ImageView) convertView.findViewById(R.id.imgPdfView);
			convertView.setTag(holder);
		} else {
			holder = (PdfViewHolder) convertView.getTag();
		}

		holder.nameText.setText(((File) files.get(position)).getName());

		// attach listener for thease buttons
		holder.deleteButton.setOnClickListener(deleteListener);
		holder.shareButton.setOnClickListener(shareListener);
		holder.viewButton.setOnClickListener(viewListener);

		// store the position for the listeners
		holder.deleteButton.setTag(position);
		holder.shareButton.setTag(position);
		holder.viewButton.setTag(position);

		holder.sizeText.setText(Formatter.formatShortFileSize(context, ((File) files.get(position)).length()));
		// getting no of page
		PdfReader reader;
		// The PDF is opened on each bind to count its pages, producing text such as 12  Page. Any
		// failure to read it leaves the count blank.
		try {
			reader = new PdfReader(((File) files.get(position)).getAbsolutePath());
			holder.pageCountText.setText(String.valueOf(reader.getNumberOfPages()) + "  Page");
			reader.close();
		} catch (Exception e) {
			holder.pageCountText.setText("");
			e.printStackTrace();
		}

		return convertView;
	}

	// For delete the selected file
	View.OnClickListener deleteListener;

	// For share file
	View.OnClickListener shareListener;

	// For view the pdf file click
	View.OnClickListener viewListener;

}
