/*
 * Shows one subject's syllabus: it reads a StudentStandard from the launching intent, shows its
 * name and completion, animates a progress bar up to that percentage, and requests the list of
 * topics. onCreate has to call findViews before setAdapterToListOfTopics and getIntentData,
 * because both use the views it finds. The topic adapter starts empty and is filled only when
 * onOkHttpSuccess parses a response whose status is "success". The request sends the logged-in
 * student id from shared preferences together with the standard and subject ids of the intent
 * record.
 */
package myclass.com.students.SyllabusDetails.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;

import myclass.com.students.R;
import myclass.com.students.Syllabus.model.ModelClassForSyllabus;
import myclass.com.students.SyllabusDetails.adapter.SyllabusDetailsAdapter;
import myclass.com.students.SyllabusDetails.model.ModelClassForSyllabusDetails;
import myclass.com.students.Utility.CommonUtil;
import myclass.com.students.Utility.Constants;
import myclass.com.students.network.OkHttpInterface;
import myclass.com.students.network.OkHttpRequest;
import myclass.com.students.network.RequestParam;

public class DetailedsyllabusActivity extends AppCompatActivity implements OkHttpInterface {
    private static final String API_SYLLABUS_DETAILS = "https://school.example/api/app/syllabus_details.php";
    /**
     * Passed to the request and compared in onOkHttpSuccess to route the response to the topic
     * parser.
     */
    private static final int ACTION_SYLLABUS_DETAILS = 7;

    private RecyclerView mRvlistoftopics;
    private SyllabusDetailsAdapter syllabusDetailsAdapter;
    private ArrayList<ModelClassForSyllabusDetails> mAllistoftopics;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted from the
     * animation thread update the bar on the UI thread.
     */
    private Handler handler = new Handler();
    private ProgressBar progressBar;
    private TextView tv_enrolled_course_name, tv_status_completed;
    private ModelClassForSyllabus.StudentStandard studentStandard;
    /**
     * Stays empty until getIntentData reads it from shared preferences.
     */
    private String student_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.setFullScreenMode(this);
        setContentView(R.layout.activity_detailedsyllabus);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Detailed Syllabus");
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorBlackLight), PorterDuff.Mode.SRC_ATOP);
        // Views must be found before the adapter is attached and before the intent data is shown.
        findViews();
        setAdapterToListOfTopics();
        getIntentData();
    }

    private void setAdapterToListOfTopics() {

        // Starts empty; topics are appended when the network response arrives.
        syllabusDetailsAdapter = new SyllabusDetailsAdapter(this, new ArrayList<>());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        mRvlistoftopics.setLayoutManager(layoutManager);
        mRvlistoftopics.setAdapter(syllabusDetailsAdapter);
    }

    private void getIntentData() {

        // Falls back to an empty string when no student id is stored.
        student_id = CommonUtil.getSharedPrefrencesInstance(this).getString(Constants.KEY_LOGGEDIN_STUDENT_NORMAL_ID, "") + "";
        Intent intent = getIntent();
        // Without this extra, the header stays blank, the bar stays at zero and no request is
        // sent.
        if (intent.hasExtra(Constants.SYLLABUS_DETAILS)) {
            studentStandard = (ModelClassForSyllabus.StudentStandard) intent.getSerializableExtra(Constants.SYLLABUS_DETAILS);
            tv_enrolled_course_name.setText(studentStandard.getName());
            // A fractional percentage such as "33.33" fills the bar to 33; an empty one leaves it
            // at 0.
            String percentage = studentStandard.getSubjectCompletedPercentage();
            callProgressBar(CommonUtil.isNullString(percentage) ? 0 : (int) Double.parseDouble(percentage));
            tv_status_completed.setText(studentStandard.getSubjectCompletedPercentage() + "% Completed");
            callApitoSyllabusDetails(studentStandard.getStandardId(), studentStandard.getSubjectId());
        }
    }

    private void callApitoSyllabusDetails(String standardId, String subjectId) {

        // When offline it returns silently, so the topic list simply stays empty.
        if (!CommonUtil.isInternetAvailable(this)) {
            return;
        }
        // The result comes back through this activity's OkHttpInterface callbacks, tagged with
        // ACTION_SYLLABUS_DETAILS.
        new OkHttpRequest(this, OkHttpRequest.Method.POST, API_SYLLABUS_DETAILS, RequestParam.studentSyllabusDetails(student_id, standardId, subjectId), RequestParam.getNull(), ACTION_SYLLABUS_DETAILS, true, this);

    }

    private void findViews() {
        mRvlistoftopics = findViewById(R.id.list_topics_of_syllabus);
        progressBar = findViewById(R.id.progress_bar);
        tv_enrolled_course_name = findViewById(R.id.tv_enrolled_course_name);
        tv_status_completed = findViewById(R.id.tv_status_completed);
    }

    // Animates the progress bar step by step up to the given percentage.
    private void callProgressBar(final int percent) {
        // Runs on a worker thread so the 20 ms sleeps do not block the UI. It posts each value
        // from 0 to percent, so 50 posts 51 updates over about one second, 0 posts a single update
        // of 0, and a negative value posts none.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i <= percent; i++) {
                    final int progress = i;
                    DetailedsyllabusActivity.this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(progress);

                        }
                    });

                    try {
                        Thread.sleep(20);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onOkHttpSuccess(int action, int statusCode, String responseString) {
        Log.e("syllabus", "" + responseString);
        // A null or empty response is ignored, with no change to the list.
        if (CommonUtil.isNullString(responseString))
            return;
        if (action == ACTION_SYLLABUS_DETAILS) {
            try {
                ModelClassForSyllabusDetails modelClassForSyllabusDetails = new Gson().fromJson(responseString, ModelClassForSyllabusDetails.class);
                // A missing status makes equals throw; the catch below swallows it and nothing is
                // added.
                if (modelClassForSyllabusDetails.getStatus().equals("success")) {
                    // Only a non-empty subject list is passed to the adapter.
                    if (modelClassForSyllabusDetails.getSubject() != null && modelClassForSyllabusDetails.getSubject().size() > 0) {
                        syllabusDetailsAdapter.addAll(modelClassForSyllabusDetails.getSubject());
                    }
                }
            } catch (Exception e) {
                // Malformed JSON also ends here, leaving the list as it was.
                e.printStackTrace();
            }
        }
    }

    /**
     * Failures, start and finish are ignored, so the user sees no error or loading state from this
     * screen.
     */
    @Override
    public void onOkHttpFailure(int action, int code, String message, Throwable e) {

    }

    @Override
    public void onOkHttpStart(int action) {

    }

    @Override
    public void onOkHttpFinish(int action) {

    }
}
