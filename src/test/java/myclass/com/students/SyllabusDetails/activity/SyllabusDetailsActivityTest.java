/*
 * Covers two more attachment cases of SyllabusDetailsActivity: an image file, which shows the
 * image icon and opens Photoview with the file's full URL under Constants.IMG_URL, and a note with
 * no attachments, which shows a message and hides the list. The note helper reaches the details
 * screen the way a user does, through the notes list, so the screen gets the same intent extras
 * that the list builds. It expects a login to be stored already.
 */
package myclass.com.students.SyllabusDetails.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import myclass.com.students.AppTestCase;
import myclass.com.students.PhotoView.Photoview;
import myclass.com.students.R;
import myclass.com.students.Syllabus.activity.SyllabusListActivity;
import myclass.com.students.Utility.Constants;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SyllabusDetailsActivityTest extends AppTestCase {

    /** The details screen of the note at the given row of the notes list. */
    private static SyllabusDetailsActivity note(int position) {
        SyllabusListActivity list = Robolectric.buildActivity(SyllabusListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_homework_list);
        // Row positions only mean something once all three notes have loaded.
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        row(rv, position).performClick();
        return Robolectric.buildActivity(SyllabusDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    @Test
    public void nonPdfAttachmentOpensPhotoviewAndNoAttachmentIsSaid() {
        loggedIn("101");
        // Row 1 is the note whose attachment is cell_structure.png.
        SyllabusDetailsActivity image = note(1);
        View attachment = row(image.findViewById(R.id.rvAttachment), 0);
        ImageView icon = attachment.findViewById(R.id.imgView);
        assertEquals(R.drawable.ic_image, shadowOf(icon.getDrawable()).getCreatedFromResId());
        attachment.performClick();
        Intent photo = shadowOf(image).getNextStartedActivity();
        assertEquals(Photoview.class.getName(), photo.getComponent().getClassName());
        // As with PDFs, the image URL is the API base plus /files/ plus the file name.
        assertEquals(api.url() + "/files/cell_structure.png", photo.getStringExtra(Constants.IMG_URL));

        // Row 0 has no attachments; the empty text is shown and the list is GONE rather than
        // INVISIBLE, so it takes no space.
        SyllabusDetailsActivity none = note(0);
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_no_attachment).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.rvAttachment).getVisibility());
    }
}
