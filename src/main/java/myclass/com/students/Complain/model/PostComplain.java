package myclass.com.students.Complain.model;

/**
 * Holds the message text of a response, and nothing else.
 */
public class PostComplain {

    private String message;

    public String getMessage() {
        return message;
    }
}
