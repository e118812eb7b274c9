/*
 * Base screen for a two-slice pie chart. onCreate sets up the toolbar and the chart view and then
 * calls callApiToLoadReport, which subclasses can override to ask for other data. Success
 * responses reach setPieChart through onOkHttpSuccess. This class asks for the current month over
 * all batches, using the "student_id" extra. pieChartView must be set before the request goes out,
 * because the response draws into it.
 */
package myclass.com.students.Attendance.activity;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;
import myclass.com.students.Attendance.model.MonthWiseAttendanceReportModelClass;
import myclass.com.students.R;
import myclass.com.students.Utility.CommonUtil;
import myclass.com.students.Utility.Constants;
import myclass.com.students.network.OkHttpInterface;
import myclass.com.students.network.OkHttpRequest;
import myclass.com.students.network.RequestParam;

/**
 * Pie of the student's present and absent days in the current month over all batches. The last
 * entry of the report holds the month's totals.
 */
public class PieChartActivity extends AppCompatActivity implements OkHttpInterface {

    /**
     * Assigned in onCreate before any request, so setPieChart can draw into it.
     */
    private PieChartView pieChartView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.setFullScreenMode(this);
        setContentView(R.layout.activity_pie_chart);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Attendance");
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorBlackLight), PorterDuff.Mode.SRC_ATOP);

        pieChartView = findViewById(R.id.pie_chart);
        // Called last in onCreate, so a subclass's override runs after the view is ready but
        // before the subclass's own onCreate code after super.
        callApiToLoadReport();
    }

    /**
     * Asks for the student's attendance of the current month over all batches.
     */
    protected void callApiToLoadReport() {
        // Without a connection nothing is requested and the chart stays empty.
        if (!CommonUtil.isInternetAvailable(this)) return;
        // The month and year are taken from the device clock at the time of the call. MM gives two
        // digits, e.g. "03".
        Date today = new Date();
        new OkHttpRequest(this, OkHttpRequest.Method.POST, Constants.WS_ALL_BRANCH_STUDENTS_ATTENDANCE_REPORT,
                RequestParam.getMonthReportAll("" + getIntent().getStringExtra("student_id"), new SimpleDateFormat("MM", Locale.US).format(today), new SimpleDateFormat("yyyy", Locale.US).format(today)),
                RequestParam.getNull(), Constants.CODE_ALL_BRANCH_STUDENTS_ATTENDANCE_REPORT, false, this);
    }

    /**
     * Two labelled slices, the first green and the second red.
     */
    protected void setPieChart(int green, String greenLabel, int red, String redLabel) {
        List<SliceValue> slices = new ArrayList<>();
        // The label carries the count, so 12 under "Present" reads "Present 12". A count of 0
        // still adds a slice.
        slices.add(new SliceValue(green, getResources().getColor(R.color.my_green)).setLabel(greenLabel + " " + green));
        slices.add(new SliceValue(red, getResources().getColor(R.color.colorRed)).setLabel(redLabel + " " + red));
        PieChartData pieChartData = new PieChartData(slices);
        // Draws each slice's label on the chart.
        pieChartData.setHasLabels(true);
        pieChartView.setPieChartData(pieChartData);
    }

    @Override
    public void onOkHttpSuccess(int requestCode, int statusCode, String response) {
        Log.e("all batches report", "" + response);
        if (response == null) return;
        // Responses with other request codes are ignored, so subclasses must override this method
        // to handle their own codes.
        if (requestCode == Constants.CODE_ALL_BRANCH_STUDENTS_ATTENDANCE_REPORT) {
            try {
                MonthWiseAttendanceReportModelClass model = new Gson().fromJson(response, MonthWiseAttendanceReportModelClass.class);
                if (model.getAttendences() != null && model.getAttendences().size() > 0) {
                    // Both slices come from this one entry. A missing or empty list leaves the
                    // chart empty.
                    MonthWiseAttendanceReportModelClass.Attendence last = model.getAttendences().get(model.getAttendences().size() - 1);
                    setPieChart(last.getTotalPresent(), "Present", last.getTotalAbsent(), "Absent");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The failure, start and finish callbacks do nothing, so a failed request leaves an empty
     * chart.
     */
    @Override
    public void onOkHttpFailure(int requestCode, int statusCode, String response, Throwable throwable) {

    }

    @Override
    public void onOkHttpStart(int requestCode) {

    }

    @Override
    public void onOkHttpFinish(int requestCode) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
