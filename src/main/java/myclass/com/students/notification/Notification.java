/*
 * Shows the logged-in student's notifications in a vertical list and lets the student mark one or
 * all of them as read. Each onResume reattaches the adapter and posts the list request, and the
 * response either fills the adapter or shows the empty message. Tapping a row records its
 * position, posts a read request for its id and opens a screen chosen by the row's type. When the
 * read response succeeds, the code checks notificationClickPos to decide between reloading the
 * whole list and removing only the recorded row.
 */
package myclass.com.students.notification;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;

import myclass.com.students.Homework.activity.HomeworkActivity;
import myclass.com.students.Payments.activity.PaymentActivity;
import myclass.com.students.R;
import myclass.com.students.Tests.activity.TestActivity;
import myclass.com.students.Utility.CommonUtil;
import myclass.com.students.Utility.Constants;
import myclass.com.students.network.OkHttpInterface;
import myclass.com.students.network.OkHttpRequest;
import myclass.com.students.network.RequestParam;

/**
 * Screen listing the logged-in student's notifications. Request code CODE_NOTIFICATION_LIST loads
 * the list and CODE_READ_NOTIFICATION marks one or all as read. Both responses arrive in
 * onOkHttpSuccess.
 */
public class Notification extends AppCompatActivity implements OkHttpInterface, NotificationAdapter.OnNotificationClickListner {

    private RecyclerView rvNotification;
    private AppCompatTextView txtNoDataFound;
    private LinearLayout layReadAll;
    private NotificationAdapter notificationAdapter;
    /**
     * Adapter position of the row whose read request is pending. The value -1 means the pending
     * read covers all notifications, so the success handler reloads the list instead of removing
     * one row.
     */
    private int notificationClickPos = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.setFullScreenMode(this);
        setContentView(R.layout.activity_notification);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set just above, and its up arrow reaches
        // onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Notification");
        // Tints the up arrow by drawing the colour over it with SRC_ATOP, which keeps only the
        // icon's shape.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorBlackLight), PorterDuff.Mode.SRC_ATOP);

