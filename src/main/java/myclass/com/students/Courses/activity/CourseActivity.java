/*
 * Lists the courses of one category. The category id arrives in the "course_id" intent extra and
 * is sent in a POST request. The JSON reply is parsed with Gson into course objects, which are
 * shown in a vertical list. onCreate sets up the toolbar and views, reads the id and then starts
 * the request. The reply comes back through the OkHttpInterface callbacks and is recognised by its
 * request code. mAlcourseslist is shared by the success callback, the adapter and the click
 * handler, so a tapped row's position indexes the same list that is drawn.
 */
package myclass.com.students.Courses.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;

import myclass.com.students.CourseDetails.activity.CourseDetailsActivity;
import myclass.com.students.Courses.adapter.CourseAdapter;
import myclass.com.students.Courses.model.ModelClassForShowCourselist;
import myclass.com.students.R;
import myclass.com.students.Utility.CommonUtil;
import myclass.com.students.Utility.Constants;
import myclass.com.students.network.OkHttpInterface;
import myclass.com.students.network.OkHttpRequest;
import myclass.com.students.network.RequestParam;

public class CourseActivity extends AppCompatActivity implements CourseAdapter.CourseItemClickListner, OkHttpInterface {
    private RecyclerView mRvcourselist;
    private CourseAdapter courseAdapter;
    /**
     * Starts empty from init and is replaced as a whole only by a parsed reply with at least one
     * course. The adapter gets this same reference, so positions reported by onCourseClick match
     * the rows shown.
     */
    private ArrayList<ModelClassForShowCourselist.Course> mAlcourseslist;
    private ModelClassForShowCourselist modelClassForShowCourselist;
    /**
     * Set from the intent extra by getIdOfCourse. getStringExtra returns null when the extra is
     * absent, so the value may be null afterwards, and every use is guarded by isNullString.
     */
    private String categoryId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.setFullScreenMode(this);
        setContentView(R.layout.activity_course);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Courses");
        findViews();
        // Must run before the request below, since the request body is built from categoryId.
        getIdOfCourse();
        init();
        // Without an id there is nothing to ask for; getIdOfCourse has said so.
        if (!CommonUtil.isNullString(categoryId))
            callApiToLoadCourse();
    }

    private void init() {
        mAlcourseslist = new ArrayList<>();

    }
    /**
     * Reads the category id. When the id is present, this method starts the course request itself;
     * when it is absent, it only shows a toast, and the check in onCreate then skips the request
     * as well.
     */
    private void getIdOfCourse() {
        categoryId = getIntent().getStringExtra("course_id");
        if (!CommonUtil.isNullString(categoryId))
            callApiToLoadCourse();
        else
            Toast.makeText(this, "Api is not called becz id is null", Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns with no message when there is no connection, so the list stays empty. This activity
     * is passed as the OkHttpInterface, so the reply arrives at onOkHttpSuccess below.
     */
    private void callApiToLoadCourse() {
        if (!CommonUtil.isInternetAvailable(this))
            return;
        // Request code CODE_COURSE_LIST is how onOkHttpSuccess recognises this reply, so both places
        // must change together.
        new OkHttpRequest(this, OkHttpRequest.Method.POST, "https://courses.example/api/app/category_wise_courses.php", RequestParam.loadPostCourseData(""+categoryId), RequestParam.getNull(), Constants.CODE_COURSE_LIST, false, this);
    }

    private void findViews() {

        mRvcourselist = findViewById(R.id.rv_course_list);
    }

    /**
     * position comes from the adapter's click on the shared list. The id is made text with "" +
     * and passed under the "course_id" key, the same key name this screen reads for its own input.
     */
    @Override
    public void onCourseClick(int position) {
        Intent intent = new Intent(this, CourseDetailsActivity.class);
        intent.putExtra("course_id", "" + mAlcourseslist.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onOkHttpStart(int requestCode) {

    }

    /**
     * Null replies and other request codes are ignored. A reply that fails to parse is only
     * printed. A null or empty course list never sets an adapter, so in all of these cases the
     * list stays blank.
     */
    @Override
    public void onOkHttpSuccess(int requestCode, int statusCode, String response) {
        Log.e(">>>", "" + response);
        if (response == null)
            return;
        if (requestCode == Constants.CODE_COURSE_LIST) {
            Gson gson = new Gson();
            try {
                modelClassForShowCourselist = gson.fromJson(response, ModelClassForShowCourselist.class);
                if (modelClassForShowCourselist.getCourses() != null && modelClassForShowCourselist.getCourses().size() > 0) {
                    mAlcourseslist = modelClassForShowCourselist.getCourses();
                    setCourseAdapter(mAlcourseslist);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Left empty, so a failed request leaves the list blank with no message.
     */
    @Override
    public void onOkHttpFailure(int requestCode, int statusCode, String response, Throwable error) {

    }

    @Override
    public void onOkHttpFinish(int requestCode) {

    }


    /**
     * Builds a new adapter on each successful reply instead of updating an earlier one, and lays
     * the rows out vertically.
     */
    private void setCourseAdapter(ArrayList<ModelClassForShowCourselist.Course> mAlCourselist) {
        courseAdapter = new CourseAdapter(this, mAlCourselist, this);
        mRvcourselist.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRvcourselist.setAdapter(courseAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The toolbar's up arrow, enabled in onCreate, acts the same as the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
