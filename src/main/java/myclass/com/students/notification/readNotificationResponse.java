/*
 * Gson model of a reply that carries only a status and a message.
 */
package myclass.com.students.notification;

public class readNotificationResponse {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
