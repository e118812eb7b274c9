package myclass.com.students.Complain.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import myclass.com.students.AppTestCase;
import myclass.com.students.R;

import static org.junit.Assert.assertEquals;

public class Complain_chatTest extends AppTestCase {

    private static String comment(RecyclerView rv, int i) {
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

        EditText field = a.findViewById(R.id.edttext);
        field.setText("Thank you, it works now.");
        a.findViewById(R.id.sent).performClick();
        assertEquals("", field.getText().toString());
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("Thank you, it works now.", comment(rv, 2));
    }
}
