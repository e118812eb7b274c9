/*
 * Gson target for a student's fee totals: total, paid and unpaid amounts as strings under
 * snake_case keys, plus a list of Course entries; the three amounts are not checked against each
 * other.
 */
package myclass.com.students.Payments.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudentDetail {

    @SerializedName("total_amount")
    private String totalAmount;

    @SerializedName("paid_amount")
    private String paidAmounnt;

    @SerializedName("unpaid_amount")
    private String unpaidAmount;

    private List<Course> courses;

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getPaidAmounnt() {
        return paidAmounnt;
    }

    public String getUnpaidAmount() {
        return unpaidAmount;
    }

    public List<Course> getCourses() {
        return courses;
    }
}
