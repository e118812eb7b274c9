/*
 * Gson target for one course in a payment reply: name, standard id from "standard_id", and a price
 * kept as text.
 */
package myclass.com.students.Payments.model;

import com.google.gson.annotations.SerializedName;

public class Course {

    private String name;

    @SerializedName("standard_id")
    private String standardId;

    private String price;

    public String getName() {
        return name;
    }

    public String getStandardId() {
        return standardId;
    }

    public String getPrice() {
        return price;
    }
}
