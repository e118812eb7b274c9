/*
 * Shows one test's details for the logged-in student. onCreate reads the test number from the
 * intent extra id and finds the views. Then, if CommonUtil.isNullString accepts the stored student
 * id, it posts both ids as request type 2. onOkHttpSuccess parses the reply with Gson and fills
 * the screen through setTestDetails, which also stores the test's own id in test_id. The view
 * batch result button passes that test_id to ViewResult, so until a reply has been shown it
 * carries an empty string.
 */
package myclass.com.students.TestDetails;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;

import java.io.File;

import myclass.com.students.R;
import myclass.com.students.TestDetails.model.ModelClassTestShowDetails;
import myclass.com.students.Utility.CommonUtil;
import myclass.com.students.Utility.Constants;
import myclass.com.students.network.OkHttpInterface;
import myclass.com.students.network.OkHttpRequest;
import myclass.com.students.network.RequestParam;

public class TestDetails extends AppCompatActivity implements View.OnClickListener, OkHttpInterface {

    private String student_id = "";
    /**
     * Stays empty until setTestDetails copies the id from the reply; onClick sends it to
     * ViewResult as it is.
     */
    String test_id = "";
    private ModelClassTestShowDetails modelClassTestShowDetails;
    private ModelClassTestShowDetails testDetails;
    private TextView tv_test_name, tv_get_marks, tv_total_marks, tv_actual_course_sub_name, tv_actual_course_sub_description, tv_actual_batch_name, tv_actual_faculty_name, tv_actual_date, tv_actual_time, tv_actual_status, tv_test_course_sub_name;
    private Button mBtnviewbatchresult;
    /**
     * The test number from the intent extra id, or 0 when the extra is absent; it is sent as the
     * test id in the request.
     */
    int clickId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonUtil.setFullScreenMode(this);

