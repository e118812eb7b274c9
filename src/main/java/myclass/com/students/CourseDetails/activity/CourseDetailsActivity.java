/*
 * Shows one course's name, duration, fees and image, fetched from the server using the "course_id"
 * extra of the launching Intent. onCreate binds the views before reading the id and starting a
 * POST request. The reply comes back through the OkHttpInterface callbacks. onOkHttpSuccess parses
 * it with Gson into ModelClassForCourseDetails, and setDetailsofcourse copies its course fields
 * into the views. Without an id or without internet, no request is made and the views keep their
 * layout contents.
 */
package myclass.com.students.CourseDetails.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import myclass.com.students.CourseDetails.model.ModelClassForCourseDetails;
import myclass.com.students.R;
import myclass.com.students.Utility.CommonUtil;
import myclass.com.students.Utility.Constants;
import myclass.com.students.network.OkHttpInterface;
import myclass.com.students.network.OkHttpRequest;
import myclass.com.students.network.RequestParam;

public class CourseDetailsActivity extends AppCompatActivity implements OkHttpInterface {
    private TextView mTxtcname;
    private TextView mTxtcduration;
    private TextView mTxtcfees;
    private CircleImageView mIvcphoto;
    private String course_id="";
    private ModelClassForCourseDetails modelClassForCourseDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonUtil.setFullScreenMode(this);
        setContentView(R.layout.activity_course_details);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Course Details");

        // findViews must run before getIdOfCourse, because the response handler writes into these
        // views.
        findViews();
        getIdOfCourse();
    }

    private void getIdOfCourse() {
        // getStringExtra returns null when the extra is absent. That case is caught by the
        // isNullString check before any request is built.
        course_id = getIntent().getStringExtra("course_id");
        if (!CommonUtil.isNullString(course_id))
        {
            callApitoloadcoursedetails();
        }else {
            Toast.makeText(this, "Api is not called becz id is null", Toast.LENGTH_SHORT).show();
        }
    }

    private void callApitoloadcoursedetails() {
        // With no connection, the method returns silently and no request is started.
        if (!CommonUtil.isInternetAvailable(this)) {
            return;
        }
        // Request code CODE_COURSE_DETAILS is what onOkHttpSuccess matches on; change both together.
        new OkHttpRequest(this, OkHttpRequest.Method.POST, "https://api.example/api/course_detail.php", RequestParam.courseDetails(""+course_id),
                RequestParam.getNull(), Constants.CODE_COURSE_DETAILS, false, this);
    }

    private void findViews() {
        mTxtcname=findViewById(R.id.tv_course_name);
        mTxtcduration=findViewById(R.id.tv_course_actual_duration);
        mTxtcfees = findViewById(R.id.tv_course_actual_fees);
        mIvcphoto = findViewById(R.id.iv_course_image);
    }

    @Override
    public void onOkHttpSuccess(int requestCode, int code, String response) {
        Log.e("temp>>>",""+response);
        // A null or empty response body is dropped before parsing.
        if (CommonUtil.isNullString(response)) {
            return;
        }
        // Only replies tagged with this request code are handled; any other request code is
        // ignored.
        if (requestCode == Constants.CODE_COURSE_DETAILS) {
            Log.e("details",""+response);
            Gson gson = new Gson();
            // Parse failures are caught here. So are errors thrown while filling the views, such
            // as a response without a courses object making getCourses() return null. In both
            // cases the stack trace is printed and the screen stays unfilled.
            try {
                modelClassForCourseDetails = gson.fromJson(response, ModelClassForCourseDetails.class);
                setDetailsofcourse(modelClassForCourseDetails);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setDetailsofcourse(ModelClassForCourseDetails modelClassForCourseDetails) {
        // The empty-string concatenation means a missing field shows as the text "null". For
        // example, absent fees display "null" in mTxtcfees.
        CommonUtil.setCircularImageForUser(this, mIvcphoto, ""+modelClassForCourseDetails.getCourses().getImage());
        mTxtcname.setText(""+modelClassForCourseDetails.getCourses().getName());
        mTxtcduration.setText(""+modelClassForCourseDetails.getCourses().getDuration());
        mTxtcfees.setText(""+modelClassForCourseDetails.getCourses().getFees());


    }

    @Override
    public void onOkHttpFailure(int requestCode, int code, String response, Throwable t) {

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
        int id = item.getItemId();
        // The toolbar up arrow is handled as the system back button, finishing this screen.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
