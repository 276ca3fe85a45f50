/*
 * Opens MyGridActivity the way the app does, from MainActivity's grid menu item with the calendar
 * permission granted. It checks the eight day columns: their date headers, the events filed under
 * each column and each column's background. The same events are inserted before every test,
 * through a provider that keeps its cursors. swipe() plays a gesture through dispatchTouchEvent,
 * so the activity's swipe handling sees real motion events. Tests that add events later reopen the
 * grid so that the new events are read.
 */
package com.calrino.esyviewc;

import static com.calrino.esyviewc.MainActivityTest.date;
import static com.calrino.esyviewc.MainActivityTest.event;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import device.CalendarProvider;

@RunWith(RobolectricTestRunner.class)
public class MyGridActivityTest {
    /**
     * In each of these arrays, index i is day offset i of the shown week, from header to column to
     * scroll view.
     */
    private static final int[] HEADERS = {R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4,
            R.id.textView5, R.id.textView6, R.id.textView7, R.id.textView8};
    private static final int[] COLUMNS = {R.id.linear1, R.id.linear2, R.id.linear3, R.id.linear4,
            R.id.linear5, R.id.linear6, R.id.linear7, R.id.linear8};
    private static final int[] SCROLLS = {R.id.scrollView1, R.id.scrollView2, R.id.scrollView3, R.id.scrollView4,
            R.id.scrollView5, R.id.scrollView6, R.id.scrollView7, R.id.scrollView8};

    private MyGridActivity grid;

    @Before
    public void openFromTheMenu() {
        MainActivityTest.CursorKeepingProvider.cursors.clear();
        Robolectric.buildContentProvider(MainActivityTest.CursorKeepingProvider.class).create("com.android.calendar");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        // Events on days 0, 3, 7, 8 and 14 put first-week entries in columns 0, 3 and 7, and
        // next-week entries in columns 0, 1 and 7.
        CalendarProvider.insert(RuntimeEnvironment.getApplication().getContentResolver(), "Holiday",
                MainActivityTest.allDay(0), MainActivityTest.allDay(1), true);
        event(3, 13, 15, "Dentist");
        event(7, 20, 0, "Concert");
        event(8, 8, 0, "Flight");
        event(14, 10, 0, "Two weeks on");
        open();
    }

    private void open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_gridview);
        grid = Robolectric.buildActivity(MyGridActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private List<String> headers() {
        List<String> texts = new ArrayList<>();
        for (int id : HEADERS) {
            texts.add(((TextView) grid.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Each column's rows as "time title", columns separated by "/". */
    private String columns() {
        StringBuilder text = new StringBuilder();
        for (int id : COLUMNS) {
            LinearLayout column = grid.findViewById(id);
            for (int i = 0; i < column.getChildCount(); i++) {
                LinearLayout row = (LinearLayout) column.getChildAt(i);
                // A column's rows run together without a separator. The "/" closes each column, so
                // empty columns show up as "//".
                text.append(((TextView) row.getChildAt(0)).getText()).append(' ').append(((TextView) row.getChildAt(1)).getText());
            }
            text.append('/');
        }
        return text.toString();
    }

    private List<String> dates(int from) {
        List<String> texts = new ArrayList<>();
        for (int day = from; day < from + 8; day++) {
            texts.add(date(day));
        }
        return texts;
    }

    private static void swipe(View view, int dx, int dy) {
        long t = SystemClock.uptimeMillis();
        // Touches start at (300, 400) and move in five steps over 50 ms. A 250 px move is about
        // 5000 px/s, past OnSwipeTouchListener's 120 px distance and 200 px/s speed. The 10 px on
        // the other axis leaves the 250 px axis as the larger one, which decides the direction.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 400, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 300 + dx * i / 5, 400 + dy * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 300 + dx, 400 + dy, 0));
    }

    private static String monthDay(int day) {
        // Formats noon of the day, in the toast's MM/dd form.
        return new SimpleDateFormat("MM/dd").format(new Date(MainActivityTest.at(day, 12, 0)));
    }

    @Test
    public void gridShowsEightDaysWithTheirEvents() {
        assertEquals(dates(0), headers());
        assertEquals("00:00 Holiday///13:15 Dentist////20:00 Concert/", columns());

        for (int day = 0; day < 8; day++) {
            int weekday = MainActivityTest.weekday(day);
            // Today's column always gets the today drawable, whatever its weekday. Other days get
            // the Sunday or Saturday drawable, or the plain gradient.
            int background = day == 0 ? R.drawable.today : weekday == Calendar.SUNDAY ? R.drawable.sunday
                    : weekday == Calendar.SATURDAY ? R.drawable.saturday : R.drawable.gradient6;
            assertEquals(date(day), background, shadowOf(grid.findViewById(SCROLLS[day]).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void sideSwipesMoveAWeek() {
        // A leftward swipe on any column moves forward a week. The headers then start at day 7,
        // and the toast shows the new first day and the day seven later.
        swipe(grid.findViewById(R.id.scrollView3), -250, 10);
        assertEquals(dates(7), headers());
        // Concert (day 7) and Flight (day 8) lead the new week, and Two weeks on (day 14) fills
        // its last column.
        assertEquals("20:00 Concert/08:00 Flight//////10:00 Two weeks on/", columns());
        assertEquals(monthDay(7) + "  >>>  " + monthDay(14), ShadowToast.getTextOfLatestToast());

        // A rightward swipe, here on the last column, returns to the starting week and reloads it.
        swipe(grid.findViewById(R.id.scrollView8), 250, -10);
        assertEquals(dates(0), headers());
        assertEquals("00:00 Holiday///13:15 Dentist////20:00 Concert/", columns());
        assertEquals(monthDay(0) + "  >>>  " + monthDay(7), ShadowToast.getTextOfLatestToast());
        // Every cursor opened over all the loads, in the main activity and the grid, must be
        // closed.
        MainActivityTest.assertCursorsClosed();
    }

    @Test
    public void allDayEventKeepsItsDateWestOfUtc() {
        TimeZone zone = TimeZone.getDefault();
        // In New York, allDay(1) starts on the evening of day 0 local time, yet the grid must
        // still put Trip under day 1.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            CalendarProvider.insert(RuntimeEnvironment.getApplication().getContentResolver(), "Trip",
                    MainActivityTest.allDay(1), MainActivityTest.allDay(2), true);
            // setUp has already opened the grid, so it is opened again to read Trip.
            open();

            String[] columns = columns().split("/");
            assertFalse(columns[0].contains("Trip"));
            assertTrue(columns[1].contains("00:00 Trip"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void verticalSwipeOnlyScrollsTheColumn() {
        for (int i = 0; i < 40; i++) {
            // Forty events on day 0 make the first column taller than its scroll view, so it has
            // room to scroll.
            event(0, 10, i, "Busy " + i);
        }
        // Rebuilt from the same intent so that the new events are loaded.
        grid = Robolectric.buildActivity(MyGridActivity.class, grid.getIntent()).setup().get();
        ScrollView column = grid.findViewById(R.id.scrollView1);

        // An upward drag with a 10 px sideways part. The vertical move is larger, so the week does
        // not change and no toast appears. Because the swipe listener does not consume the touch,
        // the ScrollView scrolls itself.
        swipe(column, 10, -250);

        assertEquals(dates(0), headers());
        assertNull(ShadowToast.getLatestToast());
        assertTrue(column.getScrollY() > 0);
    }
}
