/*
 * Gson target for a version check reply: status text and a nullable Integer result.
 */
package myclass.com.students.SplashScreen;

public class AppVersionUpdateRes {

    private String status;
    private Integer result;

    public String getStatus() {
        return status;
    }

    public Integer getResult() {
        return result;
    }
}
