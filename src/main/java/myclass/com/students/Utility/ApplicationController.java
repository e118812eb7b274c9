/*
 * Keeps static access to the running Application and its context, set in onCreate, so code without
 * a Context can reach them; both are null before onCreate runs.
 */
package myclass.com.students.Utility;

import android.app.Application;
import android.content.Context;

public class ApplicationController extends Application {
    public static ApplicationController applicationController;
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();

        // Only the first instance is stored.
        if (applicationController == null) {
            applicationController = this;
        }
        setAppContext(getApplicationContext());
    }

    private void setAppContext(Context appContext){
        ApplicationController.appContext=appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
