/*
 * Shows the logo with a repeating pulse, waits three seconds, then asks the server whether this
 * app version may still be used, and routes on the answer. The check goes out from
 * callApiCheckAppVersion and comes back through the OkHttpInterface callbacks, matched by request
 * code. An accepted version leads, two seconds later, to the main screen if the login preferences
 * say the user is logged in, or to the login screen if not. A rejected version shows an update
 * prompt the user cannot dismiss. No connection, a failed request or an unreadable reply each end
 * in a retry dialog that repeats the check.
 */
package myclass.com.students.SplashScreen;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.gson.Gson;

import myclass.com.students.DashBoardActivity.Activity.MainActivity;
import myclass.com.students.Login.activity.LoginActivity;
import myclass.com.students.R;
import myclass.com.students.Utility.CommonUtil;
import myclass.com.students.Utility.Constants;
import myclass.com.students.Utility.LogUtil;
import myclass.com.students.network.OkHttpInterface;
import myclass.com.students.network.OkHttpRequest;
import myclass.com.students.network.RequestParam;

public class SplashScreenActivity extends AppCompatActivity implements OkHttpInterface {



    /**
     * Wait in milliseconds between an accepted version check and leaving for the next screen.
     */
    private static int SPLASH_TIME_OUT = 2000;
    private ImageView imgLogoSplash;
    /**
     * Wait before the first logo pulse starts.
     */
    final int delay = 1000; // 1000 milliseconds == 1 second
    /**
     * Created when the activity is built on the main thread, so the pulse runnables run on that
     * thread; onDestroy clears everything posted to it.
     */
    final Handler handler = new Handler();

    /**
     * Login preferences opened in initialize(); the delayed navigation reads KEY_IS_LOGGED_IN from
     * them.
     */
    private SharedPreferences mSharedpreferences;
    private SharedPreferences.Editor mEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonUtil.setFullScreenMode(this);
        CommonUtil.playSoundForAttendance("Welcome",this);

        setContentView(R.layout.activity_splash_screen);
        // AppCompat applies this to the whole app, so later screens also use the light theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        imgLogoSplash = findViewById(R.id.imgLogoSplash);


        // Opens the preferences before the version check is scheduled, because the success path
        // reads them.
        initialize();

        try {
            // getSupportActionBar() can return null when the theme has no action bar, and the
            // catch then absorbs the NullPointerException.
            getSupportActionBar().hide();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Pulse the logo, one pulse after another until the screen is destroyed
        handler.postDelayed(new Runnable() {
            public void run() {
                // Scale goes from 1.0 to 1.5 over 1000 ms, and one REVERSE repeat brings it back,
                // so getTotalDuration() is 2000 ms. The runnable reposts itself every 2 s, so each
                // pulse starts as the last one ends.
                ValueAnimator va = ValueAnimator.ofFloat(1f, 1.5f);
                int mDuration = 1000; //in millis
                va.setDuration(mDuration);
                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {

                        // Both axes take the same value so the logo grows evenly.
                        imgLogoSplash.setScaleX((Float) animation.getAnimatedValue());
                        imgLogoSplash.setScaleY((Float) animation.getAnimatedValue());
                    }
                });

                va.setRepeatCount(1);
                va.setRepeatMode(ValueAnimator.REVERSE);
                va.start();
                handler.postDelayed(this, va.getTotalDuration());
            }
        }, delay);


        // Starts the version check 3000 ms after creation, when the first pulse (started at 1000
        // ms) has already run. An accepted reply adds another 2000 ms, so navigation comes no
        // sooner than 5 s plus the request time.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                navigateToScreen();

            }
        }, 3000);
    }

    private void initialize() {
        mSharedpreferences = getSharedPreferences(Constants.LOGIN_PREFRENCES, MODE_PRIVATE);
        mEditor = mSharedpreferences.edit();

    }

    /**
     * The retry dialog calls callApiCheckAppVersion directly and skips this wrapper.
     */
    private void navigateToScreen(){
        callApiCheckAppVersion();
    }


    private void callApiCheckAppVersion() {
        // Without a connection no request is made; a dialog offers to try again.
        if (!CommonUtil.isInternetAvailable(SplashScreenActivity.this)) {
            showRetryDialog("No internet connection. Please connect and try again.");
            return;
        }
        // Request code CODE_CHECK_APP_VER must match the check in onOkHttpSuccess.
        new OkHttpRequest(this, OkHttpRequest.Method.POST, "https://school-api.example/api/academy/check_appversion.php", RequestParam.checkAppVersion(), RequestParam.getNull(), Constants.CODE_CHECK_APP_VER, true, this);
    }

    @Override
    public void onOkHttpStart(int requestCode) {

    }

    @Override
    public void onOkHttpSuccess(int requestCode, int statusCode, String response) {
        LogUtil.e("Check app version Response >>", "" + response);
        // Gson turns "null" into a null object, so the getStatus() call below throws and the catch
        // offers to try again.
        if (response == null) response = "null";

        // Replies for any other request code are ignored.
        if(requestCode == Constants.CODE_CHECK_APP_VER){

            Gson gson = new Gson();

            try {
                AppVersionUpdateRes appVersionUpdateRes = gson.fromJson(response, AppVersionUpdateRes.class);
                // Status and result must agree. Status "success" (in any case) with result 1 lets
                // the user in, and status "fail" with result 0 forces an update. Any other pairing
                // shows nothing and leaves the splash open. If getStatus() or getResult() returns
                // null, the call on it throws and the catch offers a retry.
                if(appVersionUpdateRes.getStatus().equalsIgnoreCase("success") && appVersionUpdateRes.getResult().equals(1)){
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // The flag is stored as the string "true", not as a boolean; a missing
                            // key counts as logged out.
                            if (mSharedpreferences.getString(Constants.KEY_IS_LOGGED_IN, "false").equals("true")) {
                                Intent mainIntent = new Intent(SplashScreenActivity.this, MainActivity.class);
                                startActivity(mainIntent);
                                // finish() removes the splash, so Back from the next screen does
                                // not come back here.
                                finish();
                            } else {
                                Intent loginIntent = new Intent(SplashScreenActivity.this, LoginActivity.class);
                                startActivity(loginIntent);
                                finish();
                            }
                        }
                    }, SPLASH_TIME_OUT);
                }else if(appVersionUpdateRes.getStatus().equalsIgnoreCase("fail") && appVersionUpdateRes.getResult().equals(0)){

                    // setCancelable(false) stops Back from dismissing the dialog, which leaves
                    // Update as the only way on.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("Please update your application to continue.")
                            .setCancelable(false)
                            .setTitle("Update Required")
                            .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    //Intent to navigate user to Google Play to update app
                                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.students");
                                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                    // Closes the splash once the store page has been opened.
                                    finish();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }catch (Exception e){
                e.printStackTrace();
                showRetryDialog("Could not check the app version. Please try again.");
            }
        }
    }

    @Override
    public void onOkHttpFailure(int requestCode, int statusCode, String response, Throwable error) {
        // Any failure, whatever its request code, ends in the retry dialog.
        showRetryDialog("Could not check the app version. Please try again.");
    }

    private void showRetryDialog(String message) {
        // A screen the user has already left has no window for the dialog.
        if (isFinishing()) return;
        // The dialog cannot be cancelled, so Retry is the only way on. Retry reruns the whole
        // check, including the connection test, so a device still offline gets this dialog again.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        callApiCheckAppVersion();
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending pulse runnables so the self-reposting loop stops and no longer touches
        // the destroyed view.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onOkHttpFinish(int requestCode) {

    }


}
