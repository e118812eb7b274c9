/*
 * Follows a password reset from the login screen's link through the reset screen's three stages:
 * mailing a code, checking the code and setting a new password. It then logs in with the new
 * password on the login screen that was opened first. The mailed code is read from the fixture's
 * outbox, so the test never needs to know its value. One submit button drives every stage, and
 * each success reveals the next field.
 */
package myclass.com.students.ForgotPass;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import myclass.com.students.AppTestCase;
import myclass.com.students.DashBoardActivity.Activity.MainActivity;
import myclass.com.students.Login.activity.LoginActivity;
import myclass.com.students.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ForgotPasswordTest extends AppTestCase {

    /**
     * Types into the field, presses submit and waits for a toast. The toast record is reset first
     * so that an earlier toast cannot satisfy the wait or the comparison.
     */
    private static void submit(ForgotPassword screen, int field, String text, String toast) {
        ((EditText) screen.findViewById(field)).setText(text);
        ShadowToast.reset();
        screen.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static boolean shown(ForgotPassword screen, int layout) {
        return screen.findViewById(layout).getVisibility() == View.VISIBLE;
    }

    @Test
    public void codeFromMailSetsNewPasswordThatLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forgot_pass).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgotPassword.class.getName(), next.getComponent().getClassName());
        ForgotPassword screen = Robolectric.buildActivity(ForgotPassword.class, next).setup().get();

        ((EditText) screen.findViewById(R.id.edt_username)).setText("student1");
        submit(screen, R.id.edt_email, "student1@example.com", "A verification code has been sent to student1@example.com");
        assertTrue(shown(screen, R.id.tinput_otp));
        String code = api.outbox.get("student1@example.com");

        // Replaces only the first character with a different one, keeping the length the same. A
        // code starting with 9 gets a 0, and any other code gets a 9.
        String wrong = (code.charAt(0) == '9' ? "0" : "9") + code.substring(1);
        submit(screen, R.id.edt_otp, wrong, "Invalid verification code");
        assertTrue(shown(screen, R.id.tinput_otp));
        // A rejected code keeps the code field showing and leaves the new password field hidden.
        assertTrue(!shown(screen, R.id.tinput_new_password));

        submit(screen, R.id.edt_otp, code, "Code verified, please set a new password");
        assertTrue(shown(screen, R.id.tinput_new_password));
        // The same button changes its label for the last stage.
        assertEquals("Change Password", ((Button) screen.findViewById(R.id.btn_submit)).getText().toString());

        submit(screen, R.id.edt_new_password, "fresh789", "Password changed successfully");
        // Success finishes the reset screen.
        assertTrue(screen.isFinishing());

        ((EditText) login.findViewById(R.id.edt_student_id)).setText("student1");
        ((EditText) login.findViewById(R.id.edt_password)).setText("fresh789");
        // The first login screen is still live, so the new password is tried there. Reaching the
        // dashboard shows that the server kept the change.
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
