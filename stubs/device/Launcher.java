package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrino.esyviewc.MainActivity;
import com.calrino.esyviewc.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * The start: plays the device under Robolectric. It fills the calendar stand-in from an events
 * file (a line each: the day counted from today, a start time HH:mm or "allday", the title), starts
 * MainActivity, answers its calendar permission request as the user would (allow, or deny when
 * "deny" follows the file name) and prints what the screen then shows: the toolbar title and the
 * agenda's texts in order.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public static void main(String[] args) {
        // Robolectric loads this class anew in its sandbox: the arguments go over as a property.
        System.setProperty("launcher.args", String.join(" ", args));
        Result result = new JUnitCore().run(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        String[] args = System.getProperty("launcher.args").split(" ");
        Robolectric.buildContentProvider(CalendarProvider.class).create("com.android.calendar");
        Application application = RuntimeEnvironment.getApplication();
        for (String line : Files.readAllLines(Paths.get(args[0]))) {
            String[] fields = line.trim().split("\\s+", 3);
            if (fields.length < 3) {
                continue;
            }
            Calendar start = Calendar.getInstance();
            start.add(Calendar.DAY_OF_MONTH, Integer.parseInt(fields[0]));
            boolean allDay = fields[1].equals("allday");
            String[] time = (allDay ? "00:00" : fields[1]).split(":");
            start.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
            start.set(Calendar.MINUTE, Integer.parseInt(time[1]));
            start.set(Calendar.SECOND, 0);
            start.set(Calendar.MILLISECOND, 0);
            if (allDay) {
                // The calendar keeps an all-day event from midnight UTC of its date.
                Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                utc.clear();
                utc.set(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
                start = utc;
            }
            long end = start.getTimeInMillis() + (allDay ? 24 : 1) * 3600_000L;
            CalendarProvider.insert(application.getContentResolver(), fields[2], start.getTimeInMillis(), end, allDay);
        }

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            boolean allow = args.length < 2 || !args[1].equals("deny");
            if (allow) {
                shadowOf(application).grantPermissions(request.requestedPermissions);
            }
            // The system's dialog pauses the activity; it resumes once the user has answered.
            controller.pause();
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[] {allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
            controller.resume();
        }

        System.out.println(((TextView) activity.findViewById(R.id.toolbar_title)).getText());
        ViewGroup agenda = activity.findViewById(R.id.layout_top);
        for (int i = 0; i < agenda.getChildCount(); i++) {
            LinearLayout row = (LinearLayout) agenda.getChildAt(i);
            StringBuilder line = new StringBuilder(row.getOrientation() == LinearLayout.HORIZONTAL ? "  " : "");
            for (int j = 0; j < row.getChildCount(); j++) {
                if (row.getChildAt(j) instanceof TextView) {
                    line.append(((TextView) row.getChildAt(j)).getText()).append(' ');
                }
            }
            System.out.println(line.toString().replaceAll("\\s+$", ""));
        }
    }
}
