/*
 * Shows the comment thread of one complaint and lets the student add to it. get_id reads the
 * student id from the login preferences and the complaint's title and id from the Intent extras
 * "Title" and "Id". It must run before runLayout, which binds the views, requests the thread and
 * sets up the send button. Replies arrive in onOkHttpSuccess by request code. A thread reply
 * becomes three parallel string lists for CommentListAdapter, and an add reply clears the input
 * and runs runLayout again to reload the thread.
 */
package myclass.com.students.Complain.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.utils.widget.ImageFilterButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import myclass.com.students.Complain.adapter.CommentListAdapter;
import myclass.com.students.Complain.model.CommentList;
import myclass.com.students.R;
import myclass.com.students.Utility.CommonUtil;
import myclass.com.students.Utility.Constants;
import myclass.com.students.network.OkHttpInterface;
import myclass.com.students.network.OkHttpRequest;
import myclass.com.students.network.RequestParam;

public class Complain_chat extends AppCompatActivity implements OkHttpInterface {
    RecyclerView rcyView;
    ImageFilterButton sent;
    AppCompatEditText edttext;
    /**
     * std_comment, created_at and admin_comment are aligned by index, one entry for each comment
     * record.
     */
    List<String> std_comment;
    List<String> created_at;
    List<String> admin_comment;
    CommentList getComplain;
    private String mStrstudentId = "";
    private SharedPreferences mSharedPrefrences;
    /**
     * Comes from the "Title" extra and is used as the toolbar title; it is null if the extra is
     * absent.
     */
    private String title = "";
    /**
     * The complaint id is sent with each request. A missing extra leaves it null, and "" + id then
     * sends the text "null".
     */
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain_chat);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Must come before runLayout, because getComments sends the student id and complaint id it
        // sets.
        get_id();
        runLayout();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);


    }

    /**
     * Also called after each accepted comment. It rebinds the views, asks for the thread again,
     * and replaces the send button's listener with a new one.
     */
    public void runLayout() {
        findViewbyId();
        getComments();
        sent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!edttext.getText().toString().isEmpty()) {
                    // The field is cleared when the server answers, so an unsent comment stays.
                    addComment(edttext.getText().toString());
                }
            }
        });
    }

    public void findViewbyId() {
        rcyView = findViewById(R.id.rcyView);
        sent = findViewById(R.id.sent);
        edttext = findViewById(R.id.edttext);
    }

    /**
     * Posts the comment for this student and complaint; the reply comes back under
     * CODE_CONVERSATION_ADD.
     */
    public void addComment(String comment) {
        if (!CommonUtil.isInternetAvailable(this)) {
            return;
        }

        // request code CODE_CONVERSATION_ADD: add comment
        new OkHttpRequest(this,
                OkHttpRequest.Method.POST,
                "https://school.example/api/academy/add_std_conversation.php",
                RequestParam.postCompalinComment("" + mStrstudentId, "" + id, "" + comment),
                RequestParam.getNull(),
                Constants.CODE_CONVERSATION_ADD,
                false,
                this);
    }

    /**
     * Asks for the whole thread; the reply comes back under CODE_CONVERSATION_LIST.
     */
    public void getComments() {
        if (!CommonUtil.isInternetAvailable(this)) {
            return;
        }

        Log.e("data>>>>>>>", "" + mStrstudentId + " " + id);

        // request code CODE_CONVERSATION_LIST: conversation details
        new OkHttpRequest(this,
                OkHttpRequest.Method.POST,
                "https://school.example/api/academy/std_conversation_details.php",
                RequestParam.getStudentComplainChats("" + mStrstudentId, "" + id),
                RequestParam.getNull(),
                Constants.CODE_CONVERSATION_LIST,
                false,
                this);
    }

    public void get_id() {
        mSharedPrefrences = getSharedPreferences(Constants.LOGIN_PREFRENCES, Context.MODE_PRIVATE);
        mStrstudentId = "" + mSharedPrefrences.getString(Constants.KEY_LOGGEDIN_STUDENT_NORMAL_ID, "");
        Intent intent = getIntent();
        title = intent.getStringExtra("Title");
        id = intent.getStringExtra("Id");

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
        if (response == null) {
            return;
        }
        switch (requestCode) {
            case Constants.CODE_CONVERSATION_LIST:
                Gson gson = new Gson();

                try {
                    getComplain = gson.fromJson(response, CommentList.class);

                    // An empty data list keeps the adapter already shown. A null data list or an
                    // unparsable body throws, and the catch only prints the trace.
                    if (getComplain.getData().size() > 0) {
                        std_comment = new ArrayList<>();
                        created_at = new ArrayList<>();
                        admin_comment = new ArrayList<>();
                        for (int i = 0; i < getComplain.getData().size(); i++) {
                            // The "" prefix turns a null field into the string "null" in the list.
                            created_at.add("" + getComplain.getData().get(i).getCreatedAt());
                            std_comment.add("" + getComplain.getData().get(i).getStdComment());
                            admin_comment.add("" + getComplain.getData().get(i).getAdminComment());

                        }
                       setAdapter(created_at,std_comment,admin_comment);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // Any non-null reply counts as accepted, whatever its content, so the field is cleared
            // even if the body reports an error.
            case Constants.CODE_CONVERSATION_ADD:
           // A reply to an added comment clears the field and reloads the whole conversation.
           edttext.setText("");
           runLayout();
                break;
        }

    }

    /**
     * Builds a new adapter and layout manager each time, replacing the shown thread.
     */
    private void setAdapter(List<String> created_at, List<String> std_comment,List<String> admin_comment) {
        CommentListAdapter commentListAdapter=new CommentListAdapter(created_at,std_comment,admin_comment);
        rcyView.setLayoutManager(new LinearLayoutManager(this));
        rcyView.setAdapter(commentListAdapter);

    }
    /**
     * Failures are ignored, so the typed comment stays in the field and can be sent again.
     */
    @Override
    public void onOkHttpFailure(int requestCode, int type, String error, Throwable e) {

    }

    @Override
    public void onOkHttpFinish(int requestCode) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
