/*
 * Exercises the dashboard as it starts for a student already logged in. It covers the greetings,
 * the background calls made on start, the five tiles, the drawer rows, the settings popup, logout,
 * and a start without network. Each test seeds the stored values the login screen would have saved
 * and then builds the activity, so the login form is never used. Requests are observed through the
 * fixture's request list, where API pages end in .php and fetched images appear by file name.
 */
package myclass.com.students.DashBoardActivity.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import myclass.com.students.AboutUs.AboutUsActivity;
import myclass.com.students.Analysis.AnalysisPieChartActivity;
import myclass.com.students.AppTestCase;
import myclass.com.students.Attendance.activity.AttendanceActivity;
import myclass.com.students.Attendance.activity.HomeWrokCalendarActivity;
import myclass.com.students.Complain.activity.Complain;
import myclass.com.students.ContactUs.ContactUsActivity;
import myclass.com.students.Courses.activity.Course_Category;
import myclass.com.students.Login.activity.LoginActivity;
import myclass.com.students.Profile.activity.activity_profile;
import myclass.com.students.R;
import myclass.com.students.Settings.SettingsActivity;
import myclass.com.students.Syllabus.activity.SyllabusListActivity;
import myclass.com.students.Tests.activity.TestActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestCase {

    /** What the login screen stored for student 101 on an earlier run. */
    private MainActivity dashboard() {
        // loggedIn sets the student's id, and the values written next are the rest of a stored
        // login. commit writes them synchronously, so they are in place before the activity is
        // built on the next line.
        loggedIn("101");
        prefs().edit().putString("login_user_name", "Asha Patel").putString("loggedin_user_name", "student1")
                .putString("loggedin_user_password", "pass123").putString("login_branch_id", "1")
                .putString("loggedin_classes_address", "12 MG Road, Pune")
                .putString("login_student_image", api.url() + "/files/student1.png").commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The requests to the API, leaving out the photos fetched. */
    private List<String> apiCalls() {
        // Images are requested by file name, so keeping only entries ending in .php leaves the API
        // calls. For example, a list of student1.png, loginstudent.php and app_logs.php becomes
        // the last two.
        return api.requests.stream().filter(r -> r.endsWith(".php")).collect(Collectors.toList());
    }

    /**
     * Clicks the view and removes the intent it started from the queue, returning null if it
     * started none.
     */
    private static Intent opened(MainActivity main, int view) {
        main.findViewById(view).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void dashboardGreetsAndItsTilesOpenTheirScreens() {
        MainActivity main = dashboard();
        assertEquals("Hi, Asha Patel", ((TextView) main.findViewById(R.id.tv_student_heading)).getText().toString());
        assertEquals("Asha Patel", ((TextView) main.findViewById(R.id.tv_employee_name)).getText().toString());

        // the drawer photo is fetched, the silent re-login stores what the server now says, and the
        // app-open log names the student
        waitUntil(() -> api.requests.containsAll(Arrays.asList("student1.png", "loginstudent.php", "app_logs.php"))
                && !prefs().getString("loggedin_classes_name", "").isEmpty());
        // The classes name is not among the seeded values, so its presence shows that the
        // re-login's answer was stored.
        assertEquals("Bright Future Classes", prefs().getString("loggedin_classes_name", ""));
        // the re-login's answer, with the student's details, stays out of the device log
        assertTrue(ShadowLog.getLogs().stream().noneMatch(entry -> entry.msg.contains("student1@example.com")));
        // The fixture keeps every posted app log. The first one must carry the seeded student id
        // and the Student type.
        JsonObject log = api.data.getAsJsonArray("app_logs").get(0).getAsJsonObject();
        assertEquals("101", log.get("login_id").getAsString());
        assertEquals("Student", log.get("type").getAsString());

        RecyclerView tiles = main.findViewById(R.id.rv_student_Dashboard);
        // The list is measured and laid out by hand at a size large enough for all five tiles, so
        // every position has a view holder. findViewHolderForAdapterPosition returns null for
        // positions that were not laid out.
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 1000, 2000);
        assertEquals(5, tiles.getAdapter().getItemCount());
        String[][] expected = {
                {"Attendance Report", AttendanceActivity.class.getName()},
                {"HomeWork", HomeWrokCalendarActivity.class.getName()},
                {"Tests", TestActivity.class.getName()},
                {"Syllabus", SyllabusListActivity.class.getName()},
                {"Analysis", AnalysisPieChartActivity.class.getName()}};
        // Each tile is checked for its label and for the screen it opens. getNextStartedActivity
        // removes the intent, so each pass sees only its own tile's launch.
        for (int i = 0; i < expected.length; i++) {
            View tile = tiles.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(expected[i][0], ((TextView) tile.findViewById(R.id.tv_dashboard_option)).getText().toString());
            tile.performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(expected[i][1], screen(next));
            // Only the first tile, attendance, is checked for passing the student id as an extra.
            if (i == 0) {
                assertEquals("101", next.getStringExtra("login_student_normal_id"));
            }
        }
    }

    @Test
    public void drawerRowsOpenTheirScreens() {
        MainActivity main = dashboard();
        // Tapping home starts no screen.
        main.findViewById(R.id.rel_home).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(AboutUsActivity.class.getName(), screen(opened(main, R.id.rel_about_us)));
        Intent map = opened(main, R.id.rel_view_on_map);
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The stored classes address is URL-encoded into the maps query, with spaces as %20 and
        // the comma as %2C.
        assertEquals("http://maps.google.co.in/maps?q=12%20MG%20Road%2C%20Pune", map.getData().toString());
        Intent share = opened(main, R.id.share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details"));
        assertEquals(ContactUsActivity.class.getName(), screen(opened(main, R.id.rel_phone)));
        assertEquals(Complain.class.getName(), screen(opened(main, R.id.rel_complain)));
        assertEquals(Course_Category.class.getName(), screen(opened(main, R.id.rel_courses)));
    }

    @Test
    public void logoutAfterYesClearsLoginAndOpensLogin() {
        MainActivity main = dashboard();
        // the silent re-login has come back
        waitUntil(() -> !prefs().getString("loggedin_classes_name", "").isEmpty());
        // Tapping logout only opens a confirmation dialog. Nothing is cleared and no screen opens
        // until Yes is pressed.
        main.findViewById(R.id.logout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(main).peekNextStartedActivity());
        assertEquals("true", prefs().getString("isLoggedIn", ""));

        // Yes clears every stored pref, opens login and finishes the dashboard. The login screen
        // is not started at once, hence the wait before checking.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertTrue(prefs().getAll().isEmpty());
        assertEquals(LoginActivity.class.getName(), screen(shadowOf(main).getNextStartedActivity()));
        assertTrue(main.isFinishing());
    }

    @Test
    public void settingIconPopupOpensProfileAndSettings() {
        MainActivity main = dashboard();
        main.findViewById(R.id.iv_setting).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(shadowOf(popup).isShowing());
        // The listener is called directly with each menu item instead of tapping the popup's
        // views.
        PopupMenu.OnMenuItemClickListener listener = shadowOf(popup).getOnMenuItemClickListener();

        listener.onMenuItemClick(popup.getMenu().findItem(R.id.profile));
        assertEquals(activity_profile.class.getName(), screen(shadowOf(main).getNextStartedActivity()));
        listener.onMenuItemClick(popup.getMenu().findItem(R.id.settings_item));
        assertEquals(SettingsActivity.class.getName(), screen(shadowOf(main).getNextStartedActivity()));
        assertEquals("Profile", popup.getMenu().findItem(R.id.profile).getTitle().toString());
        assertEquals("Settings", popup.getMenu().findItem(R.id.settings_item).getTitle().toString());
    }

    @Test
    public void withoutNetworkStartSendsNothing() {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(manager);
        // The active network is saved before it is cleared, so the same info can be restored for
        // the second start.
        NetworkInfo connected = manager.getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        MainActivity offline = dashboard();
        assertEquals("Hi, Asha Patel", ((TextView) offline.findViewById(R.id.tv_student_heading)).getText().toString());
        // With no network the stored greeting still shows. Idling the main looper runs anything
        // the offline start posted, so any request it made would be recorded before the network
        // returns.
        shadowOf(Looper.getMainLooper()).idle();

        // back online, a second start makes the only two requests
        network.setActiveNetworkInfo(connected);
        // A second start while online must make just the re-login and app-log calls. A total of
        // two shows that the offline start added none.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> apiCalls().size() >= 2 && !prefs().getString("loggedin_classes_name", "").isEmpty());
        assertEquals(2, apiCalls().size());
        assertTrue(apiCalls().containsAll(Arrays.asList("loginstudent.php", "app_logs.php")));
    }
}
