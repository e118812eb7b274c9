/*
 * Shows one homework entry received from HomeworkActivity, with its title, description and
 * attachment list, and opens a tapped attachment. onCreate reads the entry from the intent, finds
 * the views, installs an empty AdapterAttachment and then fills the views from the entry.
 * Attachment taps come back through onItemClicked. It opens the library's PdfViewerActivity for
 * names containing ".pdf" and the app's Photoview screen for every other name.
 */
package myclass.com.students.HomeworkDetails;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rajat.pdfviewer.PdfViewerActivity;
import com.rajat.pdfviewer.util.saveTo;

import java.util.ArrayList;
import java.util.HashMap;

import myclass.com.students.Homework.model.ModelClassHomeWork;
import myclass.com.students.PhotoView.Photoview;
import myclass.com.students.R;
import myclass.com.students.Utility.CommonUtil;
import myclass.com.students.Utility.Constants;

public class HomeWorkDetailsActivity extends AppCompatActivity implements View.OnClickListener,
        AdapterAttachment.AttachmentListner{

    private SearchView searchView;
    /**
     * Set only by getIntentData; it stays null when the intent lacks the HOMEWORK_DETAILS extra.
     */
    private ModelClassHomeWork.StudentHomework studentHomework;
    private TextView tv_homework_name, tv_desc, tv_no_attachment;
    private RecyclerView rvAttachment;
    private AdapterAttachment adapterAttachment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.setFullScreenMode(this);
        setContentView(R.layout.activity_home_work_details);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Homework details");
        mToolbar.getNavigationIcon().setColorFilter(getResources()
                .getColor(R.color.colorBlackLight), PorterDuff.Mode.SRC_ATOP);

        // Order matters: studentHomework and the views must be set before setData reads them, and
        // rvAttachment must be found before setAttachmentAdapter uses it.
        getIntentData();
        findViews();
        setAttachmentAdapter();
        setData();

    }

    private void getIntentData() {
        Intent intent = getIntent();
        // The extra is put under the same key by HomeworkActivity.onHomeWorkItemClicked. This
        // screen needs it, because setData reads studentHomework with no null check.
        if (intent.hasExtra(Constants.HOMEWORK_DETAILS)) {
            studentHomework = (ModelClassHomeWork.StudentHomework)
                    intent.getSerializableExtra(Constants.HOMEWORK_DETAILS);
        }
    }

    private void setData() {

        tv_homework_name.setText(studentHomework.getTitle());
        tv_desc.setText(studentHomework.getDescription());
        // A null attachment list changes neither view, so both keep the visibility they already
        // had.
        if (studentHomework.getAttachments() != null){
            if (studentHomework.getAttachments().size() > 0){
                rvAttachment.setVisibility(View.VISIBLE);
                tv_no_attachment.setVisibility(View.GONE);
                // The adapter starts empty in setAttachmentAdapter, so after this call it holds
                // exactly these attachments.
                adapterAttachment.addAll(studentHomework.getAttachments());
            }else {
                // An empty list hides the RecyclerView and shows the no-attachment text in its
                // place.
                rvAttachment.setVisibility(View.GONE);
                tv_no_attachment.setVisibility(View.VISIBLE);
            }
        }

    }

    private void setAttachmentAdapter() {
        // This activity is the adapter's listener, so row taps arrive in onItemClicked(int,
        // String).
        adapterAttachment = new AdapterAttachment(this, new ArrayList<>(),this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        rvAttachment.setLayoutManager(mLayoutManager);
        rvAttachment.setAdapter(adapterAttachment);
    }

    private void findViews() {
        tv_homework_name = findViewById(R.id.tv_homework_name);
        tv_desc = findViewById(R.id.tv_desc);
        tv_no_attachment = findViewById(R.id.tv_no_attachment);
        rvAttachment = findViewById(R.id.rvAttachment);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow enabled in onCreate is handled like the back button, and returning true
            // marks the event as consumed.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onClick(View view) {
        view.getId();
        // Any view that routes clicks here throws with its id. Nothing in this class registers
        // this activity as a view's click listener.
        throw new IllegalStateException("Unexpected value: " + view.getId());
    }

    @Override
    public void onItemClicked(int positon) {

    }

    @Override
    public void onItemClicked(int position, String url) {
        // The name is derived the same way as in AdapterAttachment. It both chooses the viewer and
        // serves as the PDF viewer's title.
        String title = url.substring(url.lastIndexOf('/') + 1);


        // Anything without ".pdf", in any case, in its name is treated as an image.
        if(title.toLowerCase().contains(".pdf")){
           // The library receives the unchanged URL, the file name as title, saveTo.ASK_EVERYTIME,
           // true and an empty HashMap.
           Intent intent = PdfViewerActivity.Companion.launchPdfFromUrl(this, url, title, saveTo.ASK_EVERYTIME, true, new HashMap<>());
            startActivity(intent);

        }else{
            // Photoview receives the full URL under Constants.IMG_URL.
            Intent intent = new Intent(this, Photoview.class);
            intent.putExtra(Constants.IMG_URL, url);
            startActivity(intent);
        }



    }
}