        // findView runs once per activity instance, so the adapter it creates survives across
        // onResume calls and keeps its list.
        findView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the list is fetched again after the student comes
        // back from a screen opened by a tap.
        setNotificationAdapter();
        callApiToLoadNotificationlist();
    }

    /*Find View*/
    private void findView() {
        rvNotification = findViewById(R.id.rvNotification);
        txtNoDataFound = findViewById(R.id.txtNoDataFound);
        layReadAll = findViewById(R.id.layReadAll);

        // Starts empty; addall fills it once request CODE_NOTIFICATION_LIST succeeds.
        notificationAdapter = new NotificationAdapter(new ArrayList<ModelNotification.NotificationItem>(), this);

        layReadAll.setOnClickListener(view -> {
          // Id 0 asks the server to mark every notification as read, and
          // callApiToReadNotificationList resets notificationClickPos to -1 for it.
          callApiToReadNotificationList(0);
        });
    }

    /*Notification Adapter*/
    private void setNotificationAdapter() {

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvNotification.setLayoutManager(layoutManager);
        // Reattaching the same adapter instance on each resume keeps the current rows visible
        // until the new list arrives.
        rvNotification.setAdapter(notificationAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Maps the toolbar up arrow to the same behaviour as the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /*Call Api To Load Notification list*/
    private void callApiToLoadNotificationlist() {
        // With no connection nothing is requested, and the views keep their previous state.
        if (!CommonUtil.isInternetAvailable(this)) {
            return;
        }
        // The student id comes from shared preferences and defaults to an empty string when none
        // is stored. The result comes back to onOkHttpSuccess with CODE_NOTIFICATION_LIST.
        new OkHttpRequest(this, OkHttpRequest.Method.POST, Constants.WS_NOTIFICATION_LIST, RequestParam.notificationList("" + CommonUtil.getSharedPrefrencesInstance(this).getString(Constants.KEY_LOGGEDIN_STUDENT_NORMAL_ID, "")), RequestParam.getNull(), Constants.CODE_NOTIFICATION_LIST, false, this);
    }

    /*Call Api To Read Notification; id 0 marks all as read*/
    private void callApiToReadNotificationList(int notificationId) {
        // Resetting here makes a read-all reload the list even if an earlier row tap left a
        // position stored.
        if (notificationId == 0) {
            notificationClickPos = -1;
        }

        // This check comes after the reset, so a read-all without a connection still clears the
        // stored position.
        if (!CommonUtil.isInternetAvailable(this)) {
            return;
        }
        new OkHttpRequest(this, OkHttpRequest.Method.POST, Constants.WS_READ_NOTIFICATION, RequestParam.readNotification("" + CommonUtil.getSharedPrefrencesInstance(this).getString(Constants.KEY_LOGGEDIN_STUDENT_NORMAL_ID, ""), "" + notificationId), RequestParam.getNull(), Constants.CODE_READ_NOTIFICATION, false, this);
    }

    @Override
    public void onOkHttpStart(int requestCode) {

    }

    @Override
    public void onOkHttpFinish(int requestCode) {

    }

    @Override
    public void onOkHttpSuccess(int requestCode, int code, String body) {
        // Gson parses the text "null" to a null object, so the following getStatus call throws and
        // the catch block absorbs it, leaving the views unchanged.
        if (body == null) {
            body = "null";
        }

        if (requestCode == Constants.CODE_NOTIFICATION_LIST) {
            Log.e("Notification LIST", "" + body);
            Gson gson = new Gson();
            try {
                ModelNotification notification = gson.fromJson(body, ModelNotification.class);
                // The status comparison ignores case, so "Success" also counts as success.
                if (notification.getStatus().equalsIgnoreCase("success")) {

                    if (notification.getData() != null) {

                        // addall replaces the rows rather than appending to them, so repeated
                        // loads from onResume don't duplicate rows.
                        notificationAdapter.addall(notification.getData());
                        txtNoDataFound.setVisibility(View.GONE);
                        layReadAll.setVisibility(View.VISIBLE);
                        rvNotification.setVisibility(View.VISIBLE);
                    } else {
                        // A successful response without data is shown the same way as a failed
                        // one: the message is visible, and the list and the read-all button are
                        // hidden.
                        txtNoDataFound.setVisibility(View.VISIBLE);
                        layReadAll.setVisibility(View.GONE);
                        rvNotification.setVisibility(View.GONE);
                    }

                } else {
                    txtNoDataFound.setVisibility(View.VISIBLE);
                    rvNotification.setVisibility(View.GONE);
                    layReadAll.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == Constants.CODE_READ_NOTIFICATION) {
            Log.e("Read Notification list", "" + body);
            Gson gson = new Gson();
            try {
                readNotificationResponse response = gson.fromJson(body, readNotificationResponse.class);
                if (response.getStatus().equalsIgnoreCase("success")) {
                    Toast.makeText(this, "" + response.getMessage(), Toast.LENGTH_SHORT).show();

                    // -1 means the request was a read-all, so the list is fetched again to pick up
                    // the new read states.
                    if (notificationClickPos == -1) {
                        callApiToLoadNotificationlist();
                    } else {
                        // Example: tapping the third of five rows stores 2. On success that row is
                        // removed, which leaves four, and rows from index 2 onward are told to
                        // rebind so their captured positions shift down by one.
                        notificationAdapter.notificationItem.remove(notificationClickPos);
                        notificationAdapter.notifyItemRemoved(notificationClickPos);
                        notificationAdapter.notifyItemRangeChanged(notificationClickPos, notificationAdapter.notificationItem.size());
                        notificationAdapter.notifyDataSetChanged();
                    }

                } else {
                    Toast.makeText(this, "" + response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onOkHttpFailure(int requestCode, int code, String body, Throwable e) {

    }

    @Override
    public void onNotificationClick(int clickPos, String id, String type) {

        // Stored before the request so the CODE_READ_NOTIFICATION response knows which row to
        // remove.
        notificationClickPos = clickPos;
        // Integer.parseInt throws on a non-numeric id before any screen is opened.
        callApiToReadNotificationList(Integer.parseInt(id));

        // Types "add_fees" and "installment_date" both open PaymentActivity. Any type not tested
        // here opens nothing, and the tap only marks the notification as read.
        if(type.equalsIgnoreCase("add_fees")){
            Intent intent = new Intent(this, PaymentActivity.class);
            startActivity(intent);
        }

        if(type.equalsIgnoreCase("add_homework")){
            Intent intent = new Intent(this, HomeworkActivity.class);
            startActivity(intent);
        }else if(type.equalsIgnoreCase("installment_date")){
            Intent intent = new Intent(this, PaymentActivity.class);
            startActivity(intent);
        }else if(type.equalsIgnoreCase("exam_date")){
            Intent i = new Intent(this, TestActivity.class);
            startActivity(i);
        }

    }
}
