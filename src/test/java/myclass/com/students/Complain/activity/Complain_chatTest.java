/*
 * Checks the complaint conversation screen. Its title comes from the intent, the two loaded
 * comments show in order, and a recycled holder rebound from a student comment to an admin comment
 * must look like a fresh admin row. A sent comment must be kept in the field while offline, and
 * added with the field cleared once online.
 */
package myclass.com.students.Complain.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowConnectivityManager;

import myclass.com.students.AppTestCase;
import myclass.com.students.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class Complain_chatTest extends AppTestCase {

    private static String comment(RecyclerView rv, int i) {
        // Measures and lays out at a fixed 1080 by 4000 size so holders exist; unlike row() it
        // does not scroll, so only rows inside that height are found.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return ((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.textView)).getText().toString();
    }

    @Test
    public void conversationShowsAndSentCommentIsAdded() {
        loggedIn("101");
        Intent intent = new Intent(context(), Complain_chat.class).putExtra("Id", "1").putExtra("Title", "Projector not working");
        Complain_chat a = Robolectric.buildActivity(Complain_chat.class, intent).setup().get();
        assertEquals("Projector not working", a.getSupportActionBar().getTitle());
        RecyclerView rv = a.findViewById(R.id.rcyView);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        assertEquals("Please get the projector repaired.", comment(rv, 0));
        assertEquals("It has been repaired. Thank you for telling us.", comment(rv, 1));

        // a student row's holder reused for the admin comment looks like a new admin row
        RecyclerView.Adapter adapter = rv.getAdapter();
        // Binding position 0 and then 1 makes the holder show the admin comment after a student
        // one, so every view property the admin binding needs has to be set again.
        RecyclerView.ViewHolder reused = adapter.createViewHolder(rv, 0);
        adapter.bindViewHolder(reused, 0);
        adapter.bindViewHolder(reused, 1);
        // An admin row sits at the start and top, with a plain colour background.
        assertEquals(Gravity.START | Gravity.TOP, ((RelativeLayout) reused.itemView).getGravity());
        assertTrue(reused.itemView.findViewById(R.id.lnrLayout).getBackground() instanceof ColorDrawable);

        EditText field = a.findViewById(R.id.edttext);
        field.setText("Thank you, it works now.");
        // offline, the tap sends nothing and the typed comment stays
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(manager);
        // The connected network info is kept so the second tap can restore it.
        NetworkInfo connected = manager.getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        a.findViewById(R.id.sent).performClick();
        // The typed text is still there, so nothing was sent or cleared.
        assertEquals("Thank you, it works now.", field.getText().toString());

        network.setActiveNetworkInfo(connected);
        a.findViewById(R.id.sent).performClick();
        // The sent comment becomes the third row, and the field is emptied.
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("", field.getText().toString());
        assertEquals("Thank you, it works now.", comment(rv, 2));
    }
}
