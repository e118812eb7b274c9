/*
 * Gson target for one subject's syllabus: status plus a list under the key "subject". Each entry
 * is a title and its content status from "syllabus_content_status", both text; absent keys stay
 * null.
 */
package myclass.com.students.SyllabusDetails.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelClassForSyllabusDetails {

    private String status;
    private List<SubJect> subject;

    public String getStatus() {
        return status;
    }

    public List<SubJect> getSubject() {
        return subject;
    }

    public static class SubJect {

        private String title;

        @SerializedName("syllabus_content_status")
        private String syllabusContentStatus;

        public String getTitle() {
            return title;
        }

        public String getSyllabusContentStatus() {
            return syllabusContentStatus;
        }
    }
}
