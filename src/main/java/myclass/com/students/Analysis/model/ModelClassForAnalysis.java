/*
 * Filled by Gson from the test analysis response. Counts missing from the body stay 0, and a
 * missing status stays null.
 */
package myclass.com.students.Analysis.model;

/**
 * Answer of the test analysis: how many of the student's test results passed and failed.
 */
public class ModelClassForAnalysis {

    private String status;
    private int passed;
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
