/*
 * Checks the five toolbar menu items of MainActivity under Robolectric. Each test sets up a fresh
 * activity, clicks one item through its shadow and inspects the next intent it started. The policy
 * test then builds PolicyActivity from that intent. The calendar provider is registered in setUp
 * so that any calendar query the activity makes while starting has an answer.
 */
package com.calrino.esyviewc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.text.Spanned;
import android.view.Menu;
import android.text.style.URLSpan;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import device.CalendarProvider;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private Application application;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(CalendarProvider.class).create("com.android.calendar");
    }

    private MainActivity click(int item) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicks only after setup, once the options menu exists.
        shadowOf(activity).clickMenuItem(item);
        return activity;
    }

    private Intent started(int item) {
        // Takes the oldest started intent not yet consumed from the shadow's queue.
        return shadowOf(click(item)).getNextStartedActivity();
    }

    @Test
    public void menuOffersTheFiveItems() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        assertEquals(5, menu.size());
        assertEquals(application.getString(R.string.action_close), menu.findItem(R.id.action_quit).getTitle().toString());
    }

    @Test
    public void quitClosesTheActivity() {
        assertTrue(click(R.id.action_quit).isFinishing());
    }

    @Test
    public void appSettingsOpensThisAppsDetails() {
        Intent intent = started(R.id.action_app_setting);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // The data URI names this app's own package.
        assertEquals("package:com.calrino.esyviewc", intent.getDataString());
    }

    @Test
    public void calendarOpensTheCalendarAppNow() {
        long before = System.currentTimeMillis();
        Intent intent = started(R.id.action_calendar);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(CalendarContract.AUTHORITY, intent.getData().getAuthority());
        assertEquals("time", intent.getData().getPathSegments().get(0));
        long time = Long.parseLong(intent.getData().getLastPathSegment());
        assertTrue(time >= before && time <= System.currentTimeMillis());
    }

    @Test
    public void gridViewNeedsThePermission() {
        MainActivity denied = click(R.id.action_gridview);
        shadowOf(denied).getNextStartedActivity(); // the permission request made at the start
        // Without the permission, no MyGridActivity is started after that request.
        assertNull(shadowOf(denied).getNextStartedActivity());

        // The grant comes before the next activity is set up, so that activity starts with the
        // permission held.
        shadowOf(application).grantPermissions(Manifest.permission.READ_CALENDAR);
        Intent intent = started(R.id.action_gridview);
        assertEquals(MyGridActivity.class.getName(), intent.getComponent().getClassName());
        // The click also sets Globals.calStart, the grid's first day, to today. Only the day of
        // the year is compared, so the time of day does not matter.
        Calendar start = ((Globals) application).calStart;
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), start.get(Calendar.DAY_OF_YEAR));
    }

    @Test
    public void policyShowsItsTextsAndLink() {
        Intent intent = started(R.id.action_policy);
        assertEquals(PolicyActivity.class.getName(), intent.getComponent().getClassName());

        // Built from the very intent the menu started.
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, intent).setup().get();
        assertEquals(application.getString(R.string.lbl_policy),
                ((TextView) policy.findViewById(R.id.txvSubject)).getText().toString());
        assertEquals(application.getString(R.string.lbl_policy_details1),
                ((TextView) policy.findViewById(R.id.txvPolicy1)).getText().toString());
        TextView link = policy.findViewById(R.id.txvUrlLink);
        URLSpan[] spans = ((Spanned) link.getText()).getSpans(0, link.length(), URLSpan.class);
        // Clicking the first link span must open a browser view of the policy URL string.
        spans[0].onClick(link);
        Intent browser = shadowOf(policy).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(application.getString(R.string.url_policy), browser.getDataString());
    }
}
