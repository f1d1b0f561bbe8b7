/*
 * Grid adapter that shows month labels in inflated gridview_item views. It reuses recycled views
 * through a MonthViewHolder stored as the view tag.
 */
package com.nt.odiacalendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class MonthGridAdapter extends BaseAdapter {

	private Context context;
	private String[] monthLabels = null;
	private LayoutInflater inflater;

	public MonthGridAdapter(Context context, String[] monthLabels) {

		this.context = context;
		// Labels shown in the grid items
		this.monthLabels = monthLabels;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// The count is fixed at 12, so monthLabels needs at least 12 entries or getView fails with
		// an index out of range.
		return 12;
	}

	@Override
	public Object getItem(int arg0) {
		// Item lookups and ids are not used: every item is null with id 0.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vg;
		MonthViewHolder holder;
		// A new view gets its holder created and tagged. A recycled view only needs its text
		// replaced through the holder, which skips the findViewById lookup.
		if (convertView == null) {
			vg = inflater.inflate(R.layout.gridview_item, parent,
					false);			
			TextView textview = (TextView) vg.findViewById(R.id.month);
			textview.setText(monthLabels[position]);
			holder = new MonthViewHolder();
			holder.monthView = (TextView)vg.findViewById(R.id.month);
			vg.setTag(holder);
		} else {
			vg = convertView;
			holder = (MonthViewHolder)convertView.getTag();
			holder.monthView.setText(monthLabels[position]);
		}
		
		return vg;
	}

	static class MonthViewHolder {
		TextView monthView;
	}
}
