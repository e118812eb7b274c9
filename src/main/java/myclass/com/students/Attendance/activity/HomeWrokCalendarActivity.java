/*
 * Shows a student's Running batches as a horizontal list, and a month grid where each day is
 * marked present, absent, empty-status or not yet due, with present and absent counts and a
 * percentage. The month and year fields hold the displayed month. The arrows, the calendar widget
 * and onResume move them, and set() stores the grid's leading blank count and day count before it
 * sends the month request. The batch reply fills the list, records the first batch id and asks for
 * the month. The month reply turns each day's status into a code, and datePickerFormate hands the
 * padded day labels and codes to GridAdepter. Clicking a batch changes the batch id that every
 * later month request sends.
 */
package myclass.com.students.Attendance.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.icu.util.Calendar;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import myclass.com.students.Attendance.adapter.GridAdepter;
import myclass.com.students.Attendance.adapter.StudentsBatchListAdapter;
import myclass.com.students.Attendance.model.MonthWiseAttendanceReportModelClass;
import myclass.com.students.Attendance.model.Monthly_attendance;
import myclass.com.students.Attendance.model.StudentsBatchListModelClass;
import myclass.com.students.R;
import myclass.com.students.Utility.CircularImageView;
import myclass.com.students.Utility.CommonUtil;
import myclass.com.students.Utility.Constants;
import myclass.com.students.network.OkHttpInterface;
import myclass.com.students.network.OkHttpRequest;
import myclass.com.students.network.RequestParam;

/**
 * Shows a student's batches and a month grid of homework status. Requests CODE_STUDENTS_BATCHES
 * (batches) and CODE_STUDENTS_ATTENDANCE_REPORT_new (month homework) are sent from here and
 * handled in onOkHttpSuccess by their code.
 */
