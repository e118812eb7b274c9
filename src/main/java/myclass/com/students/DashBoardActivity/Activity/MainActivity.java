/*
 * Shows the student dashboard: a two-column grid of five feature tiles, a side drawer of links, a
 * settings popup and a notification icon, most of which open another screen or an external app. On
 * creation it reads the login preferences to greet the student and fill the drawer header, then
 * re-sends the stored username and password to the login endpoint and logs an app-open event. The
 * login response arrives in onOkHttpSuccess, which parses it with Gson and rewrites the student
 * and class details in the same preferences file, so screens opened later and the next dashboard
 * launch see the refreshed values. Logout asks for confirmation, clears that file and returns to
 * the login screen.
 */
package myclass.com.students.DashBoardActivity.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import myclass.com.students.AboutUs.AboutUsActivity;
import myclass.com.students.Analysis.AnalysisPieChartActivity;
import myclass.com.students.Attendance.activity.AttendanceActivity;
import myclass.com.students.Attendance.activity.HomeWrokCalendarActivity;
import myclass.com.students.Complain.activity.Complain;
import myclass.com.students.ContactUs.ContactUsActivity;
import myclass.com.students.Courses.activity.Course_Category;
import myclass.com.students.DashBoardActivity.adapter.DashboardAdapter;
import myclass.com.students.DashBoardActivity.model.DashboardModel;
import myclass.com.students.Login.activity.LoginActivity;
import myclass.com.students.Login.model.ModelClassForLogin;
import myclass.com.students.Payments.activity.PaymentActivity;
import myclass.com.students.Profile.activity.activity_profile;
import myclass.com.students.R;
import myclass.com.students.Settings.SettingsActivity;
import myclass.com.students.Syllabus.activity.SyllabusListActivity;
import myclass.com.students.Tests.activity.TestActivity;
import myclass.com.students.Utility.CommonUtil;
import myclass.com.students.Utility.Constants;
import myclass.com.students.network.OkHttpInterface;
import myclass.com.students.network.OkHttpRequest;
import myclass.com.students.network.RequestParam;
import myclass.com.students.notification.Notification;

/**
 * Acts as its own listener for four sources: grid tile taps from DashboardAdapter, drawer row and
 * settings icon clicks, NavigationView menu selections, and OkHttpRequest callbacks. Each network
 * reply is told apart by its request code.
 */
