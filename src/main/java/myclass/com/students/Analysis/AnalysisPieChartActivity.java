package myclass.com.students.Analysis;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;
import myclass.com.students.Analysis.model.ModelClassForAnalysis;
import myclass.com.students.R;
import myclass.com.students.Utility.CommonUtil;
import myclass.com.students.Utility.Constants;
import myclass.com.students.network.OkHttpInterface;
import myclass.com.students.network.OkHttpRequest;
import myclass.com.students.network.RequestParam;

/**
 * Pie of the logged-in student's test results, passed against failed.
 */
public class AnalysisPieChartActivity extends AppCompatActivity implements OkHttpInterface {

    private PieChartView pieChartView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.setFullScreenMode(this);
        setContentView(R.layout.activity_pie_chart);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Analysis");
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorBlackLight), PorterDuff.Mode.SRC_ATOP);

        pieChartView = findViewById(R.id.pie_chart);

        callApiToLoadAnalysis("" + CommonUtil.getSharedPrefrencesInstance(this).getString("login_student_normal_id", ""));
    }

    private void callApiToLoadAnalysis(String studentId) {
        if (!CommonUtil.isInternetAvailable(this)) return;
        new OkHttpRequest(this, OkHttpRequest.Method.POST, Constants.WS_ALL_BRANCH_STUDENTS_TEST_ANALYSIS_REPORT, RequestParam.studentTestList(studentId), RequestParam.getNull(), Constants.CODE_ALL_BRANCH_STUDENTS_TEST_ANALYSIS_REPORT, false, this);
    }

    @Override
    public void onOkHttpSuccess(int requestCode, int statusCode, String response) {
        Log.e("test analysis", "" + response);
        if (response == null) return;
        if (requestCode == Constants.CODE_ALL_BRANCH_STUDENTS_TEST_ANALYSIS_REPORT) {
            try {
                ModelClassForAnalysis model = new Gson().fromJson(response, ModelClassForAnalysis.class);
                if (model.getStatus().equalsIgnoreCase(Constants.SUCCESS_CODE)) {
                    List<SliceValue> slices = new ArrayList<>();
                    slices.add(new SliceValue(model.getPassed(), getResources().getColor(R.color.my_green)).setLabel("Passed " + model.getPassed()));
                    slices.add(new SliceValue(model.getFailed(), getResources().getColor(R.color.colorRed)).setLabel("Failed " + model.getFailed()));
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
