/*
 * Gson target for the profile reply: one StudentDetail under "student_detail" with personal
 * fields, address, discount, paid amount and a list of Subject entries, each a name and a price.
 * Everything is text except paidAmount, an int. For that field Gson reads a numeric value and
 * leaves 0 when the key is absent. Absent text fields and the list stay null.
 */
package myclass.com.students.Profile.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Profile_data {

    @SerializedName("student_detail")
    private StudentDetail studentDetail;

    public StudentDetail getStudentDetail() {
        return studentDetail;
    }

    public static class StudentDetail {

        private String image;
        private String fname;
        private String lname;
        private String username;
        private String mobileno;
        private String dob;

        @SerializedName("joining_date")
        private String joiningDate;

        private String email;
        private String address;
        private String discount;

        /**
         * Unlike the other amounts in these replies this is an int: 1500 or "1500" parses, but a
         * value with a fractional part such as 12.5 makes Gson throw.
         */
        @SerializedName("paid_amount")
        private int paidAmount;

        private List<Subject> subjects;

        public String getImage() {
            return image;
        }

        public String getFname() {
            return fname;
        }

        public String getLname() {
            return lname;
        }

        public String getUsername() {
            return username;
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

        public String getEmail() {
            return email;
        }

        public String getAddress() {
            return address;
        }

        public String getDiscount() {
            return discount;
        }

        public int getPaidAmount() {
            return paidAmount;
        }

        public List<Subject> getSubjects() {
            return subjects;
        }

        public static class Subject {

            private String name;
            private String price;

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
