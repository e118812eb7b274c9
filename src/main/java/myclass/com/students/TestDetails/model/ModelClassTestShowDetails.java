/*
 * Gson target for a test detail reply: one TestDetail under "test_detail". It holds the test's
 * name, subject, description, marks, batch, faculty, schedule, exam status and a list of Student
 * results. Marks, dates and times are all strings, so comparing obtained marks with passing marks
 * needs parsing first. Student here is this package's top-level class, which holds only the
 * obtained marks.
 */
package myclass.com.students.TestDetails.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelClassTestShowDetails {

    @SerializedName("test_detail")
    private TestDetail testDetail;

    public TestDetail getTestDetail() {
        return testDetail;
    }

    public static class TestDetail {

        private String id;
        private String testname;
        private String test_subject;
        private String test_description;

        @SerializedName("passing_marks")
        private String passingMarks;

        private String totalmarks;

        @SerializedName("batch_name")
        private String batchName;

        @SerializedName("faculty_name")
        private String facultyName;

        private String date;
        private String time;

        @SerializedName("exam_status")
        private String examStatus;

        private List<Student> students;

        public String getId() {
            return id;
        }

        public String getTestname() {
            return testname;
        }

        public String getTest_subject() {
            return test_subject;
        }

        public String getTest_description() {
            return test_description;
        }

        public String getPassingMarks() {
            return passingMarks;
        }

        public String getTotalmarks() {
            return totalmarks;
        }

        public String getBatchName() {
            return batchName;
        }

        public String getFacultyName() {
            return facultyName;
        }

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }

        public String getExamStatus() {
            return examStatus;
        }

        public List<Student> getStudents() {
            return students;
        }
    }
}
