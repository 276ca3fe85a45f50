/*
 * Builds CustomListAdapter rows under Robolectric and checks how each "date)time|body" item is
 * split into its date, time and body views, coloured by its weekday and today flag, and sized by
 * the screen size passed in. Each row is fetched with the previous row passed back as the recycled
 * view. Each assertion therefore also checks that a reused row drops the last row's colours and
 * background.
 */
package com.calrino.esyviewc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomListAdapterTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int color(View row, int id) {
        return ((TextView) row.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void rowsShowDateTimeAndBodyInTheirColours() {
        Context context = RuntimeEnvironment.getApplication();
        // Each item is split at ")" and at the first "|", so the second item's body keeps its
        // later "|" whole, as "Holiday|all day".
        List<String> items = Arrays.asList("03/07)10:00|Meeting", "03/08)00:00|Holiday|all day", "03/09)18:30|Gym");
        // These are Calendar.DAY_OF_WEEK values per item: 7 is Saturday, 1 Sunday and 2 Monday.
        // The today array marks only the first item.
        int[] week = {7, 1, 2};
        int[] today = {1, 0, 0};
        CustomListAdapter adapter = new CustomListAdapter(context, R.layout.custom_list, items, week, today, 1080, 1920);
        ListView parent = new ListView(context);

        View saturday = adapter.getView(0, null, parent);
        assertEquals("03/07", text(saturday, R.id.textDate));
        assertEquals("10:00", text(saturday, R.id.textTime));
        // The date view's maximum width follows the width and height given to the adapter: 1080 by
        // 1920 gives 145 here, and 480 by 800 gives 110 below.
        assertEquals(145, ((TextView) saturday.findViewById(R.id.textDate)).getMaxWidth());
        assertEquals("Meeting", text(saturday, R.id.textView));
        assertEquals(Color.BLUE, color(saturday, R.id.textDate));
        assertEquals(Color.BLUE, color(saturday, R.id.textView));
        assertEquals(R.drawable.gradient4,
                shadowOf(saturday.findViewById(R.id.layoutArray).getBackground()).getCreatedFromResId());

        View sunday = adapter.getView(1, saturday, parent);
        assertEquals("Holiday|all day", text(sunday, R.id.textView));
        assertEquals(Color.RED, color(sunday, R.id.textTime));
        assertEquals(Color.TRANSPARENT,
                ((ColorDrawable) sunday.findViewById(R.id.layoutArray).getBackground()).getColor());

        View weekday = adapter.getView(2, sunday, parent);
        assertEquals("18:30", text(weekday, R.id.textTime));
        assertEquals(Color.BLACK, color(weekday, R.id.textDate));
        assertEquals(Color.BLACK, color(weekday, R.id.textView));

        View small = new CustomListAdapter(context, R.layout.custom_list, items, week, today, 480, 800).getView(2, null, parent);
        assertEquals(110, ((TextView) small.findViewById(R.id.textDate)).getMaxWidth());
    }
}
