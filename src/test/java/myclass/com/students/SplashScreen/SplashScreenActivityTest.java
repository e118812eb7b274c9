package myclass.com.students.SplashScreen;

import org.junit.Test;
import org.robolectric.Robolectric;

import myclass.com.students.AppTestCase;
import myclass.com.students.DashBoardActivity.Activity.MainActivity;
import myclass.com.students.Login.activity.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SplashScreenActivityTest extends AppTestCase {

    private String screenAfterSplash() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void currentVersionOpensLoginOrDashboard() {
        assertEquals(LoginActivity.class.getName(), screenAfterSplash());
        loggedIn("101");
        assertEquals(MainActivity.class.getName(), screenAfterSplash());
    }
}