        setContentView(R.layout.activity_test_details);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        clickId = getIntent().getIntExtra("id",0);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Tests Details");

        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorBlackLight),
                PorterDuff.Mode.SRC_ATOP);

        // findViews must run before getStudentTestDetails, because a reply fills the text views
        // that findViews looks up.
        init();
        findViews();
        getStudentTestDetails();

    }

    private void init() {


    }

    private void getStudentTestDetails() {

        // A missing student id defaults to an empty string; when the check below rejects the id,
        // no request is made and only a toast appears.
        student_id = CommonUtil.getSharedPrefrencesInstance(TestDetails.this).getString(
                Constants.KEY_LOGGEDIN_STUDENT_NORMAL_ID, "") + "";

        if (!CommonUtil.isNullString(student_id)) {

            CallApiTestDetails();

        } else {

            Toast.makeText(this, "Api is not called becz id is null", Toast.LENGTH_SHORT).show();
        }


    }


    private void CallApiTestDetails() {

        // Without a connection the method returns silently, so the screen keeps its layout
        // defaults and test_id stays empty.
        if (!CommonUtil.isInternetAvailable(this)) {
            return;
        }

        // Request type 2 is the value onOkHttpSuccess checks for. The body carries clickId as the
        // test id together with the student id.
        new OkHttpRequest(this, OkHttpRequest.Method.POST, "https://school-api.example/api/test_detail.php",
                RequestParam.studentTestDetailsList(clickId+"", student_id + ""),
                RequestParam.getNull(), 2, true, this );
    }


    private void findViews() {

        tv_test_name = findViewById(R.id.tv_test_name);
        tv_get_marks = findViewById(R.id.tv_get_marks);
        tv_total_marks = findViewById(R.id.tv_total_marks);
        tv_actual_course_sub_name = findViewById(R.id.tv_actual_course_sub_name);
        tv_actual_batch_name = findViewById(R.id.tv_actual_batch_name);
        tv_actual_faculty_name = findViewById(R.id.tv_actual_faculty_name);
        tv_actual_date = findViewById(R.id.tv_actual_date);
        tv_actual_time = findViewById(R.id.tv_actual_time);
        tv_actual_status = findViewById(R.id.tv_actual_status);
        tv_test_course_sub_name = findViewById(R.id.tv_test_course_sub_name);
        tv_actual_course_sub_description = findViewById(R.id.tv_actual_course_sub_description);
        mBtnviewbatchresult = findViewById(R.id.btn_view_batch_result);

        mBtnviewbatchresult.setOnClickListener(this);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_view_batch_result) {

            Intent i = new Intent(TestDetails.this, ViewResult.class);
            i.putExtra("test_id", test_id);
            startActivity(i);
        }

    }

    private void openPdfFromOut() {
        String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
        File file = new File(extStorageDirectory + "/" + "info.txt");
        Uri path;
        // Below Android N a file URI is built from the file; from N on, the plain path is parsed
        // into a URI instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            path = Uri.fromFile(file);
        } else {
            path = Uri.parse(file.getPath());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(path, "text/plain");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    @Override
    public void onOkHttpStart(int type) {

    }

    @Override
    public void onOkHttpSuccess(int type, int code, String res) {
        Log.e("courses_list>>>", res + "");
        // The reply is logged before this check, so a null reply is logged as the text null and
        // then ignored.
        if (res == null) {
            return;
        }
        if (type == 2) {

            Gson gson = new Gson();
            try {

                modelClassTestShowDetails = gson.fromJson(res, ModelClassTestShowDetails.class);
                // Only a reply with a test detail part is shown. A Gson or null-pointer failure,
                // as when the body is not the expected JSON, is printed and the screen stays
                // unchanged.
                if (modelClassTestShowDetails.getTestDetail() != null) {
                    testDetails = modelClassTestShowDetails;
                    setTestDetails(testDetails);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills every detail view from the parsed reply; each getTestDetail call reads the same parsed
     * object, which onOkHttpSuccess has already checked is not null.
     */
    private void setTestDetails(ModelClassTestShowDetails testDetails) {

        // An empty test name hides both the subject label and the subject value. A null name
        // does not, and the rest of the details are still shown.
        if ("".equalsIgnoreCase(testDetails.getTestDetail().getTestname())){
            tv_test_course_sub_name.setVisibility(View.GONE);
            tv_actual_course_sub_name.setVisibility(View.GONE);
        }else {
            tv_test_course_sub_name.setVisibility(View.VISIBLE);
            tv_actual_course_sub_name.setVisibility(View.VISIBLE);
            tv_actual_course_sub_name.setText(testDetails.getTestDetail().getTest_subject());
        }


        tv_actual_course_sub_description.setText(testDetails.getTestDetail().getTest_description());
        // Saved so that the result button can open ViewResult for this test.
        test_id = testDetails.getTestDetail().getId();
        tv_test_name.setText(testDetails.getTestDetail().getTestname());
        // Shows the first student's obtained marks. With no students there is no score, and the
        // same view shows a dash.
        if (testDetails.getTestDetail().getStudents()!=null && testDetails.getTestDetail().getStudents().size()>0){
            // For a students list of three entries, only the obtained marks of entry 0 appear.
            tv_get_marks.setText(testDetails.getTestDetail().getStudents().get(0).getObtainMarks());
        } else {
            tv_get_marks.setText("-");
        }

        tv_total_marks.setText(testDetails.getTestDetail().getTotalmarks());
        tv_actual_batch_name.setText(testDetails.getTestDetail().getBatchName());
        tv_actual_faculty_name.setText(testDetails.getTestDetail().getFacultyName());
        tv_actual_date.setText(testDetails.getTestDetail().getDate());
        tv_actual_time.setText(testDetails.getTestDetail().getTime());
        tv_actual_status.setText(testDetails.getTestDetail().getExamStatus());

    }

    @Override
    public void onOkHttpFailure(int type, int code, String res, Throwable t) {
        // Failures are only logged, and the views keep whatever they showed before.
        Log.e("Error ", "Test Details Data: " + res);
    }

    @Override
    public void onOkHttpFinish(int type) {

    }
}
