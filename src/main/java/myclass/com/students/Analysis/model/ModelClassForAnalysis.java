package myclass.com.students.Analysis.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the test analysis: how many of the student's test results passed and failed.
 */
public class ModelClassForAnalysis {

    @SerializedName("status")
    private String status;
    @SerializedName("passed")
    private int passed;
    @SerializedName("failed")
    private int failed;

    public String getStatus() {
        return status;
    }

    public int getPassed() {
        return passed;
    }

    public int getFailed() {
        return failed;
    }
}
