/*
 * Shows a homework record passed in the intent, with its title, description and attachments, and
 * opens a tapped attachment either in a PDF viewer or in the image viewer. onCreate reads the
 * intent first, then finds the views and sets an empty attachment adapter, and calls setData last
 * because it needs both the record and the views. Attachment taps come back through the
 * two-argument onItemClicked, which picks the viewer from the file name at the end of the URL.
 */
package myclass.com.students.SyllabusDetails.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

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
import myclass.com.students.HomeworkDetails.AdapterAttachment;
import myclass.com.students.PhotoView.Photoview;
import myclass.com.students.R;
import myclass.com.students.Utility.CommonUtil;
import myclass.com.students.Utility.Constants;

public class SyllabusDetailsActivity extends AppCompatActivity implements View.OnClickListener, AdapterAttachment.AttachmentListner {
    private TextView tv_homework_name, tv_desc, tv_no_attachment;
    private RecyclerView rvAttachment;
    /**
     * setData reads this without a null check, so the activity expects the HOMEWORK_DETAILS extra
     * to be present.
     */
    private ModelClassHomeWork.StudentHomework studentHomework;
    private AdapterAttachment adapterAttachment;
    private SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.setFullScreenMode(this);
        setContentView(R.layout.activity_syllabus_details);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Syllabus details");
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorBlackLight), PorterDuff.Mode.SRC_ATOP);

        // Must run before setData, which reads the record this sets.
        getIntentData();

        findViews();
        setAttachmentAdapter();
        setData();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent.hasExtra(Constants.HOMEWORK_DETAILS)) {
            studentHomework = (ModelClassHomeWork.StudentHomework) intent.getSerializableExtra(Constants.HOMEWORK_DETAILS);
        }
    }

    private void setData() {
        tv_homework_name.setText(studentHomework.getTitle());
        tv_desc.setText(studentHomework.getDescription());
        // A null attachment list leaves both the list and the "no attachment" text at their layout
        // visibility.
        if (studentHomework.getAttachments() != null) {
            if (studentHomework.getAttachments().size() > 0) {
                rvAttachment.setVisibility(View.VISIBLE);
                tv_no_attachment.setVisibility(View.GONE);
                adapterAttachment.addAll(studentHomework.getAttachments());
            } else {
                rvAttachment.setVisibility(View.GONE);
                tv_no_attachment.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setAttachmentAdapter() {
        // This activity is the listener, so attachment taps arrive at onItemClicked.
        adapterAttachment = new AdapterAttachment(this, new ArrayList<>(), this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        rvAttachment.setLayoutManager(layoutManager);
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
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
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
        // The switch has only a default branch, so any view routed here throws
        // IllegalStateException.
        switch (view.getId()) {
            default:
                throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }

    /**
     * The one-argument tap is ignored; only the URL overload opens anything.
     */
    @Override
    public void onItemClicked(int position) {

    }


    @Override
    public void onItemClicked(int position, String url) {
        // Takes the text after the last '/', so ".../docs/notes.pdf" gives "notes.pdf". A URL with
        // no slash gives lastIndexOf -1, plus 1 is 0, so the whole URL is used.
        String fileName = url.substring(url.lastIndexOf('/') + 1);

        // Matches ".pdf" in any case anywhere in the name, so "notes.pdf?v=2" and "NOTES.PDF" also
        // open as a PDF. Every other name goes to the image viewer.
        if (fileName.toLowerCase().contains(".pdf")) {
            // Passes the URL and file name to the PDF viewer library, with the library's
            // ASK_EVERYTIME save option and an empty map.
            startActivity(PdfViewerActivity.Companion.launchPdfFromUrl(this, url, fileName, saveTo.ASK_EVERYTIME, true, new HashMap<>()));
        } else {
            Intent intent = new Intent(this, Photoview.class);
            // The image viewer receives the raw URL under the IMG_URL key.
            intent.putExtra(Constants.IMG_URL, url);
            startActivity(intent);
        }
    }
}
