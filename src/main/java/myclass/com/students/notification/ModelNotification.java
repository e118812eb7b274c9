/*
 * Gson model of a notification list reply: a status string plus a list of items, each holding an
 * id, title, description, date, type and status as strings.
 */
package myclass.com.students.notification;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelNotification {

    private String status;
    /**
     * Stays null when the reply has no data key, because Gson leaves absent fields unset.
     */
    private List<NotificationItem> data;

    public String getStatus() {
        return status;
    }

    public List<NotificationItem> getData() {
        return data;
    }

    public static class NotificationItem {

        private String id;

        /**
         * The JSON key notification_title fills this field; every other field uses its own name as
         * the key.
         */
        @SerializedName("notification_title")
        private String notificationTitle;

        private String description;
        private String date;
        private String type;
        private String status;

        public String getId() {
            return id;
        }

        public String getNotificationTitle() {
            return notificationTitle;
        }

        public String getDescription() {
            return description;
        }

        public String getDate() {
            return date;
        }

        public String getType() {
            return type;
        }

        public String getStatus() {
            return status;
        }
    }
}
