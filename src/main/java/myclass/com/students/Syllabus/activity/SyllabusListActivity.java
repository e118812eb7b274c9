/*
 * Lists syllabus notes for the logged-in student and opens a detail screen for the note tapped,
 * reusing the homework screen's layout, adapter and model. onCreate sets up the toolbar and an
 * empty HomeworkAdapter, then reads the student id from shared preferences and, if there is one,
 * posts it to the syllabus-note endpoint. onOkHttpSuccess parses the reply with Gson as a homework
 * model and adds its entries to the adapter. No connection, a failed request, an empty reply or an
 * unreadable one each leave the list empty with no message.
 */
package myclass.com.students.Syllabus.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;

import myclass.com.students.Homework.adapter.HomeworkAdapter;
import myclass.com.students.Homework.model.ModelClassHomeWork;
import myclass.com.students.R;
import myclass.com.students.SyllabusDetails.activity.SyllabusDetailsActivity;
import myclass.com.students.Utility.CommonUtil;
import myclass.com.students.Utility.Constants;
import myclass.com.students.network.OkHttpInterface;
import myclass.com.students.network.OkHttpRequest;
import myclass.com.students.network.RequestParam;

public class SyllabusListActivity extends AppCompatActivity implements HomeworkAdapter.HomeWorkListner, OkHttpInterface {


    private ArrayList<ModelClassHomeWork> mAlhomework;

    private RecyclerView mRvhomework;

    private SearchView searchView;

    private HomeworkAdapter homeworkAdapter;

    private String student_id = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonUtil.setFullScreenMode(this);

        // The homework layout provides the toolbar and the rv_homework_list used below.
        setContentView(R.layout.activity_homework);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Syllabus");

        // Tinted after setDisplayHomeAsUpEnabled, because that call gives the toolbar its
        // navigation icon.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorBlackLight), PorterDuff.Mode.SRC_ATOP);

        // Order matters. The adapter needs mRvhomework, and the request started in getStudentIds
        // replies into homeworkAdapter, so both must exist before it.
        findViews();
        init();
        setHomeWorkAdapter();
        getStudentIds();

    }


    private void getStudentIds() {

        // getString returns "" when the key is absent, and the "" + prefix turns a stored null
        // into the text "null", so student_id is never a null reference.
        student_id = "" + CommonUtil.getSharedPrefrencesInstance(this).getString(Constants.KEY_LOGGEDIN_STUDENT_NORMAL_ID, "");

        if (!CommonUtil.isNullString(student_id)) {
            callApiToSyllabusNoteList();
        } else {
            // No request is made, and the list stays empty.
            Toast.makeText(this, "Api is not called becz id is null", Toast.LENGTH_SHORT).show();
        }


    }

    private void findViews() {
        mRvhomework = findViewById(R.id.rv_homework_list);
    }


    private void setHomeWorkAdapter() {

        // Starts from a new empty list; rows arrive only through addAll in onOkHttpSuccess.
        homeworkAdapter = new HomeworkAdapter(SyllabusListActivity.this, new ArrayList<>(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        mRvhomework.setLayoutManager(layoutManager);
        mRvhomework.setAdapter(homeworkAdapter);

    }

    private void init() {

        mAlhomework = new ArrayList<>();

    }


    private void callApiToSyllabusNoteList() {
        // Offline, the method returns with no message and no later retry.
        if (!CommonUtil.isInternetAvailable(SyllabusListActivity.this)) {
            return;
        }
        // The parameters come from the homework builder. Request code CODE_SYLLABUS_LIST must
        // match the check in onOkHttpSuccess.
        new OkHttpRequest(SyllabusListActivity.this, OkHttpRequest.Method.POST, "https://school-api.example/api/academy/syllabus_note_student.php", RequestParam.studentHomeWorkList("" + student_id), RequestParam.getNull(), Constants.CODE_SYLLABUS_LIST, true, this);

    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow acts like Back, and returning true marks the item as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Inflates the search menu into the toolbar.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.search_menu, menu);
        menu.findItem(R.id.search);

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void onHomeWorkItemClicked(int pos, ModelClassHomeWork.StudentHomework studentHomework) {

        Intent homeWorkIntent= new Intent(SyllabusListActivity.this, SyllabusDetailsActivity.class);
        homeWorkIntent.putExtra(Constants.HOMEWORK_DETAILS, studentHomework);
        startActivity(homeWorkIntent);


    }

    /**
     * The adapter's position-only click does nothing here.
     */
    @Override
    public void onHomeWorkItemClicked(int position) {

    }





    @Override
    public void onOkHttpStart(int requestCode) {


    }

    @Override
    public void onOkHttpSuccess(int requestCode, int statusCode, String response) {

        Log.e("homework", "" + response);
        // If CommonUtil.isNullString reports the reply as empty, nothing is parsed.
        if (CommonUtil.isNullString(response)) return;

        if (requestCode == Constants.CODE_SYLLABUS_LIST) {

            Gson gson = new Gson();
            try {
                ModelClassHomeWork modelClassHomeWork = gson.fromJson(response, ModelClassHomeWork.class);
                // The status check is exact and case-sensitive, and only a non-empty list reaches
                // the adapter. A null status throws, and the catch below only logs it, as it does
                // for malformed JSON.
                if (modelClassHomeWork.getStatus().equals("success")) {
                    if (modelClassHomeWork.getStudentHomeworks() != null && modelClassHomeWork.getStudentHomeworks().size() > 0) {
                        homeworkAdapter.addAll(modelClassHomeWork.getStudentHomeworks());
                    }
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * Failed requests do nothing, so the list stays empty.
     */
    @Override
    public void onOkHttpFailure(int requestCode, int statusCode, String response, Throwable error) {

    }

    @Override
    public void onOkHttpFinish(int requestCode) {

    }


}
