/*
 * Tests the Notification list screen against the notifications array in api.data. Helpers turn
 * each row into its description with a G or B prefix for the title colour, tap a row and wait for
 * it to leave the list, and look up an item's read flag in that array. Tapping a row marks that
 * notification read, drops the row and opens the screen for its type. Read all marks the listed
 * notifications read and reloads the list, where read items stay visible in grey.
 */
package myclass.com.students.notification;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import myclass.com.students.AppTestCase;
import myclass.com.students.DashBoardActivity.Activity.MainActivity;
import myclass.com.students.Homework.activity.HomeworkActivity;
import myclass.com.students.Payments.activity.PaymentActivity;
import myclass.com.students.R;
import myclass.com.students.Tests.activity.TestActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NotificationTest extends AppTestCase {

    private Notification open() {
        // Logs in, builds the screen and waits for the five listed items; the bell test builds the
        // screen itself from the dashboard's intent instead.
        loggedIn("101");
        Notification a = Robolectric.buildActivity(Notification.class).setup().get();
        waitUntil(() -> list(a).getAdapter().getItemCount() == 5);
        return a;
    }

    private static RecyclerView list(Notification a) {
        return a.findViewById(R.id.rvNotification);
    }

    /** Each row's description, and G (grey) or B (black) for the colour of its title. */
    private static List<String> rows(Notification a) {
        List<String> rows = new ArrayList<>();
        // Any title colour other than colorGrey counts as B.
        int grey = a.getColor(R.color.colorGrey);
        for (int i = 0; i < list(a).getAdapter().getItemCount(); i++) {
            TextView title = row(list(a), i).findViewById(R.id.txtTitle);
            TextView desc = row(list(a), i).findViewById(R.id.txtDesc);
            // The prefix lets one list comparison check both the order and the read state of every
            // row.
            rows.add((title.getCurrentTextColor() == grey ? "G " : "B ") + desc.getText());
        }
        return rows;
    }

    private String tap(Notification a, int i) {
        // The count is taken before the click; the wait ends once exactly one row has gone, and
        // then the class of the started activity is returned.
        int before = list(a).getAdapter().getItemCount();
        row(list(a), i).performClick();
        waitUntil(() -> list(a).getAdapter().getItemCount() == before - 1);
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private boolean read(String id) {
        // Reads straight from api.data, so it sees whatever the screen's requests changed there.
        for (JsonElement n : api.data.getAsJsonArray("notifications")) {
            if (n.getAsJsonObject().get("id").getAsString().equals(id)) {
                return n.getAsJsonObject().get("read").getAsBoolean();
            }
        }
        // An unknown id fails the test instead of being read as unread.
        throw new AssertionError(id);
    }

    @Test
    public void bellOpensListAndTapReadsAndOpensItsScreen() {
        loggedIn("101");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bell on the dashboard only starts the list screen; the test builds that screen from
        // the recorded intent.
        main.findViewById(R.id.noti_fic).performClick();
        Intent bell = shadowOf(main).getNextStartedActivity();
        assertEquals(Notification.class.getName(), bell.getComponent().getClassName());

        Notification a = Robolectric.buildActivity(Notification.class, bell).setup().get();
        waitUntil(() -> list(a).getAdapter().getItemCount() == 5);
        assertEquals("Upcoming exam", ((TextView) row(list(a), 0).findViewById(R.id.txtTitle)).getText().toString());
        // In this data the three unread items come first in black, and the two read ones last in
        // grey.
        assertEquals(Arrays.asList("B Trigonometry Test is scheduled next month.",
                "B Your next installment of Rs. 4000 is due.", "B Mathematics: Word problems.",
                "G Mathematics: Algebra worksheet.", "G Fees of Rs. 14000 for 10th Standard have been added."), rows(a));

        // Row 0 is the upcoming exam, which opens TestActivity; afterwards 4 rows remain.
        assertEquals(TestActivity.class.getName(), tap(a, 0));
        assertEquals("Notification marked as read", ShadowToast.getTextOfLatestToast());
        assertEquals(4, list(a).getAdapter().getItemCount());
    }

    @Test
    public void readOneRemovesOnlyThatRowAndOpensByType() {
        Notification a = open();
        // Row 2 is the word-problems homework, which opens HomeworkActivity; item 3 becomes read
        // while 4 and 5 stay unread.
        assertEquals(HomeworkActivity.class.getName(), tap(a, 2));
        assertEquals(Arrays.asList("B Trigonometry Test is scheduled next month.",
                "B Your next installment of Rs. 4000 is due.", "G Mathematics: Algebra worksheet.",
                "G Fees of Rs. 14000 for 10th Standard have been added."), rows(a));
        assertEquals(Arrays.asList(true, false, false), Arrays.asList(read("3"), read("4"), read("5")));

        // Positions shift after each removal: row 1 is now the installment notice, and once it is
        // gone row 2 is the grey fees item. Tapping a row that was already read also removes it,
        // and both open PaymentActivity.
        assertEquals(PaymentActivity.class.getName(), tap(a, 1));
        assertEquals(PaymentActivity.class.getName(), tap(a, 2));
        assertEquals(Arrays.asList("B Trigonometry Test is scheduled next month.", "G Mathematics: Algebra worksheet."), rows(a));
        assertEquals(Arrays.asList(true, false), Arrays.asList(read("4"), read("5")));
    }

    @Test
    public void readAllReloadsWithEveryRowGrey() {
        Notification a = open();
        a.findViewById(R.id.layReadAll).performClick();
        // The poll waits for both the toast and a second list request, which shows that Read all
        // fetches the list again rather than only recolouring rows.
        waitUntil(() -> "All notifications marked as read".equals(ShadowToast.getTextOfLatestToast())
                && api.requests.stream().filter("student_notificationlist.php"::equals).count() == 2);
        // The reloaded rows can arrive after the toast, so their colours are polled separately.
        waitUntil(() -> rows(a).stream().allMatch(r -> r.startsWith("G ")));
        assertEquals(5, rows(a).size());
        // Items 1 to 5 end up read and item 6 does not.
        for (String id : new String[]{"1", "2", "3", "4", "5", "6"}) {
            assertEquals(!id.equals("6"), read(id));
        }
        // Read all opens no other screen.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }
}
