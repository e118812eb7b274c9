/*
 * Static helpers shared by the screens: a full-screen window flag, text and connectivity checks,
 * the app's private preferences, round user images through Glide, and spoken messages through
 * TextToSpeech. The voice helper and the settings screen share one key in those preferences, so
 * the stored text decides whether speech runs.
 */
package myclass.com.students.Utility;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.speech.tts.TextToSpeech;
import android.view.WindowManager;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;
import myclass.com.students.R;

public class CommonUtil {

    public static void setFullScreenMode(Activity activity) {
        // FLAG_FULLSCREEN is passed as both value and mask, so only that flag changes.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * True for null, blank text, or the text "null" in any case.
     */
    public static boolean isNullString(String text) {
        return text == null || text.trim().isEmpty() || text.trim().equalsIgnoreCase("null");
    }

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means no active network and counts as offline; a connected network counts
        // even if the server is unreachable.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static SharedPreferences getSharedPrefrencesInstance(Context context) {
        // Every caller gets the same MODE_PRIVATE preferences named by LOGIN_PREFRENCES, so the
        // voice setting sits beside any other values stored there.
        return context.getSharedPreferences(Constants.LOGIN_PREFRENCES, Context.MODE_PRIVATE);
    }

    // CircleImageView does not draw Glide's transition drawables well, hence dontAnimate().
    public static void setCircularImageForUser(Context context, CircleImageView imageView, String url) {
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.default_user_image)
                .error(R.drawable.default_user_image)
                .dontAnimate()
                .into(imageView);
    }

    public static void setCircularImageForUsers(Context context, CircularImageView imageView, String url) {
        setCircularImageForUser(context, imageView, url);
    }

    /**
     * Speaks the text unless the stored isActionVoice is "false"; with nothing stored it speaks.
     */
    public static void playSoundForAttendance(String text, Context context) {
        String isActionVoice = getSharedPrefrencesInstance(context).getString(Constants.KEY_IS_ACTION_VOICE, "");
        if (isActionVoice.equalsIgnoreCase("false")) {
            return;
        }
        SpeakOnInit speakOnInit = new SpeakOnInit(text);
        // Each call builds a new engine on the application context. The engine is stored on the
        // listener after construction so onInit can call speak on it.
        speakOnInit.textToSpeech = new TextToSpeech(context.getApplicationContext(), speakOnInit);
    }

    // The engine is ready only in onInit, so the text waits there.
    private static class SpeakOnInit implements TextToSpeech.OnInitListener {
        private final String text;
        private TextToSpeech textToSpeech;

        SpeakOnInit(String text) {
            this.text = text;
        }

        @Override
        public void onInit(int status) {
            if (status == TextToSpeech.SUCCESS) {
                // QUEUE_FLUSH drops anything this engine still had queued; failed initialisation
                // speaks nothing.
                textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
            }
        }
    }
}
