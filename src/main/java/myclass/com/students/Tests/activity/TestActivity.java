/*
 * Shows the logged-in student's tests in a list that can be refreshed by swiping, and opens a
 * detail screen when a test is tapped. The student id comes from shared preferences, and a POST
 * goes to the test list service with request code 2. onOkHttpSuccess parses the reply with Gson
 * and builds a fresh TestAdapter over the returned tests. The activity is both the network
 * callback and the adapter's click listener, so a tap reaches onClicktestitem, which reads the id
 * from the same list the adapter shows.
 */
package myclass.com.students.Tests.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import myclass.com.students.R;
import myclass.com.students.TestDetails.TestDetails;
import myclass.com.students.Tests.adapter.TestAdapter;
import myclass.com.students.Tests.model.ModelClassForTest;
import myclass.com.students.Tests.model.Test;
import myclass.com.students.Utility.CommonUtil;
import myclass.com.students.Utility.Constants;
import myclass.com.students.network.OkHttpInterface;
import myclass.com.students.network.OkHttpRequest;
import myclass.com.students.network.RequestParam;

public class TestActivity extends AppCompatActivity implements TestAdapter.TestItemClickListner, OkHttpInterface {


    private SwipeRefreshLayout refreshLayout;
    private RecyclerView mRvtests;
    private String student_id = "";

    private ModelClassForTest  modelClassForTestList;
    private TestAdapter testAdapter;
    private List<Test> mAltestlist;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonUtil.setFullScreenMode(this);
        setContentView(R.layout.activity_test);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Tests");

       toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorBlackLight), PorterDuff.Mode.SRC_ATOP);


        // Views must be found before the refresh listener is attached and before the first load,
        // because both use refreshLayout and mRvtests.
        findViews();
        init();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getStudentTestList();
                // The refresh indicator is cleared right after the request is issued, not when a
                // reply arrives.
                refreshLayout.setRefreshing(false);

            }
        });

        getStudentTestList();
    }

    private void getStudentTestList() {
        // The id is read again on every load, so a refresh picks up a value stored after the
        // screen opened; an absent key gives the empty default.
        student_id = "" + CommonUtil.getSharedPrefrencesInstance(TestActivity.this).getString(Constants.KEY_LOGGEDIN_STUDENT_NORMAL_ID, "");
        if (!CommonUtil.isNullString(student_id)) {
            CallApiTestList();
        } else {
            Toast.makeText(TestActivity.this, "Api is not called becz id is null", Toast.LENGTH_SHORT).show();
        }
    }

    private void CallApiTestList() {
        // Without a connection the method returns with no toast or retry.
        if (!CommonUtil.isInternetAvailable(this))
            return;
        // Request code 2 is the value onOkHttpSuccess checks before parsing.
        new OkHttpRequest(TestActivity.this, OkHttpRequest.Method.POST, Constants.WS_TEST_LIST, RequestParam.studentTestList(""+student_id), RequestParam.getNull(), 2, true, this);
    }


    @Override
    public void onOkHttpSuccess(int requestCode, int responseCode, String response) {
        Log.e(">>>", "" + response);
        if (response == null) return;

        if (requestCode == 2) {
            Gson gson = new Gson();
            // Malformed JSON, or a reply that parses to null, throws inside this block and is only
            // printed, leaving the shown list as it was.
            try {
                modelClassForTestList = gson.fromJson(response, ModelClassForTest.class);
                // An empty or missing test list leaves the current adapter and mAltestlist in
                // place, so the screen keeps showing the previous results.
                if (modelClassForTestList.getTests() != null && modelClassForTestList.getTests().size() > 0) {
                    mAltestlist = modelClassForTestList.getTests();
                    setTestAdapter(mAltestlist);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onOkHttpFailure(int requestCode, int responseCode, String requestResponse, Throwable throwable) {

    }

    @Override
    public void onOkHttpStart(int requestCode) {

    }

    @Override
    public void onOkHttpFinish(int requestCode) {

    }

    private void setTestAdapter(List<Test> alTestList) {
        // Each successful load builds a new adapter and a new layout manager instead of updating
        // the old adapter, which puts the list back at its start.
        testAdapter = new TestAdapter(TestActivity.this, alTestList, TestActivity.this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mRvtests.setLayoutManager(mLayoutManager);
        mRvtests.setAdapter(testAdapter);
    }




    private void init() {
        // Starts as an empty list so the field is never null before the first reply.
        mAltestlist = new ArrayList<>();

    }

    private void findViews() {

        refreshLayout = findViewById(R.id.refreshLayout);
        mRvtests = findViewById(R.id.rv_test_list);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow, enabled in onCreate, acts like the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);

        menu.findItem(R.id.search);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onClicktestitem(int position) {
        Intent intent=new Intent(TestActivity.this, TestDetails.class);
        // Positions index mAltestlist, the same list passed to the adapter, so the tapped row and
        // the id sent under "id" match.
        intent.putExtra("id",mAltestlist.get(position).getId());
        startActivity(intent);
    }
}
