/*
 * Loads one test's result and lists its students. init reads test_id and opens the login
 * preferences. initView then finds the views and posts the logged-in user id, the test id and the
 * stored branch id. When the reply's status equals Constants.SUCCESS_CODE, onOkHttpSuccess writes
 * the test name, batch, total marks, date and time and hands the student list to a new
 * TestResultAdapter.
 */
package myclass.com.students.TestDetails;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.List;

import myclass.com.students.R;
import myclass.com.students.TestDetails.adapter.TestResultAdapter;
import myclass.com.students.Utility.CommonUtil;
import myclass.com.students.Utility.Constants;
import myclass.com.students.network.OkHttpInterface;
import myclass.com.students.network.OkHttpRequest;
import myclass.com.students.network.RequestParam;

/**
 * Shows the results for the test_id given in the intent, loaded with request type
 * CODE_TEST_DETAILS.
 */
public class ViewResult extends AppCompatActivity implements OkHttpInterface {

    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    /**
     * Stays empty when the intent has no test_id extra, and the request then goes out with an
     * empty test id.
     */
    private String test_id="";
    private TestResultAdapter testResultAdapter;
    private AppCompatTextView txtTestName,txtBatchName,txtTotalMark,txtDate,txtTime;
    private RecyclerView rvStudentList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonUtil.setFullScreenMode(this);

        setContentView(R.layout.activity_view_result);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);


            Drawable upArrow = toolbar.getNavigationIcon();
            if (upArrow != null) {
                upArrow.setTint(getResources().getColor(R.color.colorBlack));
            }

        }

        getSupportActionBar().setTitle("Result");

        // init must run first so that test_id and the preferences are set before initView starts
        // the request.
        init();
        initView();

    }

    private void init() {

        Intent i = getIntent();

        if (i.hasExtra("test_id")) {
            test_id = i.getStringExtra("test_id");
        }

        // Mode 0 is private mode; the branch id sent with the request is read from this file.
        mSharedPreferences = getSharedPreferences(
                Constants.LOGIN_PREFRENCES, 0);

        mEditor = mSharedPreferences.edit();
    }

    private void initView() {

        txtTestName = findViewById(R.id.txtTestName);
        txtBatchName = findViewById(R.id.txtBatchName);
        txtTotalMark = findViewById(R.id.txtTotalMark);
        txtDate = findViewById(R.id.txtDate);
        txtTime = findViewById(R.id.txtTime);
        rvStudentList = findViewById(R.id.rvStudentList);

        callApiToLoadTestDetails(test_id);
    }

    private void callApiToLoadTestDetails(String test_id) {

        // When offline, nothing is requested, and the header and the list stay empty.
        if (!CommonUtil.isInternetAvailable(this)) {
            return;
        }

        // Request type CODE_TEST_DETAILS must match the check in onOkHttpSuccess.
        new OkHttpRequest(ViewResult.this, OkHttpRequest.Method.POST, "https://school-api.example/api/test_detail.php",
                RequestParam.testDetails(CommonUtil.getSharedPrefrencesInstance(ViewResult.this).
                        getString("loggedin_user_id", "") + "", test_id + "",
                        mSharedPreferences.getString(Constants.KEY_STUDENT_BRANCH_ID,"")+""),
                RequestParam.getNull(), Constants.CODE_TEST_DETAILS, true, this);
    }

    private void setTestResultAdapter(List<myclass.com.students.TestDetails.model.TestDetails.Student> students) {

        // A new adapter is made on each successful reply, replacing any earlier list rather than
        // appending to it.
        testResultAdapter = new TestResultAdapter(students);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ViewResult.this);
        rvStudentList.setLayoutManager(layoutManager);
        rvStudentList.setAdapter(testResultAdapter);


    }

    @Override
    public void onOkHttpStart(int type) {

    }

    @Override
    public void onOkHttpSuccess(int type, int code, String res) {

        // A null reply becomes the text null, which Gson parses to a null object; the status call
        // then throws, and the catch below leaves the screen unchanged.
        if (res == null) {
            res = "null";
        }

        if (type == Constants.CODE_TEST_DETAILS) {

            Gson gson = new Gson();
            try {

                myclass.com.students.TestDetails.model.TestDetails testDetails = gson.fromJson(res,
                        myclass.com.students.TestDetails.model.TestDetails.class);

                // Replies with any other status are dropped without a message. The empty-string
                // prefixes below show a null field as the text null instead of throwing.
                if (testDetails.getStatus().equals(Constants.SUCCESS_CODE)) {

                    txtTestName.setText(""+testDetails.getTestDetail().getTestname());
                    txtBatchName.setText(""+testDetails.getTestDetail().getBatchName());
                    txtTotalMark.setText("Total Marks: " + testDetails.getTestDetail().getTotalmarks());
                    txtDate.setText(""+testDetails.getTestDetail().getDate());
                    txtTime.setText(""+testDetails.getTestDetail().getTime());
                    setTestResultAdapter(testDetails.getTestDetail().getStudents());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onOkHttpFailure(int type, int code, String res, Throwable t) {

    }

    @Override
    public void onOkHttpFinish(int type) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow acts as the back key and closes this screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
