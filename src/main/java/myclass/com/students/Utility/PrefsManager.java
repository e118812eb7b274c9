/*
 * Stores one string under a key in the app's private login preferences file, using apply so the
 * disk write happens in the background and the call does not block.
 */
package myclass.com.students.Utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Writes into the same "LoginPrefrences" file that the screens read.
 */
public class PrefsManager {

    public static void savePrefsVal(String key, String value) {
        SharedPreferences sharedPreferences = ApplicationController.getAppContext()
                .getSharedPreferences(Constants.LOGIN_PREFRENCES, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(key, value).apply();
    }
}
