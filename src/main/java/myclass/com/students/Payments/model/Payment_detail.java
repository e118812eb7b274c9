/*
 * Gson target for the payment reply: a list of Payment records and a list of this package's
 * StudentDetail summaries. Each Payment holds amount, date and type as strings; absent keys leave
 * null.
 */
package myclass.com.students.Payments.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Payment_detail {

    private List<Payment> payments;

    /**
     * A list here, unlike the single object the login and profile replies read from the same key.
     */
    @SerializedName("student_detail")
    private List<StudentDetail> studentDetail;

    public List<Payment> getPayments() {
        return payments;
    }

    public List<StudentDetail> getStudentDetail() {
        return studentDetail;
    }

    public static class Payment {

        private String payment;

        @SerializedName("payment_date")
        private String paymentDate;

        @SerializedName("payment_type")
        private String paymentType;

        public String getPayment() {
            return payment;
        }

        public String getPaymentDate() {
            return paymentDate;
        }

        public String getPaymentType() {
            return paymentType;
        }
    }
}
