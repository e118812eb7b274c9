/*
 * Drives a batch-and-month attendance view for one student. onCreate selects today on the calendar
 * and asks for the student's batches. The batch response fills in the name, the photo and a
 * horizontal strip of running batches, and setBatchAdapter picks the first batch and requests its
 * month. After that, every change (a new calendar month, a tapped day or a tapped batch) updates
 * the shared selection fields and requests the month again. The month response then sets the
 * totals, the ratio and the in-time. All requests go through OkHttpRequest with this activity as
 * the callback, and responses are told apart by request code.
 */
package myclass.com.students.Attendance.activity;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import myclass.com.students.Attendance.adapter.StudentsBatchListAdapter;
import myclass.com.students.Attendance.model.MonthWiseAttendanceReportModelClass;
import myclass.com.students.Attendance.model.StudentsBatchListModelClass;
import myclass.com.students.R;
import myclass.com.students.Utility.CircularImageView;
import myclass.com.students.Utility.CommonUtil;
import myclass.com.students.Utility.Constants;
import myclass.com.students.network.OkHttpInterface;
import myclass.com.students.network.OkHttpRequest;
import myclass.com.students.network.RequestParam;

/**
 * Attendance report of one student: the running batches (request 57), and for the chosen batch
 * and month the present and absent totals, the ratio and the in-time of the chosen day
 * (request 58). Uses the layout of HomeWrokCalendarActivity.
 */
