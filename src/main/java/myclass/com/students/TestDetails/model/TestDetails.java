/*
 * Gson target for a test result reply: status plus one TestDetail under "test_detail". It holds
 * the name, batch, total marks, date, time and a list of the nested Student rows. Each row carries
 * a student's name, obtained marks and result text. Inside this class the nested Student shadows
 * the package's top-level Student, so these rows have three fields, not one.
 */
package myclass.com.students.TestDetails.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestDetails {

    private String status;

    @SerializedName("test_detail")
    private TestDetail testDetail;

    public String getStatus() {
        return status;
    }

    public TestDetail getTestDetail() {
        return testDetail;
    }

    public static class TestDetail {

        private String testname;

        @SerializedName("batch_name")
        private String batchName;

        private String totalmarks;
        private String date;
        private String time;
        private List<Student> students;

        public String getTestname() {
            return testname;
        }

        public String getBatchName() {
            return batchName;
        }

        public String getTotalmarks() {
            return totalmarks;
        }

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }

        public List<Student> getStudents() {
            return students;
        }
    }

    public static class Student {

        @SerializedName("student_name")
        private String studentName;

        @SerializedName("obtain_marks")
        private String obtainMarks;

        /**
         * The result is text as sent; nothing here derives it from the marks.
         */
        private String result;

        public String getStudentName() {
            return studentName;
        }

        public String getObtainMarks() {
            return obtainMarks;
        }

        public String getResult() {
            return result;
        }
    }
}
