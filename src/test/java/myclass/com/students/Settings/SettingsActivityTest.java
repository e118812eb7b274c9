/*
 * Checks that the voice switch on the settings screen loads and saves the isActionVoice preference
 * as the strings "true" and "false", and that CommonUtil.playSoundForAttendance follows that
 * preference. The activity is built a second time so that the switch state visibly comes from
 * storage and not from the earlier view.
 */
package myclass.com.students.Settings;

import android.speech.tts.TextToSpeech;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTextToSpeech;

import myclass.com.students.AppTestCase;
import myclass.com.students.R;
import myclass.com.students.Utility.CommonUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsActivityTest extends AppTestCase {

    @Test
    public void voiceSwitchIsStoredAndSilencesSpokenFeedback() {
        // Seeds the preference before the activity is built, because the switch must already show
        // checked once setup returns.
        prefs().edit().putString("isActionVoice", "true").commit();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SwitchCompat voice = settings.findViewById(R.id.switch_voice);
        assertTrue(voice.isChecked());

        voice.performClick();
        assertEquals("false", prefs().getString("isActionVoice", ""));
        // With voice off, no TextToSpeech instance is created at all, so the last-instance lookup
        // below returns null.
        CommonUtil.playSoundForAttendance("Invalid username or password", context());
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());

        // A fresh activity must read the stored "false" back, so an unchecked switch here means
        // the click above was persisted.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SwitchCompat voiceAgain = again.findViewById(R.id.switch_voice);
        assertFalse(voiceAgain.isChecked());
        voiceAgain.performClick();
        assertEquals("true", prefs().getString("isActionVoice", ""));
        CommonUtil.playSoundForAttendance("Invalid username or password", context());
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The shadow engine never initialises by itself, so the init listener is fired with
        // SUCCESS before the spoken text is read.
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Invalid username or password", speech.getLastSpokenText());
    }
}
