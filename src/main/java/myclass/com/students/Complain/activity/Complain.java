/*
 * Lists the student's complaints and submits new ones from a dialog. getStudent_id reads the
 * student and branch ids from the login preferences, and it must run before complainList or
 * postComplain because both requests send those ids. Each request passes this activity as its
 * OkHttpRequest callback. onOkHttpSuccess parses the JSON reply with Gson and either rebuilds the
 * list or shows the server message and asks for the list again. Swipe-to-refresh and an accepted
 * add both reissue the list request. With no network connection, both requests return without any
 * message.
 */
package myclass.com.students.Complain.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import myclass.com.students.Complain.adapter.listAdapter;
import myclass.com.students.Complain.model.ComplainList;
import myclass.com.students.Complain.model.PostComplain;
import myclass.com.students.R;
import myclass.com.students.Utility.CommonUtil;
import myclass.com.students.Utility.Constants;
import myclass.com.students.network.OkHttpInterface;
import myclass.com.students.network.OkHttpRequest;
import myclass.com.students.network.RequestParam;

/**
 * Lists the signed-in student's complaints and posts new ones; replies are told apart by request
 * code, CODE_COMPLAIN_LIST for the list and CODE_STUDENTS_ADD_COMPLAIN for an add.
 */
public class Complain extends AppCompatActivity implements OkHttpInterface {
    RecyclerView recyclerView;
    ImageButton addCompalin;
    TextInputEditText txt_title, txt_desc;
    AppCompatButton button;
    ComplainList complainList;
    PostComplain postComplain;
    /**
     * Parallel lists: index i of each holds one complaint's id, title, description and status. All
     * four are rebuilt together on each list reply.
     */
    List<String> id, title, desc, status;
    private SharedPreferences mSharedPrefrences;
    /**
     * Stays "" until getStudent_id runs, and a missing preference also leaves it "".
     */
    private String mStrstudentId = "";
    private String mBranchId = "";
    private SwipeRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain);

        // Views are bound and ids are read first, because the listeners below use the views and
        // the first list request sends the student id.
        findViewById();
        getStudent_id();
        complainList();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                complainList();
                // The spinner is switched off right after the request is issued; the reply
                // callback never touches it.
                refreshLayout.setRefreshing(false);
            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is not null here, since a toolbar was just installed as the action
        // bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Complain");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

        addCompalin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                complainBox();
            }
        });

    }

    /**
     * Each call builds a new dialog and rebinds txt_title, txt_desc and button to that dialog's
     * views.
     */
    public void complainBox(){
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.complain_dialogbox);

        txt_title=dialog.findViewById(R.id.txt_title);
        txt_desc=dialog.findViewById(R.id.txt_desc);
        button=dialog.findViewById(R.id.submit);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The fields are sent as they are, with no check; empty fields go out as empty
                // strings.
                postComplain(String.valueOf(txt_title.getText()),
                        String.valueOf(txt_desc.getText()));
                // The dialog is closed right after sending, whether or not the post succeeds.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public void getStudent_id() {
        mSharedPrefrences = getSharedPreferences(Constants.LOGIN_PREFRENCES, Context.MODE_PRIVATE);
        // The "" prefix turns the value into a String; a missing key gives the default "".
        mStrstudentId = "" + mSharedPrefrences.getString(Constants.KEY_LOGGEDIN_STUDENT_NORMAL_ID, "");
        mBranchId = "" + mSharedPrefrences.getString(Constants.KEY_STUDENT_BRANCH_ID, "");
        Log.e("DATA>>>>>>>>", mStrstudentId + " " + mBranchId);
    }

    /**
     * Asks the server for this student's complaints. The reply is handled in onOkHttpSuccess under
     * CODE_COMPLAIN_LIST.
     */
    public void complainList() {
        if (!CommonUtil.isInternetAvailable(this)) {
            return;
        }

        // request code CODE_COMPLAIN_LIST: complaint list
        new OkHttpRequest(this,
                OkHttpRequest.Method.POST,
                "https://school.example/api/academy/complaint_list.php",
                RequestParam.getComplainList("" + mStrstudentId),
                RequestParam.getNull(),
                Constants.CODE_COMPLAIN_LIST,
                false,
                this);
    }

    /**
     * Sends a new complaint with the student id, branch id, title and description. The reply is
     * handled under CODE_STUDENTS_ADD_COMPLAIN.
     */
    public void postComplain(String title, String desc) {
        if (!CommonUtil.isInternetAvailable(this)) {
            return;
        }
        // request code CODE_STUDENTS_ADD_COMPLAIN: add complaint
        new OkHttpRequest(this,
                OkHttpRequest.Method.POST,
                "https://school.example/api/academy/add_compaint.php",
                RequestParam.postComplain("" + mStrstudentId, "" + mBranchId, "" + title, "" + desc),
                RequestParam.getNull(),
                Constants.CODE_STUDENTS_ADD_COMPLAIN,
                false,
                this);
    }

    public void findViewById() {
        recyclerView = findViewById(R.id.rcyView);
        addCompalin = findViewById(R.id.addCompalin);
        refreshLayout = findViewById(R.id.refreshLayout);
    }

    /**
     * Each call makes a new adapter and layout manager, so the whole list is replaced rather than
     * updated.
     */
    public void setAdapter(List<String> id, List<String> title, List<String> desc, List<String> status) {
        listAdapter listAdapter = new listAdapter(id, title, desc, status);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(listAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onOkHttpStart(int requestCode) {

    }

    @Override
    public void onOkHttpSuccess(int requestCode, int type, String response) {
        Log.e(">>>", "" + response);
        // A null reply is ignored for both request codes.
        if (response == null) {
            return;
        }
        switch (requestCode) {
            case Constants.CODE_COMPLAIN_LIST:
                Gson gson = new Gson();
                try {
                    // Gson gives null for an empty body, so the getData call on the next line
                    // throws, and the catch below only prints the trace.
                    complainList = gson.fromJson(response, ComplainList.class);
                    // A reply without data keeps whatever adapter is already shown; an empty list
                    // clears it. A parse error is only logged.
                    if (complainList.getData() != null) {
                        title = new ArrayList<>();
                        id = new ArrayList<>();
                        desc = new ArrayList<>();
                        status = new ArrayList<>();
                        for (int i = 0; i < complainList.getData().size(); i++) {
                            // The "" prefix makes a String whatever type getId returns.
                            id.add("" + complainList.getData().get(i).getId());
                            title.add(complainList.getData().get(i).getTitle());
                            desc.add(complainList.getData().get(i).getDescription());
                            status.add(complainList.getData().get(i).getStatus());
                        }
                        setAdapter(id, title, desc, status);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case Constants.CODE_STUDENTS_ADD_COMPLAIN:
                Gson gson1 = new Gson();

                try {
                    postComplain = gson1.fromJson(response, PostComplain.class);

                    // Only a reply that carries a message shows a toast and reloads the list;
                    // without a message nothing on screen changes.
                    if (postComplain.getMessage() != null) {
                        Toast.makeText(this, "" + postComplain.getMessage(), Toast.LENGTH_SHORT).show();
                        // Reloads the list so the new complaint appears.
                        refreshLayout();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * Failures are not reported, and the list stays as it was.
     */
    @Override
    public void onOkHttpFailure(int requestCode, int type, String error, Throwable e) {

    }

    @Override
    public void onOkHttpFinish(int requestCode) {

    }

    /**
     * Repeats the binding, id reading and list request from onCreate, without attaching the
     * listeners again.
     */
    public void refreshLayout(){
        findViewById();
        getStudent_id();
        complainList();
    }

}
