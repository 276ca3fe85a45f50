/*
 * Shows the device calendar's event instances for an eight-day window as eight side-by-side
 * columns, each half the screen wide, with a dated header above a list of time and title rows. The
 * Globals application object carries the state: the window start calStart, the event strings in
 * arrayList, today's header text todayYMDW, and the range text sFromDate shown after a swipe. Each
 * redraw queries the calendar provider into arrayList, writes the eight header dates, then places
 * every entry under the header whose text equals its date prefix. A horizontal swipe on any column
 * clears the grid and shifts calStart itself by seven days before redrawing, while the first draw
 * in onCreate works on a copy.
 */
package com.calrino.esyviewc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.CalendarContract.Instances;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

public class MyGridActivity extends Activity {

	// 画面設定
	private int scr_width;	// 画面の幅
	/**
	 * scr_width and scr_height are the default display's size in pixels, read once in onCreate;
	 * half of scr_width is the width given to every column and header label, so two columns span
	 * the screen width.
	 */
	private int scr_height; // 画面の高さ
	/**
	 * Set in onCreate to a quarter of the screen height after removing 96 pixels, e.g. a
	 * 1920-pixel screen gives (1920-96)/4 = 456; it is only logged.
	 */
	private int iHeight1; // Gridの高さ

	// 定数の宣言
	private final int WC = LinearLayout.LayoutParams.WRAP_CONTENT;
	private final int MP = LinearLayout.LayoutParams.MATCH_PARENT;
	/**
	 * Zero while no swipe handler is running; each handler sets a two-digit code, tens digit the
	 * column 1 to 8 and units digit the direction (1 top, 2 right, 3 left, 4 bottom), and puts it
	 * back to zero before returning, so a handler entered while another runs does nothing.
	 */
	private int intSwipe;

	// Gridのレイアウト
	LinearLayout layoutM1, layoutM2, layoutM3, layoutM4;
	/**
	 * The eight event columns, left to right, paired by number with textView1-8 and scrollView1-8;
	 * dispData appends rows to them and clearGrid empties them.
	 */
	LinearLayout layoutM5, layoutM6, layoutM7, layoutM8;

	// ヘッダー部のレイアウト
	LinearLayout layoutH1, layoutH2, layoutH3, layoutH4;

	// ヘッダー その1
	ScrollView scrollView1, scrollView2, scrollView3, scrollView4, scrollView5,scrollView6, scrollView7, scrollView8;
	/**
	 * Each label holds its column's date as yyyy/MM/dd(EEE); dispData uses this exact text as the
	 * key for placing events, so the pattern here must stay identical to the one getCalendarData
	 * writes.
	 */
	TextView textView1, textView2, textView3, textView4, textView5, textView6, textView7, textView8;

