/*
 * Opens the homework list for a logged-in student and opens one entry's details from the list. It
 * checks that each attachment opens the viewer that suits its file type: the PDF viewer for the
 * .pdf file and the photo screen for the .png file. Each viewer is given the file's full address
 * on the fixture server.
 */
package myclass.com.students.Homework.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rajat.pdfviewer.PdfViewerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import myclass.com.students.AppTestCase;
import myclass.com.students.HomeworkDetails.HomeWorkDetailsActivity;
import myclass.com.students.PhotoView.Photoview;
import myclass.com.students.R;
import myclass.com.students.Utility.Constants;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeworkActivityTest extends AppTestCase {

    @Test
    public void listOpensDetailsWhoseAttachmentsOpenByType() {
        loggedIn("101");
        HomeworkActivity list = Robolectric.buildActivity(HomeworkActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_homework_list);
        // The list loads asynchronously, so the wait is for the exact count of thirteen entries
        // before any row is read.
        waitUntil(() -> rv.getAdapter().getItemCount() == 13);
        assertEquals("Periodic table", text(row(rv, 0), R.id.tv_homework_name));
        assertEquals("Algebra worksheet", text(row(rv, 10), R.id.tv_homework_name));

        // Row 10 holds the entry with two attachments of different types, so both viewers can be
        // reached from one details screen.
        row(rv, 10).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(HomeWorkDetailsActivity.class.getName(), next.getComponent().getClassName());
        HomeWorkDetailsActivity d = Robolectric.buildActivity(HomeWorkDetailsActivity.class, next).setup().get();
        View screen = d.getWindow().getDecorView();
        assertEquals("Algebra worksheet", text(screen, R.id.tv_homework_name));
        assertEquals("Solve all questions of exercise 2.1 and 2.2.", text(screen, R.id.tv_desc));
        RecyclerView attachments = d.findViewById(R.id.rvAttachment);
        // The attachment list is checked without a wait, so it must already be filled when setup
        // returns.
        assertEquals(2, attachments.getAdapter().getItemCount());
        assertEquals("algebra_worksheet.pdf", text(row(attachments, 0), R.id.tv_pdf_title));
        assertEquals("algebra_graph.png", text(row(attachments, 1), R.id.tv_pdf_title));

        // The PDF's address is passed under pdf_file_url, while the image's address goes under
        // Constants.IMG_URL.
        row(attachments, 0).performClick();
        Intent pdf = shadowOf(d).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(api.url() + "/files/algebra_worksheet.pdf", pdf.getStringExtra("pdf_file_url"));
        row(attachments, 1).performClick();
        Intent photo = shadowOf(d).getNextStartedActivity();
        assertEquals(Photoview.class.getName(), photo.getComponent().getClassName());
        assertEquals(api.url() + "/files/algebra_graph.png", photo.getStringExtra(Constants.IMG_URL));
    }
}
