/*
 * Shows the logged-in class's name, logo, phone, email and address, read from the private
 * preferences file named by Constants.LOGIN_PREFRENCES. onCreate sets full-screen mode, hides the
 * keyboard and enables the toolbar's up arrow, then findViews binds the views and fills them.
 * Nothing is fetched from the network. Tapping the phone number opens the dialer pre-filled with
 * the number shown. The up arrow is routed to onBackPressed, so it behaves like the system back
 * button.
 */
package myclass.com.students.ContactUs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;

import myclass.com.students.R;
import myclass.com.students.Utility.CommonUtil;
import myclass.com.students.Utility.Constants;

public class ContactUsActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView txtClassesAddress;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    private ImageView classes_logo;
    private TextView txtClassesName;
    private TextView txtClassesMobileNo;
    private TextView txtClassesEmail;
    private TextView tvphone;
    private TextView tvemail;
    private TextView tvanotherphone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.setFullScreenMode(this);
        setContentView(R.layout.activity_contact_us);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Contact Details");
        // The preferences must be opened before findViews, which reads every displayed value from
        // them.
        mSharedPreferences = getSharedPreferences(Constants.LOGIN_PREFRENCES, Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
        findViews();
    }

    private void findViews() {
        tvemail = findViewById(R.id.tv_email);
        // tvphone and txtClassesMobileNo point at the same view, phone_1. The number dialled is
        // therefore the stored mobile number shown on screen. tvemail and txtClassesEmail
        // likewise share tv_email.
        tvphone = findViewById(R.id.phone_1);
        classes_logo = findViewById(R.id.classes_logo);
        txtClassesName = findViewById(R.id.tv_classes_name);
        txtClassesMobileNo = findViewById(R.id.phone_1);
        txtClassesAddress = findViewById(R.id.addline1);
        txtClassesEmail = findViewById(R.id.tv_email);
        // Glide is used only when a logo string is stored. Otherwise the layout's own image stays
        // in classes_logo.
        if (!mSharedPreferences.getString(Constants.KEY_LOGGEDIN_CLASSES_LOGO, "").isEmpty()) {
            Glide.with(this).load(mSharedPreferences.getString(Constants.KEY_LOGGEDIN_CLASSES_LOGO, "")).into(classes_logo);
        }
        // A missing key falls back to "", which leaves that field blank on screen.
        txtClassesName.setText(mSharedPreferences.getString(Constants.KEY_LOGGEDIN_CLASSES_NAME, ""));
        txtClassesMobileNo.setText(mSharedPreferences.getString(Constants.KEY_LOGGEDIN_CLASSES_MOBILE_NO, ""));
        txtClassesEmail.setText(mSharedPreferences.getString(Constants.KEY_LOGGEDIN_CLASSES_EMAIL, ""));
        txtClassesAddress.setText(mSharedPreferences.getString(Constants.KEY_LOGGEDIN_CLASSES_ADDRESS, ""));

        // Only the phone view gets a click listener; the email, address and name views do not
        // react to taps.
        tvphone.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the up arrow enabled in onCreate. Returning true marks the event as
        // handled, so the superclass does not process it again.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View v) {
        // The activity is the listener, so the view id decides the action. Only phone_1 dials.
        if (v.getId() == R.id.phone_1) {
            String number = tvphone.getText().toString().trim();
            // ACTION_DIAL only opens the dialer with the number filled in. It places no call and
            // needs no call permission.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null));
            startActivity(intent);
        }
    }
}
