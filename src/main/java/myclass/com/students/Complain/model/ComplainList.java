package myclass.com.students.Complain.model;

import java.util.List;

/**
 * Holds a list of complaints under the field data. Each complaint keeps its id, title, description
 * and status as strings, with getters only.
 */
public class ComplainList {

    private List<Complaint> data;

    public List<Complaint> getData() {
        return data;
    }

    public static class Complaint {

        private String id;
        private String title;
        private String description;
        private String status;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getStatus() {
            return status;
        }
    }
}
