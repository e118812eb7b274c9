/*
 * Drives SplashScreenActivity through its start-up paths: a passing version check that routes to
 * login or to the dashboard depending on the stored login, a dialog when offline or when the
 * request fails, and a non-cancelable update dialog that sends the user to the Play Store listing.
 * The version check and the navigation finish asynchronously, so every test polls with waitUntil
 * instead of asserting right after setup. The retry test changes the active network and the
 * school.api system property between clicks, so each Retry has to repeat the connectivity check
 * and the request.
 */
package myclass.com.students.SplashScreen;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;

import myclass.com.students.AppTestCase;
import myclass.com.students.DashBoardActivity.Activity.MainActivity;
import myclass.com.students.Login.activity.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashScreenActivityTest extends AppTestCase {

    /**
     * Builds a fresh splash, waits until it has started some activity and returns that activity's
     * class name. peek leaves the intent in place for the poll, while getNextStartedActivity
     * consumes it.
     */
    private String screenAfterSplash() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void currentVersionOpensLoginOrDashboard() {
        // With no stored login the splash goes to login; after loggedIn the same version check
        // goes to the dashboard.
        assertEquals(LoginActivity.class.getName(), screenAfterSplash());
        loggedIn("101");
        assertEquals(MainActivity.class.getName(), screenAfterSplash());
    }

    @Test
    public void logoPulseStopsWhenTheSplashIsDestroyed() {
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        SplashScreenActivity splash = controller.get();
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // The splash finishes itself once it has navigated; after destroy, no message with what 0
        // may be left queued on its handler, which shows that the pulse loop was removed.
        assertTrue(splash.isFinishing());
        controller.destroy();
        assertFalse(splash.handler.hasMessages(0));
    }

    @Test
    public void failedVersionCheckOffersRetry() {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(manager);
        // The connected NetworkInfo is kept so it can be restored later; setting null makes the
        // device look offline.
        NetworkInfo connected = manager.getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offline = ShadowAlertDialog.getLatestAlertDialog();
        // While offline, the dialog appears without any request reaching the API.
        assertTrue(api.requests.isEmpty());

        // back online, but the request fails: nothing answers at the API's address
        network.setActiveNetworkInfo(connected);
        System.setProperty("school.api", "http://127.0.0.1:1");
        offline.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waiting for a dialog other than offline proves that Retry produced a new dialog instead
        // of leaving the old one up.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != offline);
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        // The failure dialog cannot be dismissed with back or an outside tap, so the user has to
        // answer it.
        assertFalse(shadowOf(failed).isCancelable());

        // the API answers again: Retry goes on to the login screen
        System.setProperty("school.api", api.url());
        failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void olderVersionShowsUpdateRequired() {
        // the app sends version 4; the school now asks for 5
        api.data.addProperty("min_app_version", 5);
        loggedIn("101");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update Required", shadowOf(dialog).getTitle().toString());
        assertEquals("Please update your application to continue.", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        // The dialog comes from a version request that was really sent, and no screen has been
        // started yet.
        assertTrue(api.requests.contains("check_appversion.php"));
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // The positive button starts a VIEW intent for the store listing and finishes the splash.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().startsWith("https://play.google.com/store/apps/details"));
        assertTrue(splash.isFinishing());
    }
}
