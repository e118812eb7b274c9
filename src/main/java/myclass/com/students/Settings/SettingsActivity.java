/*
 * Builds the settings screen in onCreate: the full-screen flag, a tinted toolbar with Up, then the
 * voice switch. The switch's first state is read from the shared preferences, and its listener
 * writes every change straight back. The listener uses the preference instance fetched once in
 * onCreate. onOptionsItemSelected maps Up to a back press.
 */
package myclass.com.students.Settings;

import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import myclass.com.students.R;
import myclass.com.students.Utility.CommonUtil;
import myclass.com.students.Utility.Constants;

/**
 * Turns spoken feedback on and off. The switch stores "true" or "false" under isActionVoice, which
 * CommonUtil.playSoundForAttendance reads; only a stored "false" shows it off.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.setFullScreenMode(this);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Settings");
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorBlackLight), PorterDuff.Mode.SRC_ATOP);

        final SharedPreferences sharedPreferences = CommonUtil.getSharedPrefrencesInstance(this);
        SwitchCompat switchVoice = findViewById(R.id.switch_voice);
        // setChecked runs before the listener is attached, so the first state is not written back;
        // an unset key or any text but "false" shows the switch on.
        switchVoice.setChecked(!"false".equalsIgnoreCase(sharedPreferences.getString(Constants.KEY_IS_ACTION_VOICE, "")));
        switchVoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Stored as the text "true" or "false", the form playSoundForAttendance compares
                // against, not as a boolean.
                editor.putString(Constants.KEY_IS_ACTION_VOICE, "" + isChecked);
                // commit writes synchronously before returning.
                editor.commit();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
