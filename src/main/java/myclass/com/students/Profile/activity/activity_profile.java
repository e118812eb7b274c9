/*
 * Shows the logged-in student's profile as a photo, a name heading and two tabs. On creation it
 * reads the student id from shared preferences. When the id is non-empty and the device is online,
 * it posts a student detail request, whose result arrives in onOkHttpSuccess. That callback parses
 * the JSON into Profile_data, fills the header, and only then builds the tabs, so the pager stays
 * empty until a parseable response arrives. The tab fragments get the parsed data through
 * UpcomingTabsAdapter.
 */
package myclass.com.students.Profile.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import myclass.com.students.Profile.adapter.UpcomingTabsAdapter;
import myclass.com.students.Profile.model.Profile_data;
import myclass.com.students.R;
import myclass.com.students.Utility.CommonUtil;
import myclass.com.students.Utility.Constants;
import myclass.com.students.network.OkHttpInterface;
import myclass.com.students.network.OkHttpRequest;
import myclass.com.students.network.RequestParam;

public class activity_profile extends AppCompatActivity implements OkHttpInterface {
    CircleImageView profile_of_student;
    AppCompatTextView tv_student_heading;
    List<String> reserved_profile_data;
    TabLayout tabLayout;
    ViewPager view_pager;
    private Profile_data profile_data;
    private String student_id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.setFullScreenMode(activity_profile.this);
        setContentView(R.layout.activity_profile);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Installing the toolbar as the action bar is what gives the next lines an action bar to
        // configure.
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Profile Details");
        // Views must be looked up before getStudentDetail, since its success path writes to them
        // and setAdapter uses tabLayout and view_pager.
        findViewById();
        getStudentDetail();
    }

    void findViewById() {
        tabLayout = findViewById(R.id.tabLayout);
        view_pager = findViewById(R.id.view_pager);
        profile_of_student = findViewById(R.id.profile_of_student);
        tv_student_heading = findViewById(R.id.tv_student_heading);
    }

    private void getStudentDetail() {

        student_id = "" + CommonUtil.getSharedPrefrencesInstance(activity_profile.this).getString(Constants.KEY_LOGGEDIN_STUDENT_NORMAL_ID, "");

        // An empty id skips the request and only shows a short toast, so the header and tabs stay
        // empty.
        if (!CommonUtil.isNullString(student_id)) {

            this.callApiStudentDetail();
        } else {

            Toast.makeText(activity_profile.this, "Api is not called becz id is null", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is reported as android.R.id.home and is handled like the back
        // button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    void setAdapter() {
        tabLayout.addTab(tabLayout.newTab().setText("Profile"));
        tabLayout.addTab(tabLayout.newTab().setText("Standard"));

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);


        // The page count comes from getTabCount, so the two addTab calls above must run first.
        // With two tabs, the adapter serves the profile page and the standard page.
        UpcomingTabsAdapter upcomingTabsAdapter = new UpcomingTabsAdapter(activity_profile.this
                , getSupportFragmentManager(), tabLayout.getTabCount(), profile_data);
        view_pager.setAdapter(upcomingTabsAdapter);
        // The two listeners keep both widgets in step: swiping the pager selects the matching tab,
        // and tapping a tab moves the pager to its position.
        view_pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                view_pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void callApiStudentDetail() {
        // When offline, the method returns without sending a request or showing any message.
        if (!CommonUtil.isInternetAvailable(activity_profile.this)) {
            return;
        }

        // request code CODE_STUDENT_DETAILS identifies the student detail call in onOkHttpSuccess
        new OkHttpRequest(activity_profile.this, OkHttpRequest.Method.POST, "https://app.example/api/demo_academy/student_detail.php"
                , RequestParam.studentDetail("" + student_id), RequestParam.getNull(), Constants.CODE_STUDENT_DETAILS, true, this);
    }

    @Override
    public void onOkHttpStart(int requestCode) {

    }

    @Override
    public void onOkHttpSuccess(int requestCode, int responseCode, String response) {
        Log.e(">>>", "" + response);
        if (response == null) return;
        // Only request code CODE_STUDENT_DETAILS is handled; other codes are ignored.
        if (requestCode == Constants.CODE_STUDENT_DETAILS) {
            Gson gson = new Gson();
            // A failed parse, or a response without a student detail object, throws inside this
            // block. The trace is printed and setAdapter is never reached, so no tabs appear.
            try {
                profile_data = gson.fromJson(response, Profile_data.class);
                Log.e("profile>>>>>>", String.valueOf(profile_data));

                Glide.with(activity_profile.this).load(profile_data.getStudentDetail().getImage()).into(profile_of_student);
                tv_student_heading.setText(profile_data.getStudentDetail().getFname() + " " + profile_data.getStudentDetail().getLname());

                setAdapter();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onOkHttpFailure(int requestCode, int responseCode, String message, Throwable throwable) {

    }

    @Override
    public void onOkHttpFinish(int requestCode) {

    }
}
