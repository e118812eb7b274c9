/*
 * Turns incoming push data messages into system notifications that open the main screen, and saves
 * each refreshed push token to preferences. onMessageReceived passes the data map to
 * ShowAllNotification. That method builds the launch intent, which carries the notification type,
 * and picks a layout. A non-empty "image" entry leads to a downloaded picture shown in the
 * expanded view; otherwise, or when the download fails, a text-only layout is used. Both layouts
 * register the same channel on Android 8+ and share the static counter count, which supplies each
 * notification's id and pending-intent request code.
 */
package myclass.com.students.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import myclass.com.students.DashBoardActivity.Activity.MainActivity;
import myclass.com.students.R;
import myclass.com.students.Utility.Constants;
import myclass.com.students.Utility.PrefsManager;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Reused across calls by the text-only path only; the picture path declares its own local
     * builder of the same name.
     */
    private NotificationCompat.Builder builder;
    private NotificationManager notificationManager;
    /**
     * Incremented before each post, so the first notification gets id 225 and the next 226, and
     * earlier ones are not replaced. Being static, it starts again from 224 when the process
     * restarts.
     */
    private static int count = 224;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e("Payload--- ", "---" + remoteMessage.getData().toString());
        // Only the data payload is read. An empty map still reaches ShowAllNotification, and title
        // and body then come out null.
        Map<String, String> extraData = remoteMessage.getData();
        if (extraData != null)
            ShowAllNotification(extraData);
    }

    private void ShowAllNotification(Map<String, String> extraData) {
        String notificationType = "";
        Intent intent = new Intent();
        intent.putExtra(Constants.from_notification, true);
        // A missing type leaves the empty string, so the extra is set on every intent.
        if (extraData.containsKey(Constants.notification_type))
            notificationType = extraData.get(Constants.notification_type);
        intent.putExtra(Constants.notification_type, notificationType);
        // If MainActivity is already in the task, the activities above it are cleared instead of a
        // new copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent.setClass(getApplicationContext(), MainActivity.class);


        // Null and empty image values both take the text-only layout. Title and body are passed as
        // received, even when absent.
        if (extraData.get("image") != null && !extraData.get("image").equalsIgnoreCase(""))
            NotificationWithImage(extraData.get("image"), intent, extraData.get("title"), extraData.get("body"));
        else
            NotificationWithOutImage(intent, extraData.get("title"), extraData.get("body"));
    }


    private void NotificationWithImage(String image, Intent intent, String title, String body) {
        try {
            notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

            // Markup is stripped to plain text here, and a null body becomes "". This plain
            // version is also what the text-only fallback below receives.
            body = html2text(body);

            NotificationCompat.BigPictureStyle notiStyle = new NotificationCompat.BigPictureStyle();
            notiStyle.setSummaryText(body);
            // Downloads synchronously before anything is posted. Any I/O error or undecodable data
            // gives null.
            Bitmap image_bitmap = getBitmapFromURL(image);
            // Without the picture the message still shows, in the text-only layout.
            if (image_bitmap == null) {
                NotificationWithOutImage(intent, title, body);
                return;
            }

            // Creating a channel whose id already exists does not change its light or vibration
            // settings, so these values apply only when the channel is first registered.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel notificationChannel = new NotificationChannel("myclassstudent_channel", "myclassstudent_notification", importance);
                if (notificationManager != null) {
                    notificationChannel.setLightColor(Color.YELLOW);
                    notificationChannel.enableVibration(true);
                    notificationChannel.setVibrationPattern(new long[]{100, 250, 350});
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }

            // for scale the expanded picture after expanding collapsed view of picture.
            int width = image_bitmap.getWidth();
            int height = image_bitmap.getHeight();
            int displayWidth = getResources().getDisplayMetrics().widthPixels;
            // Keeps the aspect ratio at screen width. For example, a 1000x500 image on a
            // 1080-pixel-wide display gives 500 * 1.08 = 540, so the result is 1080x540.
            int newHeight = (int) (height * ((float) displayWidth / width));
            notiStyle.bigPicture(Bitmap.createScaledBitmap(image_bitmap, displayWidth, newHeight, true));
            // to use sound when notification arrives.
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // FLAG_IMMUTABLE is required on Android 12+. The request code is the notification's
            // id, so each notification keeps its own extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), ++count, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder builder;
            // The later setStyle(notiStyle) replaces the BigTextStyle set before it. The expanded
            // view therefore shows the picture, with the body as its summary line.
            builder = new NotificationCompat.Builder(this, "myclassstudent_channel")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setTicker(body)
                    .setWhen(0)
                    .setColor(getResources().getColor(R.color.colorBlack))
                    .setAutoCancel(true).setContentTitle(title)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                    .setContentIntent(pendingIntent)
                    .setSound(soundUri)
                    .setVibrate(new long[]{100, 250, 350})
                    .setContentText(body).setStyle(notiStyle);

            Notification notification = builder.build();
            // Posts under the value just used as the request code, so the notification id and its
            // pending intent match.
            notificationManager.notify(count, notification);

        } catch (Exception e) {
            // Any failure, such as scaling or channel errors, is only logged, and no notification
            // is posted.
            e.printStackTrace();
        }
    }

    private void NotificationWithOutImage(Intent intent, String title, String body) {
        try {
            notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel notificationChannel = new NotificationChannel("myclassstudent_channel", "myclassstudent_notification", importance);
                if (notificationManager != null) {
                    notificationChannel.setLightColor(Color.YELLOW);
                    notificationChannel.enableVibration(true);
                    notificationChannel.setVibrationPattern(new long[]{100, 250, 350});
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            // The flag-taking Html.fromHtml exists only from API 24. Older devices get the body as
            // raw text, markup included.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                bigTextStyle.bigText(Html.fromHtml(body, Html.FROM_HTML_MODE_COMPACT));
            } else {
                bigTextStyle.bigText(body);
            }
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), ++count, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            builder = new NotificationCompat.Builder(this, "myclassstudent_channel");
            builder.setColor(getResources().getColor(R.color.colorBlack));
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentTitle(title);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setContentText(Html.fromHtml(body, Html.FROM_HTML_MODE_COMPACT));
            } else {
                builder.setContentText(body);
            }
            builder.setStyle(bigTextStyle);
            builder.setAutoCancel(true);
            builder.setSound(soundUri);
            builder.setVibrate(new long[]{100, 250, 350});

            builder.setContentIntent(pendingIntent);
            // A null manager skips posting, although count has already advanced.
            if (notificationManager != null) {
                notificationManager.notify(count, builder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String html2text(String html) {
        // Uses the single-argument fromHtml, which is available on all API levels. Null input
        // gives "", so callers never receive null.
        return html == null ? "" : Html.fromHtml(html).toString();
    }

    private static Bitmap getBitmapFromURL(String strURL) {
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return myBitmap;
        } catch (IOException e) {
            // A malformed URL is also an IOException, so it ends here with null as well.
            return null;
        }
    }

    @Override
    public void onNewToken(String token) {
        // Runs whenever the push token is issued or rotated. Storing it under KEY_FCM_TOKEN keeps
        // the latest value available to other parts of the app.
        super.onNewToken(token);
        //save fcm token in share pref
        PrefsManager.savePrefsVal(Constants.KEY_FCM_TOKEN, token);
    }
}