public class AttendanceActivity extends AppCompatActivity implements OkHttpInterface,
        StudentsBatchListAdapter.OnBatchClickEvent {

    /**
     * Holds only the batches with status "Running". The adapter is given this same list, so a
     * tapped position indexes it directly in onBatchClick.
     */
    private ArrayList<StudentsBatchListModelClass.BatchDetail.Student> mAlbatchlistofstudents = new ArrayList<>();
    /**
     * Holds the most recent non-empty month report. An empty report leaves it unchanged.
     */
    private ArrayList<MonthWiseAttendanceReportModelClass.Attendence> mAlattendancelist = new ArrayList<>();
    private StudentsBatchListAdapter studentsBatchListAdapter;
    private RecyclerView mRVbatchlistofstudents;
    private CircularImageView mIvstudentimage;
    private AppCompatTextView mTxtstudentname, mTxtstudentintime, mTxtnoofpresent, mTxtnoofabsent,
            mTxtattendanceratio;
    private MaterialCalendarView materialCalendarView;

    /**
     * mStrselectedmonth holds two digits, mStrSelecteddate is dd-MM-yyyy like the report's dates.
     */
    private String mStrstudentId = "", mStrselectedmonth = "", mStrselectedyear = "";
    /**
     * Compared as text with each entry's date, so both sides must use the same dd-MM-yyyy pattern.
     */
    private String mStrSelecteddate = "";
    /**
     * Stays empty until the batch list arrives, so a month request sent earlier carries an empty
     * batch id.
     */
    private String mStrSelectedBatchId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.setFullScreenMode(this);
        setContentView(R.layout.activity_homework_calendar);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Attendance Report");
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorBlackLight), PorterDuff.Mode.SRC_ATOP);

        findViews();
        // Runs before the student id is read, so the calendar shows today even without an id.
        // setSelectedDate inside it also sets the month and year used by the first month request.
        setMaterialCalendarViewStuff(new Date());

        // The "" + prefix turns a missing extra into the text "null" rather than null.
        mStrstudentId = "" + getIntent().getStringExtra("login_student_normal_id");
        if (!CommonUtil.isNullString(mStrstudentId)) {
            // Only the batch list is requested here. The month report follows once setBatchAdapter
            // has chosen a batch.
            callApiToLoadStudentsBaches(mStrstudentId);
        }
    }

    private void findViews() {
        mRVbatchlistofstudents = findViewById(R.id.rv_batch_list);
        mIvstudentimage = findViewById(R.id.iv_student);
        mTxtstudentname = findViewById(R.id.tv_student_name);
        mTxtstudentintime = findViewById(R.id.tv_student_in_time);
        mTxtnoofpresent = findViewById(R.id.tv_no_of_present);
        mTxtnoofabsent = findViewById(R.id.tv_no_of_absent);
        mTxtattendanceratio = findViewById(R.id.tv_ratio);
        materialCalendarView = findViewById(R.id.material_date_picker);
    }

    /**
     * Today is selected first. Changing the month or picking a day reloads the month's report of
     * the selected batch.
     */
    private void setMaterialCalendarViewStuff(Date today) {
        setSelectedDate(today);
        // The listeners are attached after this line, so selecting today does not trigger a
        // request.
        materialCalendarView.setDateSelected(today, true);

        materialCalendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                // Only the month and year change here. mStrSelecteddate keeps the earlier day, so
                // in another month the in-time lookup finds no match and shows "None".
                mStrselectedmonth = new SimpleDateFormat("MM", Locale.US).format(date.getDate());
                mStrselectedyear = new SimpleDateFormat("yyyy", Locale.US).format(date.getDate());
                callApiToLoadMonthWiseData();
            }
        });

        materialCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                // The selected flag is ignored, so a deselection also sets the date and reloads
                // the month.
                setSelectedDate(date.getDate());
                callApiToLoadMonthWiseData();
            }
        });
    }

    private void setSelectedDate(Date date) {
        // Locale.US keeps the digits ASCII whatever the device locale, so day five of month three
        // becomes "05-03-" followed by the four-digit year.
        mStrSelecteddate = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(date);
        mStrselectedmonth = new SimpleDateFormat("MM", Locale.US).format(date);
        mStrselectedyear = new SimpleDateFormat("yyyy", Locale.US).format(date);
    }

    /*Api request to get students batches*/
    private void callApiToLoadStudentsBaches(String mStrStudentId) {
        if (!CommonUtil.isInternetAvailable(this)) return;
        new OkHttpRequest(this, OkHttpRequest.Method.POST, Constants.WS_STUDENTS_BATCHES, RequestParam.getStudentsBatches("" + mStrStudentId), RequestParam.getNull(), Constants.CODE_STUDENTS_BATCHES, false, this);
    }

    /*Api call to load the attendance of the selected batch in the selected month*/
    private void callApiToLoadMonthWiseData() {
        if (!CommonUtil.isInternetAvailable(this)) return;
        // Sends whatever the four selection fields hold at the moment of the call. Each of the
        // calendar listeners, a batch tap and setBatchAdapter reaches this.
        new OkHttpRequest(this, OkHttpRequest.Method.POST, Constants.WS_STUDENTS_ATTENDANCE_REPORT, RequestParam.getMonthReport("" + mStrstudentId, "" + mStrselectedmonth, "" + mStrselectedyear, "" + mStrSelectedBatchId), RequestParam.getNull(), Constants.CODE_STUDENTS_ATTENDANCE_REPORT, false, this);
    }

    /**
     * The first running batch is selected and its month is loaded.
     */
    private void setBatchAdapter(ArrayList<StudentsBatchListModelClass.BatchDetail.Student> studentsBatchList) {
        studentsBatchListAdapter = new StudentsBatchListAdapter(this, studentsBatchList, this);
        // A span count of 1 with HORIZONTAL orientation gives a single row that scrolls sideways.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        mRVbatchlistofstudents.setLayoutManager(layoutManager);
        mRVbatchlistofstudents.setAdapter(studentsBatchListAdapter);
        studentsBatchListAdapter.notifyDataSetChanged();

        // Needs a non-empty list, which the caller makes sure of by checking the size first.
        mStrSelectedBatchId = "" + studentsBatchList.get(0).getId();
        callApiToLoadMonthWiseData();
    }

    @Override
    public void onOkHttpSuccess(int requestCode, int statusCode, String response) {
        if (response == null)
            return;
        switch (requestCode) {
            case Constants.CODE_STUDENTS_BATCHES: // students batches
                try {
                    StudentsBatchListModelClass studentsBatchListModelClass = new Gson().fromJson(response, StudentsBatchListModelClass.class);
                    // Runs before the status check, so the name is shown even when the status is
                    // not "success". If batch_detail is missing, the exception is caught and
                    // nothing after this changes.
                    mTxtstudentname.setText(studentsBatchListModelClass.getBatchDetail().getFname() + " " + studentsBatchListModelClass.getBatchDetail().getLname());
                    // The "" + prefix turns a null image into the text "null" before the check.
                    if (!CommonUtil.isNullString("" + studentsBatchListModelClass.getBatchDetail().getImg())) {
                        CommonUtil.setCircularImageForUsers(this, mIvstudentimage, "" + studentsBatchListModelClass.getBatchDetail().getImg());
                    } else {
                        mIvstudentimage.setImageResource(R.drawable.ic_user_round);
                    }
                    // Compared with the literal "success", not with Constants.SUCCESS_CODE as the
                    // analysis screen does.
                    if (studentsBatchListModelClass.getStatus().equalsIgnoreCase("success")) {
                        // A new list is built on every batch response, rather than clearing the
                        // old one.
                        mAlbatchlistofstudents = new ArrayList<>();
                        if (studentsBatchListModelClass.getBatchDetail().getStudents() != null) {
                            for (int i = 0; i < studentsBatchListModelClass.getBatchDetail().getStudents().size(); i++) {
                                // A batch with a null status throws an exception, and the catch
                                // abandons the rest of the list.
                                if (studentsBatchListModelClass.getBatchDetail().getStudents().get(i).getStatus().equalsIgnoreCase("Running")) {
                                    mAlbatchlistofstudents.add(studentsBatchListModelClass.getBatchDetail().getStudents().get(i));
                                }
                            }
                        }
                        // If no batch is running, the strip, totals and in-time keep their earlier
                        // values and no month is requested.
                        if (mAlbatchlistofstudents.size() > 0) {
                            setBatchAdapter(mAlbatchlistofstudents);
                        }
                    } else {
                        Toast.makeText(this, "No batches found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case Constants.CODE_STUDENTS_ATTENDANCE_REPORT: // student report
                Log.e("student report", "" + response);
                try {
                    MonthWiseAttendanceReportModelClass monthWiseAttendanceReportModelClass = new Gson().fromJson(response, MonthWiseAttendanceReportModelClass.class);
                    // A missing or empty list goes to the else branch, which resets the figures.
                    if (monthWiseAttendanceReportModelClass.getAttendences() != null && monthWiseAttendanceReportModelClass.getAttendences().size() > 0) {
                        mAlattendancelist = monthWiseAttendanceReportModelClass.getAttendences();
                        setTotalAbsentAndPresentAndRatio(mAlattendancelist);
                        matchDateAndSetInTime(mAlattendancelist);
                    } else {
                        // A month without entries shows no attendance rather than the last one.
                        mTxtnoofpresent.setText("0");
                        mTxtnoofabsent.setText("0");
                        mTxtattendanceratio.setText("0.0 %");
                        mTxtstudentintime.setText("None");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /*match the selected date and batch with the attendance list and set the student in time*/
    private void matchDateAndSetInTime(ArrayList<MonthWiseAttendanceReportModelClass.Attendence> attendencesList) {
        // Starts at "None", so that text remains when the chosen day has no entry for the chosen
        // batch.
        mTxtstudentintime.setText("None");
        for (int i = 0; i < attendencesList.size(); i++) {
            // Both the day and the batch must match. The "" + prefix lets null fields compare as
            // "null" instead of throwing.
            if (mStrSelecteddate.equalsIgnoreCase("" + attendencesList.get(i).getDate()) && mStrSelectedBatchId.equalsIgnoreCase("" + attendencesList.get(i).getBatchId())) {
                // The first matching entry with status P or A decides the text and ends the loop.
                // Matching entries with any other status are skipped and the search goes on.
                if (attendencesList.get(i).getStatus().equalsIgnoreCase("P")) {
                    mTxtstudentintime.setText("" + attendencesList.get(i).getIn());
                    break;
                } else if (attendencesList.get(i).getStatus().equalsIgnoreCase("A")) {
                    mTxtstudentintime.setText("Not Completed");
                    break;
                }
            }
        }
    }

    /**
     * The month's totals are those of the last entry. 18 present and 2 absent give "90.00 %".
     */
    private void setTotalAbsentAndPresentAndRatio(ArrayList<MonthWiseAttendanceReportModelClass.Attendence> attendanceArray) {
        // Needs a non-empty list, which the caller checks. Floats are used so that the division
        // below is not integer division.
        float mFloatnoofpresent = attendanceArray.get(attendanceArray.size() - 1).getTotalPresent();
        float mFloatnoofabsent = attendanceArray.get(attendanceArray.size() - 1).getTotalAbsent();
        float ratio;
        // With absences at 0 and some presences, the ratio is 100. With presences at 0 (including
        // 0 and 0), it is 0, which avoids 0/0. These two branches print the float directly, e.g.
        // "100.0 %".
        if (mFloatnoofabsent == 0 && mFloatnoofpresent != 0) {
            ratio = 100.0f;
            mTxtattendanceratio.setText(ratio + " %");
        } else if (mFloatnoofpresent == 0) {
            ratio = 0.0f;
            mTxtattendanceratio.setText(ratio + " %");
        } else {
            // For example, 3 present and 1 absent give 3 / 4 * 100 = 75, shown as "75.00 %".
            // String.format uses the default locale, so on some devices the separator is a comma.
            ratio = (mFloatnoofpresent / (mFloatnoofabsent + mFloatnoofpresent)) * 100.0f;
            mTxtattendanceratio.setText(String.format("%.02f", ratio) + " %");
        }
        // Uses the int getters, so the counts print without decimals, e.g. "18" rather than
        // "18.0".
        mTxtnoofpresent.setText("" + attendanceArray.get(attendanceArray.size() - 1).getTotalPresent());
        mTxtnoofabsent.setText("" + attendanceArray.get(attendanceArray.size() - 1).getTotalAbsent());
    }

    /**
     * Selects the tapped batch and reloads the month for it.
     */
    @Override
    public void onBatchClick(int position) {
        // The position comes from the adapter, which holds the list that was passed to
        // setBatchAdapter.
        mStrSelectedBatchId = "" + mAlbatchlistofstudents.get(position).getId();
        callApiToLoadMonthWiseData();
    }

    /**
     * The failure, start and finish callbacks do nothing, so a failed request leaves the screen as
     * it was.
     */
    @Override
    public void onOkHttpFailure(int requestCode, int statusCode, String response, Throwable throwable) {

    }

    @Override
    public void onOkHttpStart(int requestCode) {

    }

    @Override
    public void onOkHttpFinish(int requestCode) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
