/*
 * Feeds a list of strings into list rows, showing positions named in the header index array with a
 * header layout and every other position with a body layout.
 */
package com.sylanix.tamil.apps.yb.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylanix.tamil.apps.yb.R;

import java.util.List;

public class CommonAdapter extends BaseAdapter {
	private Context mContext;
	private List<String> mData;
	private int[] mHeaderIndices;

	public CommonAdapter(Context context, List<String> data,
			int[] headerIndices) {
		this.mContext = context;
		this.mData = data;
		this.mHeaderIndices = headerIndices;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the id, so ids shift whenever the list's contents change.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		TextView textView;
		LinearLayout rootView;
		if (isHeader(position)) {
			rootView = (LinearLayout) LayoutInflater.from(mContext).inflate(
					R.layout.head_fragment, parent, false);
			textView = (TextView) rootView.findViewById(R.id.frag_head);
		} else {
			rootView = (LinearLayout) LayoutInflater.from(mContext).inflate(
					R.layout.body_fragment, parent, false);
			textView = (TextView) rootView.findViewById(R.id.frag_body);
		}
		textView.setText(mData.get(position));
		return rootView;		
	}

	/**
	 * Scans the header indices in order, so the cost grows with their count; duplicates are
	 * harmless and an empty array makes every row a body row.
	 */
	private boolean isHeader(int index) {
		for (int i = 0; i < mHeaderIndices.length; i++) {
			int headerIndex = mHeaderIndices[i];
			if (headerIndex == index)
				return true;
		}
		return false;
	}

}
