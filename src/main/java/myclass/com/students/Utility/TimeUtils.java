/*
 * Turns stored timestamps into short display dates, building both formatters anew on every call.
 */
package myclass.com.students.Utility;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtils {

    /**
     * "yyyy-MM-dd HH:mm:ss" becomes "dd MMM yyyy"; text that does not parse comes back as given.
     */
    public static String homeWorkDate(String createdAt) {
        // Locale.ENGLISH keeps month abbreviations English whatever the device language is.
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        SimpleDateFormat output = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        try {
            return output.format(input.parse(createdAt));
        } catch (Exception e) {
            return createdAt;
        }
    }
}
