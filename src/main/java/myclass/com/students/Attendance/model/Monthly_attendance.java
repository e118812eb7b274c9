package myclass.com.students.Attendance.model;

import java.util.List;

/**
 * Holds a list of report entries, each carrying only a status string, with getters and no setters.
 */
public class Monthly_attendance {

    private List<Report> report;

    public List<Report> getReport() {
        return report;
    }

    public static class Report {

        private String status;

        public String getStatus() {
            return status;
        }
    }
}
