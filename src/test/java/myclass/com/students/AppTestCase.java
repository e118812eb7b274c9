/*
 * Base for Robolectric tests of the app. Before each test it starts a SchoolApiServer, points
 * OkHttpRequest at it through the school.api property and creates the library content providers.
 * After each test it undoes all three. Helpers seed the login preferences, lay out list rows so
 * their views exist, read TextView text, and run the main looper until a condition holds.
 * Subclasses call loggedIn before building a screen that needs a student, and waitUntil after any
 * action that sends a request.
 */
package myclass.com.students;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import schoolapi.SchoolApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test the way the device runs the app: the library content providers are created as at
 * start, and the app's API hosts point at a fresh school-API stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * A new server for each test; tests read its recorded requests and edit its data before they
     * open a screen.
     */
    protected SchoolApiServer api;

    @Before
    public void startHost() throws Exception {
        // frames wait for the clock, so the splash's repeating logo pulse cannot spin the looper
        ShadowChoreographer.setPaused(true);
        // the device's wall clock is today, as java.util's is (android.icu's Calendar reads it)
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        api = SchoolApiServer.start(0);
        // OkHttpRequest reads this property on every request, so each call the screens make in
        // this test reaches this server.
        System.setProperty("school.api", api.url());
        // Created here as the app's start would create them, before any screen that uses these
        // libraries is built.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "myclass.com.students.firebaseinitprovider");
        Robolectric.setupContentProvider(PicassoProvider.class, "myclass.com.students.com.squareup.picasso");
    }

    @After
    public void stopHost() {
        api.stop();
        // System properties and FirebaseApp instances are process-wide, so clearing them keeps one
        // test's host and app state out of the next.
        System.clearProperty("school.api");
        FirebaseApp.clearInstancesForTest();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SharedPreferences prefs() {
        // This is the preferences file that PrefsManager writes and that the screens read their
        // login state from.
        return context().getSharedPreferences("LoginPrefrences", Context.MODE_PRIVATE);
    }

    /** Stores what a successful login stores, for the screens that need a logged-in student. */
    protected static void loggedIn(String studentId) {
        // commit writes synchronously, so the values are in place before the caller builds a
        // screen.
        prefs().edit().putString("isLoggedIn", "true").putString("login_student_normal_id", studentId).commit();
    }

    /** The list's row at the position, after a layout pass that shows it. */
    protected static View row(RecyclerView rv, int position) {
        // scrollToPosition only asks for the position; the measure and layout at a fixed 1080 by
        // 4000 size make the list bind that row, so the holder lookup does not return null.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Runs the main looper, its clock moving on, until the condition holds, while requests go to
     * the stand-in.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        // The deadline uses the wall clock because replies come on OkHttp threads that do not
        // follow the looper's clock.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Each pass moves the looper clock 50 ms, so posted callbacks and delayed work run;
            // the 20 ms sleep then gives network threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Fails with a message rather than hanging when the condition never holds.
        fail("condition not met in 10 s");
    }
}
