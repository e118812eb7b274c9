/*
 * Shows the course categories in a two-column grid and opens the course list for a tapped
 * category. onCreate sets up the toolbar, creates the empty list, finds the RecyclerView and sends
 * a GET request. The JSON reply comes back through onOkHttpSuccess, is parsed with Gson and is
 * handed to a CategoryAdapter. Only the reply tagged with the category request code is handled.
 * The tapped category's id is passed on as the "course_id" extra, which CourseActivity reads as
 * its category id.
 */
package myclass.com.students.Courses.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;

import myclass.com.students.Courses.adapter.CategoryAdapter;
import myclass.com.students.Courses.model.Course;
import myclass.com.students.Courses.model.ModelClassCourse_Category;
import myclass.com.students.R;
import myclass.com.students.Utility.CommonUtil;
import myclass.com.students.Utility.Constants;
import myclass.com.students.network.OkHttpInterface;
import myclass.com.students.network.OkHttpRequest;
import myclass.com.students.network.RequestParam;

public class Course_Category extends AppCompatActivity implements CategoryAdapter.CourseItemClickListner, OkHttpInterface {
    private RecyclerView mRvcourselist;
    private CategoryAdapter courseAdapter;
    /**
     * Empty until a reply with at least one category arrives. The adapter and onCourseClick then
     * share this reference, so a tapped position indexes the item shown in that cell.
     */
    private ArrayList<Course> mAlcourseslist;
    private ModelClassCourse_Category modelClassCourse_category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.setFullScreenMode(this);
        setContentView(R.layout.activity_course_category);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Courses Category");
        init();
        findViews();
        callApiToLoadCourse();
    }
    @Override
    public void onCourseClick(int position) {
        // The category id is sent under "course_id" because that is the key CourseActivity reads,
        // so renaming the key means changing both screens.
        String categoryId = mAlcourseslist.get(position).getId().toString();
        Intent intent = new Intent(this, CourseActivity.class);
        intent.putExtra("course_id", "" + categoryId);
        startActivity(intent);
    }


    private void init() {
        mAlcourseslist = new ArrayList<>();
    }


    private void findViews() {
        mRvcourselist = findViewById(R.id.rv_course_list);
    }


    /**
     * Returns with no message when there is no connection, so the grid stays empty. This activity
     * is the listener passed last, so the reply arrives at onOkHttpSuccess below.
     */
    private void callApiToLoadCourse() {
        if (!CommonUtil.isInternetAvailable(this))
            return;
        // Request code CODE_COURSE_CATEGORY_LIST ties this GET to the branch in onOkHttpSuccess.
        new OkHttpRequest(this, OkHttpRequest.Method.GET, "https://courses.example/api/app/course_category.php", RequestParam.loadGetRequestsData(), RequestParam.getNull(), Constants.CODE_COURSE_CATEGORY_LIST, false, this);
    }

    @Override
    public void onOkHttpStart(int requestCode) {

    }

    /**
     * Null replies and other request codes are ignored. Parse errors are only printed. A null or
     * empty category list leaves the grid with no adapter.
     */
    @Override
    public void onOkHttpSuccess(int requestCode, int statusCode, String response) {
        Log.e(">>>", "" + response);
        if (response == null)
            return;
        if (requestCode == Constants.CODE_COURSE_CATEGORY_LIST) {
            Gson gson = new Gson();
            try {
                modelClassCourse_category = gson.fromJson(response, ModelClassCourse_Category.class);
                if (modelClassCourse_category.getCourses() != null && modelClassCourse_category.getCourses().size() > 0) {
                    mAlcourseslist = modelClassCourse_category.getCourses();
                    setCourseAdapter(mAlcourseslist);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Left empty, so a failed request shows nothing to the user.
     */
    @Override
    public void onOkHttpFailure(int requestCode, int statusCode, String response, Throwable error) {

    }

    @Override
    public void onOkHttpFinish(int requestCode) {

    }

    /**
     * Each successful reply replaces any earlier adapter. With two columns, items fill left to
     * right: items 0 and 1 share the first row, and item 2 starts the second.
     */
    private void setCourseAdapter(ArrayList<Course> mAlCourselist) {
        courseAdapter = new CategoryAdapter(this, mAlCourselist, this);
         mRvcourselist.setLayoutManager(new GridLayoutManager(getApplicationContext(),2));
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
