/*
 * Drives MainActivity under Robolectric against a calendar provider registered for the
 * com.android.calendar authority. It checks the agenda built for the eight days from today: one
 * header row per date that has events, then a row per event with its time and title. Events are
 * inserted before the activity starts, because the agenda is read when the activity is set up or
 * resumed; at, allDay and event turn day offsets into millisecond times in the default zone.
 * Permission paths are driven either by granting before setup or by calling
 * onRequestPermissionsResult between pause and resume. Tests that change the JVM-wide default time
 * zone restore it in finally.
 */
package com.calrino.esyviewc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import device.CalendarProvider;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * This is the one permission the activity needs, passed both to grantPermissions and to
     * onRequestPermissionsResult.
     */
    private static final String[] CALENDAR = {Manifest.permission.READ_CALENDAR};

    private Application application;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        // The cursor list is static, so it is emptied before each test. The provider is then
        // registered under CalendarContract's authority so that the activity's queries reach it.
        CursorKeepingProvider.cursors.clear();
        Robolectric.buildContentProvider(CursorKeepingProvider.class).create("com.android.calendar");
    }

    /** The calendar stand-in, keeping each cursor that it hands out. */
    public static class CursorKeepingProvider extends CalendarProvider {
        /**
         * Static because Robolectric creates the provider instance itself; tests reach the cursors
         * through the class.
         */
        static final List<Cursor> cursors = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
            cursors.add(cursor);
            return cursor;
        }
    }

    static void assertCursorsClosed() {
        // Fails when no query was made at all, so a test cannot pass without the activity having
        // read the calendar.
        assertFalse(CursorKeepingProvider.cursors.isEmpty());
        for (Cursor cursor : CursorKeepingProvider.cursors) {
            assertTrue(cursor.isClosed());
        }
    }

    /** Today plus the given days, at hour:minute. */
    static long at(int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, so negative and large offsets give real
        // dates: at(-1, 23, 0) is yesterday at 23:00 local time.
        c.add(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Midnight UTC of today plus the given days: where the calendar keeps an all-day event. */
    static long allDay(int day) {
        Calendar local = Calendar.getInstance();
        local.add(Calendar.DAY_OF_MONTH, day);
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        // Only the local date is kept. In New York, allDay(0) is midnight UTC of today, which is
        // 19:00 (20:00 in summer) on the previous local evening.
        utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
        return utc.getTimeInMillis();
    }

    static void event(int day, int hour, int minute, String title) {
        long start = at(day, hour, minute);
        // Each timed event lasts one hour and is not all-day.
        CalendarProvider.insert(RuntimeEnvironment.getApplication().getContentResolver(), title, start, start + 3600_000L, false);
    }

    /** The Calendar.DAY_OF_WEEK of today plus the given days. */
    static int weekday(int day) {
        // Counts forward from DAY_OF_WEEK 1 to 7 and wraps: with today Saturday (7) and day 1, (7
        // + 1 - 1) % 7 + 1 gives 1, Sunday. Since % keeps a negative sign, today's weekday plus
        // day must stay at least 1; the tests use offsets 0 to 7.
        return (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + day - 1) % 7 + 1;
    }

    static String date(int day) {
        // Noon keeps the instant away from day boundaries. The pattern matches the agenda's header
        // rows, in the default locale.
        return new SimpleDateFormat("yyyy/MM/dd(EEE)").format(new Date(at(day, 12, 0)));
    }

    /** The agenda as the screen shows it: a header line per date, then "time title" per event. */
    private static List<String> agenda(MainActivity activity) {
        LinearLayout top = activity.findViewById(R.id.layout_top);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < top.getChildCount(); i++) {
            LinearLayout row = (LinearLayout) top.getChildAt(i);
            // Headers are laid out vertically, with the date text as their second child. Event
            // rows are horizontal, with the time first and the title second.
            lines.add(row.getOrientation() == LinearLayout.VERTICAL
                    ? ((TextView) row.getChildAt(1)).getText().toString()
                    : ((TextView) row.getChildAt(0)).getText() + " " + ((TextView) row.getChildAt(1)).getText());
        }
        return lines;
    }

    private ActivityController<MainActivity> startGranted() {
        shadowOf(application).grantPermissions(CALENDAR);
        // Granting before setup lets onCreate find the permission already held, so the agenda is
        // loaded as the activity starts.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void startShowsTodayInTheToolbar() {
        MainActivity activity = startGranted().get();

        assertTrue(activity.getApplication() instanceof Globals);
        TextView title = activity.findViewById(R.id.toolbar_title);
        // The title is the day of month and short weekday, checked against the clock at assertion
        // time.
        assertEquals(new SimpleDateFormat("dd-EEE").format(new Date()), title.getText().toString());
    }

    @Test
    public void agendaListsTheWeekByDateAndTime() {
        // Events are inserted out of order, so the agenda must sort by date and then by time. Days
        // without events (1, 3 and 4) get no header.
        event(2, 18, 0, "Gym");
        event(0, 9, 0, "Meeting");
        CalendarProvider.insert(application.getContentResolver(), "Holiday", allDay(2), allDay(3), true);
        event(2, 7, 30, "Run");
        event(5, 12, 0, "Lunch");

        MainActivity activity = startGranted().get();

        // The all-day Holiday shows as 00:00 and comes before the 07:30 event on its date.
        assertEquals(List.of(date(0), "09:00 Meeting", date(2), "00:00 Holiday", "07:30 Run", "18:00 Gym",
                date(5), "12:00 Lunch"), agenda(activity));
    }

    @Test
    public void agendaTintsWeekendsAndToday() {
        // With one event a day for days 0 to 7, the children alternate header and event row: day
        // d's header is child 2d and its row is child 2d + 1.
        for (int day = 0; day < 8; day++) {
            event(day, 10, 0, "Day " + day);
        }

        MainActivity activity = startGranted().get();

        LinearLayout top = activity.findViewById(R.id.layout_top);
        for (int day = 0; day < 8; day++) {
            LinearLayout header = (LinearLayout) top.getChildAt(2 * day);
            LinearLayout row = (LinearLayout) top.getChildAt(2 * day + 1);
            int weekday = weekday(day);
            int headerColor = weekday == Calendar.SATURDAY ? Color.rgb(176, 224, 230)
                    : weekday == Calendar.SUNDAY ? Color.rgb(255, 182, 193) : Color.WHITE;
            Integer rowColor = weekday == Calendar.SATURDAY ? Integer.valueOf(Color.rgb(176, 224, 230))
                    : weekday == Calendar.SUNDAY ? Integer.valueOf(Color.rgb(255, 228, 225)) : null;
            // Today's row tint overrides any weekend tint, and weekday rows other than today have
            // no background.
            if (day == 0) {
                rowColor = Color.rgb(240, 255, 240);
            }
            // The date string is the assertion message, so a failure names the day that failed.
            assertEquals(date(day), headerColor, ((TextView) header.getChildAt(1)).getCurrentTextColor());
            assertEquals(Color.YELLOW, ((ColorDrawable) header.getChildAt(0).getBackground()).getColor());
            assertEquals(R.drawable.gradient5, shadowOf(header.getBackground()).getCreatedFromResId());
            assertEquals(date(day), rowColor,
                    row.getBackground() == null ? null : ((ColorDrawable) row.getBackground()).getColor());
        }
    }

    @Test
    public void agendaKeepsToTheWindowAndDoesNotRepeat() {
        // These events probe the window edges. Events starting before today's midnight are left
        // out even when they run into today, as Since yesterday does. A zero-length event at 23:59
        // on day 7 is kept, while one at 00:00 on day 8 is not.
        event(-1, 23, 0, "Yesterday");
        CalendarProvider.insert(application.getContentResolver(), "Since yesterday", at(-1, 22, 0), at(0, 2, 0), false);
        event(0, 0, 0, "Midnight");
        CalendarProvider.insert(application.getContentResolver(), "Last minute", at(7, 23, 59), at(7, 23, 59), false);
        event(8, 0, 0, "Next week");

        ActivityController<MainActivity> controller = startGranted();
        // A second load on resume must replace the agenda rather than append to it, and every
        // cursor from both loads must end closed.
        controller.pause().resume();

        assertEquals(List.of(date(0), "00:00 Midnight", date(7), "23:59 Last minute"), agenda(controller.get()));
        assertCursorsClosed();
    }

    @Test
    public void agendaPutsAllDayEventsOnTheirDateWestOfUtc() {
        TimeZone zone = TimeZone.getDefault();
        // New York is behind UTC, so each all-day start at midnight UTC falls on the previous
        // local evening. The agenda must still file each such event under its own date.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            CalendarProvider.insert(application.getContentResolver(), "Holiday", allDay(0), allDay(1), true);
            event(0, 20, 0, "Dinner");
            CalendarProvider.insert(application.getContentResolver(), "Trip", allDay(1), allDay(2), true);
            // allDay(8) starts on the evening of day 7 local time, inside the window by instant,
            // yet it must be left out because its date is day 8.
            CalendarProvider.insert(application.getContentResolver(), "Next week", allDay(8), allDay(9), true);

            MainActivity activity = startGranted().get();

            assertEquals(List.of(date(0), "00:00 Holiday", "20:00 Dinner", date(1), "00:00 Trip"), agenda(activity));
            LinearLayout top = activity.findViewById(R.id.layout_top);
            int todayColor = Color.rgb(240, 255, 240);
            // The children are header, Holiday, Dinner, header, Trip. Child 2 is a row of today,
            // and child 4 is the Trip row, which must not carry today's tint.
            assertEquals(todayColor, ((ColorDrawable) top.getChildAt(2).getBackground()).getColor());
            Drawable trip = top.getChildAt(4).getBackground();
            assertTrue(trip == null || ((ColorDrawable) trip).getColor() != todayColor);
        } finally {
            // Restored even when an assertion fails, since every later test in the JVM would see
            // the changed zone.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void grantLoadsTheAgendaOnResume() {
        event(1, 8, 0, "Breakfast");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Without the permission, setup requests READ_CALENDAR and leaves the agenda empty.
        assertEquals(Manifest.permission.READ_CALENDAR,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(agenda(activity).isEmpty());

        shadowOf(application).grantPermissions(CALENDAR);
        // The steps copy the system dialog: pause, deliver the result, then resume, where the
        // agenda is loaded. Request code 1 is simply what this test passes.
        controller.pause();
        activity.onRequestPermissionsResult(1, CALENDAR, new int[] {PackageManager.PERMISSION_GRANTED});
        controller.resume();

        assertEquals(List.of(date(1), "08:00 Breakfast"), agenda(activity));
    }

    @Test
    public void rationaleDialogAsksBeforeRequesting() {
        shadowOf(application.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CALENDAR, true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // While a rationale is due, no request is made until the user answers the dialog.
        assertNull(shadowOf(activity).getLastRequestedPermission());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(application.getString(R.string.lbl_permission_msg1),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog hands the button click to its handler through the main looper, so the looper
        // must be idled before the request can appear.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Manifest.permission.READ_CALENDAR,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void denialShowsTheErrorOnlyWhileAskingIsAllowed() {
        event(1, 8, 0, "Breakfast");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        activity.onRequestPermissionsResult(1, CALENDAR, new int[] {PackageManager.PERMISSION_DENIED});
        // With shouldShowRequestPermissionRationale false, a denial shows no dialog; once it is
        // true, a denial brings up the retry message.
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(application.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CALENDAR, true);
        activity.onRequestPermissionsResult(1, CALENDAR, new int[] {PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(application.getString(R.string.msg_permission_retry),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // After a denial the agenda stays empty, even across a later resume.
        controller.pause().resume();
        assertTrue(agenda(activity).isEmpty());
    }
}
