/*
 * Gson target for one student's obtained marks, read from "obtain_marks" as text.
 */
package myclass.com.students.TestDetails.model;

import com.google.gson.annotations.SerializedName;

public class Student {

    @SerializedName("obtain_marks")
    private String obtainMarks;

    public String getObtainMarks() {
        return obtainMarks;
    }
}
