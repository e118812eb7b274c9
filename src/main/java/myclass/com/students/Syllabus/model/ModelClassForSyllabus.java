/*
 * Gson target for the syllabus list: status plus StudentStandard entries from "student_standard".
 * Each entry is a subject name, its completion percentage, a standard id and a subject id. The
 * percentage is text, so any numeric use needs parsing first.
 */
package myclass.com.students.Syllabus.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ModelClassForSyllabus {

    private String status;

    @SerializedName("student_standard")
    private List<StudentStandard> studentStandard;

    public String getStatus() {
        return status;
    }

    public List<StudentStandard> getStudentStandard() {
        return studentStandard;
    }

    /**
     * Serializable, so a whole entry can be put into an Intent or Bundle.
     */
    public static class StudentStandard implements Serializable {

        private String name;

        @SerializedName("subject_completed_percentage")
        private String subjectCompletedPercentage;

        @SerializedName("standard_id")
        private String standardId;

        @SerializedName("subject_id")
        private String subjectId;

        public String getName() {
            return name;
        }

        public String getSubjectCompletedPercentage() {
            return subjectCompletedPercentage;
        }

        public String getStandardId() {
            return standardId;
        }

        public String getSubjectId() {
            return subjectId;
        }
    }
}
