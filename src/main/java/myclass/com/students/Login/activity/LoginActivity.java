package myclass.com.students.Login.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import java.util.UUID;

import myclass.com.students.DashBoardActivity.Activity.MainActivity;
import myclass.com.students.ForgotPass.ForgotPassword;
import myclass.com.students.Login.model.ModelClassForLogin;
import myclass.com.students.R;
import myclass.com.students.Utility.CommonUtil;
import myclass.com.students.Utility.Constants;
import myclass.com.students.network.OkHttpInterface;
import myclass.com.students.network.OkHttpRequest;
import myclass.com.students.network.RequestParam;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener, OkHttpInterface {

    private TextInputEditText mTxtstudentId;
    private TextInputEditText mTxtstudentpwd;
    private Button mBtnlogin;
    private TextInputLayout mTinstuId;
    private TextInputLayout mTinstupwd;
    private String fcmToken = "";
    private String uniqueId="";
    private AppCompatTextView tv_forgot_pass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.setFullScreenMode(this);
        setContentView(R.layout.activity_login);
        getFCMToken();
        init();
        findViews();
    }

    private void init() {

        uniqueId = "" + CommonUtil.getSharedPrefrencesInstance(this).getString("Unique_id","");

        if (CommonUtil.isNullString(uniqueId)){
            uniqueId = UUID.randomUUID().toString();
        }
    }

    private void getFCMToken() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w("fcm", "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();

                        fcmToken = token;
                        Log.e("fcm token",fcmToken);
                    }
                });
    }

    private void findViews() {
        mTxtstudentId = findViewById(R.id.edt_student_id);
        mTxtstudentpwd = findViewById(R.id.edt_password);
        mBtnlogin = findViewById(R.id.btn_login);
        mTinstuId = findViewById(R.id.tinput_student_id);
        mTinstupwd = findViewById(R.id.tinput_student_pwd);

        tv_forgot_pass = findViewById(R.id.tv_forgot_pass);
        tv_forgot_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               Intent intent = new Intent(LoginActivity.this, ForgotPassword.class);
               startActivity(intent);
            }
        });
        mBtnlogin.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_login:
                validateIdandPwd();
                break;
        }
    }

    private void validateIdandPwd() {
        String studentId = "" + mTxtstudentId.getText().toString().trim();
        String password = "" + mTxtstudentpwd.getText().toString().trim();
        getFCMToken();

        mTxtstudentId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mTinstuId.setError(null);
                    mTinstuId.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mTxtstudentpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mTinstupwd.setError(null);
                    mTinstupwd.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        if (CommonUtil.isNullString(studentId)) {
            String jar = "" + getResources().getString(R.string.toast_invalid_username);
            CommonUtil.playSoundForAttendance(jar,this);
            mTinstuId.setError("Enter valid Username");
            return;
        }
        else if (CommonUtil.isNullString(password)) {
            String jar = "" + getResources().getString(R.string.toast_invalid_password);
            CommonUtil.playSoundForAttendance(jar,this);
            mTinstupwd.setError("Enter valid password");
            return;
        }

        callApiToLoginStudent(studentId, password);
    }

    private void callApiToLoginStudent(String studentId, String password) {
        boolean isAvailable = CommonUtil.isInternetAvailable(this);
        if (!isAvailable) {
            return;
        }
        new OkHttpRequest(this, OkHttpRequest.Method.POST, "https://backend.example/api/school/loginstudent.php", RequestParam.loginStudent("" + studentId, "" + password, fcmToken,uniqueId),
                RequestParam.getNull(), 1, true, this);
    }

    @Override
    public void onOkHttpSuccess(int requestType, int responseCode, String response) {
        // The response carries the student's credentials, so its body is not logged
        Log.e("login", "response received");
        if (response == null)
            return;

        if (requestType == 1) {
            Gson gson = new Gson();
            try {
                ModelClassForLogin model = gson.fromJson(response, ModelClassForLogin.class);
                if (model.getStatus().equals(Constants.SUCCESS_CODE)) {
                    saveLoginPrefrences(model);
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    finish();
                }
                String jar = "" + model.getMessage();
                CommonUtil.playSoundForAttendance(jar,this);
                Toast.makeText(this, "" + model.getMessage(), Toast.LENGTH_SHORT).show();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void saveLoginPrefrences(ModelClassForLogin model) {
        SharedPreferences sharedPreferences = getSharedPreferences("LoginPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("fcm_token", fcmToken);
        editor.putString("isLoggedIn", "" + true);
        editor.putString("isActionVoice", "" + true);
        editor.putString("login_branch_id", "" + model.getStudentDetail().getBranch().getId());
        editor.putString("login_user_name", "" + model.getStudentDetail().getFname() + " "+model.getStudentDetail().getLname());
        editor.putString("login_student_image", "" + model.getStudentDetail().getImage());
        editor.putString("login_student_unique_id", "" + model.getStudentDetail().getUniqueId());

        editor.putString("loggedin_user_name", "" + model.getStudentDetail().getUsername());
        editor.putString("loggedin_user_password", "" + model.getStudentDetail().getPassword());

        editor.putString("login_student_normal_id", "" + model.getStudentDetail().getId());

        editor.putString("loggedin_classes_name", "" + model.getStudentDetail().getClasses_name());
        editor.putString("loggedin_classes_logo", "" + model.getStudentDetail().getClasses_logo());
        editor.putString("loggedin_classes_mobile_no", "" + model.getStudentDetail().getClasses_mobile_no());
        editor.putString("loggedin_classes_email", "" + model.getStudentDetail().getClasses_email());
        editor.putString("loggedin_classes_address", "" + model.getStudentDetail().getClasses_address());
        editor.putString("student_mobile_number", "" + model.getStudentDetail().getMobileno());
        editor.putString("student_birth_date", "" + model.getStudentDetail().getDob());
        editor.putString("student_email", "" + model.getStudentDetail().getEmail());

        editor.putString("student_standard_id", "" + model.getStudentDetail().getStandard_id());
        editor.putString("student_standard", "" + model.getStudentDetail().getStandard_name());

        editor.putString("student_joining_date", "" + model.getStudentDetail().getJoiningDate());

        editor.commit();
    }

    @Override
    public void onOkHttpStart(int requestId) {

    }

    @Override
    public void onOkHttpFinish(int requestType) {

    }

    @Override
    public void onOkHttpFailure(int requestType, int responseCode, String response, Throwable t) {

    }
}
