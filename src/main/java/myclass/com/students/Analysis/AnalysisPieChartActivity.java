/*
 * Reuses the attendance pie screen to chart test results instead of attendance. The parent's
 * onCreate builds the view and calls callApiToLoadReport, which this class overrides so that it
 * asks for the test analysis. The overridden success callback then feeds the passed and failed
 * counts into the parent's setPieChart. Only the title is changed in onCreate.
 */
package myclass.com.students.Analysis;

import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;

import myclass.com.students.Analysis.model.ModelClassForAnalysis;
import myclass.com.students.Attendance.activity.PieChartActivity;
import myclass.com.students.Utility.CommonUtil;
import myclass.com.students.Utility.Constants;
import myclass.com.students.network.OkHttpRequest;
import myclass.com.students.network.RequestParam;

/**
 * Pie of the logged-in student's test results, passed against failed, on the attendance pie's
 * screen.
 */
public class AnalysisPieChartActivity extends PieChartActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so it replaces the parent's "Attendance" title, and by this
        // point the request has already been sent.
        getSupportActionBar().setTitle("Analysis");
    }

    @Override
    protected void callApiToLoadReport() {
        if (!CommonUtil.isInternetAvailable(this)) return;
        // The student id comes from shared preferences here, not from the "student_id" extra that
        // the parent reads.
        new OkHttpRequest(this, OkHttpRequest.Method.POST, Constants.WS_ALL_BRANCH_STUDENTS_TEST_ANALYSIS_REPORT, RequestParam.studentTestList("" + CommonUtil.getSharedPrefrencesInstance(this).getString(Constants.KEY_LOGGEDIN_STUDENT_NORMAL_ID, "")), RequestParam.getNull(), Constants.CODE_ALL_BRANCH_STUDENTS_TEST_ANALYSIS_REPORT, false, this);
    }

    @Override
    public void onOkHttpSuccess(int requestCode, int statusCode, String response) {
        Log.e("test analysis", "" + response);
        if (response == null) return;
        // Responses with any other request code are ignored.
        if (requestCode == Constants.CODE_ALL_BRANCH_STUDENTS_TEST_ANALYSIS_REPORT) {
            try {
                ModelClassForAnalysis model = new Gson().fromJson(response, ModelClassForAnalysis.class);
                // A body without a status makes getStatus() null, and the exception is caught, so
                // the chart stays empty. Any status other than SUCCESS_CODE also leaves it empty.
                if (model.getStatus().equalsIgnoreCase(Constants.SUCCESS_CODE)) {
                    setPieChart(model.getPassed(), "Passed", model.getFailed(), "Failed");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
