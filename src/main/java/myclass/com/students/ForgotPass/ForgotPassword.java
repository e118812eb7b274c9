/*
 * Runs a password reset screen where one submit button changes meaning with the visible input.
 * onClick routes to one of three request methods. Each method checks its field and the connection,
 * then posts a form built by RequestParam. onOkHttpSuccess is called back with the request code
 * and either reveals the next input or closes the screen. The email saved by sendOtp in mStremail
 * is the only state carried between steps. The send, verify and change order is kept only through
 * which fields are visible.
 */
package myclass.com.students.ForgotPass;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import myclass.com.students.R;
import myclass.com.students.Utility.CommonUtil;
import myclass.com.students.Utility.Constants;
import myclass.com.students.network.OkHttpInterface;
import myclass.com.students.network.OkHttpRequest;
import myclass.com.students.network.RequestParam;
import myclass.com.students.notification.readNotificationResponse;

/**
 * Resets the password in three steps on one button: username and email send a one-time code,
 * the code is verified, then the new password is saved and the screen closes back to login.
 * A step moves on only when the server answers "success".
 */
public class ForgotPassword extends AppCompatActivity implements View.OnClickListener, OkHttpInterface {

    /**
     * Errors and visibility are set on each layout, while the text is read from the edit text
     * inside it.
     */
    private TextInputLayout mTinusername, mTinemail, mTinotp, mTinpassword;
    private TextInputEditText mTxtusername, mTxtemail, mTxtotp, mTxtpassword;
    private Button mBtnsubmit;
    /**
     * The email of step 1, sent again with the code and with the new password.
     */
    private String mStremail = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.setFullScreenMode(this);
        setContentView(R.layout.activity_forgot_password);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // setSupportActionBar must run first so getSupportActionBar returns this toolbar's bar;
        // onOptionsItemSelected handles the Up arrow it shows.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Forgot Password");
        // Tints the Up arrow enabled just above, so it has to follow setDisplayHomeAsUpEnabled.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorBlackLight), PorterDuff.Mode.SRC_ATOP);
        findViews();
    }

    private void findViews() {
        mTinusername = findViewById(R.id.tinput_username);
        mTinemail = findViewById(R.id.tinput_email);
        mTinotp = findViewById(R.id.tinput_otp);
        mTinpassword = findViewById(R.id.tinput_new_password);
        mTxtusername = findViewById(R.id.edt_username);
        mTxtemail = findViewById(R.id.edt_email);
        mTxtotp = findViewById(R.id.edt_otp);
        mTxtpassword = findViewById(R.id.edt_new_password);
        mBtnsubmit = findViewById(R.id.btn_submit);
        // The single button gets one listener; onClick decides which step it triggers.
        mBtnsubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            // The visible field tells which step the screen is on.
            if (mTinotp.getVisibility() == View.VISIBLE) {
                verifyOtp();
            } else if (mTinpassword.getVisibility() == View.VISIBLE) {
                changePassword();
            } else {
                sendOtp();
            }
        }
    }

    private void sendOtp() {
        // isNullString also rejects the literal text "null", so a user typing that is told to
        // enter a valid username.
        String username = "" + mTxtusername.getText().toString().trim();
        String email = "" + mTxtemail.getText().toString().trim();
        // Errors from an earlier press are cleared first; the username is checked before the
        // email, so only the first missing one is flagged.
        mTinusername.setError(null);
        mTinemail.setError(null);
        if (CommonUtil.isNullString(username)) {
            mTinusername.setError("Enter valid Username");
            return;
        } else if (CommonUtil.isNullString(email)) {
            mTinemail.setError("Enter valid Email");
            return;
        }
        // Without a connection the press is dropped with no message here, and mStremail keeps any
        // earlier value.
        if (!CommonUtil.isInternetAvailable(this)) return;
        // Saved only once the input is accepted; after a successful send these fields are hidden,
        // so this is the email verifyOtp and changePassword use.
        mStremail = email;
        // The request code passed here is the one onOkHttpSuccess switches on to choose the next
        // step.
        new OkHttpRequest(this, OkHttpRequest.Method.POST, Constants.WS_FORGOT_PASSWORD, RequestParam.forgotPassword(username, email), RequestParam.getNull(), Constants.CODE_FORGOT_PASSWORD, true, this);
    }

    private void verifyOtp() {
        String otp = "" + mTxtotp.getText().toString().trim();
        mTinotp.setError(null);
        if (CommonUtil.isNullString(otp)) {
            mTinotp.setError("Enter valid OTP");
            return;
        }
        if (!CommonUtil.isInternetAvailable(this)) return;
        // The code is sent with the email saved in step one, not with anything still editable on
        // screen.
        new OkHttpRequest(this, OkHttpRequest.Method.POST, Constants.WS_FORGOT_VERIFICATION_OTP, RequestParam.otpForgotPassVerification(mStremail, otp), RequestParam.getNull(), Constants.CODE_FORGOT_VERIFICATION_OTP, true, this);
    }

    private void changePassword() {
        String password = "" + mTxtpassword.getText().toString().trim();
        mTinpassword.setError(null);
        if (CommonUtil.isNullString(password)) {
            mTinpassword.setError("Enter valid password");
            return;
        }
        if (!CommonUtil.isInternetAvailable(this)) return;
        // Again keyed by mStremail; the code verified in step two is not sent along with the new
        // password.
        new OkHttpRequest(this, OkHttpRequest.Method.POST, Constants.WS_CHANGE_PASSWORD, RequestParam.changePassword(mStremail, password), RequestParam.getNull(), Constants.CODE_CHANGE_PASSWORD, true, this);
    }

    @Override
    public void onOkHttpSuccess(int requestCode, int responseCode, String response) {
        // Logs before the null check; the concatenation prints "null" for a null body.
        Log.e("forgot password", "" + response);
        if (response == null) return;
        Gson gson = new Gson();
        try {
            // All three replies are read with the same status-and-message shape; malformed JSON
            // throws into the catch and the step does not change.
            readNotificationResponse model = gson.fromJson(response, readNotificationResponse.class);
            // The server message is shown whatever the status; a missing message shows as the text
            // "null".
            Toast.makeText(this, "" + model.getMessage(), Toast.LENGTH_SHORT).show();
            // A missing status throws NullPointerException here, which the catch absorbs, so only
            // an explicit success advances the screen.
            if (!model.getStatus().equalsIgnoreCase(Constants.SUCCESS_CODE)) return;
            switch (requestCode) {
                case Constants.CODE_FORGOT_PASSWORD:
                    // With both first-step fields hidden and the code field shown, onClick routes
                    // the next press to verifyOtp.
                    mTinusername.setVisibility(View.GONE);
                    mTinemail.setVisibility(View.GONE);
                    mTinotp.setVisibility(View.VISIBLE);
                    mBtnsubmit.setText("Verify OTP");
                    break;
                case Constants.CODE_FORGOT_VERIFICATION_OTP:
                    // With the code field hidden and the password field shown, the next press goes
                    // to changePassword.
                    mTinotp.setVisibility(View.GONE);
                    mTinpassword.setVisibility(View.VISIBLE);
                    mBtnsubmit.setText("Change Password");
                    break;
                case Constants.CODE_CHANGE_PASSWORD:
                    // Closing the activity ends the flow; nothing is stored on the device.
                    finish();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failure changes nothing on screen, so the same step stays and the button can be pressed
     * again.
     */
    @Override
    public void onOkHttpFailure(int requestCode, int responseCode, String response, Throwable throwable) {

    }

    @Override
    public void onOkHttpStart(int requestCode) {

    }

    @Override
    public void onOkHttpFinish(int requestCode) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's Up arrow acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
