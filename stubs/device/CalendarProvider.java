/*
 * Imitates the device calendar provider: it keeps inserted events in memory and answers instance
 * queries with the events that overlap the given window.
 */
package device;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Instances;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the device's calendar provider (authority com.android.calendar), which Robolectric
 * does not have. It keeps the events inserted into Events (title, start, end, all-day) and answers
 * the query that Instances.query makes (instances/when/begin/end): the events that overlap that
 * window, sorted by begin, with the columns asked for.
 */
public class CalendarProvider extends ContentProvider {
    private final List<ContentValues> events = new ArrayList<>();

    /** Adds an event through the provider, as a calendar app would. */
    public static void insert(ContentResolver resolver, String title, long start, long end, boolean allDay) {
        ContentValues values = new ContentValues();
        values.put(Events.TITLE, title);
        values.put(Events.DTSTART, start);
        values.put(Events.DTEND, end);
        values.put(Events.ALL_DAY, allDay ? 1 : 0);
        resolver.insert(Events.CONTENT_URI, values);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues event = new ContentValues(values);
        event.put(Events._ID, events.size() + 1);
        events.add(event);
        return ContentUris.withAppendedId(uri, events.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only the begin and end path segments are read, and the selection is ignored, unlike the
        // device provider, which applies it.
        List<String> path = uri.getPathSegments();
        long begin = Long.parseLong(path.get(2));
        long end = Long.parseLong(path.get(3));
        List<ContentValues> found = new ArrayList<>();
        for (ContentValues event : events) {
            if (event.getAsLong(Events.DTSTART) <= end && event.getAsLong(Events.DTEND) >= begin) {
                found.add(event);
            }
        }
        found.sort(Comparator.comparing(event -> event.getAsLong(Events.DTSTART)));
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues event : found) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                String column = projection[i];
                row[i] = event.get(column.equals(Instances.BEGIN) ? Events.DTSTART
                        : column.equals(Instances.END) ? Events.DTEND : column);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
