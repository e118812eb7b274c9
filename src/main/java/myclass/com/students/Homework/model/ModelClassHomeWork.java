/*
 * Gson target for a homework list reply: a status string and StudentHomework entries mapped from
 * "student_homeworks". Each entry carries a title, a description, a creation time from
 * "created_at" and attachment strings; keys absent from the JSON leave null, including both lists.
 */
package myclass.com.students.Homework.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ModelClassHomeWork {

    private String status;

    @SerializedName("student_homeworks")
    private List<StudentHomework> studentHomeworks;

    public String getStatus() {
        return status;
    }

    public List<StudentHomework> getStudentHomeworks() {
        return studentHomeworks;
    }

    /**
     * Serializable, so a whole entry can be put into an Intent or Bundle.
     */
    public static class StudentHomework implements Serializable {

        private String title;
        private String description;

        @SerializedName("created_at")
        private String createdAt;

        private List<String> attachments;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public List<String> getAttachments() {
            return attachments;
        }
    }
}
