package myclass.com.students.Attendance.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson target for attendance report responses: a list of per-day entries, each with a date, a
 * batch, a status letter, an in-time and running totals. The screens read one entry's in-time and
 * the totals of the last entry.
 */
public class MonthWiseAttendanceReportModelClass {

    private ArrayList<Attendence> attendences;

    public ArrayList<Attendence> getAttendences() {
        return attendences;
    }

    public static class Attendence {

        private String date;

        /**
         * SerializedName maps the JSON keys batch_id, total_present and total_absent onto these
         * fields.
         */
        @SerializedName("batch_id")
        private String batchId;

        private String status;

        private String in;

        /**
         * A missing key leaves the int at 0, which the ratio code treats as no attendance.
         */
        @SerializedName("total_present")
        private int totalPresent;

        @SerializedName("total_absent")
        private int totalAbsent;

        public String getDate() {
            return date;
        }

        public String getBatchId() {
            return batchId;
        }

        public String getStatus() {
            return status;
        }

        public String getIn() {
            return in;
        }

        public int getTotalPresent() {
            return totalPresent;
        }

        public int getTotalAbsent() {
            return totalAbsent;
        }
    }
}
