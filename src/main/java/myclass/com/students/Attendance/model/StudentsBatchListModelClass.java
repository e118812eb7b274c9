package myclass.com.students.Attendance.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson target for the student's batch response: an overall status and a detail block with the
 * student's name, image and batches. AttendanceActivity reads the name and image before checking
 * the status, and it keeps only the batches whose status is "Running".
 */
public class StudentsBatchListModelClass {

    private String status;

    /**
     * Read from the JSON key batch_detail.
     */
    @SerializedName("batch_detail")
    private BatchDetail batchDetail;

    public String getStatus() {
        return status;
    }

    public BatchDetail getBatchDetail() {
        return batchDetail;
    }

    public static class BatchDetail {

        private String fname;
        private String lname;
        private String img;
        private List<Student> students;

        public String getFname() {
            return fname;
        }

        public String getLname() {
            return lname;
        }

        public String getImg() {
            return img;
        }

        public List<Student> getStudents() {
            return students;
        }

        public static class Student {

            /**
             * Kept as text and sent as the batch id in month requests.
             */
            private String id;
            private String name;
            private String status;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
