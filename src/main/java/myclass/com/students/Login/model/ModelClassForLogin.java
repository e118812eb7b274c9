/*
 * Gson target for the login reply: status and message at the top, and a StudentDetail from
 * "student_detail" holding account, personal, standard and class contact fields plus a nested
 * Branch. There are only getters, so values come solely from deserialization. Every field is a
 * String, and absent keys leave null, the detail object included.
 */
package myclass.com.students.Login.model;

import com.google.gson.annotations.SerializedName;

public class ModelClassForLogin {

    private String status;
    private String message;

    /**
     * Null when the reply has no "student_detail" key, so read status before touching it.
     */
    @SerializedName("student_detail")
    private StudentDetail studentDetail;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public StudentDetail getStudentDetail() {
        return studentDetail;
    }

    public static class StudentDetail {

        /**
         * id and uniqueId come from separate keys, "id" and "unique_id", and both are kept as text
         * rather than numbers.
         */
        private String id;

        @SerializedName("unique_id")
        private String uniqueId;

        private String username;
        /**
         * Filled from the reply's "password" key if present; this model does nothing else with it.
         */
        private String password;
        private String fname;
        private String lname;
        private String image;
        private String email;
        private String mobileno;
        private String dob;

        @SerializedName("joining_date")
        private String joiningDate;

        private String standard_id;
        private String standard_name;
        private String classes_name;
        private String classes_logo;
        private String classes_mobile_no;
        private String classes_email;
        private String classes_address;
        /**
         * Nested object of which only the id is read; Gson ignores any other keys inside it.
         */
        private Branch branch;

        public String getId() {
            return id;
        }

        public String getUniqueId() {
            return uniqueId;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }

        public String getFname() {
            return fname;
        }

        public String getLname() {
            return lname;
        }

        public String getImage() {
            return image;
        }

        public String getEmail() {
            return email;
        }

        public String getMobileno() {
            return mobileno;
        }

        public String getDob() {
            return dob;
        }

        public String getJoiningDate() {
            return joiningDate;
        }

        public String getStandard_id() {
            return standard_id;
        }

        public String getStandard_name() {
            return standard_name;
        }

        public String getClasses_name() {
            return classes_name;
        }

        public String getClasses_logo() {
            return classes_logo;
        }

        public String getClasses_mobile_no() {
            return classes_mobile_no;
        }

        public String getClasses_email() {
            return classes_email;
        }

        public String getClasses_address() {
            return classes_address;
        }

        public Branch getBranch() {
            return branch;
        }

        public static class Branch {

            private String id;

            public String getId() {
                return id;
            }
        }
    }
}
