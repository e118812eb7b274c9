/*
 * Covers the login screen: a correct login that stores the student's details and opens the
 * dashboard, local checks on empty fields, a server rejection, an offline tap that sends nothing,
 * and the parameters the login request carries. Screens are driven by typing into the two fields
 * and pressing the login button. Results are read from toasts, field error texts, stored prefs and
 * the fixture's request list.
 */
package myclass.com.students.Login.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import myclass.com.students.AppTestCase;
import myclass.com.students.DashBoardActivity.Activity.MainActivity;
import myclass.com.students.R;
import myclass.com.students.network.RequestParam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestCase {

    /**
     * Fills both fields and clicks login. Callers check the result themselves, because field
     * errors appear at once while a server answer arrives later.
     */
    private static void tapLogin(LoginActivity login, String id, String password) {
        ((EditText) login.findViewById(R.id.edt_student_id)).setText(id);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    private static String error(LoginActivity login, int layout) {
        CharSequence error = ((TextInputLayout) login.findViewById(layout)).getError();
        // TextInputLayout returns null when no error is shown, which lets tests check that an
        // earlier error was cleared.
        return error == null ? null : error.toString();
    }

    @Test
    public void rightCredentialsStoreLoginAndOpenDashboard() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tapLogin(login, "student1", "pass123");
        // The wait ends once the dashboard intent is queued, and the stored values checked below
        // are all in place by then.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("Login successful", ShadowToast.getTextOfLatestToast());
        assertEquals("true", prefs().getString("isLoggedIn", ""));
        assertEquals("101", prefs().getString("login_student_normal_id", ""));
        assertEquals("1", prefs().getString("login_branch_id", ""));
        assertEquals("Asha Patel", prefs().getString("login_user_name", ""));
        assertEquals("student1", prefs().getString("loggedin_user_name", ""));
        assertEquals("pass123", prefs().getString("loggedin_user_password", ""));
        assertEquals("Bright Future Classes", prefs().getString("loggedin_classes_name", ""));
        assertEquals("student1@example.com", prefs().getString("student_email", ""));
    }

    @Test
    public void emptyFieldsShowFieldErrorsAndWrongPasswordShowsServerMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A username made only of spaces is rejected like an empty one, and no request is sent.
        tapLogin(login, "  ", "pass123");
        assertEquals("Enter valid Username", error(login, R.id.tinput_student_id));

        tapLogin(login, "student1", "");
        // With the username filled, its error clears while the empty password gets its own error.
        assertNull(error(login, R.id.tinput_student_id));
        assertEquals("Enter valid password", error(login, R.id.tinput_student_pwd));

        // Only this tap passes both local checks. The server's rejection text is shown as a toast,
        // and nothing is stored.
        tapLogin(login, "student1", "pass124");
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
        // only the last tap reached the server
        assertEquals(Arrays.asList("loginstudent.php"), api.requests);
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(prefs().contains("isLoggedIn"));
    }

    @Test
    public void withoutNetworkLoginSendsNothing() {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(manager);
        // The active network is kept so it can be restored after the offline tap.
        NetworkInfo connected = manager.getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tapLogin(login, "student1", "pass123");
        // Idling runs anything the offline tap posted to the main thread, so a request made while
        // offline would already be recorded.
        shadowOf(Looper.getMainLooper()).idle();

        // back online, the same tap logs in, and it is the only request made
        network.setActiveNetworkInfo(connected);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        // A single loginstudent.php entry shows that the offline tap sent nothing and was not sent
        // again later.
        assertEquals(Arrays.asList("loginstudent.php"), api.requests);
    }

    @Test
    public void loginRequestCarriesCredentialsTokenAndAppVersion() {
        // Builds the login parameters directly, with no screen involved.
        Map<String, String> p = RequestParam.loginStudent("student1", "pass123", "tok-1", "uid-1");
        assertEquals("student1", p.get("username"));
        assertEquals("pass123", p.get("password"));
        assertEquals("tok-1", p.get("fcm_token"));
        assertEquals("uid-1", p.get("fcm_unique_id"));
        assertEquals("4", p.get("app_version"));
        // the same build the version check reports
        assertEquals(RequestParam.checkAppVersion().get("version"), p.get("app_version"));
        // A null token is sent as the text null rather than being left out.
        assertEquals("null", RequestParam.loginStudent("student1", "pass123", null, null).get("fcm_token"));
    }
}
