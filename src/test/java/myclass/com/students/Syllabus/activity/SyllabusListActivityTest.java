/*
 * Follows one note from SyllabusListActivity's list to SyllabusDetailsActivity and on to the PDF
 * viewer. Each hop reads the intent the previous screen started and builds the next activity from
 * it, because a click in the test only records the intent. The last check ties the attachment's
 * file name to the URL handed to PdfViewerActivity.
 */
package myclass.com.students.Syllabus.activity;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.rajat.pdfviewer.PdfViewerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import myclass.com.students.AppTestCase;
import myclass.com.students.R;
import myclass.com.students.SyllabusDetails.activity.SyllabusDetailsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SyllabusListActivityTest extends AppTestCase {

    @Test
    public void notesListOpensDetailsWhosePdfOpensInPdfViewer() {
        loggedIn("101");
        SyllabusListActivity list = Robolectric.buildActivity(SyllabusListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_homework_list);
        // The notes load asynchronously, so the rows are read only after all three are present.
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("Grammar tips", text(row(rv, 0), R.id.tv_homework_name));
        assertEquals("Cell structure diagram", text(row(rv, 1), R.id.tv_homework_name));
        assertEquals("Real numbers notes", text(row(rv, 2), R.id.tv_homework_name));

        // Row 2 is the note that carries a PDF; its title and description must reach the details
        // screen through the intent.
        row(rv, 2).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(SyllabusDetailsActivity.class.getName(), details.getComponent().getClassName());
        SyllabusDetailsActivity d = Robolectric.buildActivity(SyllabusDetailsActivity.class, details).setup().get();
        assertEquals("Real numbers notes", text(d.getWindow().getDecorView(), R.id.tv_homework_name));
        assertTrue(text(d.getWindow().getDecorView(), R.id.tv_desc).startsWith("Euclid's division lemma"));
        RecyclerView attachments = d.findViewById(R.id.rvAttachment);
        // The attachment list is already filled at setup, so unlike the notes list it needs no
        // polling.
        assertEquals(1, attachments.getAdapter().getItemCount());
        assertEquals("real_numbers_notes.pdf", text(row(attachments, 0), R.id.tv_pdf_title));
        ImageView icon = row(attachments, 0).findViewById(R.id.imgView);
        // A .pdf file name gets the ic_pdf icon; the image case gets a different icon.
        assertEquals(R.drawable.ic_pdf, shadowOf(icon.getDrawable()).getCreatedFromResId());

        row(attachments, 0).performClick();
        Intent pdf = shadowOf(d).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), pdf.getComponent().getClassName());
        // The viewer receives an absolute URL, the API base plus /files/ plus the file name, under
        // the extra pdf_file_url.
        assertEquals(api.url() + "/files/real_numbers_notes.pdf", pdf.getStringExtra("pdf_file_url"));
    }
}
