/*
 * Checks two CommonUtil helpers: spoken feedback on the login screen when isActionVoice is "true",
 * and the cases isNullString counts as empty. The login test goes from an empty form, to a user id
 * without a password, to a wrong password that the server rejects, and reads what was spoken after
 * each click.
 */
package myclass.com.students.Utility;

import android.speech.tts.TextToSpeech;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import myclass.com.students.AppTestCase;
import myclass.com.students.Login.activity.LoginActivity;
import myclass.com.students.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommonUtilTest extends AppTestCase {

    /**
     * Fires SUCCESS on the newest TextToSpeech's init listener, because the shadow never
     * initialises by itself, and then returns the last text it spoke.
     */
    private static String lastSpoken() {
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return speech.getLastSpokenText();
    }

    @Test
    public void loginErrorsAndMessagesAreSpokenWhenVoiceIsOn() {
        prefs().edit().putString("isActionVoice", "true").commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With an empty form the id check fails first, so the invalid-username string is spoken.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(login.getString(R.string.toast_invalid_username), lastSpoken());

        ((EditText) login.findViewById(R.id.edt_student_id)).setText("student1");
        // With an id but no password, the password check is the one that fails.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(login.getString(R.string.toast_invalid_password), lastSpoken());

        // Kept so the test can show that the server's rejection brings a new TextToSpeech instead
        // of reusing the one from local validation.
        TextToSpeech before = ShadowTextToSpeech.getLastTextToSpeechInstance();
        ((EditText) login.findViewById(R.id.edt_password)).setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        // The rejection arrives asynchronously; its toast shows it has been handled.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNotSame(before, ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("Invalid username or password", lastSpoken());
    }

    @Test
    public void isNullStringTakesNullBlankAndTheWordNullAsEmpty() {
        assertTrue(CommonUtil.isNullString(null));
        assertTrue(CommonUtil.isNullString(""));
        // Whitespace-only input counts as empty as well.
        assertTrue(CommonUtil.isNullString("   "));
        assertTrue(CommonUtil.isNullString("null"));
        assertFalse(CommonUtil.isNullString("student1"));
        // "null" counts as empty only as the whole text, so "nullable" does not.
        assertFalse(CommonUtil.isNullString("nullable"));
    }
}