public class MainActivity extends AppCompatActivity implements DashboardAdapter.DashboardActivityClickListner
        , View.OnClickListener, NavigationView.OnNavigationItemSelectedListener, OkHttpInterface {


    /**
     * Login preferences file, opened in onCreate before findViews. Other methods read and write
     * this file, sometimes through a fresh getSharedPreferences call or CommonUtil rather than
     * this field.
     */
    private SharedPreferences mSharedPrefrences;
    private TextView mTxtstudentName;
    /**
     * Drawer rows. Each one is routed by view id in onClick.
     */
    private RelativeLayout mRelHome, mRelAboutus, mRelViewonmap, mRelShare, mRellogout, mRelcomplain, mRelcallnow, mRelcourses;
    private RecyclerView mRvdashboardoption;
    /**
     * Tile order here fixes the adapter positions that onDashBoardOptionClick looks up. onCreate
     * replaces this list through initArraylist before any tile is added.
     */
    private ArrayList<DashboardModel> mArrListDashboardOptions = new ArrayList<>();
    private DashboardAdapter dashboardAdapter;
    private DrawerLayout drawerLayout;
    private Animation animation, animation1;
    private ImageView mIvsetting;
    private ImageView navIcon;
    private ImageView noti_fic;

    /**
     * The order of steps matters. mSharedPrefrences must be set before findViews, because
     * findViews reads the student name from it. The list must be reset before
     * setDashBoardOptionsAdapter appends the tiles.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.setFullScreenMode(this);
        setContentView(R.layout.activity_dashboard2);


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navIcon = findViewById(R.id.navIcon);
        noti_fic=findViewById(R.id.noti_fic);
        // The bell icon opens the Notification screen and leaves the dashboard on the back stack.
        noti_fic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(MainActivity.this,Notification.class);
                startActivity(intent);

            }
        });


        // The toggle is only used to keep drawer state in sync. Its arrow is disabled, and the
        // custom navIcon below opens and closes the drawer instead.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        //hides the drawable arrow from the action bar
        toggle.setDrawerIndicatorEnabled(false);

        //now updates custom drawable icon
        toggle.setHomeAsUpIndicator(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_nav_icon, getTheme()));

        navIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isDrawerVisible is also true while the drawer is partly slid out, so a tap
                // during a slide closes it rather than reopening it.
                if (drawer.isDrawerVisible(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    drawer.openDrawer(GravityCompat.START);
                }
            }
        });
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        mSharedPrefrences = getSharedPreferences(Constants.LOGIN_PREFRENCES, MODE_PRIVATE);
        findViews();
        initArraylist();
        // Login Student based on their stored username and password
        loginStudent();
        setDashBoardOptionsAdapter();

        // Set the name and profile image in the drawer header
        TextView employee_name = navigationView.findViewById(R.id.tv_employee_name);
        employee_name.setText("" + mSharedPrefrences.getString(Constants.KEY_LOGGEDIN_STUDENT_NAME, ""));

        CircleImageView circleimage;
        circleimage = navigationView.findViewById(R.id.iv_profile_image);
        // The image is loaded only when a value is stored. An empty string, or the text "null"
        // stored for a student without an image, leaves the default image in place.
        String profile_image = mSharedPrefrences.getString(Constants.KEY_LOGGEDIN_STUDENT_IMAGE, "");
        if (!CommonUtil.isNullString(profile_image)) {
            Glide.with(MainActivity.this).load("" + mSharedPrefrences.getString(Constants.KEY_LOGGEDIN_STUDENT_IMAGE, "")).into(circleimage);
        }
    }


    /**
     * Reads the credentials saved by an earlier login. Missing keys become empty strings, so a
     * request is still sent, with blank credentials.
     */
    private void loginStudent() {
        SharedPreferences preferences = getSharedPreferences(Constants.LOGIN_PREFRENCES, MODE_PRIVATE);
        String username = "" + preferences.getString(Constants.KEY_LOGGEDIN_STUDENT_USERNAME, "");
        String password = "" + preferences.getString(Constants.KEY_LOGGEDIN_STUDENT_PASSWORD, "");
        callApiToLoginStudent( username, password);
    }

    private void callApiToLoginStudent(@NonNull String username, @NonNull String password) {
        // With no connection the method returns without a request or a callback, and the stored
        // preferences stay as they were.
        if (!CommonUtil.isInternetAvailable(MainActivity.this)) {
            return;
        }

        // Request code CODE_LOGIN_STUDENT identifies this response in onOkHttpSuccess. The FCM
        // token and Unique_id fall back to empty strings when none are stored.
        new OkHttpRequest(this, OkHttpRequest.Method.POST, "https://api.school-portal.example/api/students/loginstudent.php",
                RequestParam.loginStudent(username, password, "" + CommonUtil.getSharedPrefrencesInstance(this).getString(Constants.KEY_FCM_TOKEN,""), "" + CommonUtil.getSharedPrefrencesInstance(this).getString(Constants.UNIQUE_ID,"")), RequestParam.getNull(),
                Constants.CODE_LOGIN_STUDENT, true, this);

    }


    /**
     * Gives a new empty list, so the five tiles added next are not appended to a list that was
     * filled earlier.
     */
    private void initArraylist() {
        mArrListDashboardOptions = new ArrayList<>();
    }

    /**
     * The list is filled before the adapter is built, so the adapter starts with all five tiles.
     * Two columns over five items give three rows, the last holding one tile.
     */
    private void setDashBoardOptionsAdapter() {
        setDashboardOptionsdata();
        dashboardAdapter = new DashboardAdapter(this, mArrListDashboardOptions, this);
        //seting layout manager of recycler view
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        mRvdashboardoption.setLayoutManager(layoutManager);
        mRvdashboardoption.setAdapter(dashboardAdapter);
    }

    /**
     * Each call appends five tiles: Attendance Report, HomeWork, Tests, Syllabus and Analysis, at
     * positions 0 to 4. The names must match the case labels in onDashBoardOptionClick exactly, or
     * a tap falls to the default branch.
     */
    private void setDashboardOptionsdata() {
        DashboardModel itemattendanceReport = new DashboardModel();
        itemattendanceReport.setItem_name("Attendance Report");
        itemattendanceReport.setImage_id(R.drawable.ic_attendance_report_new);
        mArrListDashboardOptions.add(itemattendanceReport);


        DashboardModel itemhomework = new DashboardModel();
        itemhomework.setItem_name("HomeWork");
        itemhomework.setImage_id(R.drawable.ic_homework_new);
        mArrListDashboardOptions.add(itemhomework);

        DashboardModel itemtest = new DashboardModel();
        itemtest.setItem_name("Tests");
        itemtest.setImage_id(R.drawable.ic_tests_new);
        mArrListDashboardOptions.add(itemtest);

        DashboardModel itemsyllabus = new DashboardModel();
        itemsyllabus.setItem_name("Syllabus");
        itemsyllabus.setImage_id(R.drawable.ic_syllabus);
        mArrListDashboardOptions.add(itemsyllabus);

        DashboardModel itemanalysis = new DashboardModel();
        itemanalysis.setItem_name("Analysis");
        itemanalysis.setImage_id(R.drawable.ic_analysis);
        mArrListDashboardOptions.add(itemanalysis);


    }


    /**
     * Binds the drawer views and the greeting. It also starts the row animation and sends the
     * app-open log request, so both run during onCreate before the login request.
     */
    private void findViews() {

        mRvdashboardoption = findViewById(R.id.rv_student_Dashboard);
        mTxtstudentName = findViewById(R.id.tv_student_heading);

        mRelHome = findViewById(R.id.rel_home);
        mRelAboutus = findViewById(R.id.rel_about_us);
        mRelViewonmap = findViewById(R.id.rel_view_on_map);
        mRelShare = findViewById(R.id.share);
        mRelcallnow = findViewById(R.id.rel_phone);
        mRellogout = findViewById(R.id.logout);
        mRelcomplain = findViewById(R.id.rel_complain);
        mRelcourses = findViewById(R.id.rel_courses);
        mIvsetting = findViewById(R.id.iv_setting);

        drawerLayout = findViewById(R.id.drawer_layout);


        // Shows "Hi, " followed by the stored full name. With no stored name it shows just "Hi, ".
        mTxtstudentName.setText("Hi, " + mSharedPrefrences.getString(Constants.KEY_LOGGEDIN_STUDENT_NAME, ""));

        mRelHome.setOnClickListener(this);
        mRelAboutus.setOnClickListener(this);
        mRelViewonmap.setOnClickListener(this);
        mRelShare.setOnClickListener(this);
        mRelcallnow.setOnClickListener(this);
        mRellogout.setOnClickListener(this);
        mRelcomplain.setOnClickListener(this);
        mRelcourses.setOnClickListener(this);
        mIvsetting.setOnClickListener(this);

        callAnimationForRelativeLayout();
        callApiToAppOpenHistory();
    }

    /**
     * One Animation instance is shared by six rows, so they slide in together. The complain and
     * courses rows are not animated.
     */
    private void callAnimationForRelativeLayout() {
        animation = AnimationUtils.loadAnimation(this, R.anim.left_to_right);
        mRelHome.startAnimation(animation);
        mRelAboutus.startAnimation(animation);
        mRelViewonmap.startAnimation(animation);
        mRelcallnow.startAnimation(animation);
        mRelShare.startAnimation(animation);
        mRellogout.startAnimation(animation);
        animation1 = AnimationUtils.loadAnimation(this, R.anim.down_to_up);


    }


    private void callApiToAppOpenHistory() {
        if (!CommonUtil.isInternetAvailable(this)) {
            return;
        }
        // Uses the student id saved at the previous login. Before any login has been saved, this
        // is an empty string.
        String userid = "" + CommonUtil.getSharedPrefrencesInstance(this).getString(Constants.KEY_LOGGEDIN_STUDENT_NORMAL_ID, "");
        String usertype = "Student";
        // Request code CODE_APP_OPEN_HISTORY identifies this call. Its response is never parsed.
        new OkHttpRequest(this, OkHttpRequest.Method.POST, "https://api.school-portal.example/api/students/app_logs.php",
                RequestParam.appOpenLogsDetails(userid, usertype), RequestParam.getNull(),
                Constants.CODE_APP_OPEN_HISTORY, true, this);

    }

    /**
     * Picks the screen by the tapped tile's name, not by its position. For example, position 1
     * holds "HomeWork" and opens HomeWrokCalendarActivity.
     */
    @Override
    public void onDashBoardOptionClick(int position) {
        String item_name = "" + mArrListDashboardOptions.get(position).getItem_name();
        switch (item_name) {
            case "Tests":
                startActivity(new Intent(MainActivity.this, TestActivity.class));
                break;
            case "Payments":
                startActivity(new Intent(MainActivity.this, PaymentActivity.class));
                break;
            case "Attendance Report":
                Intent a_intent = new Intent(MainActivity.this, AttendanceActivity.class);
                // Only the attendance screen gets the stored student id as an extra. It is empty
                // if no id has been saved.
                a_intent.putExtra("login_student_normal_id", CommonUtil.getSharedPrefrencesInstance(MainActivity.this).getString(Constants.KEY_LOGGEDIN_STUDENT_NORMAL_ID, ""));
                startActivity(a_intent);
                break;
            case "Analysis":
                startActivity(new Intent(MainActivity.this, AnalysisPieChartActivity.class));
                break;
            case "Syllabus":

                startActivity(new Intent(MainActivity.this, SyllabusListActivity.class));

                break;
            case "HomeWork":
                startActivity(new Intent(MainActivity.this, HomeWrokCalendarActivity.class));

                break;

            default:
                Toast.makeText(this, "Default is selected", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Every drawer row closes the drawer before acting. The settings icon lives outside the
     * drawer, so it only opens its popup.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_home:
                drawerLayout.closeDrawers();
                navigateToHomeScreen();
                break;
            case R.id.rel_about_us:
                drawerLayout.closeDrawers();
                navigateToAboutUs();
                break;
            case R.id.rel_view_on_map:
                drawerLayout.closeDrawers();
                navigateToMap();
                break;
            case R.id.share:
                drawerLayout.closeDrawers();
                navigateToShare();
                break;
            case R.id.rel_phone:
                drawerLayout.closeDrawers();
                navigateToCallnow();
                break;
            case R.id.logout:
                drawerLayout.closeDrawers();
                // preferences are cleared only once the user confirms the logout
                navigateToLoginScreen();
                break;
            case R.id.rel_complain:
                drawerLayout.closeDrawers();
                navigateToComplain();
                break;
            case R.id.rel_courses:
                drawerLayout.closeDrawers();
                navigateToCourses();
                break;
            case R.id.iv_setting:
                openSettingPopUpMenu();
                break;
        }
    }

    private void navigateToCourses() {
        startActivity(new Intent(MainActivity.this, Course_Category.class));
    }

    /**
     * Nothing changes until YES is pressed. NO, or dismissing the dialog, leaves the session
     * intact.
     */
    private void navigateToLoginScreen() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String message = "Are you sure want to logout?";

        builder.setMessage(message)
                .setPositiveButton(R.string.YES, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        clearLoginPreferences();
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                        // finishAffinity closes this activity and every activity below it in the
                        // task, so Back from the login screen cannot return to a logged-out
                        // dashboard.
                        finishAffinity();
                    }
                })
                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                    }
                });
        builder.show();
    }


    /**
     * clear empties every key in the file, including the username and password that loginStudent
     * re-sends. commit writes to disk synchronously before the login screen starts.
     */
    private void clearLoginPreferences() {
        if (mSharedPrefrences != null) {
            SharedPreferences.Editor editor = mSharedPrefrences.edit();
            editor.remove(Constants.KEY_IS_LOGGED_IN);
            editor.clear();
            editor.commit();
        }
    }

    private void navigateToCallnow() {
        startActivity(new Intent(MainActivity.this, ContactUsActivity.class));
    }

    /**
     * Sends a plain-text share intent with a fixed store link, for the user to pick the receiving
     * app.
     */
    private void navigateToShare() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "Checkout our Student's Android Application at:https://play.google.com/store/apps/details?id=com.example.studentapp\n");
        intent.setType("text/plain");
        startActivity(intent);
    }

    /**
     * Uri.encode keeps the address from breaking the query. For example, "12 Main St" becomes
     * "12%20Main%20St".
     */
    private void navigateToMap() {
        // The saved address is encoded into the query. With no saved address, the query is empty.
        String mapUrl = "http://maps.google.co.in/maps?q=" + Uri.encode(mSharedPrefrences.getString(Constants.KEY_LOGGEDIN_CLASSES_ADDRESS, ""));
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mapUrl)));
    }

    private void navigateToAboutUs() {
        startActivity(new Intent(MainActivity.this, AboutUsActivity.class));
    }

    private void navigateToComplain() {
        startActivity(new Intent(MainActivity.this, Complain.class));
    }

    /**
     * The Home row has no action of its own, so tapping it only closes the drawer.
     */
    private void navigateToHomeScreen() {}

    /**
     * Back first closes an open drawer. Only when the drawer is closed does it finish the activity
     * by default.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Inflates the same settings menu resource that the popup uses.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.settings, menu);
        return true;
    }


    /**
     * The popup is anchored to the settings icon and aligned to its end edge. It is rebuilt on
     * each tap.
     */
    private void openSettingPopUpMenu() {
        PopupMenu settingPopup = new PopupMenu(this, mIvsetting);
        settingPopup.setGravity(Gravity.END);
        settingPopup.inflate(R.menu.settings);

        settingPopup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.profile:
                        startActivity(new Intent(MainActivity.this, activity_profile.class));
                        break;

                    case R.id.settings_item:
                        startActivity(new Intent(MainActivity.this, SettingsActivity.class));
                        break;

                }

                return false;
            }
        });
        settingPopup.show();
    }

    /**
     * The drawer's menu items have no actions of their own here. Selecting one only closes the
     * drawer, and returning true marks the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        DrawerLayout drawer1 = findViewById(R.id.drawer_layout);
        drawer1.closeDrawer(GravityCompat.START);
        return true;

    }

    @Override
    public void onOkHttpStart(int requestCode) {

    }

    @Override
    public void onOkHttpFinish(int requestCode) {
    }

    /**
     * Runs for both the login request and the app-open log request, on each successful reply.
     */
    @Override
    public void onOkHttpSuccess(int requestCode, int statusCode, String data) {
        // The response carries the student's personal details, so its body is not logged
        Log.e("login", "response received");
        if (data == null) {
            // Results of both requests arrive here, and only CODE_LOGIN_STUDENT, the code sent with
            // the login request, is parsed. The CODE_APP_OPEN_HISTORY app-open log response is only
            // written to the log.
            return;
        }
        if (requestCode == Constants.CODE_LOGIN_STUDENT) {
            Gson gson = new Gson();
            try {
                // Any failure during parsing or saving is caught and printed: malformed JSON, a
                // null result, a null status, or a null student detail or branch. In each case the
                // stored preferences are left unchanged.
                ModelClassForLogin modelClassForLogin = gson.fromJson(data, ModelClassForLogin.class);
                // Only a status equal to Constants.SUCCESS_CODE updates the stored details. Any
                // other status is ignored without any message.
                if (modelClassForLogin.getStatus().equals(Constants.SUCCESS_CODE)) {
                    //here all perferences are saved
                    saveLoginPrefrences(modelClassForLogin);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every value is prefixed with "" + so a null field is stored as the text "null" rather than
     * failing. For example, a missing image becomes "null", which onCreate treats as no image.
     */
    private void saveLoginPrefrences(ModelClassForLogin modelClassForLogin) {
        // Every key is written through one editor and committed once at the end. If a getter
        // throws partway through, nothing is saved.
        SharedPreferences preferences = getSharedPreferences(Constants.LOGIN_PREFRENCES, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(Constants.KEY_STUDENT_BRANCH_ID, "" + modelClassForLogin.getStudentDetail().getBranch().getId());
        // Joins the first and last names with a space. A missing last name gives, for example,
        // "Asha null".
        editor.putString(Constants.KEY_LOGGEDIN_STUDENT_NAME, "" + modelClassForLogin.getStudentDetail().getFname() + " " + modelClassForLogin.getStudentDetail().getLname());
        editor.putString(Constants.KEY_LOGGEDIN_STUDENT_IMAGE, "" + modelClassForLogin.getStudentDetail().getImage());

        editor.putString(Constants.KEY_LOGGEDIN_STUDENT_USERNAME, "" + modelClassForLogin.getStudentDetail().getUsername());
        editor.putString(Constants.KEY_LOGGEDIN_CLASSES_NAME, "" + modelClassForLogin.getStudentDetail().getClasses_name());
        editor.putString(Constants.KEY_LOGGEDIN_CLASSES_LOGO, "" + modelClassForLogin.getStudentDetail().getClasses_logo());
        editor.putString(Constants.KEY_LOGGEDIN_CLASSES_MOBILE_NO, "" + modelClassForLogin.getStudentDetail().getClasses_mobile_no());
        editor.putString(Constants.KEY_LOGGEDIN_CLASSES_EMAIL, "" + modelClassForLogin.getStudentDetail().getClasses_email());
        editor.putString(Constants.KEY_LOGGEDIN_CLASSES_ADDRESS, "" + modelClassForLogin.getStudentDetail().getClasses_address());

        editor.putString(Constants.KEY_MOBILE_NUMBER, "" + modelClassForLogin.getStudentDetail().getMobileno());
        editor.putString(Constants.KEY_STUDENT_BIRTHDATE, "" + modelClassForLogin.getStudentDetail().getDob());
        editor.putString(Constants.KEY_STUDENT_EMAIL, "" + modelClassForLogin.getStudentDetail().getEmail());
        editor.putString(Constants.KEY_STUDENT_STANDARD_ID, "" + modelClassForLogin.getStudentDetail().getStandard_id());
        editor.putString(Constants.KEY_STUDENT_STANDARD, "" + modelClassForLogin.getStudentDetail().getStandard_name());
        editor.putString(Constants.KEY_STUDENT_JOINING_DATE, "" + modelClassForLogin.getStudentDetail().getJoiningDate());

        editor.commit();
    }

    /**
     * A failed request shows nothing and leaves the stored preferences as they were from the
     * previous login.
     */
    @Override
    public void onOkHttpFailure(int requestCode, int statusCode, String message, Throwable t) {

    }

}
