/*
 * Checks MyFirebaseMessagingService. Data-only RemoteMessages built from a Bundle become posted
 * notifications whose content intent opens MainActivity with the message's notification_type, and
 * a new token is saved to preferences as fcm_token. Body text arrives as HTML and is shown with
 * its tags removed. An image URL adds a big picture when the image loads, and a failed load still
 * posts the text. The last test posts 40 messages to check that each notification keeps its own
 * intent extras.
 */
package myclass.com.students.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

import myclass.com.students.AppTestCase;
import myclass.com.students.DashBoardActivity.Activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class MyFirebaseMessagingServiceTest extends AppTestCase {

    private static RemoteMessage message(String title, String body, String image) {
        // Defaults the type to add_homework for tests that only care about the title, body and
        // image.
        return message(title, body, image, "add_homework");
    }

    /**
     * Every field goes in as a data key, with no notification payload; image is left out entirely
     * when null, so the service sees the key as absent rather than empty.
     */
    private static RemoteMessage message(String title, String body, String image, String type) {
        Bundle data = new Bundle();
        data.putString("title", title);
        data.putString("body", body);
        data.putString("notification_type", type);
        if (image != null) {
            data.putString("image", image);
        }
        return new RemoteMessage(data);
    }

    private static Intent opens(Notification notification) {
        // Pulls the intent saved in the notification's PendingIntent, which is what tapping the
        // notification would start.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void dataMessagePostsNotificationOpeningDashboardAndTokenIsStored() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        ShadowNotificationManager posted = shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE));

        service.onMessageReceived(message("New homework", "Algebra <b>worksheet</b>", null));
        service.onMessageReceived(message("Exam date", "Maths exam on Monday", api.url() + "/files/exam.png"));
        // Two messages give two notifications, so the second did not replace the first.
        assertEquals(2, posted.size());

        Notification text = posted.getAllNotifications().get(0);
        assertEquals("New homework", text.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The body "Algebra <b>worksheet</b>" is shown as the plain text "Algebra worksheet".
        assertEquals("Algebra worksheet", text.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(), opens(text).getComponent().getClassName());
        assertEquals("add_homework", opens(text).getStringExtra("notification_type"));

        Notification picture = posted.getAllNotifications().get(1);
        assertEquals("Exam date", picture.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The message with a reachable image carries a big-picture extra.
        assertNotNull(picture.extras.get(Notification.EXTRA_PICTURE));
        assertEquals(MainActivity.class.getName(), opens(picture).getComponent().getClassName());

        service.onNewToken("token-42");
        // The main looper is drained before prefs are read, so any work the service queued to save
        // the token has run.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("token-42", prefs().getString("fcm_token", ""));
    }

    @Test
    public void imageThatCannotBeFetchedStillPostsTheText() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        ShadowNotificationManager posted = shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE));

        // missing.png is not served, so the image load fails; the notification must still be
        // posted with stripped text and its type.
        service.onMessageReceived(message("Exam date", "Maths exam on <b>Monday</b>", api.url() + "/files/missing.png"));
        assertEquals(1, posted.size());
        Notification text = posted.getAllNotifications().get(0);
        assertEquals("Maths exam on Monday", text.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("add_homework", opens(text).getStringExtra("notification_type"));
    }

    @Test
    public void eachNotificationOpensItsOwnType() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        ShadowNotificationManager posted = shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE));
        String[] types = {"add_homework", "add_fees", "installment_date"};
        // The 40 messages cycle through three types: i = 0 is add_homework, 1 add_fees, 2
        // installment_date, 3 add_homework again. With this many, a notification showing another
        // one's extras would be caught.
        for (int i = 0; i < 40; i++) {
            service.onMessageReceived(message("Message " + i, "Text " + i, null, types[i % 3]));
        }
        assertEquals(40, posted.size());
        for (Notification notification : posted.getAllNotifications()) {
            // Titles are "Message " plus i, and that prefix is 8 characters, so substring(8) gives
            // i. For example, "Message 37" gives 37, and 37 % 3 = 1 expects add_fees.
            int i = Integer.parseInt(notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString().substring(8));
            assertEquals(types[i % 3], opens(notification).getStringExtra("notification_type"));
        }
    }
}
