/*
 * Shows the device calendar's event instances for a window starting today as a vertical list, with
 * one heading per date, colors by weekday and today's rows highlighted. onCreate sets up the
 * toolbar, stores screen metrics and today's date in the shared Globals application object, and
 * asks for READ_CALENDAR on Android 6.0 and later. The permission flag kept in Globals gates both
 * the list and the grid menu item. Every onResume calls addCalendarList, which has getCalendarData
 * query CalendarContract.Instances into a sorted string list plus parallel weekday and today
 * arrays, then rebuilds the list views from them. The options menu opens the calendar app, the app
 * settings page, a policy screen or a grid screen.
 */
package com.calrino.esyviewc;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity{
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * The Application object cast to Globals in onCreate; it carries the permission flag, screen
     * size, today's date strings, the start day and the event list.
     */
    Globals globals;
    Timer mainTimer = new Timer();
    private MainTimerTask mainTimerTask;
    /**
     * Created during construction on the main thread, so it is bound to the main looper and
     * runnables posted to it run on the UI thread.
     */
    Handler mHandler = new Handler();
    private GestureDetector mGestureDetector;

    /**
     * Event lines of the form "yyyy/MM/dd(EEE)HH:mm|title", sorted after each load;
     * addCalendarList splits them back apart at the first '|' and the first ')'.
     */
    ArrayList<String> list = new ArrayList<String>();
    /**
     * Index k holds the Calendar.DAY_OF_WEEK of list entry k, and arrayToday holds 1 when entry k
     * falls on today's date and 0 otherwise; both are reordered together with list after each
     * load.
     */
    int[] arrayWeek = new int[200];                 //ゼロクリアを行う。onResumeでも行う。
    int[] arrayToday = new int[200];                //ゼロクリアを行う。onResumeでも行う。

    private Toolbar toolbar;
    TextView textClock;
    TextView textDate;
    private PackageManager manager;

    private int level;
    private int scale;

    private final int WC = LinearLayout.LayoutParams.WRAP_CONTENT;        //wrap_content
    private final int MP = LinearLayout.LayoutParams.MATCH_PARENT;        //fill_parent

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        toolbar.setPadding(0, 0, 0, 0);
        toolbar.setContentInsetsAbsolute(0, 0);

        // The cast holds only when the manifest names Globals as the application class; otherwise
        // it throws ClassCastException.
        globals = (Globals) this.getApplication();
        globals.GlobalsAllInit();                   //Globals.javaクラスの定数など初期化
        // Below API 23 permissions are granted at install, so the flag is set directly without
        // asking.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){            //6.0以降
            checkPermission1();                     //カレンダー読み取り許可
        } else{
            globals.boCalendarPermission = true;                                    //カレンダー読み取りOK
        }
        // Density is the dp-to-pixel factor, e.g. 2.0 where one dp covers two pixels.
        globals.scale = getResources().getDisplayMetrics().density;

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        globals.screen_width = outMetrics.widthPixels;
        globals.screen_height = outMetrics.heightPixels;
        Log.i("画面の幅", String.valueOf(globals.screen_width));

        //タイトルバー 日付
        Calendar c = Calendar.getInstance(Locale.getDefault());              //ふだん
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd(EEE)");             //EEEとすると、日本語が文字化けしない。 MON=月
        String formattedDate = df.format(c.getTime());
        globals.todayYMDW = formattedDate;
        // Drops the first two year digits, so entry 0 holds the "yy/MM/dd(EEE)" form while
        // todayYMDW keeps the full "yyyy/MM/dd(EEE)".
        globals.arrayYMDW[0] = formattedDate.substring(2,formattedDate.length());

        SimpleDateFormat dfMDE = new SimpleDateFormat("dd-EEE");
        // A blank title hides the action bar's own title, so only the custom toolbar_title view
        // shows, with the day of month and weekday in "dd-EEE" form.
        getSupportActionBar().setTitle(" ");
        TextView mTitle = (TextView)toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(dfMDE.format(c.getTime()));
        mTitle.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
        mTitle.setTextColor(Color.rgb(255,255,255));
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate rebuilds the list each time the activity returns to
        // the foreground, so changes made in the calendar app appear on return.
        addCalendarList();
        Log.i("デバッグ", "onResume");
    }

    //Android 6, API 23以上でパーミッシンの確認
    public void checkPermission1() {
        // 既に許可している
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            // When already granted the flag is set at once; otherwise the answer arrives later
            // through onRequestPermissionsResult and the flag stays false until then.
            Log.i("Debug", "カレンダー許可済み");
            globals.boCalendarPermission = true;
        }
        // 拒否していた場合
        else{
            requestCalendarPermission1();
        }
    }

    // 許可を求める1
    private void requestCalendarPermission1() {
        Log.i("1:権限のリクエスト", "カレンダー読み取り");
        // True when the user denied the permission before without asking not to be asked again;
        // the explanation dialog comes first and the request is made only when OK is pressed.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CALENDAR)) {
            Log.i("2:リクエスト権限", "カレンダー読み取り");
            new AlertDialog.Builder(this).setTitle(R.string.lbl_permission_title1).setMessage(R.string.lbl_permission_msg1)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.READ_CALENDAR}, REQUEST_PERMISSION1);
                        }
                    })
                    .create()
                    .show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CALENDAR}, REQUEST_PERMISSION1);
        }
    }

    //パーミッション変更ありなら呼ばれる
    private final int REQUEST_PERMISSION1 = 1;
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            // REQUEST_PERMISSION1 is a final int with a constant initializer, hence a compile-time
            // constant usable as a case label; both request paths pass it.
            case REQUEST_PERMISSION1: {
                // An empty grantResults, which the system returns when the request is cancelled,
                // falls into the denied branch.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i("パーミッション結果", "カレンダー読み取り:許可されました。");
                    globals.boCalendarPermission = true;
                } else {
                    Log.d(TAG, "onRequestPermissionsResult:DENYED");
                    // 今後表示しない が false(許可していない)を返す場合
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CALENDAR) ) {
                        // アプリケーションとしての処理(必要な機能がない等)
                        Log.d(TAG, "[show error]");
                        // Shown only while the rationale flag is still true, meaning the user may
                        // be asked again; the OK handler does nothing further.
                        new AlertDialog.Builder(this).setTitle(R.string.msg_permission_error).setMessage(R.string.msg_permission_retry)
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .create()
                                .show();
                    }else{
                        // The flag stays false here, so addCalendarList draws nothing and the grid
                        // menu item does nothing.
                        Log.i("パーミッション結果", "継続的に不許可:カレンダー読み取り");
                    }
                }
                break;
            }
            default:
                Log.i("パーミッション結果", "その他");
                // Default
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    // アプリ設定を開く
    private void openSettings() {
        // Opens this app's page in the system settings, addressed by a "package:" URI built from
        // the app's own package name, where the calendar permission can be granted by hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.

        int id = item.getItemId();
        if (id == R.id.action_quit) {
            finish();
            return true;
        }else if(id == R.id.action_app_setting) {                       //アプリ設定
            openSettings();
            return true;
        }else if(id == R.id.action_policy) {
            Intent dbIntent = new Intent(this, PolicyActivity.class);
            startActivity(dbIntent);
            return true;
        }else if(id == R.id.action_calendar) {
            // Builds CalendarContract.CONTENT_URI plus "/time/<millis>" for the current instant;
            // ACTION_VIEW on that URI opens the calendar app at that time.
            Calendar cal = new GregorianCalendar();
            cal.setTime(new Date());
            long time = cal.getTime().getTime();
            Uri.Builder builder = CalendarContract.CONTENT_URI.buildUpon();
            builder.appendPath("time");
            builder.appendPath(Long.toString(time));
            Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
            startActivity(intent);
        } else if(id == R.id.action_gridview) {
            if(globals.boCalendarPermission) {
                // globals.calStart gets a fresh "now" before the grid screen starts, because
                // getCalendarData leaves the shared object seven days ahead after each load.
                GregorianCalendar gc = new GregorianCalendar();
                globals.calStart = gc;
                Intent dbIntent = new Intent(this, MyGridActivity.class);               //グリッドビュー表示
                startActivity(dbIntent);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    //---------- 本日を起点にして７日間のカレンダー情報を取得する ----------
    private void getCalendarData(GregorianCalendar gc){
        // Today's date as "yyyy/MM/dd(EEE)"; only its first ten characters, "yyyy/MM/dd", are used
        // below to mark today's entries.
        Calendar c = Calendar.getInstance(Locale.getDefault());              //ふだん
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd(EEE)");             //EEEとすると、日本語が文字化けしない。 MON=月
        String formattedDate = df.format(c.getTime());

        // Fetches instances in a window starting at midnight of gc's day, fills list and
        // globals.arrayList with "date|title" strings, and sorts list together with its weekday
        // and today arrays.
        int year = gc.get(Calendar.YEAR);
        int month = gc.get(Calendar.MONTH);
        int day = gc.get(Calendar.DAY_OF_MONTH);
        Calendar beginTime = Calendar.getInstance();
        // The window starts at 00:00 of the day held in gc. The end is taken from gc only after it
        // is moved forward. Cleared first, or the current seconds would drop an event at 00:00.
        beginTime.clear();
        beginTime.set(year, month, day, 0, 0);
        // Moves the caller's gc forward, so after the call it holds the day seven days on;
        // addCalendarList stores this same object in globals.calStart.
        gc.add(Calendar.DAY_OF_MONTH, 7);
        Calendar endTime = Calendar.getInstance();
        int endYear = gc.get(Calendar.YEAR);
        int endMonth = gc.get(Calendar.MONTH);
        int endDay = gc.get(Calendar.DAY_OF_MONTH);

        // endTime is not cleared and keeps the current seconds and milliseconds; with gc on day D
        // the window runs from D 00:00 to D+7 23:59, which spans eight calendar days.
        endTime.set(endYear, endMonth, endDay, 23, 59);

        list.clear();
        globals.arrayList.clear();                                          //２日連続で開くと、追加になる、クリア必要！
        final String[] projection = new String[] {
                CalendarContract.Instances._ID           ,			// 0
                CalendarContract.Instances.TITLE         ,			// 1
                CalendarContract.Instances.BEGIN         ,			// 2
                CalendarContract.Instances.END           ,			// 3
                CalendarContract.Instances.ALL_DAY          		// 4
        };
        int iCount;
        Calendar calendar = Calendar.getInstance();
        // Resets both arrays so flags left from a longer earlier load don't remain past the new
        // count.
        for(iCount=0; iCount < 200; iCount++){
            arrayWeek[iCount] = 0;
            arrayToday[iCount] = 0;
        }
        // From here iCount counts only instances that pass the start filter and gives the number
        // of valid entries in list, arrayWeek and arrayToday.
        iCount = 0;  //最終のレコード数

        Cursor cursor = CalendarContract.Instances.query(getContentResolver(), projection, beginTime.getTimeInMillis(), endTime.getTimeInMillis());
        if ( cursor.getCount() > 0 ){
            while ( cursor.moveToNext() ){
                long id = cursor.getLong( 0 );
                String title = cursor.getString( 1 );
                long dtstart = cursor.getLong( 2 );
                long dtend = cursor.getLong( 3 );
                SimpleDateFormat date_format1;
                // Column 4 is ALL_DAY, read as the string "1"; such instances show the fixed time
                // "00:00", which sorts them ahead of timed events of the same day. In a UTC+9 zone
                // getOffset gives nine hours, so a begin of 09:00 local moves back to 00:00.
                if(cursor.getString( 4 ).equals("1")) {
                    date_format1 = new SimpleDateFormat("yyyy/MM/dd(EEE)00:00", Locale.getDefault());
                    // An all-day instance begins at midnight UTC: this makes it midnight here.
                    dtstart -= TimeZone.getDefault().getOffset(dtstart);
                } else {
                    date_format1 = new SimpleDateFormat("yyyy/MM/dd(EEE)HH:mm", Locale.getDefault());
                }
                // Instances.query returns every instance that overlaps the window, including ones
                // that began earlier and are still running, and all-day ones of the day after it
                // west of UTC. This test keeps only instances that start inside it.
                if(dtstart >= beginTime.getTimeInMillis() && dtstart <= endTime.getTimeInMillis()) {  //開始時刻のフィルタ
                    String sDate = date_format1.format(dtstart);
                    list.add(sDate + "|" + title);
                    globals.arrayList.add(sDate + "|" + title);

                    calendar.setTimeInMillis(dtstart);
                    // Weekday in the default time zone, 1 for Sunday through 7 for Saturday, taken
                    // from the adjusted start.
                    int iWeek = calendar.get(Calendar.DAY_OF_WEEK);
                    arrayWeek[iCount] = iWeek;

                    // Both strings open with the fixed-width "yyyy/MM/dd", so comparing the first
                    // ten characters tests for the same calendar day.
                    String sComp1 = formattedDate.substring(0,10);
                    String sComp2 = sDate.substring(0,10);
                    if(sComp1.equals(sComp2)){
                        arrayToday[iCount] = 1; //本日
                    } else{
                        arrayToday[iCount] = 0; //本日以外
                    }
                    iCount++;
                }
            }
        }
        cursor.close();
        // Only list is sorted; globals.arrayList keeps the cursor order. The weekday and today
        // flags are sorted with it, as the cursor holds an all-day instance at its UTC begin.
        Integer[] order = new Integer[iCount];
        // Sorting indexes by their list strings gives a permutation; applying it to copies of the
        // arrays moves each flag to where its string lands after Collections.sort. For example,
        // order {2,0,1} gives new entry 0 the flags of old entry 2.
        for (int k = 0; k < iCount; k++) order[k] = k;
        Arrays.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return list.get(a).compareTo(list.get(b));
            }
        });
        int[] week = arrayWeek.clone();
        int[] today = arrayToday.clone();
        for (int k = 0; k < iCount; k++) {
            arrayWeek[k] = week[order[k]];
            arrayToday[k] = today[order[k]];
        }
        // Gives the same order as the index sort; entries that compare equal are identical strings
        // on the same day with the same flags, so ties can't misalign them. Lexical order is
        // chronological because the date and zero-padded time lead each string.
        Collections.sort(list);
    }

    //カレンダーリストの取得と表示
    private void addCalendarList() {
        // Without the permission the method returns before touching layout_top, so whatever was
        // drawn earlier stays.
        if(!globals.boCalendarPermission){
            return;
        }
        Log.i("カレンダー", "データ表示");

        GregorianCalendar gc = new GregorianCalendar();
        globals.calStart = gc;
        getCalendarData(gc);

        //表示
        LinearLayout layout_top = (LinearLayout) findViewById(R.id.layout_top);
        // Clears the views of the previous load so repeated onResume calls don't stack copies.
        layout_top.removeAllViews();
        // A sentinel that never equals a real date, so the first entry always opens a heading;
        // since list is sorted, each date's entries are contiguous and get exactly one heading.
        String sLastDate = "MM/DD(W)";
        for(int i=0; i < list.size(); i++){
            // The first '|' ends the date-time part, so a title containing '|' keeps it. The text
            // up to and including ')' becomes the heading and the rest, "HH:mm" or "00:00", is the
            // time.
            int iPos = list.get(i).indexOf("|");                            //パイプコード
            String sDateTime = list.get(i).substring(0, iPos);               //日付
            int iPos2 = sDateTime.indexOf(")");
            String sDate = sDateTime.substring(0, iPos2+1);
            String sTime = sDateTime.substring(iPos2+1, sDateTime.length());
            if(!sLastDate.equals(sDate)){
                // The heading block holds a 2-pixel yellow rule and the date text; the event rows
                // are added to layout_top itself, not into this block.
                final LinearLayout layoutSub = new LinearLayout(this);
                layoutSub.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MP, WC);
                layoutSub.setLayoutParams(params);
                layoutSub.setHorizontalGravity(Gravity.LEFT);
                layout_top.addView(layoutSub);
                //マージン指定
                ViewGroup.LayoutParams lpSub = layout_top.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lpSub;
                mlp.setMargins(mlp.leftMargin, 0, mlp.rightMargin, 5);
                layout_top.setLayoutParams(mlp);

                //日付の見出し表示-----------
                View viewline = new View(this);
                viewline.setBackgroundColor(Color.rgb(255, 255, 0)); //黄色
                FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(MP, 2);
                viewline.setLayoutParams(params2);
                layoutSub.addView(viewline); //区切り線

                //日付
                TextView textViewDate = new TextView(this);
                textViewDate.setTextColor(Color.rgb(255, 255, 255)); //白
                textViewDate.setClickable(true);
                textViewDate.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
                textViewDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                textViewDate.setText(sDate);
                textViewDate.setHint("日付");

                // arrayWeek[i] is the weekday of this date's first entry, which all its entries
                // share; Saturday and Sunday get their own heading colors.
                if(arrayWeek[i] == Calendar.SATURDAY){
                    textViewDate.setTextColor(Color.rgb(176, 224, 230)); //勿忘草色
                }
                if(arrayWeek[i] == Calendar.SUNDAY){
                    textViewDate.setTextColor(Color.rgb(255, 182, 193)); //ライトピンク
                }

                layoutSub.addView(textViewDate);
                float density = getResources().getDisplayMetrics().density;
                textViewDate.setPadding((int) (10 * density), 2, 0, 2); //背景サイズに影響

                //マージン指定
                lpSub = textViewDate.getLayoutParams();
                mlp = (ViewGroup.MarginLayoutParams) lpSub;
                float scale = getResources().getDisplayMetrics().density;
                mlp.setMargins((int) (35 * scale), 6, mlp.rightMargin, 6); //背景サイズに影響
                textViewDate.setLayoutParams(mlp);

                sLastDate = sDate;
                layoutSub.setBackgroundResource(R.drawable.gradient5); //新規に座標系のグラディエント
            }
            //シンプルな行の表示-----------
            final LinearLayout layoutSubRow = new LinearLayout(this);
            layoutSubRow.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams paramsR = new LinearLayout.LayoutParams(MP, WC);
            layoutSubRow.setLayoutParams(paramsR);
            layoutSubRow.setHorizontalGravity(Gravity.LEFT);
            layout_top.addView(layoutSubRow);
            //マージン指定
            ViewGroup.LayoutParams lpRow = layoutSubRow.getLayoutParams();
            ViewGroup.MarginLayoutParams mlpRow = (ViewGroup.MarginLayoutParams) lpRow;
            mlpRow.setMargins(2, 0, mlpRow.rightMargin, mlpRow.bottomMargin);
            layoutSubRow.setLayoutParams(mlpRow);

            //時刻文字列
            final TextView textViewTime = new TextView(this);
            textViewTime.setTextColor(Color.rgb(173, 255, 47)); //黄緑
            textViewTime.setBackgroundColor(Color.rgb(0, 0, 0));
            textViewTime.setClickable(true);
            textViewTime.setGravity(Gravity.CENTER);
            textViewTime.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            textViewTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            textViewTime.setText(sTime);
            textViewTime.setHint("時刻");
            // createParam yields LinearLayout.LayoutParams, so the MarginLayoutParams cast below
            // holds; the horizontal padding is 4 dp per side, 8 px at density 2.0.
            layoutSubRow.addView(textViewTime, createParam(WC, WC));
            float scale = getResources().getDisplayMetrics().density;
            textViewTime.setPadding((int) (4 * scale), 0, (int) (4 * scale), 0);
            //マージン指定
            ViewGroup.LayoutParams lpSub = textViewTime.getLayoutParams();
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lpSub;
            mlp.setMargins(1, mlp.topMargin, 3, mlp.bottomMargin);
            textViewTime.setLayoutParams(mlp);

            //予定(曜日ごとに色を変える) （パイプ処理などの最適化は必要）
            final TextView textViewTitle = new TextView(this);
            textViewTitle.setTextColor(Color.rgb(0, 0, 0)); //黒
            textViewTitle.setClickable(true);
            textViewTitle.setText(list.get(i).substring(iPos+1, list.get(i).length())); //題名
            textViewTitle.setHint("予定");
            layoutSubRow.addView(textViewTitle, createParam(WC, WC));
            //マージン指定
            lpSub = textViewTitle.getLayoutParams();
            mlp = (ViewGroup.MarginLayoutParams) lpSub;
            mlp.setMargins(4, 0, mlp.rightMargin, 0);
            textViewTitle.setLayoutParams(mlp);
            textViewTitle.setPadding(0, 0, 0, 0);

            // Weekend colors are set on the whole row, behind both the time and the title.
            if (arrayWeek[i] == Calendar.SATURDAY) {
                textViewTitle.setTextColor(Color.rgb(0, 0, 0)); //黒
                layoutSubRow.setBackgroundColor(Color.rgb(176, 224, 230)); //勿忘草色
            }
            if (arrayWeek[i] == Calendar.SUNDAY) {
                textViewTitle.setTextColor(Color.rgb(0, 0, 0)); //黒
                layoutSubRow.setBackgroundColor(Color.rgb(255, 228, 225)); //ライトピンク
            }

            textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            if (arrayToday[i] == 1) { //本日
                textViewTitle.setTypeface(Typeface.DEFAULT_BOLD, Typeface.NORMAL);
            } else {
                textViewTitle.setTypeface(Typeface.DEFAULT_BOLD, Typeface.NORMAL);
            }
            // Set after the weekend colors, so it overrides them when today falls on a Saturday or
            // Sunday.
            if(arrayToday[i] == 1) { //本日
                layoutSubRow.setBackgroundColor(Color.rgb(240, 255, 240)); //ハニーデューメロン
            }
        }
    }

    /**
     * Reports whether a package with this name is installed: getPackageInfo throws
     * NameNotFoundException for an unknown name, which maps to false.
     */
    boolean appInstalledOrNot(Context context, String uri) {
        PackageManager packageManager = context.getPackageManager();
        boolean app_installed = false;
        try {
            packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Starts the named package's launch intent when it is installed; any exception from
     * startActivity is caught and reported as false.
     */
    boolean appIntentStart(String uri){
        boolean boRet = false;
        if(appInstalledOrNot(this, uri)) {
            manager = this.getPackageManager();
            Intent intentApp = manager.getLaunchIntentForPackage(uri);
            try {
                startActivity(intentApp);
                boRet = true;
            } catch (Exception e) {
                Log.i("アプリ無し! ", "Program Files");
                boRet = false;
            }
        }
        return boRet;
    }

    /**
     * 部品の生成
     */
    private LinearLayout.LayoutParams createParam(final int w, final int h) {
        return new LinearLayout.LayoutParams(w, h);
    }

    //---------------------------------------------------------------------------------
    public class MainTimerTask extends TimerTask{                        //メインのタイマー処理
        /**
         * Runs on the Timer's background thread, so it posts setTime to mHandler instead of
         * touching views directly.
         */
        @Override
        public void run() {
            mHandler.post(new Runnable() { //UIスレッド
                @Override
                public void run() {
                    setTime();
                }
            });
        }
    }

    /**
     * Writes the current time as zero-padded "HH:mm" to textClock, e.g. 9:05 becomes "09:05".
     */
    private void setTime() {
        Calendar calclock = Calendar.getInstance();          //カレンダー(帳簿)
        int iHour = calclock.get(Calendar.HOUR_OF_DAY);
        int iMinute = calclock.get(Calendar.MINUTE);
        String strTime = String.format("%02d", iHour) + ":" + String.format("%02d", iMinute);
        textClock.setText(strTime);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Reads total RAM by running cat on /proc/meminfo and parsing its "MemTotal:" line, given in
     * kB. "MemTotal:  3882740 kB" keeps the digits 3882740 and returns 3882740 × 1024 = 3975925760
     * bytes. Returns 0 when reading fails or no such line appears.
     */
    private long getTotalMemorySize(){
        //バッファで読み取り
        try {
            Process process = Runtime.getRuntime().exec("cat /proc/meminfo");
            BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            String line;
            while ( ( line = br.readLine() ) != null ) {    //MemTotal
                if ( line.contains( "MemTotal:" ) ) {
                    String digits = line.replaceAll("\\D+","");  //数字を抜き出す\\D+
                    return Long.parseLong ( digits ) * 1024;
                }
            }
        } catch ( IOException e ) {
            e.printStackTrace();
        }
        // 失敗したときのために 0 を返す
        return 0;
    }

}