public class HomeWrokCalendarActivity extends AppCompatActivity implements OkHttpInterface,
        StudentsBatchListAdapter.OnBatchClickEvent{

    /**
     * Label for the displayed month name and year; set() rewrites it on every redraw.
     */
    private AppCompatTextView monthyear;

    /**
     * month runs from 1 to 12 and stays zero until runAfter first fills it with today's month.
     * With year, it names the month the grid shows, and the month reply handler reads both again
     * when the reply arrives.
     */
    int month, year;
    AppCompatImageView leftArrow, rightArrow;

    GridView month_grid;
    /**
     * days holds the grid's day labels and new_count_day the matching status codes;
     * datePickerFormate rebuilds both on every month reply.
     */
    List<String> days, count_day, new_count_day;
    /**
     * Number of days in the displayed month. set() stores it, and the month reply handler uses it
     * as the grid length.
     */
    int limit;

    /**
     * Only batches whose status is Running, kept in reply order. onBatchClick indexes this list
     * with the adapter position, because the adapter is given this same list.
     */
    private ArrayList<StudentsBatchListModelClass.BatchDetail.Student> mAlbatchlistofstudents = new ArrayList<>();
    /**
     * One code per reported day: "P", "A", "H" or "E". Each month reply builds it again from
     * scratch.
     */
    private ArrayList<String> mAlallprestation;
    private StudentsBatchListAdapter studentsBatchListAdapter;

    /**
     * Filled only by the CODE_STUDENTS_ATTENDANCE_REPORT branch; mAlalldates gets the dates of
     * that reply's entries.
     */
    private ArrayList<MonthWiseAttendanceReportModelClass.Attendence> mAlattendancelist;
    private ArrayList<CalendarDay> mAlalldates;

    private RecyclerView mRVbatchlistofstudents;

    private CircularImageView mIvstudentimage;
    private AppCompatTextView mTxtstudentname, mTxtstudentintime, mTxtnoofpresent, mTxtnoofabsent,
            mTxtattendanceratio;
    private MaterialCalendarView materialCalendarView;
    /**
     * The last parsed batch reply. It stays null until one arrives, which is what the image dialog
     * checks for.
     */
    private StudentsBatchListModelClass studentsBatchListModelClass;
    private MonthWiseAttendanceReportModelClass monthWiseAttendanceReportModelClass;

    /**
     * mStrselectedmonth and mStrselectedyear are the month strings sent from setBatchAdapter and
     * onBatchClick. The widget listeners and getStudentId pad the month to two digits; the arrow
     * listeners leave it unpadded.
     */
    private String mStrstudentId = "", mStrselectedmonth = "", mStrselectedyear = "";
    /**
     * Used only in setTotalAbsentAndPresentAndRatio, which resets it to zero after each use.
     */
    private float ratio = 0.0f;
    /**
     * Zero-padded dd-MM-yyyy. matchDateAndSetInTime compares it with entry dates as text.
     */
    private String mStrSelecteddate = "";
    /**
     * Empty until a batch is clicked. Every month request sends this id as its batch.
     */
    private String mStrSelectedBatchId = "";
    /**
     * Id of the first Running batch, set by setBatchAdapter and compared in onMonthChanged.
     */
    private String mStrFirstBatchId = "";
    private int count = 0;
    private boolean yes = false;
    private Monthly_attendance monthly_attendance;
    /**
     * Blank cells before day 1, equal to the weekday index of the month's first day. set() stores
     * it for the month reply handler.
     */
    int till_limit=0;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.setFullScreenMode(HomeWrokCalendarActivity.this);
        setContentView(R.layout.activity_homework_calendar);

        // findViews must come first. It looks up the views that later steps write to and attaches
        // the calendar widget's listeners. runAfter then sets month and year to today and sends
        // the first month request.
        findViews();
        init();
        runAfter();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because a toolbar was just installed as the action
        // bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("HomeWork Details");
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorBlackLight));
        Drawable backArrow = toolbar.getNavigationIcon();
        // Tints the up arrow added by setDisplayHomeAsUpEnabled to the same colour as the title.
        backArrow.setColorFilter(getResources().getColor(R.color.colorBlackLight), PorterDuff.Mode.SRC_ATOP);

        mIvstudentimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                // A new dialog is built on each tap, and the picture comes from the last batch
                // reply.
                final Dialog dialog = new Dialog(view.getContext());
                dialog.setContentView(R.layout.dialog_image);
                img = dialog.findViewById(R.id.img);

                // Prefixing "" turns a null image into the text "null", so only an empty string,
                // given while no batch reply has arrived, skips the dialog.
                String image_url = studentsBatchListModelClass == null ? "" : "" + studentsBatchListModelClass.getBatchDetail().getImg();
                if (!image_url.isEmpty()) {
                    Picasso.get()
                            .load(image_url)
                            .into(img);
                    dialog.show();
                }
            }
        });
    }

    /**
     * The image view inside the most recently opened dialog, replaced on each tap.
     */
    AppCompatImageView img;

    /**
     * Sets month and year to today only while they are unset, draws the grid and installs the
     * arrow listeners. Calling it again, as onBatchClick does, keeps the current month, replaces
     * both listeners and sends a new month request.
     */
    public void runAfter () {
        Date today = new Date();//taking current date from system.
        Calendar c1 = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTime(today);
        // Moves ahead one month, goes to day 1 and steps back a day, which gives the last day of
        // the current month.
        cal.add(Calendar.MONTH, 1);
        cal.set(Calendar.DATE, 1);
        cal.add(Calendar.DATE, -1);
        Date last_date = cal.getTime();//returns last day of the month.

        SimpleDateFormat simpleDateFormatMonth = new SimpleDateFormat("MMMM");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM");
        SimpleDateFormat simpleDateFormatYear = new SimpleDateFormat("yyyy");


        // month is zero only before the first call. Later calls keep the month that the arrows or
        // widget chose.
        if (month == 0) {
            month = Integer.parseInt(simpleDateFormat.format(c1.getTime()));
            year = Integer.parseInt(simpleDateFormatYear.format(c1.getTime()));
        }

        monthyear = findViewById(R.id.monthyear);
        leftArrow = findViewById(R.id.leftArrow);
        rightArrow = findViewById(R.id.rightArrow);


        // Shows today's month for a moment; set() below replaces it with the displayed month.
        String month_name = simpleDateFormatMonth.format(last_date);
        String month_year = simpleDateFormatYear.format(last_date);
        monthyear.setText(month_name + " " + month_year);
        // The month is unpadded, for example "3", but yyyy-MM-dd still parses it, because
        // SimpleDateFormat accepts fewer digits when parsing numbers.
        String firstOfMonth = year + "-" + month + "-" + 1;
        SimpleDateFormat outFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = outFormat.parse(firstOfMonth);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        set(date);


        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                // Stepping back from month 1 wraps to month 12 of the previous year.
                month--;
                if (month == 0) {
                    month = 12;
                    year--;
                }
                // These strings stay unpadded, for example "3", unlike the widget listeners' "03".
                mStrselectedmonth = "" + month;
                mStrselectedyear = "" + year;
                String firstOfMonth = year + "-" + month + "-" + 1;
                SimpleDateFormat outFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date date = null;
                try {
                    date = outFormat.parse(firstOfMonth);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                set(date);
            }
        });
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                // Stepping past month 12 wraps to month 1 of the next year.
                month++;
                if (month > 12) {
                    month = 1;
                    year++;
                }
                mStrselectedmonth = "" + month;
                mStrselectedyear = "" + year;
                String firstOfMonth = year + "-" + month + "-" + 1;
                SimpleDateFormat outFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date date = null;
                try {
                    date = outFormat.parse(firstOfMonth);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                set(date);
            }
        });
    }

    @Override
    protected void onResume () {
        super.onResume();
        // Runs on every resume, so each return to the screen asks for the batches again and,
        // through setBatchAdapter, for the displayed month.
        getStudentId();
    }

    /**
     * Returns the short weekday name of the first day of the date's month, formatted in English
     * whatever the device language, since getdateposition matches English names.
     */
    public String getfirstday (Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("EEE", Locale.ENGLISH);
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return sdf.format(c.getTime());
    }

    /**
     * Gives the column of a Sunday-first week: Sun is 0 and Sat is 6. Any unmatched string also
     * gives 0. For example, a month starting on "Wed" gets 3 leading blanks.
     */
    public static int getdateposition (String day) {
        /*Sunday,Monday, Tuesday, Wednesday, Thursday, Friday, Saturday*/
        switch (day) {
            case "Mon":
                return 1;
            case "Tue":
                return 2;
            case "Wed":
                return 3;
            case "Thu":
                return 4;
            case "Fri":
                return 5;
            case "Sat":
                return 6;
            case "Sun":
            default:
                return 0;
        }
    }


    /**
     * Prepares the grid for the month of date. For example, a month whose first day is "Fri" and
     * which has 30 days gives start_position 5 and limit 30, so the grid later holds 5 blanks and
     * then 30 day cells.
     */
    public void set (Date date) {
        int start_position = getdateposition(getfirstday(date));
        limit = limit(date);
        // The label reads the month and year fields rather than date, so callers must update those
        // fields before calling.
        monthyear.setText(getMonthshortName(month) + " " + String.valueOf(year));
        count_day = new ArrayList<>();
        for (int i = 0; i < 31; i++) {
            count_day.add("1");
        }
        // The response handler for request CODE_STUDENTS_ATTENDANCE_REPORT_new reads till_limit and
        // limit rather than the arguments passed here, so both must be stored before the request
        // goes out.
        till_limit=start_position;
        // Months below 10 are sent zero-padded, for example "03".
        if (month < 10){
            getMonthviseReport("0"+month, String.valueOf(year), start_position, limit);
        }else{

            getMonthviseReport(String.valueOf(month), String.valueOf(year), start_position, limit);
        }
    }


    /**
     * Request code CODE_STUDENTS_ATTENDANCE_REPORT_new routes the reply to the homework branch of
     * onOkHttpSuccess. Without a network connection this returns silently and the grid stays as it
     * was.
     */
    private void getMonthviseReport (String m, String y, int start_position, int limit) {
        Log.e("Month", " month call === " );
        if (!CommonUtil.isInternetAvailable(HomeWrokCalendarActivity.this)) {
            return;
        }
        // Sends the logged-in student id from shared preferences, the month, the year and
        // mStrSelectedBatchId. The reply comes back with code CODE_STUDENTS_ATTENDANCE_REPORT_new.
        new OkHttpRequest(HomeWrokCalendarActivity.this, OkHttpRequest.Method.POST, "https://school.example/api/academy/student_homework_list_std_app.php", RequestParam.getTestMonthReport("" + CommonUtil.getSharedPrefrencesInstance(HomeWrokCalendarActivity.this).getString(Constants.KEY_LOGGEDIN_STUDENT_NORMAL_ID, ""), "" + m, "" + y, "" + mStrSelectedBatchId), RequestParam.getNull(), Constants.CODE_STUDENTS_ATTENDANCE_REPORT_new, false, HomeWrokCalendarActivity.this);

    }

    /**
     * Returns the number of days in date's month, for example 30 for any day in April and 29 for
     * February of a leap year. It moves to the month's last day as runAfter does and reads its day
     * number.
     */
    public int limit (Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.MONTH, 1);
        c.set(Calendar.DATE, 1);
        c.add(Calendar.DATE, -1);
        return Integer.parseInt(sdf.format(c.getTime()));
    }

    /**
     * Reads the logged-in student id from shared preferences and asks for the batches. It also
     * sets the month strings to the displayed month, so setBatchAdapter's request asks for that
     * month.
     */
    private void getStudentId () {
        if (getIntent() != null) {
            mStrstudentId = "" + CommonUtil.getSharedPrefrencesInstance(HomeWrokCalendarActivity.this).getString(Constants.KEY_LOGGEDIN_STUDENT_NORMAL_ID, "");
            // An empty stored id sends nothing and leaves the month strings unchanged.
            if (!CommonUtil.isNullString("" + mStrstudentId)) {
                callApiToLoadStudentsBaches(mStrstudentId);

                java.util.Calendar calendar = java.util.Calendar.getInstance();
                // the month the grid shows, which the arrows or the calendar widget may have moved
                calendar.set(this.year, this.month - 1, 1);
                // Calendar.MONTH counts from zero, so one is added back. Month 3 becomes "03".
                int year = calendar.get(java.util.Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);

                if ((month + 1) < 10) {
                    mStrselectedmonth = "0" + (month + 1);
                } else {
                    mStrselectedmonth = "" + (month + 1);
                }
                mStrselectedyear = "" + year;
            }
        }
    } //end getStudentId()


    /**
     * Builds the two parallel lists the grid adapter reads. days gets start_position blanks
     * followed by "01" to limit, and new_count_day gets the same blanks followed by one code per
     * reported day. For example, start_position 2 and limit 30 give 32 labels. Any exception
     * appears as a toast and is not thrown on.
     */
    private void datePickerFormate (int start_position, int limit, List<String> mAlprestation) {
        try {
            days = new ArrayList<>();
            new_count_day = new ArrayList<>();
            days.clear();
            new_count_day.clear();
            // The leading blanks put day 1 under its weekday column, and both lists get them so
            // that their cells line up.
            for (int index = 1; index <= start_position; index++) {
                days.add(" ");
                new_count_day.add(" ");
            }
            for (int index = 0; index < mAlprestation.size(); index++) {
                new_count_day.add(mAlprestation.get(index));
            }
            for (int j = 1; j <= limit; j++) {
                if (j < 10) {
                    days.add("0" + String.valueOf(j));
                } else {
                    days.add(String.valueOf(j));
                }
            }
            // A new adapter replaces the old one each time, so the grid shows only this reply.
            month_grid = findViewById(R.id.month_grid);
            GridAdepter adepter = new GridAdepter(HomeWrokCalendarActivity.this, days, new_count_day);
            month_grid.setAdapter(adepter);
        }catch (Exception e){
            Toast.makeText(HomeWrokCalendarActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /*Api request to get students batches*/
    private void callApiToLoadStudentsBaches (String mStrStudentId) {

        // Offline, nothing is sent and the batch list stays as it was.
        if (!CommonUtil.isInternetAvailable(HomeWrokCalendarActivity.this)) {
            return;
        }
        // The reply is handled in onOkHttpSuccess under CODE_STUDENTS_BATCHES.
        new OkHttpRequest(HomeWrokCalendarActivity.this, OkHttpRequest.Method.POST, "https://school.example/api/academy/student_batches.php", RequestParam.getStudentsBatches("" + mStrStudentId), RequestParam.getNull(), Constants.CODE_STUDENTS_BATCHES, false, HomeWrokCalendarActivity.this);
    } //end callApiToLoadStudentsBaches()


    /**
     * Replaces the three lists with new empty ones, before any reply can arrive.
     */
    private void init () {
        mAlbatchlistofstudents = new ArrayList<>();
        mAlattendancelist = new ArrayList<>();
        mAlalldates = new ArrayList<>();
    } //end init()

    /*find views*/
    private void findViews () {

        mRVbatchlistofstudents = findViewById(R.id.rv_batch_list);
        mIvstudentimage = findViewById(R.id.iv_student);
        mTxtstudentname = findViewById(R.id.tv_student_name);
        mTxtstudentintime = findViewById(R.id.tv_student_in_time);
        mTxtnoofpresent = findViewById(R.id.tv_no_of_present);
        mTxtnoofabsent = findViewById(R.id.tv_no_of_absent);
        mTxtattendanceratio = findViewById(R.id.tv_ratio);
        materialCalendarView = findViewById(R.id.material_date_picker);

        //setting current date in material calendar view
        setMaterialCalendarViewStuff();

    } //end findViews()


    /**
     * Sets up the calendar widget and stores today as the selected date string. The two listeners
     * it attaches copy the widget's month into the month and year fields and call set(), so the
     * grid follows the widget.
     */
    private void setMaterialCalendarViewStuff () {
        /*Calender*/
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        final int year = calendar.get(java.util.Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Weeks start on Sunday, the widget shows whole months, and its range is bounded at both
        // ends.
        materialCalendarView.state().edit().setFirstDayOfWeek(Calendar.SUNDAY).setMinimumDate(CalendarDay.from(2000, 1, 1)).setMaximumDate(CalendarDay.from(2050, 12, 31)).setCalendarDisplayMode(CalendarMode.MONTHS).commit();
        // Builds today as dd-MM-yyyy, padding day and month below 10. java.util.Calendar counts
        // months from zero, hence the +1. For example, day 5 of the third month gives "05-03-"
        // followed by the year.
        if ((month + 1) < 10 && day < 10) {
            mStrSelecteddate = "0" + day + "-0" + (month + 1) + "-" + year;
        } else if ((month + 1) < 10) {
            mStrSelecteddate = day + "-0" + (month + 1) + "-" + year;
        } else if (day < 10) {
            mStrSelecteddate = "0" + day + "-" + (month + 1) + "-" + year;
        } else {
            mStrSelecteddate = day + "-" + (month + 1) + "-" + year;
        }

        // Marks today in the widget. The listeners are attached only afterwards, so this call
        // reaches neither of them.
        materialCalendarView.setDateSelected(java.util.Calendar.getInstance().getTime(), true);

        materialCalendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged (MaterialCalendarView widget, CalendarDay date) {
                //get selected month and year by user
                if ((date.getMonth() + 1) < 10) {
                    mStrselectedmonth = "0" + (date.getMonth() + 1);
                } else {
                    mStrselectedmonth = "" + (date.getMonth() + 1);
                }
                mStrselectedyear = "" + date.getYear();
                // the grid moves to that month too, as set() stores what the reply is drawn with
                HomeWrokCalendarActivity.this.month = date.getMonth() + 1;
                HomeWrokCalendarActivity.this.year = date.getYear();

                /*call function for load analysis data of student by month wise
                 * according to student_id,selected_month,selected_year and batch_id
                 * */

                /*check that current batch_id and first batch id  is same or not*/
                if (!mStrFirstBatchId.equalsIgnoreCase("" + mStrSelectedBatchId)) {
                    set(date.getDate());
                } else {
                    set(date.getDate());
                }

            } //end onMonthChanged()
        }); //end setOnMonthChangedListener()

        //select date event
        materialCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected (MaterialCalendarView widget, CalendarDay date, boolean selected) {
                //selecting students in time according to selected date

                if ((date.getMonth() + 1) < 10 && date.getDay() < 10) {
                    mStrSelecteddate = "0" + date.getDay() + "-0" + (date.getMonth() + 1) + "-" + date.getYear();
                } else if ((date.getMonth() + 1) < 10) {
                    mStrSelecteddate = date.getDay() + "-0" + (date.getMonth() + 1) + "-" + date.getYear();
                } else if (date.getDay() < 10) {
                    mStrSelecteddate = "0" + date.getDay() + "-" + (date.getMonth() + 1) + "-" + date.getYear();
                } else {
                    mStrSelecteddate = date.getDay() + "-" + (date.getMonth() + 1) + "-" + date.getYear();
                }

                //get selected month and year by user

                if ((date.getMonth() + 1) < 10) {
                    mStrselectedmonth = "0" + (date.getMonth() + 1);
                } else {
                    mStrselectedmonth = "" + (date.getMonth() + 1);
                }

                mStrselectedyear = "" + date.getYear();
                HomeWrokCalendarActivity.this.month = date.getMonth() + 1;
                HomeWrokCalendarActivity.this.year = date.getYear();

                /* set() loads the analysis data of student by month wise
                 * according to student_id,selected_month,selected_year and batch_id */

                set(date.getDate());

            } //end onDateSelected()
        });  //end setOnDateChangedListener()

    } //end setMaterialCalendarViewStuff()


    /*Api call to load month wise data i.e. attendance detail month wise*/
    private void callApiToLoadMonthWiseData (String mStrStudentID, String mStrSelectedMonth, String mStrSelectedYear, String mStrSelectedBatchId) {

        // Offline, nothing is sent and the grid stays as it was.
        if (!CommonUtil.isInternetAvailable(HomeWrokCalendarActivity.this)) {
            return;
        }

        // The batch id sent is the field mStrSelectedBatchId. The student id is read again from
        // shared preferences, and the reply goes to the CODE_STUDENTS_ATTENDANCE_REPORT_new
        // branch.
        new OkHttpRequest(HomeWrokCalendarActivity.this, OkHttpRequest.Method.POST, "https://school.example/api/academy/student_homework_list_std_app.php", RequestParam.getTestMonthReport("" + CommonUtil.getSharedPrefrencesInstance(HomeWrokCalendarActivity.this).getString(Constants.KEY_LOGGEDIN_STUDENT_NORMAL_ID, ""), "" + mStrSelectedMonth, "" + mStrSelectedYear, "" + this.mStrSelectedBatchId), RequestParam.getNull(), Constants.CODE_STUDENTS_ATTENDANCE_REPORT_new, false, HomeWrokCalendarActivity.this);

    } //end callApiToLoadMonthWiseData()

    /**
     * The list must be non-empty because of get(0). If no batch is Running, that call throws
     * inside the CODE_STUDENTS_BATCHES case and the catch there swallows it, so no homework request
     * is made from here.
     */
    private void setBatchAdapter (ArrayList<StudentsBatchListModelClass.BatchDetail.Student> studentsBatchList) {
        // The adapter reports taps back through onBatchClick with the tapped position.
        studentsBatchListAdapter = new StudentsBatchListAdapter(HomeWrokCalendarActivity.this, studentsBatchList, HomeWrokCalendarActivity.this);
        // One row that scrolls sideways.
        GridLayoutManager layoutManager = new GridLayoutManager(HomeWrokCalendarActivity.this, 1, GridLayoutManager.HORIZONTAL, false);
        mRVbatchlistofstudents.setLayoutManager(layoutManager);
        mRVbatchlistofstudents.setAdapter(studentsBatchListAdapter);
        studentsBatchListAdapter.notifyDataSetChanged();

        mStrFirstBatchId = "" + studentsBatchList.get(0).getId();
        //call api to load month wise data of students
        callApiToLoadMonthWiseData(mStrstudentId, "" + mStrselectedmonth, "" + mStrselectedyear, "" + mStrFirstBatchId);
    } //end setBatchAdapter

    /*handle success callback of api calling*/
    @Override
    public void onOkHttpSuccess (int requestCode, int statusCode, String response) {
        // A null reply does nothing for any request code.
        if (response == null)
            return;
        switch (requestCode) {
            case Constants.CODE_STUDENTS_BATCHES: // students batches
                Gson gsonBatches = new Gson();
                try {
                    // A fresh list for each reply, so repeated resumes do not pile up batches.
                    mAlbatchlistofstudents = new ArrayList<>();
                    studentsBatchListModelClass = gsonBatches.fromJson(response, StudentsBatchListModelClass.class);
                    // The status is compared with "success" ignoring case. Any other value goes to
                    // the else branch.
                    if (studentsBatchListModelClass.getStatus().equalsIgnoreCase("success")) {

                        if (studentsBatchListModelClass.getBatchDetail().getStudents() != null) {

                            if (studentsBatchListModelClass.getBatchDetail().getStudents().size() > 0) {
                                for (int i = 0; i < studentsBatchListModelClass.getBatchDetail().getStudents().size(); i++) {
                                    // Only batches with status Running, ignoring case, reach the
                                    // list; all others are dropped.
                                    if (studentsBatchListModelClass.getBatchDetail().getStudents().get(i).getStatus().equalsIgnoreCase("Running")) {
                                        mAlbatchlistofstudents.add(studentsBatchListModelClass.getBatchDetail().getStudents().get(i));
                                    }
                                }

                                //set image and name
                                setImageAndNameOfStudent(studentsBatchListModelClass);
                                //set batch adapter and load month wise data of student according to month, year and batch id
                                setBatchAdapter(mAlbatchlistofstudents);

                            }  //end if
                        }  //end if
                    } else {
                        // Even without success, the name and picture are shown from batchDetail.
                        // If batchDetail is missing, the call throws and the catch below logs it.
                        mTxtstudentname.setText(studentsBatchListModelClass.getBatchDetail().getFname() + " " + studentsBatchListModelClass.getBatchDetail().getLname());
                        CommonUtil.setCircularImageForUsers(HomeWrokCalendarActivity.this, mIvstudentimage, "" + studentsBatchListModelClass.getBatchDetail().getImg());
                        Toast.makeText(HomeWrokCalendarActivity.this, "No batches found", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Parses attendance entries. The last entry carries the month totals, and
            // matchDateAndSetInTime picks the entry for the selected date and batch.
            case Constants.CODE_STUDENTS_ATTENDANCE_REPORT: // student report
                Log.e("student report", "" + response);
                Gson gsonTimeData = new Gson();
                try {
                    monthWiseAttendanceReportModelClass = gsonTimeData.fromJson(response, MonthWiseAttendanceReportModelClass.class);
                    if (monthWiseAttendanceReportModelClass.getAttendences().size() > 0) {

                        if (monthWiseAttendanceReportModelClass.getAttendences() != null) {
                            mAlattendancelist = monthWiseAttendanceReportModelClass.getAttendences();
                            if(mAlattendancelist != null && mAlattendancelist.size()>0){
                                // The loop stops before the last entry, the one that carries the
                                // totals.
                                for(int i=0;i<mAlattendancelist.size()-1;i++){
                                    mAlalldates.add(callFirstStringToDate(mAlattendancelist.get(i).getDate()));
                                }
                                Log.e("student___report=====", "" + mAlalldates);
                                setTotalAbsentAndPresentAndRatio(mAlattendancelist);
                                matchDateAndSetInTime(mAlattendancelist);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Turns the month reply into one code per day, counts presents and absents and draws
            // the grid. start_position and limit come from the fields that set() stored, not from
            // the request.
            case Constants.CODE_STUDENTS_ATTENDANCE_REPORT_new: // month wise home work
                SimpleDateFormat simpleDateFormatMonth=new SimpleDateFormat("MM/yyyy");
                int start_position=till_limit,limit=this.limit;
                SimpleDateFormat simpleDateFormatDay=new SimpleDateFormat("dd");
                Date todaydate= new Date();
                // Today's day of the month, for example 14. In the current month, days after it
                // are not yet due.
                int d=Integer.parseInt(simpleDateFormatDay.format(todaydate));
                // Uses the displayed year and month with today's day only to get its "MM/yyyy"
                // text for the comparison below.
                String day_from_month= year + "-" + month + "-" + d ;
                SimpleDateFormat outFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date date = null;
                try {
                    date = outFormat.parse(day_from_month);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String currentMonth=simpleDateFormatMonth.format(todaydate);

                Gson gsonHomework = new Gson();
                mAlallprestation = new ArrayList<>();
                try {
                     monthly_attendance = gsonHomework.fromJson(response, Monthly_attendance.class);
                    int p = 0, a = 0;
                    float rt = 0.0f;


                    String calenderMonth=simpleDateFormatMonth.format(date);


                    // Only when the displayed month is this month are later days marked "E".
                    if(calenderMonth.equals(currentMonth)){

                        // days after today are marked as empty
                        for (int index = 0; index < monthly_attendance.getReport().size(); index++) {
                            // Report entries are taken in order, with index 0 as day 1. With d=14,
                            // indexes 14 and up, which are days 15 onward, become "E" and are not
                            // counted.
                            if(index+1>d) {
                                Log.e("Response home work"," E ===== "+monthly_attendance.getReport().get(index).getStatus().toString());
                                mAlallprestation.add("E");
                            }else if (monthly_attendance.getReport().get(index).getStatus().equals("")) {
                                mAlallprestation.add("H");
                            }else if (monthly_attendance.getReport().get(index).getStatus().equals("A")) {
                                mAlallprestation.add("A");
                                a++;

                            } else {

                                mAlallprestation.add("P");
                                p++;
                            }

                        }
                        mTxtnoofpresent.setText(String.valueOf(p));
                        mTxtnoofabsent.setText(String.valueOf(a));

                    }else{
                        // For any other month every entry is classified, and none becomes "E".
                        for (int index = 0; index < monthly_attendance.getReport().size(); index++) {
                            if (monthly_attendance.getReport().get(index).getStatus().equals("")) {
                                mAlallprestation.add("H");
                            }else if (monthly_attendance.getReport().get(index).getStatus().equals("A")) {
                                mAlallprestation.add("A");
                                a++;

                            } else {

                                mAlallprestation.add("P");
                                p++;
                            }
                        }
                        mTxtnoofpresent.setText(String.valueOf(p));
                        mTxtnoofabsent.setText(String.valueOf(a));
                    }
                    // The division runs on ints before the result is widened to float, so p=2 and
                    // a=1 give 66, and the label reads "66.0%". With neither, it reads "0.0%".
                    rt = p + a == 0 ? 0 : (p * 100) / (p + a);
                    mTxtattendanceratio.setText(rt + "%");

                } catch (Exception e) {
                    // If parsing or reading fails, the grid shows limit "E" cells after the
                    // blanks. The count and ratio labels keep their previous values, and return
                    // skips the second draw below.
                    for(int i=0;i<limit;i++){
                        mAlallprestation.add("E");
                    }

                    datePickerFormate(start_position, limit, mAlallprestation);
                    e.printStackTrace();
                    return;
                }


                try {
                    // The normal path draws the grid with the codes built above.
                    datePickerFormate(start_position, limit, mAlallprestation);
                } catch (Exception e) {
                }
                break;
        }  //end switch
    } //end onOkHttpSuccess


    /**
     * Parses a dd-MM-yyyy string into a CalendarDay. On a ParseException the calendar keeps the
     * current time, so today's date is returned instead.
     */
    private CalendarDay callFirstStringToDate(String startDate){
        SimpleDateFormat format;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            format=new SimpleDateFormat("dd-MM-yyyy");
        }else{
            format=null;
        }

        java.util.Calendar cal = java.util.Calendar.getInstance();
        try {
            cal.setTime(format.parse(startDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return CalendarDay.from(cal);
    }

    /*match the selected date and batch with the attendance list and set the student in time*/
    private void matchDateAndSetInTime (ArrayList<MonthWiseAttendanceReportModelClass.Attendence> attendencesList) {

        // Entries that don't match set "None". The first entry matching both the selected date and
        // the batch shows its in time when status is P, or "Not Completed" when status is A, and
        // break keeps that text. For example, when the third of five entries matches with P, the
        // label ends showing its in time. An empty list leaves the label as it was.
        for (int i = 0; i < attendencesList.size(); i++) {

            //check date with start date and check that if batch id is same or not
            if (mStrSelecteddate.equalsIgnoreCase("" + attendencesList.get(i).getDate()) && mStrSelectedBatchId.equalsIgnoreCase("" + attendencesList.get(i).getBatchId()) && attendencesList.get(i).getStatus().equalsIgnoreCase("P")) {
                mTxtstudentintime.setText("" + attendencesList.get(i).getIn());
                break;
            } else if (mStrSelecteddate.equalsIgnoreCase("" + attendencesList.get(i).getDate()) && mStrSelectedBatchId.equalsIgnoreCase("" + attendencesList.get(i).getBatchId()) && attendencesList.get(i).getStatus().equalsIgnoreCase("A")) {
                mTxtstudentintime.setText("Not Completed");
                break;
            } else {
                mTxtstudentintime.setText("None");
            }

        } //end for loop
    } //end matchDateAndSetInTime

    /**
     * Reads the month totals from the last entry. Present 3 and absent 1 give "75.00 %", present
     * only gives "100.0 %", and absent only or neither gives "0.0 %".
     */
    private void setTotalAbsentAndPresentAndRatio (ArrayList<MonthWiseAttendanceReportModelClass.Attendence> attendanceArray) {

        /*set total present and total absent and ratio*/
        float mFloatnoofpresent = attendanceArray.get(attendanceArray.size() - 1).getTotalPresent();
        float mFloatnoofabsent = attendanceArray.get(attendanceArray.size() - 1).getTotalAbsent();
        if (mFloatnoofabsent == 0 && mFloatnoofpresent != 0) {
            ratio = 100.0f;
            mTxtattendanceratio.setText(ratio + " %");
        } else if (mFloatnoofpresent == 0 && mFloatnoofabsent != 0) {
            ratio = 0.0f;
            mTxtattendanceratio.setText(ratio + " %");
        } else if (mFloatnoofabsent == 0 && mFloatnoofpresent == 0) {
            ratio = 0.0f;
            mTxtattendanceratio.setText(ratio + " %");
        } else {
            // Adds to ratio rather than assigning, so the zero reset at the end keeps each call
            // from carrying over the last one's value.
            ratio = ratio + (mFloatnoofpresent / (mFloatnoofabsent + mFloatnoofpresent)) * 100.0f;
            mTxtattendanceratio.setText(String.format("%.02f", ratio) + " %");
        }
        mTxtnoofpresent.setText("" + attendanceArray.get(attendanceArray.size() - 1).getTotalPresent());
        mTxtnoofabsent.setText("" + attendanceArray.get(attendanceArray.size() - 1).getTotalAbsent());
        ratio = 0.0f;
    } //end setTotalAbsentAndPresentAndRatio

    /**
     * Shows the ic_user_round drawable when CommonUtil.isNullString accepts the image text.
     */
    private void setImageAndNameOfStudent (StudentsBatchListModelClass studentsBatchListModelClass) {
        mTxtstudentname.setText(studentsBatchListModelClass.getBatchDetail().getFname() + " " + studentsBatchListModelClass.getBatchDetail().getLname());
        if (!CommonUtil.isNullString("" + studentsBatchListModelClass.getBatchDetail().getImg())) {
            CommonUtil.setCircularImageForUsers(HomeWrokCalendarActivity.this, mIvstudentimage, "" + studentsBatchListModelClass.getBatchDetail().getImg());
        } else {
            mIvstudentimage.setImageResource(R.drawable.ic_user_round);
        }

    } //end setImageAndNameOfStudent

    /**
     * Failure, start and finish do nothing here, so a failed request leaves the screen as it was.
     */
    @Override
    public void onOkHttpFailure (int requestCode, int statusCode, String response, Throwable throwable) {
    }

    @Override
    public void onOkHttpFinish (int requestCode) {

    }

    @Override
    public void onOkHttpStart (int requestCode) {

    }

    /**
     * Sets the batch and requests its homework, then opens the pie chart when the batch is named
     * "ALL" (in any case). Finally runAfter redraws the displayed month, which issues a second
     * request with code CODE_STUDENTS_ATTENDANCE_REPORT_new.
     */
    @Override
    public void onBatchClick (int position) {


        // The position indexes the same list the adapter was given in setBatchAdapter.
        mStrSelectedBatchId = "" + mAlbatchlistofstudents.get(position).getId();
        //call api to load month wise data of students
        callApiToLoadMonthWiseData(mStrstudentId, mStrselectedmonth, mStrselectedyear, mStrFirstBatchId);


        if (("" + mAlbatchlistofstudents.get(position).getName()).equalsIgnoreCase("ALL")) {
            Intent intent = new Intent(HomeWrokCalendarActivity.this, PieChartActivity.class);
            intent.putExtra("student_id", "" + mStrstudentId);
            // Logs the first batch's id whichever position was tapped.
            Log.e("Allstudent>>>", String.valueOf(mAlbatchlistofstudents.get(0).getId()));
            startActivity(intent);
        }
        runAfter();
    }

    @Override
    public void onBackPressed () {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        // The toolbar's up arrow acts like the back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the full English name for months 1 to 12, and an empty string for any other value.
     */
    public static String getMonthshortName (int month) {
        String name = "";
        switch (month) {
            case 1:
                name = "January";
                break;

            case 2:
                name = "February";

                break;
            case 3:
                name = "March";

                break;
            case 4:
                name = "April";

                break;
            case 5:
                name = "May";

                break;
            case 6:
                name = "June";

                break;
            case 7:
                name = "July";
                break;
            case 8:
                name = "August";
                break;
            case 9:
                name = "September";
                break;
            case 10:
                name = "October";
                break;
            case 11:
                name = "November";
                break;
            case 12:
                name = "December";
                break;
        }
        return name;
    }
}
