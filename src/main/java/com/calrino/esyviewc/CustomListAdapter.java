/*
 * Shows each list string as a row of three text views (date, time and body), split at the first
 * "|" and the first ")" before it. The parallel arrays iWeek and iToday are read at the same
 * position as the string. iWeek colors Saturday rows blue and Sunday rows red. iToday gives rows
 * marked 1 a gradient background. Screens wider and taller than 480 get larger text and wider date
 * and time columns.
 */
package com.calrino.esyviewc;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;

public class CustomListAdapter extends ArrayAdapter {

	private List<String> items;
	private Context mContext;
	private int resourceId;
	/**
	 * Both arrays are indexed by row position, so each must be at least as long as items; iWeek
	 * holds Calendar day-of-week constants.
	 */
	private int[] iWeek, iToday;
	private int scr_width, scr_height;

	public CustomListAdapter(Context context, int textViewResourceId,
			List<String> objects, int[] iWeek, int[] iToday, int screen_width, int screen_height) {
		super(context, textViewResourceId, objects);
		mContext = context;

		resourceId = textViewResourceId;
		items = objects;

		this.iWeek = iWeek;
		this.iToday = iToday;
		this.scr_width = screen_width;
		this.scr_height = screen_height;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		View mView = v;

		// A recycled row view is reused as is, and a new one is inflated only when none is passed
		// in.
		if (mView == null) {
			LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mView = vi.inflate(resourceId, null);
		}

		// A null entry skips all binding and returns the view unchanged.
		if (items.get(position) != null) {
			TextView textDate = (TextView) mView.findViewById(R.id.textDate);
			textDate.setTextColor(Color.BLACK);
			textDate.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);

			// Both sides must exceed 480: 720x1280 gets size 14 and width 145, while 480x800 fails
			// because 480 is not above 480, so it keeps the default size and width 110.
			if ((scr_width > 480) && (scr_height > 480)) {
				textDate.setTextSize(14);
				textDate.setWidth(145);
			}
			else {
				textDate.setWidth(110);
			}

			String sDate, sTime;

			// 項目は「日付)時刻|本文」の形式
			int ipos1 = items.get(position).indexOf("|");
			// Example "3/5(Sat)10:00|Meeting": ipos1 is 13, so hhmm is "3/5(Sat)10:00"; ipos2 is
			// 7, giving date "3/5(Sat" and time "10:00", and the body is "Meeting". A string with
			// no "|", or with no ")" before it, makes substring throw.
			String hhmm = items.get(position).substring(0, ipos1);

			int ipos2 = hhmm.indexOf(")");
			sDate = hhmm.substring(0, ipos2);
			sTime = hhmm.substring(ipos2 + 1, hhmm.length());

			textDate.setText(sDate);
			textDate.setGravity(2);
			ViewGroup.LayoutParams pos = textDate.getLayoutParams();
			// The cast needs the parent layout to give this view margin parameters; only the top
			// and bottom margins are cleared.
			ViewGroup.MarginLayoutParams pos2 = (ViewGroup.MarginLayoutParams) pos;
			pos2.setMargins(pos2.leftMargin, 0 , pos2.rightMargin, 0);
			// 変更後レイアウトパラメータの設定
			textDate.setLayoutParams( pos2 );
			// Black is set first, so only Saturday and Sunday change the color.
			if (iWeek[position] == Calendar.SATURDAY) {
				//土曜日は色を変更
				textDate.setTextColor(Color.BLUE);
			}
			if (iWeek[position] == Calendar.SUNDAY) {
				//日曜日は色を変更
				textDate.setTextColor(Color.RED);
			}

			textDate.setBackgroundColor(Color.TRANSPARENT);

			TextView textTime = (TextView) mView.findViewById(R.id.textTime);
			textTime.setTextColor(Color.BLACK);
			textTime.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);

			if ((scr_width > 480) && (scr_height > 480)) {
				textTime.setTextSize(12);
				textTime.setWidth(145);
			}
			else {
				textTime.setWidth(110);
			}

			textTime.setText(sTime);
			textTime.setGravity(Gravity.LEFT);
			ViewGroup.LayoutParams posTime = textTime.getLayoutParams();
			ViewGroup.MarginLayoutParams posTime2 = (ViewGroup.MarginLayoutParams) posTime;
			posTime2.setMargins(posTime2.leftMargin, 0 , posTime2.rightMargin, 0);
			// 変更後レイアウトパラメータの設定
			textTime.setLayoutParams( posTime2 );
			if (iWeek[position] == Calendar.SATURDAY) {
				//土曜日は色を変更
				textTime.setTextColor(Color.BLUE);
			}
			if (iWeek[position] == Calendar.SUNDAY) {
				//日曜日は色を変更
				textTime.setTextColor(Color.RED);
			}

			textTime.setBackgroundColor(Color.TRANSPARENT);

			// The body column has no fixed width; large screens change only its text size.
			TextView text = (TextView) mView.findViewById(R.id.textView);
			text.setTextColor(Color.BLACK);
			text.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);

			if ((scr_width > 480) && (scr_height > 480)) {
				text.setTextSize(16);
			}

			text.setText(items.get(position).substring(ipos1 + 1, items.get(position).length()));

			ViewGroup.LayoutParams posText = text.getLayoutParams();
			ViewGroup.MarginLayoutParams posText2 = (ViewGroup.MarginLayoutParams) posText;
			posText2.setMargins(posText2.leftMargin, 0 , posText2.rightMargin, 0);
			// 変更後レイアウトパラメータの設定
			text.setLayoutParams( posText2 );
			if (iWeek[position] == Calendar.SATURDAY) {
				//土曜日は色を変更
				text.setTextColor(Color.BLUE);
			}
			if (iWeek[position] == Calendar.SUNDAY) {
				//日曜日は色を変更
				text.setTextColor(Color.RED);
			}

			//当日の行に色を付ける
			LinearLayout layout = (LinearLayout) mView.findViewById(R.id.layoutArray);
			// Both branches set the background, so a recycled view never keeps the highlight of
			// the row it showed before.
			if (iToday[position] == 1) {
				layout.setBackgroundResource(R.drawable.gradient4);
			}
			else {
				layout.setBackgroundColor(Color.TRANSPARENT);
			}
		}

		return mView;
	}

}
