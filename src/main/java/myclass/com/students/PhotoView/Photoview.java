/*
 * Builds a toolbar screen holding one image. onCreate sets the full-screen flag and attaches the
 * toolbar with an Up arrow tinted like the other screens. It then hands the URL from the launching
 * Intent to Glide, which loads it into the view asynchronously. onOptionsItemSelected turns the Up
 * arrow into a back press.
 */
package myclass.com.students.PhotoView;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;

import myclass.com.students.R;
import myclass.com.students.Utility.CommonUtil;
import myclass.com.students.Utility.Constants;

/**
 * Shows the image attachment whose URL arrives under Constants.IMG_URL.
 */
public class Photoview extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.setFullScreenMode(this);
        setContentView(R.layout.activity_photoview);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Photo");
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorBlackLight), PorterDuff.Mode.SRC_ATOP);

        ImageView iv_photo = findViewById(R.id.iv_photo);
        // No placeholder or error image is set, so a missing extra or a failed load leaves the
        // view empty.
        Glide.with(this).load(getIntent().getStringExtra(Constants.IMG_URL)).into(iv_photo);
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
