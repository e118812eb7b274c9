/*
 * Shows the student login form and exchanges the typed id and password for a stored session.
 * onCreate starts an asynchronous Firebase token fetch, loads or creates a device id, and wires
 * the views. The login button runs validateIdandPwd, which checks both fields and passes them to
 * callApiToLoginStudent. That method posts them with the token and device id through
 * OkHttpRequest, which reports back through onOkHttpSuccess keyed by Constants.CODE_LOGIN_STUDENT.
 * On a success status the returned student details are written to shared preferences before
 * MainActivity opens and this screen closes.
 */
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
    /**
     * Starts as an empty string and is only filled when the asynchronous token fetch completes, so
     * a login sent before that callback carries whatever value is held at that moment.
     */
    private String fcmToken = "";
    /**
     * Device id sent with every login request; init fills it from preferences or with a fresh
     * random UUID.
     */
    private String uniqueId="";
    private AppCompatTextView tv_forgot_pass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.setFullScreenMode(this);
        // The layout must be inflated here before findViews looks up the inputs and button.
        setContentView(R.layout.activity_login);
        getFCMToken();
        init();
        findViews();
    }

    private void init() {

        // Prefixing with "" turns a null into the text "null"; the "" default keeps a missing key
        // empty, so the isNullString check below can catch it.
        uniqueId = "" + CommonUtil.getSharedPrefrencesInstance(this).getString(Constants.UNIQUE_ID,"");

        if (CommonUtil.isNullString(uniqueId)){
            // Generated only in memory for this launch when no stored id exists, e.g. on first
            // install.
            uniqueId = UUID.randomUUID().toString();
        }
    }

    private void getFCMToken() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        // On failure the callback returns early, so fcmToken keeps its previous
                        // value, which is the empty initial string if no fetch has succeeded yet.
                        if (!task.isSuccessful()) {
                            Log.w("fcm", "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        fcmToken = task.getResult();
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
        // Opens ForgotPassword on top of this screen, so back returns to the login form.
        tv_forgot_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               Intent intent = new Intent(LoginActivity.this, ForgotPassword.class);
               startActivity(intent);
            }
        });
        // The login button is routed to this activity's own onClick, which dispatches on the view
        // id.
        mBtnlogin.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only the login button is handled; any other id falls through the switch and does
        // nothing.
        int id = v.getId();
        switch (id) {
            case R.id.btn_login:
                validateIdandPwd();
                break;
        }
    }

    private void validateIdandPwd() {
        // Trimming makes whitespace-only input count as empty, e.g. "  " becomes "" and fails the
        // id check below.
        String studentId = "" + mTxtstudentId.getText().toString().trim();
        String password = "" + mTxtstudentpwd.getText().toString().trim();
        // Requests the token again so one that became available after onCreate can be used; the
        // result is still asynchronous, so this press may send the older value.
        getFCMToken();

        // Once the user types at least one character, the watcher clears the error that an
        // empty-field check set on this input.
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

        // The id is checked before the password, so when both are empty only the id error and
        // message appear. The message goes to CommonUtil.playSoundForAttendance and the field
        // shows an inline error.
        if (CommonUtil.isNullString(studentId)) {
            String message = getResources().getString(R.string.toast_invalid_username);
            CommonUtil.playSoundForAttendance(message,this);
            mTinstuId.setError("Enter valid Username");
            return;
        }
        else if (CommonUtil.isNullString(password)) {
            String message = getResources().getString(R.string.toast_invalid_password);
            CommonUtil.playSoundForAttendance(message,this);
            mTinstupwd.setError("Enter valid password");
            return;
        }

        callApiToLoginStudent(studentId, password);
    }

    private void callApiToLoginStudent(String studentId, String password) {
        // With no connection the method returns without sending anything and without feedback from
        // this class.
        if (!CommonUtil.isInternetAvailable(this)) {
            return;
        }
        // The request code passed here comes back as requestType in onOkHttpSuccess, which uses it
        // to pick the login branch.
        new OkHttpRequest(this, OkHttpRequest.Method.POST, "https://backend.example/api/school/loginstudent.php", RequestParam.loginStudent(studentId, password, fcmToken,uniqueId),
                RequestParam.getNull(), Constants.CODE_LOGIN_STUDENT, true, this);
    }

    @Override
    public void onOkHttpSuccess(int requestType, int responseCode, String response) {
        // The response carries the student's credentials, so its body is not logged
        Log.e("login", "response received");
        // A null body is dropped with no message to the user.
        if (response == null)
            return;

        if (requestType == Constants.CODE_LOGIN_STUDENT) {
            Gson gson = new Gson();
            try {
                // Malformed JSON makes Gson throw, and a missing status makes the equals call
                // throw; both land in the catch below.
                ModelClassForLogin model = gson.fromJson(response, ModelClassForLogin.class);
                // Preferences are written before MainActivity starts so the new screen can read
                // them. finish removes the login screen from the back stack.
                if (model.getStatus().equals(Constants.SUCCESS_CODE)) {
                    saveLoginPrefrences(model);
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    finish();
                }
                // This runs for both success and failure statuses because it is outside the if. A
                // null message becomes the text "null" through the "" prefix.
                String message = "" + model.getMessage();
                CommonUtil.playSoundForAttendance(message,this);
                Toast.makeText(this, "" + model.getMessage(), Toast.LENGTH_SHORT).show();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores every value as a string in the LOGIN_PREFRENCES file. Each "" prefix turns a null
     * field into the text "null" rather than omitting it. If getStudentDetail or getBranch returns
     * null, the call throws before commit, so nothing is saved and the caller's catch stops
     * MainActivity from opening.
     */
    private void saveLoginPrefrences(ModelClassForLogin model) {
        SharedPreferences sharedPreferences = getSharedPreferences(Constants.LOGIN_PREFRENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(Constants.KEY_FCM_TOKEN, fcmToken);
        // Both flags are stored as the text "true", not as booleans, so readers must compare
        // strings.
        editor.putString(Constants.KEY_IS_LOGGED_IN, "" + true);
        editor.putString(Constants.KEY_IS_ACTION_VOICE, "" + true);
        editor.putString(Constants.KEY_STUDENT_BRANCH_ID, "" + model.getStudentDetail().getBranch().getId());
        // The first and last names are joined with one space, e.g. "Asha" and "Rao" give "Asha
        // Rao".
        editor.putString(Constants.KEY_LOGGEDIN_STUDENT_NAME, "" + model.getStudentDetail().getFname() + " "+model.getStudentDetail().getLname());
        editor.putString(Constants.KEY_LOGGEDIN_STUDENT_IMAGE, "" + model.getStudentDetail().getImage());
        editor.putString(Constants.KEY_LOGGEDIN_STUDENT_UNIQUE_ID, "" + model.getStudentDetail().getUniqueId());

        editor.putString(Constants.KEY_LOGGEDIN_STUDENT_USERNAME, "" + model.getStudentDetail().getUsername());
        editor.putString(Constants.KEY_LOGGEDIN_STUDENT_PASSWORD, "" + model.getStudentDetail().getPassword());

        // This key is the one PaymentActivity reads to request payment details.
        editor.putString(Constants.KEY_LOGGEDIN_STUDENT_NORMAL_ID, "" + model.getStudentDetail().getId());

        editor.putString(Constants.KEY_LOGGEDIN_CLASSES_NAME, "" + model.getStudentDetail().getClasses_name());
        editor.putString(Constants.KEY_LOGGEDIN_CLASSES_LOGO, "" + model.getStudentDetail().getClasses_logo());
        editor.putString(Constants.KEY_LOGGEDIN_CLASSES_MOBILE_NO, "" + model.getStudentDetail().getClasses_mobile_no());
        editor.putString(Constants.KEY_LOGGEDIN_CLASSES_EMAIL, "" + model.getStudentDetail().getClasses_email());
        editor.putString(Constants.KEY_LOGGEDIN_CLASSES_ADDRESS, "" + model.getStudentDetail().getClasses_address());
        editor.putString(Constants.KEY_MOBILE_NUMBER, "" + model.getStudentDetail().getMobileno());
        editor.putString(Constants.KEY_STUDENT_BIRTHDATE, "" + model.getStudentDetail().getDob());
        editor.putString(Constants.KEY_STUDENT_EMAIL, "" + model.getStudentDetail().getEmail());

        editor.putString(Constants.KEY_STUDENT_STANDARD_ID, "" + model.getStudentDetail().getStandard_id());
        editor.putString(Constants.KEY_STUDENT_STANDARD, "" + model.getStudentDetail().getStandard_name());

        editor.putString(Constants.KEY_STUDENT_JOINING_DATE, "" + model.getStudentDetail().getJoiningDate());

        // commit writes synchronously and returns only after the values are stored.
        editor.commit();
    }

    @Override
    public void onOkHttpStart(int requestId) {

    }

    @Override
    public void onOkHttpFinish(int requestType) {

    }

    /**
     * Failures are not handled here, so a failed login leaves the form unchanged with no message
     * from this class.
     */
    @Override
    public void onOkHttpFailure(int requestType, int responseCode, String response, Throwable t) {

    }
}
