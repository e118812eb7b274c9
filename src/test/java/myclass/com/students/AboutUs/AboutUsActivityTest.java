/*
 * Checks that the About Us screen shows the classes' name, address and version stored by a real
 * login. The test first drives the login screen against the local API server, then builds the
 * About Us screen and reads its texts and action bar title.
 */
package myclass.com.students.AboutUs;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import myclass.com.students.AppTestCase;
import myclass.com.students.Login.activity.LoginActivity;
import myclass.com.students.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AboutUsActivityTest extends AppTestCase {

    @Test
    public void showsClassesStoredAtLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_student_id)).setText("student1");
        ((EditText) login.findViewById(R.id.edt_password)).setText("pass123");
        // The tap sends the login request to the server that AppTestCase set up.
        login.findViewById(R.id.btn_login).performClick();
        // The login is complete once the login screen starts its next activity; only then are its
        // saved values present.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

        // Built only after the login, so its setup reads the values the login already saved.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("Bright Future Classes", ((TextView) about.findViewById(R.id.tv_classes_name)).getText().toString());
        assertEquals("12 MG Road, Pune", ((TextView) about.findViewById(R.id.tv_classes_address)).getText().toString());
        assertEquals("Version 1.3", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("About Us", about.getSupportActionBar().getTitle().toString());
    }
}
