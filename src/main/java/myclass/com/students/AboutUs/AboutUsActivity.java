/*
 * Runs all its work once in onCreate. It sets the window mode, inflates the layout and turns the
 * toolbar into the action bar with an up arrow. It then copies strings that were saved in shared
 * preferences into the views, and adds the build's version name. onOptionsItemSelected turns a tap
 * on the up arrow into a back press.
 */
package myclass.com.students.AboutUs;

import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;

import myclass.com.students.BuildConfig;
import myclass.com.students.R;
import myclass.com.students.Utility.CommonUtil;
import myclass.com.students.Utility.Constants;

/**
 * Shows the classes' name, logo and address stored at login, and the app's version.
 */
public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.setFullScreenMode(this);
        setContentView(R.layout.activity_about_us);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran just above
        // with the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("About Us");
        // The toolbar has a navigation icon to tint only because home-as-up was enabled on the
        // line before.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorBlackLight), PorterDuff.Mode.SRC_ATOP);

        SharedPreferences sharedPreferences = CommonUtil.getSharedPrefrencesInstance(this);
        ImageView classes_logo = findViewById(R.id.classes_logo);
        TextView txtClassesName = findViewById(R.id.tv_classes_name);
        TextView txtClassesAddress = findViewById(R.id.tv_classes_address);
        TextView txtVersion = findViewById(R.id.tv_version);

        // As in ContactUsActivity, the logo is loaded only when a URL is stored.
        if (!sharedPreferences.getString(Constants.KEY_LOGGEDIN_CLASSES_LOGO, "").isEmpty()) {
            Glide.with(this).load(sharedPreferences.getString(Constants.KEY_LOGGEDIN_CLASSES_LOGO, "")).into(classes_logo);
        }
        // A missing key falls back to "", so the view is left blank rather than given null.
        txtClassesName.setText(sharedPreferences.getString(Constants.KEY_LOGGEDIN_CLASSES_NAME, ""));
        txtClassesAddress.setText(sharedPreferences.getString(Constants.KEY_LOGGEDIN_CLASSES_ADDRESS, ""));
        // VERSION_NAME comes from the generated build config, so the text follows the build
        // setting, e.g. "Version " plus that name.
        txtVersion.setText("Version " + BuildConfig.VERSION_NAME);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id of the up arrow. It is handled as a back press, and
        // returning true stops further handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
