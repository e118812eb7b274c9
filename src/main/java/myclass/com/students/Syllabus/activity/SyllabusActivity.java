/*
 * Lists the logged-in student's enrolled courses and opens a detail screen for the one tapped.
 * onCreate sets up the toolbar and an empty adapter, then reads the student id from shared
 * preferences and, if there is one, posts it to the syllabus endpoint. The reply arrives in
 * onOkHttpSuccess, where Gson parses it and the courses go to the adapter. No connection, a failed
 * request, an empty reply or a parse error each leave the list empty and tell the user nothing.
 */
package myclass.com.students.Syllabus.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;

import myclass.com.students.R;
import myclass.com.students.Syllabus.adapter.SyllabusAdapter;
import myclass.com.students.Syllabus.model.ModelClassForSyllabus;
import myclass.com.students.SyllabusDetails.activity.DetailedsyllabusActivity;
import myclass.com.students.Utility.CommonUtil;
import myclass.com.students.Utility.Constants;
import myclass.com.students.network.OkHttpInterface;
import myclass.com.students.network.OkHttpRequest;
import myclass.com.students.network.RequestParam;

public class SyllabusActivity extends AppCompatActivity implements SyllabusAdapter.SyllabusClickListner, OkHttpInterface {


    private ArrayList<ModelClassForSyllabus> mAlsyllabuslist;

    private RecyclerView mRvsyllabus;

    private SearchView searchView;

    private SyllabusAdapter syllabusAdapter;

    private String student_id = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonUtil.setFullScreenMode(this);

        // requestFeature must run before setContentView, or the framework throws.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        setContentView(R.layout.activity_syllabus);

        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Enrolled Courses");

        // Tinted after setDisplayHomeAsUpEnabled, because that call gives the toolbar its
        // navigation icon.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorBlackLight), PorterDuff.Mode.SRC_ATOP);

        // Order matters. The adapter needs mRvsyllabus, and the request started in getStudentIds
        // replies into syllabusAdapter, so both must exist before it.
        findViews();
        inti();
        setAdapterToSyllabus();
        getStudentIds();


    }


    private void getStudentIds() {

        // getString returns "" when the key is absent, and the "" + prefix turns a stored null
        // into the text "null", so student_id is never a null reference.
        student_id = "" + CommonUtil.getSharedPrefrencesInstance(this).getString(Constants.KEY_LOGGEDIN_STUDENT_NORMAL_ID, "");

        if (!CommonUtil.isNullString(student_id)) {
            callApitoSyllabusList();
        } else {
            // No request is made, and the list stays empty.
            Toast.makeText(this, "Api is not called becz id is null", Toast.LENGTH_SHORT).show();
        }


    }


    private void setAdapterToSyllabus() {

        // Starts from a new empty list; rows arrive only through addAll in onOkHttpSuccess.
        syllabusAdapter = new SyllabusAdapter(SyllabusActivity.this, new ArrayList<>(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        mRvsyllabus.setLayoutManager(layoutManager);
        mRvsyllabus.setAdapter(syllabusAdapter);
    }

    private void inti() {

        mAlsyllabuslist = new ArrayList<>();

    }

    private void findViews() {

        mRvsyllabus = findViewById(R.id.rv_syllabus_list);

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
    public void onSyllabusItemClick(int pos, ModelClassForSyllabus.StudentStandard studentStandard) {
        Intent syllabusIntent = new Intent(SyllabusActivity.this, DetailedsyllabusActivity.class);
        syllabusIntent.putExtra(Constants.SYLLABUS_DETAILS, studentStandard);
        startActivity(syllabusIntent);
    }

    /**
     * The adapter's position-only click does nothing here.
     */
    @Override
    public void onSyllabusItemClick(int position) {

    }


    private void callApitoSyllabusList() {
        // Offline, the method returns with no message and no later retry.
        if (!CommonUtil.isInternetAvailable(SyllabusActivity.this)) {
            return;
        }
        // Request code CODE_SYLLABUS must match the check in onOkHttpSuccess.
        new OkHttpRequest(SyllabusActivity.this, OkHttpRequest.Method.POST, "https://school-api.example/api/academy/syllabus.php", RequestParam.studentSyllabusList("" + student_id), RequestParam.getNull(), Constants.CODE_SYLLABUS, true, this);

    }

    @Override
    public void onOkHttpStart(int requestCode) {


    }

    @Override
    public void onOkHttpSuccess(int requestCode, int statusCode, String response) {

        Log.e("syllabus", "" + response);
        // If CommonUtil.isNullString reports the reply as empty, nothing is parsed.
        if (CommonUtil.isNullString(response)) return;

        if (requestCode == Constants.CODE_SYLLABUS) {

            Gson gson = new Gson();
            try {
                ModelClassForSyllabus modelClassForSyllabus = gson.fromJson(response, ModelClassForSyllabus.class);
                // The status check is exact and case-sensitive, and only a non-empty course list
                // reaches the adapter. A null status throws, and the catch below only logs it, as
                // it does for malformed JSON.
                if (modelClassForSyllabus.getStatus().equals("success")) {
                    if (modelClassForSyllabus.getStudentStandard() != null && modelClassForSyllabus.getStudentStandard().size() > 0) {
                        syllabusAdapter.addAll(modelClassForSyllabus.getStudentStandard());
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
