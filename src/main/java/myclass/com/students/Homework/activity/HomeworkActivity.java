/*
 * Shows the logged-in student's homework as a list and opens a detail screen for a tapped entry.
 * onCreate sets up the toolbar and an empty HomeworkAdapter. It then reads the student id from
 * shared preferences and, if there is an id and the device is online, posts one request with it.
 * This activity is handed to OkHttpRequest as its OkHttpInterface. onOkHttpSuccess parses a reply
 * with Gson and appends its homework entries to the adapter. A row tap comes back through the
 * two-argument onHomeWorkItemClicked, which passes the tapped entry to HomeWorkDetailsActivity.
 */
package myclass.com.students.Homework.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;

import myclass.com.students.Homework.adapter.HomeworkAdapter;
import myclass.com.students.Homework.model.ModelClassHomeWork;
import myclass.com.students.HomeworkDetails.HomeWorkDetailsActivity;
import myclass.com.students.R;
import myclass.com.students.Utility.CommonUtil;
import myclass.com.students.Utility.Constants;
import myclass.com.students.network.OkHttpInterface;
import myclass.com.students.network.OkHttpRequest;
import myclass.com.students.network.RequestParam;

public class HomeworkActivity extends AppCompatActivity implements HomeworkAdapter.HomeWorkListner, OkHttpInterface{
    private RecyclerView mRvhomework;
    private ArrayList<ModelClassHomeWork>mAlhomework;
    private HomeworkAdapter homeworkAdapter;
    private SearchView searchView;
    /**
     * Stays empty until getStudentIds reads it from shared preferences; callApitoHomeWorkList
     * sends it as the request's student id.
     */
    private String student_id = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.setFullScreenMode(this);
        setContentView(R.layout.activity_homework);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Homework");
        mToolbar.getNavigationIcon().setColorFilter(getResources()
                .getColor(R.color.colorBlackLight), PorterDuff.Mode.SRC_ATOP);
        findViews();
        // Order matters: findViews supplies mRvhomework to setHomeWorkAdapter, and the adapter
        // must exist before getStudentIds starts the request, because onOkHttpSuccess writes into
        // homeworkAdapter.
        init();
        setHomeWorkAdapter();
        getStudentIds();

    }

    private void getStudentIds() {
        // The "" + prefix turns a null from getString into the text "null" rather than a null
        // reference, and the default "" covers a missing key.
        student_id = "" + CommonUtil.getSharedPrefrencesInstance(this).getString(Constants.KEY_LOGGEDIN_STUDENT_NORMAL_ID, "");
        // With no usable id no request is made, so the list stays empty and the toast is the only
        // feedback.
        if (!CommonUtil.isNullString(student_id)) {
            callApitoHomeWorkList();
        }else {
            Toast.makeText(this, "Api is not called becz id is null", Toast.LENGTH_SHORT).show();
        }
    }

    private void findViews() {
        mRvhomework = findViewById(R.id.rv_homework_list);
    }

    private void setHomeWorkAdapter() {
        // The adapter gets its own empty list, and entries reach it only through addAll in
        // onOkHttpSuccess.
        homeworkAdapter = new HomeworkAdapter(this, new ArrayList<>(),this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mRvhomework.setLayoutManager(mLayoutManager);
        mRvhomework.setAdapter(homeworkAdapter);
    }

    private void init() {
        mAlhomework = new ArrayList<>();

    }

    private void callApitoHomeWorkList() {
        // When offline the method returns with no message and no retry, so the list stays empty.
        if (!CommonUtil.isInternetAvailable(this)) {
            return;
        }

        // request code CODE_HOMEWORK identifies the homework list response
        new OkHttpRequest(this, OkHttpRequest.Method.POST, "https://school-api.example/api/homework_student.php",
                RequestParam.studentHomeWorkList(student_id + ""),
                RequestParam.getNull(), Constants.CODE_HOMEWORK, true, this);


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // android.R.id.home is the toolbar's up arrow enabled in onCreate; it is handled like the
        // back button, and returning true marks the event as consumed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onHomeWorkItemClicked(int positon) {

    }

    @Override
    public void onHomeWorkItemClicked(int position, ModelClassHomeWork.StudentHomework modelClassHomeWork) {
        // The key must match the one HomeWorkDetailsActivity.getIntentData reads; the entry
        // travels as a Serializable extra and is cast back to StudentHomework there.
        Intent intent = new Intent(this, HomeWorkDetailsActivity.class);
        intent.putExtra(Constants.HOMEWORK_DETAILS, modelClassHomeWork);
        startActivity(intent);
    }

    @Override
    public void onOkHttpSuccess(int apiRequestCode, int statusCode, String response) {
        Log.e("homework", "" + response);
        // When CommonUtil.isNullString flags the reply, it is dropped before any parsing.
        if (CommonUtil.isNullString(response)) return;
        // Only responses for request code CODE_HOMEWORK are handled; other codes are ignored.
        if (apiRequestCode == Constants.CODE_HOMEWORK) {
            try {
                Gson gson = new Gson();
                ModelClassHomeWork modelClassHomeWork = gson.fromJson(response, ModelClassHomeWork.class);

                // Any exception from parsing or from these checks lands in the catch below, which
                // only prints the stack trace, so the list stays as it was.
                if (modelClassHomeWork.getStatus().equals("success")) {
                    if (modelClassHomeWork.getStudentHomeworks() != null && modelClassHomeWork.getStudentHomeworks().size() > 0) {

                        // addAll appends rather than replaces. The adapter starts empty and
                        // onCreate makes one request, so afterwards the list holds exactly this
                        // reply's entries.
                        homeworkAdapter.addAll(modelClassHomeWork.getStudentHomeworks());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onOkHttpFailure(int apiRequestCode, int statusCode, String response, Throwable error) {

    }

    @Override
    public void onOkHttpStart(int apiRequestCode) {

    }

    @Override
    public void onOkHttpFinish(int apiRequestCode) {

    }
}
