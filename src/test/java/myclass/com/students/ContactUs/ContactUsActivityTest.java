/*
 * Logs in through the real login screen so that a login is stored, then opens the contact screen.
 * It checks that the screen shows the classes' name, phone, mail and address and fetches the logo.
 * It also checks that tapping the phone number hands it to the dialer.
 */
package myclass.com.students.ContactUs;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import myclass.com.students.AppTestCase;
import myclass.com.students.Login.activity.LoginActivity;
import myclass.com.students.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ContactUsActivityTest extends AppTestCase {

    @Test
    public void showsClassesContactAndPhoneOpensDialer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_student_id)).setText("student1");
        ((EditText) login.findViewById(R.id.edt_password)).setText("pass123");
        login.findViewById(R.id.btn_login).performClick();
        // Waiting for the next started activity is how the test knows the login answer came back.
        // Peeking leaves the intent queued.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        assertEquals("Bright Future Classes", text(contact, R.id.tv_classes_name));
        assertEquals("9876543210", text(contact, R.id.phone_1));
        assertEquals("info@brightfuture.example", text(contact, R.id.tv_email));
        assertEquals("12 MG Road, Pune", text(contact, R.id.addline1));
        // the logo is fetched from the classes' address stored at login
        waitUntil(() -> api.requests.contains("logo.png"));

        // The phone row itself is clickable. The intent it starts only asks the dialer to show the
        // number, so no call is placed.
        contact.findViewById(R.id.phone_1).performClick();
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9876543210", dial.getData().toString());
    }
}
