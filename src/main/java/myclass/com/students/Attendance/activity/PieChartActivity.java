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

        Date today = new Date();
        callApiToLoadMonthReport("" + getIntent().getStringExtra("student_id"),
                new SimpleDateFormat("MM", Locale.US).format(today), new SimpleDateFormat("yyyy", Locale.US).format(today));
    }

    private void callApiToLoadMonthReport(String studentId, String month, String year) {
        if (!CommonUtil.isInternetAvailable(this)) return;
        new OkHttpRequest(this, OkHttpRequest.Method.POST, Constants.WS_ALL_BRANCH_STUDENTS_ATTENDANCE_REPORT, RequestParam.getMonthReportAll(studentId, month, year), RequestParam.getNull(), Constants.CODE_ALL_BRANCH_STUDENTS_ATTENDANCE_REPORT, false, this);
    }

    @Override
    public void onOkHttpSuccess(int requestCode, int statusCode, String response) {
        Log.e("all batches report", "" + response);
        if (response == null) return;
        if (requestCode == Constants.CODE_ALL_BRANCH_STUDENTS_ATTENDANCE_REPORT) {
            try {
                MonthWiseAttendanceReportModelClass model = new Gson().fromJson(response, MonthWiseAttendanceReportModelClass.class);
                if (model.getAttendences() != null && model.getAttendences().size() > 0) {
                    MonthWiseAttendanceReportModelClass.Attendence last = model.getAttendences().get(model.getAttendences().size() - 1);
                    List<SliceValue> slices = new ArrayList<>();
                    slices.add(new SliceValue(last.getTotalPresent(), getResources().getColor(R.color.my_green)).setLabel("Present " + last.getTotalPresent()));
                    slices.add(new SliceValue(last.getTotalAbsent(), getResources().getColor(R.color.colorRed)).setLabel("Absent " + last.getTotalAbsent()));
                    PieChartData pieChartData = new PieChartData(slices);
                    pieChartData.setHasLabels(true);
                    pieChartView.setPieChartData(pieChartData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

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
    public void onBackPressed() {
        super.onBackPressed();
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
