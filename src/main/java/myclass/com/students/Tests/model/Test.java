/*
 * Gson target for one test in the list: an int id, a name, an exam status from "exam_status", a
 * date and a time. A missing id reads 0, and missing text fields stay null.
 */
package myclass.com.students.Tests.model;

import com.google.gson.annotations.SerializedName;

public class Test {

    private int id;
    private String name;

    @SerializedName("exam_status")
    private String examStatus;

    private String date;
    private String time;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getExamStatus() {
        return examStatus;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }
}
