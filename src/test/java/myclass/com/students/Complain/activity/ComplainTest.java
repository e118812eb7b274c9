/*
 * Exercises the complaint list against the local API server: rows with open or resolved icons,
 * list replies that must leave the rows alone, adding a complaint through the dialog, and opening
 * a row's conversation with its id and title.
 */
package myclass.com.students.Complain.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import myclass.com.students.AppTestCase;
import myclass.com.students.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ComplainTest extends AppTestCase {

    /** Title and status icon (open or resolved) of a complaint row. */
    private static String complaint(RecyclerView rv, int i) {
        View v = row(rv, i);
        // The icon is read back from the drawable resource its background came from; any other
        // resource reads as (?), so a wrong icon fails the comparison.
        int icon = shadowOf(v.findViewById(R.id.ic_trophy).getBackground()).getCreatedFromResId();
        return ((TextView) v.findViewById(R.id.tv_enrolled_complain_title)).getText()
                + (icon == R.drawable.ic_baseline_crisis_alert_24 ? " (open)"
                : icon == R.drawable.ic_baseline_assignment_turned_in_24 ? " (resolved)" : " (?)");
    }

    @Test
    public void listWithStatusIconsAddByDialogAndRowOpensConversation() {
        loggedIn("101");
        // The branch id is stored alongside the student, as a successful login stores it.
        prefs().edit().putString("login_branch_id", "1").commit();
        Complain a = Robolectric.buildActivity(Complain.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rcyView);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        assertEquals("Late bus (open)", complaint(rv, 0));
        assertEquals("Projector not working (resolved)", complaint(rv, 1));
        // a list reply that is an error page, or has no data, leaves the list as it is
        a.onOkHttpSuccess(16, 200, "<html><body>Internal Server Error</body></html>");
        a.onOkHttpSuccess(16, 200, "{\"status\":\"fail\",\"message\":\"Student not found\"}");
        assertEquals(2, rv.getAdapter().getItemCount());

        a.findViewById(R.id.addCompalin).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.txt_title)).setText("Broken bench");
        ((TextView) dialog.findViewById(R.id.txt_desc)).setText("A bench in room 2 is broken.");
        dialog.findViewById(R.id.submit).performClick();
        // The new complaint is added as the first row, pushing the earlier two down, so the
        // resolved one moves to row 2.
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("Complaint submitted successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Broken bench (open)", complaint(rv, 0));
        assertEquals("A bench in room 2 is broken.",
                ((TextView) row(rv, 0).findViewById(R.id.tv_enrolled_complain_desc)).getText().toString());

        row(rv, 2).performClick();
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(Complain_chat.class.getName(), chat.getComponent().getClassName());
        // The conversation receives that complaint's id and title as extras.
        assertEquals("1", chat.getStringExtra("Id"));
        assertEquals("Projector not working", chat.getStringExtra("Title"));
    }
}