	/**
	 * Application object read and written throughout this activity for calStart, arrayList,
	 * todayYMDW, sFromDate and screen_width.
	 */
	Globals globals;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); // ステータスバーを隠す
		// requestWindowFeature must be called before setContentView, otherwise Android throws when
		// it is asked for a feature after content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // タイトルバーを隠す
		setContentView(R.layout.mygridview);

		// ディスプレイの幅、高さ取得
		Display disp = this.getWindowManager().getDefaultDisplay();
		// Metrics of the default display give the pixel size used for the column widths below.
		DisplayMetrics metrics = new DisplayMetrics();
		disp.getMetrics(metrics);
		scr_width = metrics.widthPixels;
		scr_height = metrics.heightPixels;
		Log.i("画面の幅", String.valueOf(scr_width));
		Log.i("画面の高さ", String.valueOf(scr_height));

		// This cast throws ClassCastException unless the application object is a Globals.
		globals = ((Globals)getApplication());		// Globalクラスを取得

		// ヘッダー部
		scrollView1 = (ScrollView) findViewById(R.id.scrollView1);
		scrollView2 = (ScrollView) findViewById(R.id.scrollView2);
		scrollView3 = (ScrollView) findViewById(R.id.scrollView3);
		scrollView4 = (ScrollView) findViewById(R.id.scrollView4);
		scrollView5 = (ScrollView) findViewById(R.id.scrollView5);
		scrollView6 = (ScrollView) findViewById(R.id.scrollView6);
		scrollView7 = (ScrollView) findViewById(R.id.scrollView7);
		scrollView8 = (ScrollView) findViewById(R.id.scrollView8);

		// 列のグリッド
		layoutM1 = (LinearLayout) findViewById(R.id.linear1);
		layoutM2 = (LinearLayout) findViewById(R.id.linear2);
		layoutM3 = (LinearLayout) findViewById(R.id.linear3);
		layoutM4 = (LinearLayout) findViewById(R.id.linear4);

		layoutM5 = (LinearLayout) findViewById(R.id.linear5);
		layoutM6 = (LinearLayout) findViewById(R.id.linear6);
		layoutM7 = (LinearLayout) findViewById(R.id.linear7);
		layoutM8 = (LinearLayout) findViewById(R.id.linear8);

		layoutH1 = (LinearLayout) findViewById(R.id.layoutH1);
		layoutH2 = (LinearLayout) findViewById(R.id.layoutH2);
		layoutH3 = (LinearLayout) findViewById(R.id.layoutH3);
		layoutH4 = (LinearLayout) findViewById(R.id.layoutH4);

		// ヘッダー部とデータ部の高さを決める
		iHeight1 = (scr_height-96) / 4;
		// Views are not yet measured during onCreate, so this normally logs a height of 0.
		Log.i("layoutH1の高さ", String.valueOf(layoutH1.getHeight()));
		Log.i("Gridの高さ", String.valueOf(iHeight1));

		textView1 = (TextView) findViewById(R.id.textView1);
		textView2 = (TextView) findViewById(R.id.textView2);
		textView3 = (TextView) findViewById(R.id.textView3);
		textView4 = (TextView) findViewById(R.id.textView4);
		textView5 = (TextView) findViewById(R.id.textView5);
		textView6 = (TextView) findViewById(R.id.textView6);
		textView7 = (TextView) findViewById(R.id.textView7);
		textView8 = (TextView) findViewById(R.id.textView8);

		// A single LayoutParams object is taken from layoutM1 and set on all eight columns, so
		// they share it and a later change through any one resizes all; e.g. a 1080-pixel-wide
		// screen gives each column 540 pixels.
		ViewGroup.LayoutParams svParam = layoutM1.getLayoutParams();		// レイアウトのサイズを取得
		svParam.width = scr_width / 2;
		layoutM1.setLayoutParams(svParam);
		layoutM2.setLayoutParams(svParam);
		layoutM3.setLayoutParams(svParam);
		layoutM4.setLayoutParams(svParam);
		layoutM5.setLayoutParams(svParam);
		layoutM6.setLayoutParams(svParam);
		layoutM7.setLayoutParams(svParam);
		layoutM8.setLayoutParams(svParam);

		// Header labels get the same half-screen width as the columns beneath them so the dates
		// line up with their events.
		textView1.setWidth(scr_width / 2);
		textView2.setWidth(scr_width / 2);
		textView3.setWidth(scr_width / 2);
		textView4.setWidth(scr_width / 2);
		textView5.setWidth(scr_width / 2);
		textView6.setWidth(scr_width / 2);
		textView7.setWidth(scr_width / 2);
		textView8.setWidth(scr_width / 2);

		SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd(EEE)");
		// A copy, so the first draw at the end of onCreate leaves globals.calStart where it is;
		// only the swipe handlers move it.
		GregorianCalendar gc = (GregorianCalendar) globals.calStart.clone();

		// The same four handlers are attached to all eight column scroll views and differ only in
		// their intSwipe codes, so a swipe over any column moves the whole window.
		scrollView1.setOnTouchListener(new OnSwipeTouchListener(this) {
			public void onSwipeTop() {
				// Vertical swipes only log their code and change no state.
				if (intSwipe == 0) {
					intSwipe = 11;
					Log.i("top","setOnTouchListener " + String.valueOf(intSwipe));
					intSwipe = 0;
				}
			}

			public void onSwipeRight() {
				if (intSwipe == 0) {
					intSwipe = 12;
					// Old rows are removed first because dispData only appends to the columns and
					// never clears them.
					clearGrid();
					// This does not clone, so add() below moves the shared globals.calStart
					// itself; the new start date persists for the next swipe, unlike the clone
					// made in onCreate. The window is 8 days but the shift is 7, so the last
					// column of one view becomes the first column of the next.
					GregorianCalendar gc = globals.calStart;
					gc.add(Calendar.DAY_OF_MONTH, -7);	// 日付を7引く
					// getCalendarData fills arrayList and dispHeader writes the header dates;
					// dispData needs both, so running it earlier would match rows against the
					// previous window's dates.
					getCalendarData(gc);
					dispHeader(gc);
					dispData();
					// Builds the range text shown by the toast from the new start date, after the
					// redraw.
					setGlobalFromDate(gc);
					Toast.makeText(getApplicationContext(), globals.sFromDate, Toast.LENGTH_SHORT).show();
					intSwipe = 0;
				}
			}

			public void onSwipeLeft() {
				if (intSwipe == 0) {
					intSwipe = 13;
					clearGrid();
					GregorianCalendar gc = globals.calStart;
					// Moving forward seven days turns a window that began on the 21st of a month
					// into one beginning on the 28th; Calendar.add rolls month and year over as
					// needed.
					gc.add(Calendar.DAY_OF_MONTH, 7);	// 日付を7足す
					getCalendarData(gc);
					dispHeader(gc);
					dispData();
					setGlobalFromDate(gc);
					Toast.makeText(getApplicationContext(), globals.sFromDate, Toast.LENGTH_SHORT).show();
					intSwipe = 0;
				}
			}

			public void onSwipeBottom() {
				if (intSwipe == 0) {
					intSwipe = 14;
					Log.i("bottom","setOnTouchListener " + String.valueOf(intSwipe));
					intSwipe = 0;
				}
			}

		});

		// Same handlers as on scrollView1; only the codes 21 to 24 differ, and the same pattern
		// repeats for the remaining columns.
		scrollView2.setOnTouchListener(new OnSwipeTouchListener(this) {
			public void onSwipeTop() {
				if (intSwipe == 0) {
					intSwipe = 21;
					Log.i("top","setOnTouchListener " + String.valueOf(intSwipe));
					intSwipe = 0;
				}
			}

			public void onSwipeRight() {
				if (intSwipe == 0) {
					intSwipe = 22;
					clearGrid();
					GregorianCalendar gc = globals.calStart;
					gc.add(Calendar.DAY_OF_MONTH, -7);	// 日付を7引く
					getCalendarData(gc);
					dispHeader(gc);
					dispData();
					setGlobalFromDate(gc);
					Toast.makeText(getApplicationContext(), globals.sFromDate, Toast.LENGTH_SHORT).show();
					intSwipe = 0;
				}
			}

			public void onSwipeLeft() {
				if (intSwipe == 0) {
					intSwipe = 23;
					clearGrid();
					GregorianCalendar gc = globals.calStart;
					gc.add(Calendar.DAY_OF_MONTH, 7);	// 日付を7足す
					getCalendarData(gc);
					dispHeader(gc);
					dispData();
					setGlobalFromDate(gc);
					Toast.makeText(getApplicationContext(), globals.sFromDate, Toast.LENGTH_SHORT).show();
					intSwipe = 0;
				}
			}

			public void onSwipeBottom() {
				if (intSwipe == 0) {
					intSwipe = 24;
					Log.i("bottom","setOnTouchListener " + String.valueOf(intSwipe));
					intSwipe = 0;
				}
			}

		});

		scrollView3.setOnTouchListener(new OnSwipeTouchListener(this) {
			public void onSwipeTop() {
				if (intSwipe == 0) {
					intSwipe = 31;
					Log.i("top","setOnTouchListener " + String.valueOf(intSwipe));
					intSwipe = 0;
				}
			}

			public void onSwipeRight() {
				if (intSwipe == 0) {
					intSwipe = 32;
					clearGrid();
					GregorianCalendar gc = globals.calStart;
					gc.add(Calendar.DAY_OF_MONTH, -7);	// 日付を7引く
					getCalendarData(gc);
					dispHeader(gc);
					dispData();
					setGlobalFromDate(gc);
					Toast.makeText(getApplicationContext(), globals.sFromDate, Toast.LENGTH_SHORT).show();
					intSwipe = 0;
				}
			}

			public void onSwipeLeft() {
				if (intSwipe == 0) {
					intSwipe = 33;
					clearGrid();
					GregorianCalendar gc = globals.calStart;
					gc.add(Calendar.DAY_OF_MONTH, 7);	// 日付を7足す
					getCalendarData(gc);
					dispHeader(gc);
					dispData();
					setGlobalFromDate(gc);
					Toast.makeText(getApplicationContext(), globals.sFromDate, Toast.LENGTH_SHORT).show();
					intSwipe = 0;
				}
			}

			public void onSwipeBottom() {
				if (intSwipe == 0) {
					intSwipe = 34;
					Log.i("bottom","setOnTouchListener " + String.valueOf(intSwipe));
					intSwipe = 0;
				}
			}

		});

		scrollView4.setOnTouchListener(new OnSwipeTouchListener(this) {
			public void onSwipeTop() {
				if (intSwipe == 0) {
					intSwipe = 41;
					Log.i("top","setOnTouchListener " + String.valueOf(intSwipe));
					intSwipe = 0;
				}
			}

			public void onSwipeRight() {
				if (intSwipe == 0) {
					intSwipe = 42;
					clearGrid();
					GregorianCalendar gc = globals.calStart;
					gc.add(Calendar.DAY_OF_MONTH, -7);	// 日付を7引く
					getCalendarData(gc);
					dispHeader(gc);
					dispData();
					setGlobalFromDate(gc);
					Toast.makeText(getApplicationContext(), globals.sFromDate, Toast.LENGTH_SHORT).show();
					intSwipe = 0;
				}
			}

			public void onSwipeLeft() {
				if (intSwipe == 0) {
					intSwipe = 43;
					clearGrid();
					GregorianCalendar gc = globals.calStart;
					gc.add(Calendar.DAY_OF_MONTH, 7);	// 日付を7足す
					getCalendarData(gc);
					dispHeader(gc);
					dispData();
					setGlobalFromDate(gc);
					Toast.makeText(getApplicationContext(), globals.sFromDate, Toast.LENGTH_SHORT).show();
					intSwipe = 0;
				}
			}

			public void onSwipeBottom() {
				if (intSwipe == 0) {
					intSwipe = 44;
					Log.i("bottom","setOnTouchListener " + String.valueOf(intSwipe));
					intSwipe = 0;
				}
			}

		});

		scrollView5.setOnTouchListener(new OnSwipeTouchListener(this) {
			public void onSwipeTop() {
				if (intSwipe == 0) {
					intSwipe = 51;
					Log.i("top","setOnTouchListener " + String.valueOf(intSwipe));
					intSwipe = 0;
				}
			}

			public void onSwipeRight() {
				if (intSwipe == 0) {
					intSwipe = 52;
					clearGrid();
					GregorianCalendar gc = globals.calStart;
					gc.add(Calendar.DAY_OF_MONTH, -7);	// 日付を7引く
					getCalendarData(gc);
					dispHeader(gc);
					dispData();
					setGlobalFromDate(gc);
					Toast.makeText(getApplicationContext(), globals.sFromDate, Toast.LENGTH_SHORT).show();
					intSwipe = 0;
				}
			}

			public void onSwipeLeft() {
				if (intSwipe == 0) {
					intSwipe = 53;
					clearGrid();
					GregorianCalendar gc = globals.calStart;
					gc.add(Calendar.DAY_OF_MONTH, 7);	// 日付を7足す
					getCalendarData(gc);
					dispHeader(gc);
					dispData();
					setGlobalFromDate(gc);
					Toast.makeText(getApplicationContext(), globals.sFromDate, Toast.LENGTH_SHORT).show();
					intSwipe = 0;
				}
			}

			public void onSwipeBottom() {
				if (intSwipe == 0) {
					intSwipe = 54;
					Log.i("bottom","setOnTouchListener " + String.valueOf(intSwipe));
					intSwipe = 0;
				}
			}

		});

		scrollView6.setOnTouchListener(new OnSwipeTouchListener(this) {
			public void onSwipeTop() {
				if (intSwipe == 0) {
					intSwipe = 61;
					Log.i("top","setOnTouchListener " + String.valueOf(intSwipe));
					intSwipe = 0;
				}
			}

			public void onSwipeRight() {
				if (intSwipe == 0) {
					intSwipe = 62;
					clearGrid();
					GregorianCalendar gc = globals.calStart;
					gc.add(Calendar.DAY_OF_MONTH, -7);	// 日付を7引く
					getCalendarData(gc);
					dispHeader(gc);
					dispData();
					setGlobalFromDate(gc);
					Toast.makeText(getApplicationContext(), globals.sFromDate, Toast.LENGTH_SHORT).show();
					intSwipe = 0;
				}
			}

			public void onSwipeLeft() {
				if (intSwipe == 0) {
					intSwipe = 63;
					clearGrid();
					GregorianCalendar gc = globals.calStart;
					gc.add(Calendar.DAY_OF_MONTH, 7);	// 日付を7足す
					getCalendarData(gc);
					dispHeader(gc);
					dispData();
					setGlobalFromDate(gc);
					Toast.makeText(getApplicationContext(), globals.sFromDate, Toast.LENGTH_SHORT).show();
					intSwipe = 0;
				}
			}

			public void onSwipeBottom() {
				if (intSwipe == 0) {
					intSwipe = 64;
					Log.i("bottom","setOnTouchListener " + String.valueOf(intSwipe));
					intSwipe = 0;
				}
			}

		});

		scrollView7.setOnTouchListener(new OnSwipeTouchListener(this) {
			public void onSwipeTop() {
				if (intSwipe == 0) {
					intSwipe = 71;
					Log.i("top","setOnTouchListener " + String.valueOf(intSwipe));
					intSwipe = 0;
				}
			}

			public void onSwipeRight() {
				if (intSwipe == 0) {
					intSwipe = 72;
					clearGrid();
					GregorianCalendar gc = globals.calStart;
					gc.add(Calendar.DAY_OF_MONTH, -7);	// 日付を7引く
					getCalendarData(gc);
					dispHeader(gc);
					dispData();
					setGlobalFromDate(gc);
					Toast.makeText(getApplicationContext(), globals.sFromDate, Toast.LENGTH_SHORT).show();
					intSwipe = 0;
				}
			}

			public void onSwipeLeft() {
				if (intSwipe == 0) {
					intSwipe = 73;
					clearGrid();
					GregorianCalendar gc = globals.calStart;
					gc.add(Calendar.DAY_OF_MONTH, 7);	// 日付を7足す
					getCalendarData(gc);
					dispHeader(gc);
					dispData();
					setGlobalFromDate(gc);
					Toast.makeText(getApplicationContext(), globals.sFromDate, Toast.LENGTH_SHORT).show();
					intSwipe = 0;
				}
			}

			public void onSwipeBottom() {
				if (intSwipe == 0) {
					intSwipe = 74;
					Log.i("bottom","setOnTouchListener " + String.valueOf(intSwipe));
					intSwipe = 0;
				}
			}

		});

		scrollView8.setOnTouchListener(new OnSwipeTouchListener(this) {
			public void onSwipeTop() {
				if (intSwipe == 0) {
					intSwipe = 81;
					Log.i("top","setOnTouchListener " + String.valueOf(intSwipe));
					intSwipe = 0;
				}
			}

			public void onSwipeRight() {
				if (intSwipe == 0) {
					intSwipe = 82;
					clearGrid();
					GregorianCalendar gc = globals.calStart;
					gc.add(Calendar.DAY_OF_MONTH, -7);	// 日付を7引く
					getCalendarData(gc);
					dispHeader(gc);
					dispData();
					setGlobalFromDate(gc);
					Toast.makeText(getApplicationContext(), globals.sFromDate, Toast.LENGTH_SHORT).show();
					intSwipe = 0;
				}
			}

			public void onSwipeLeft() {
				if (intSwipe == 0) {
					intSwipe = 83;
					clearGrid();
					GregorianCalendar gc = globals.calStart;
					gc.add(Calendar.DAY_OF_MONTH, 7);	// 日付を7足す
					getCalendarData(gc);
					dispHeader(gc);
					dispData();
					setGlobalFromDate(gc);
					Toast.makeText(getApplicationContext(), globals.sFromDate, Toast.LENGTH_SHORT).show();
					intSwipe = 0;
				}
			}

			public void onSwipeBottom() {
				if (intSwipe == 0) {
					intSwipe = 84;
					Log.i("bottom","setOnTouchListener " + String.valueOf(intSwipe));
					intSwipe = 0;
				}
			}

		});

		// The first draw uses the copied start date and, unlike a swipe, sets no sFromDate and
		// shows no toast.
		getCalendarData(gc);
		dispHeader(gc);
		dispData();
	}

	/**
	 * Formats sFromDate as the start's MM/dd, the separator, then the MM/dd seven days later; a
	 * start on the 28th of a 30-day month ends the text on the 5th of the next month.
	 */
	private void setGlobalFromDate(GregorianCalendar gc) {
		SimpleDateFormat df1 = new SimpleDateFormat("MM/dd");
		Calendar c = convGcCal2Cal(gc);
		globals.sFromDate = df1.format(c.getTime());
		globals.sFromDate += "  >>>  ";
		c.add(Calendar.DAY_OF_MONTH, 7);
		globals.sFromDate += df1.format(c.getTime());
	}

	/**
	 * Copies only year, month and day into a new default-zone Calendar at 00:00; Calendar.MONTH is
	 * zero-based on both sides, so it passes through unchanged, and set() leaves the seconds and
	 * milliseconds of the moment getInstance ran.
	 */
	private Calendar convGcCal2Cal(GregorianCalendar gc) {
		int yearat = gc.get(Calendar.YEAR);
		int monthat = gc.get(Calendar.MONTH);
		int dayat = gc.get(Calendar.DAY_OF_MONTH);

		Calendar retCal = Calendar.getInstance();
		retCal.set(yearat, monthat, dayat, 0, 0);
		return retCal;
	}

	@Override
	protected void onStart() {
		super.onStart();
	} 

	/**
	 * Removes every event row from the eight columns; the headers are left for dispHeader to
	 * overwrite.
	 */
	private void clearGrid() {
		layoutM1.removeAllViews();
		layoutM2.removeAllViews();
		layoutM3.removeAllViews();
		layoutM4.removeAllViews();
		layoutM5.removeAllViews();
		layoutM6.removeAllViews();
		layoutM7.removeAllViews();
		layoutM8.removeAllViews();
	}

	/**
	 * Writes eight consecutive dates starting at gc into the headers and colours each column by
	 * weekday, stepping one Calendar a day at a time so month ends roll over; a start on the 30th
	 * of a 31-day month gives the 30th, the 31st, then the 1st to the 6th.
	 */
	private void dispHeader(GregorianCalendar gc) {
		// No locale is passed, so the default locale names the weekday, the same locale
		// getCalendarData passes explicitly; both must agree for dispData's text match to succeed.
		SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd(EEE)");
		Calendar c = convGcCal2Cal(gc);

		// Converts the 15 dp left padding to pixels; a density of 2.0 gives 30 pixels.
		float fDensity = getResources().getDisplayMetrics().density;

		//曜日取得
		int week;

		textView1.setText(df.format(c.getTime()));		// 日付を表示
		textView1.setPadding((int) (15*fDensity), 0, 0, 0); // 左にパディングを入れる
		week = c.get(Calendar.DAY_OF_WEEK);			// 曜日を取得
		switch(week) {									// 曜日によって行の背景色を替える
		case Calendar.SUNDAY:
			scrollView1.setBackgroundResource(R.drawable.sunday);
			break;
		case Calendar.SATURDAY:
			scrollView1.setBackgroundResource(R.drawable.saturday);
			break;
		default:
			scrollView1.setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient6));
			break;
		}
		// Only the first column is compared with globals.todayYMDW; on a match the today
		// background replaces the weekday background just set.
		if (globals.todayYMDW.equals(textView1.getText())) {
			scrollView1.setBackgroundResource(R.drawable.today);
		}

		// Each later column advances c by one day before formatting and colouring the same way as
		// the first.
		c.add(Calendar.DAY_OF_MONTH, 1);
		textView2.setText(df.format(c.getTime()));
		textView2.setPadding((int) (15*fDensity), 0, 0, 0); // 左にパディングを入れる
		week = c.get(Calendar.DAY_OF_WEEK);
		switch(week) {
		case Calendar.SUNDAY:
			scrollView2.setBackgroundResource(R.drawable.sunday);
			break;
		case Calendar.SATURDAY:
			scrollView2.setBackgroundResource(R.drawable.saturday);
			break;
		default:
			scrollView2.setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient6));
			break;
		}
		c.add(Calendar.DAY_OF_MONTH, 1);
		textView3.setText(df.format(c.getTime()));
		textView3.setPadding((int) (15*fDensity), 0, 0, 0); // 左にパディングを入れる
		week = c.get(Calendar.DAY_OF_WEEK);
		switch(week) {
		case Calendar.SUNDAY:
			scrollView3.setBackgroundResource(R.drawable.sunday);
			break;
		case Calendar.SATURDAY:
			scrollView3.setBackgroundResource(R.drawable.saturday);
			break;
		default:
			scrollView3.setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient6));
			break;
		}
		c.add(Calendar.DAY_OF_MONTH, 1);
		textView4.setText(df.format(c.getTime()));
		textView4.setPadding((int) (15*fDensity), 0, 0, 0); // 左にパディングを入れる
		week = c.get(Calendar.DAY_OF_WEEK);
		switch(week) {
		case Calendar.SUNDAY:
			scrollView4.setBackgroundResource(R.drawable.sunday);
			break;
		case Calendar.SATURDAY:
			scrollView4.setBackgroundResource(R.drawable.saturday);
			break;
		default:
			scrollView4.setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient6));
			break;
		}
		c.add(Calendar.DAY_OF_MONTH, 1);
		textView5.setText(df.format(c.getTime()));		// 日付を表示
		textView5.setPadding((int) (15*fDensity), 0, 0, 0); // 左にパディングを入れる
		week = c.get(Calendar.DAY_OF_WEEK);			// 曜日を取得
		switch(week) {									// 曜日によって行の背景色を替える
		case Calendar.SUNDAY:
			scrollView5.setBackgroundResource(R.drawable.sunday);
			break;
		case Calendar.SATURDAY:
			scrollView5.setBackgroundResource(R.drawable.saturday);
			break;
		default:
			scrollView5.setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient6));
			break;
		}
		c.add(Calendar.DAY_OF_MONTH, 1);
		textView6.setText(df.format(c.getTime()));
		textView6.setPadding((int) (15*fDensity), 0, 0, 0); // 左にパディングを入れる
		week = c.get(Calendar.DAY_OF_WEEK);
		switch(week) {
		case Calendar.SUNDAY:
			scrollView6.setBackgroundResource(R.drawable.sunday);
			break;
		case Calendar.SATURDAY:
			scrollView6.setBackgroundResource(R.drawable.saturday);
			break;
		default:
			scrollView6.setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient6));
			break;
		}
		c.add(Calendar.DAY_OF_MONTH, 1);
		textView7.setText(df.format(c.getTime()));
		textView7.setPadding((int) (15*fDensity), 0, 0, 0); // 左にパディングを入れる
		week = c.get(Calendar.DAY_OF_WEEK);
		switch(week) {
		case Calendar.SUNDAY:
			scrollView7.setBackgroundResource(R.drawable.sunday);
			break;
		case Calendar.SATURDAY:
			scrollView7.setBackgroundResource(R.drawable.saturday);
			break;
		default:
			scrollView7.setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient6));
			break;
		}
		c.add(Calendar.DAY_OF_MONTH, 1);
		textView8.setText(df.format(c.getTime()));
		textView8.setPadding((int) (15*fDensity), 0, 0, 0); // 左にパディングを入れる
		week = c.get(Calendar.DAY_OF_WEEK);
		switch(week) {
		case Calendar.SUNDAY:
			scrollView8.setBackgroundResource(R.drawable.sunday);
			break;
		case Calendar.SATURDAY:
			scrollView8.setBackgroundResource(R.drawable.saturday);
			break;
		default:
			scrollView8.setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient6));
			break;
		}

		// The scroll view widths come from globals.screen_width rather than the scr_width measured
		// in onCreate; each is set to half of it.
		int iWidth = globals.screen_width / 2;
		scrollView1.getLayoutParams().width = iWidth;
		scrollView2.getLayoutParams().width = iWidth;
		scrollView3.getLayoutParams().width = iWidth;
		scrollView4.getLayoutParams().width = iWidth;
		scrollView5.getLayoutParams().width = iWidth;
		scrollView6.getLayoutParams().width = iWidth;
		scrollView7.getLayoutParams().width = iWidth;
		scrollView8.getLayoutParams().width = iWidth;
	}

	/**
	 * Turns each globals.arrayList entry into a row and appends it to the column whose header text
	 * equals the entry's date prefix; an entry whose date matches no header is built but never
	 * attached.
	 */
	private void dispData() {

		int iPos1,iPos2;
		String sDateTime,sTime,sTitle;

		// The header texts written by dispHeader are the lookup keys for the eight columns.
		String sYMD1 = textView1.getText().toString();
		String sYMD2 = textView2.getText().toString();
		String sYMD3 = textView3.getText().toString();
		String sYMD4 = textView4.getText().toString();
		String sYMD5 = textView5.getText().toString();
		String sYMD6 = textView6.getText().toString();
		String sYMD7 = textView7.getText().toString();
		String sYMD8 = textView8.getText().toString();

		// 各コレクションをソート
		Collections.sort(globals.arrayList);


		// Sorting the strings orders rows by time within each column, since every entry starts
		// with zero-padded yyyy/MM/dd, a weekday that is equal for equal dates, then HH:mm;
		// all-day rows carry 00:00 and sort to the top of their day.
		Iterator<String> ite = globals.arrayList.iterator();

		while (ite.hasNext()) {
			String sListData = ite.next();
			// An entry "<date>(EEE)09:30|Title" splits at the first ')' and the first '|' into the
			// date key, "09:30" and "Title"; both marks first occur in the date and time prefix,
			// so the same characters inside a title do not move the split.
			iPos1 = sListData.indexOf(")");
			sDateTime = sListData.substring(0, iPos1+1);	// 日時だけを取り出す
			iPos2 = sListData.indexOf("|");
			sTime=sListData.substring(iPos1+1, iPos2);
			sTitle=sListData.substring(iPos2+1, sListData.length());

			Log.i("dispData 時刻データ",sListData);

			// 時刻　タイトルが 一つの枠に入る
			LinearLayout layout2 = new LinearLayout(this);
			// Each row is a full-width horizontal strip holding the time label followed by the
			// title.
			layout2.setOrientation(LinearLayout.HORIZONTAL);
			layout2.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			layout2.setHorizontalGravity(Gravity.LEFT);
			// マージンはMarginLayoutParamsにキャストして変更する
			LayoutParams lp = layout2.getLayoutParams();
			// The cast holds because LinearLayout.LayoutParams extends MarginLayoutParams; only
			// the left margin changes, to 2 pixels.
			MarginLayoutParams mlp = (MarginLayoutParams) lp;
			mlp.setMargins(2, 0, mlp.rightMargin, mlp.bottomMargin);
			layout2.setLayoutParams(mlp);

			// This local textView2 hides the header field of the same name inside the loop; it is
			// the green-on-black time label.
			TextView textView2 = new TextView(this);
			textView2.setTextColor(Color.rgb(124,252, 0));	// 緑
			textView2.setBackgroundColor(Color.rgb(0, 0, 0));
			textView2.setClickable(true);
			textView2.setGravity(Gravity.CENTER);
			textView2.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
			textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			textView2.setText(sTime);
			textView2.setHint("時刻");
			layout2.addView(textView2, createParam(WC, WC));

			int paddingDp = 4;
			float density = getResources().getDisplayMetrics().density;
			// A density of 3.0 turns the 4 dp side padding into 12 pixels.
			int paddingPixel = (int)(paddingDp * density);
			textView2.setPadding(paddingPixel, 0, paddingPixel, 0);
			LayoutParams lp1 = textView2.getLayoutParams();
			// getLayoutParams returns the params passed to addView just above, which is why the
			// margin cast works only after the label has been added.
			MarginLayoutParams mlp1 = (MarginLayoutParams) lp1;
			mlp1.setMargins(0, mlp1.topMargin, 3, mlp1.bottomMargin);
			textView2.setLayoutParams(mlp1);

			// The title label is limited to a single line, so a long title does not make the row
			// taller.
			TextView textView = new TextView(this);
			textView.setText(sTitle);
			textView.setLines(1);
			textView.setPadding(3, 0, 0, 0);
			textView.setTextColor(Color.rgb(0, 0, 0));		// 黒
			textView.setTypeface(Typeface.DEFAULT_BOLD,Typeface.BOLD);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			layout2.addView(textView, createParam(WC, WC));
			LayoutParams lp2 = textView.getLayoutParams();
			MarginLayoutParams mlp2 = (MarginLayoutParams) lp2;
			mlp2.setMargins(mlp2.leftMargin, 0, mlp2.rightMargin, 0);
			textView.setLayoutParams(mlp2);

			// At most one test can match, since the eight header dates all differ, and a view can
			// have only one parent.
			if (sYMD1.equals(sDateTime)) layoutM1.addView(layout2);
			if (sYMD2.equals(sDateTime)) layoutM2.addView(layout2);
			if (sYMD3.equals(sDateTime)) layoutM3.addView(layout2);
			if (sYMD4.equals(sDateTime)) layoutM4.addView(layout2);
			if (sYMD5.equals(sDateTime)) layoutM5.addView(layout2);
			if (sYMD6.equals(sDateTime)) layoutM6.addView(layout2);
			if (sYMD7.equals(sDateTime)) layoutM7.addView(layout2);
			if (sYMD8.equals(sDateTime)) layoutM8.addView(layout2);
		}

	}

	// 指定サイズのLinearLayout用パラメータを作る
	private LinearLayout.LayoutParams createParam(int w, int h) {
		return new LinearLayout.LayoutParams(w, h);
	}

	/**
	 * Fills globals.arrayList with one "yyyy/MM/dd(EEE)HH:mm|title" string per event instance in
	 * the window; _gc is cloned first, so adding seven days below leaves the caller's calendar,
	 * which may be globals.calStart, unmoved.
	 */
	@SuppressLint("SimpleDateFormat")
	private void getCalendarData(GregorianCalendar _gc) {
		// 指定した開始日/終了日の間のイベントをカレンダープロバイダから取得してList化する
		GregorianCalendar gc = (GregorianCalendar)_gc.clone();
		SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd(EEE)");
		int yearat = gc.get(Calendar.YEAR);
		int monthat = gc.get(Calendar.MONTH);
		int dayat = gc.get(Calendar.DAY_OF_MONTH);

		Calendar beginTime = Calendar.getInstance();
		// clear() zeroes the seconds and milliseconds so the range begins exactly at local
		// midnight of the start day.
		beginTime.clear();
		beginTime.set(yearat, monthat, dayat, 0, 0);
		Log.i("getCalendarData",df.format(beginTime.getTime()));
		// The end is seven days after the start at 23:59, so the query covers eight calendar days,
		// one per column; a start on the 1st gives an end on the 8th.
		gc.add(Calendar.DAY_OF_MONTH,7);
		Calendar endTime   = Calendar.getInstance();
		yearat = gc.get(Calendar.YEAR);
		monthat = gc.get(Calendar.MONTH);
		dayat = gc.get(Calendar.DAY_OF_MONTH);
		endTime.set(yearat, monthat, dayat, 23, 59);


		// The shared list is emptied first so it holds only this window's entries when dispData
		// reads it.
		globals.arrayList.clear();
		String[] projection2 = {Instances._ID, Instances.TITLE, Instances.BEGIN, Instances.END, Instances.ALL_DAY};
		// Instances.query returns every occurrence, with recurring events expanded, that overlaps
		// the range given in epoch milliseconds; reading it needs the calendar read permission.
		Cursor cursor2 = Instances.query(getContentResolver(), projection2,beginTime.getTimeInMillis(),endTime.getTimeInMillis());

		// Columns are read by position in projection2 order: 0 id, 1 title, 2 begin, 3 end, 4
		// all-day flag.
		if (cursor2.getCount() > 0) {
			while (cursor2.moveToNext()) {
				SimpleDateFormat formatYMD;

				long id1      = cursor2.getLong(0);
				String title1 = cursor2.getString(1);
				long startSec1 = cursor2.getLong(2);
				long endSec1   = cursor2.getLong(3);
				// An all-day flag of "1" selects a pattern with a literal 00:00 time; for UTC+9
				// the offset subtracted below is 32,400,000 ms, which turns 09:00 local back into
				// midnight.
				if (cursor2.getString(4).equals("1")) {
					formatYMD   = new SimpleDateFormat("yyyy/MM/dd(EEE)00:00",Locale.getDefault());	// 終日
					// An all-day instance begins at midnight UTC: this makes it midnight here.
					startSec1 -= TimeZone.getDefault().getOffset(startSec1);
				} else {
					formatYMD   = new SimpleDateFormat("yyyy/MM/dd(EEE)HH:mm",Locale.getDefault());
				}

				// Only instances starting at or after beginTime are kept, so an event that began
				// before the window but still overlaps it produces no row.
				if (startSec1 >= beginTime.getTimeInMillis()) {
					String ymd = formatYMD.format(startSec1);
					globals.arrayList.add(ymd+"|"+title1);
				}
			}
		}
		cursor2.close();
	}

}
