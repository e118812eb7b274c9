/*
 * Checks the profile screen for a logged-in student: the heading, the Profile tab's details, the
 * Standard tab's fee figures and subject grid, and the photo loaded from the stored address. It
 * also checks that a rotation rebuilds both tabs with the same data. The controller is kept so
 * that the same activity can be put through a configuration change.
 */
package myclass.com.students.Profile.activity;

import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import myclass.com.students.AppTestCase;
import myclass.com.students.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ActivityProfileTest extends AppTestCase {

    @Test
    public void showsPhotoNameProfileAndStandardTabs() {
        loggedIn("101");
        // started from the dashboard's settings menu, without extras
        ActivityController<activity_profile> controller = Robolectric.buildActivity(activity_profile.class).setup();
        activity_profile a = controller.get();
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        // Both tabs fill asynchronously. The Standard tab's amount field existing means its page
        // has been created as well, so both tabs can be read.
        waitUntil(() -> tabs.getTabCount() == 2 && a.findViewById(R.id.text_input_amount) != null);
        assertEquals("Asha Patel", text(a, R.id.tv_student_heading));
        assertEquals("Profile", tabs.getTabAt(0).getText().toString());
        assertEquals("student1", text(a, R.id.text_input_username));
        assertEquals("9800000001", text(a, R.id.text_input_contact));
        assertEquals("12-05-2010", text(a, R.id.text_input_dob));
        assertEquals("01-06-2024", text(a, R.id.text_input_join));
        assertEquals("student1@example.com", text(a, R.id.text_input_email));
        assertEquals("4 Lake View, Pune", text(a, R.id.text_input_address));

        tabs.getTabAt(1).select();
        assertEquals("Standard", tabs.getTabAt(1).getText().toString());
        // Selecting the second tab moves the pager to page 1.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem());
        // three subjects of 6000, 5000 and 3000, discount 1000, paid 5000 + 4000
        assertEquals("14000", text(a, R.id.text_input_amount));
        assertEquals("13000", text(a, R.id.text_input_payable));
        assertEquals("9000", text(a, R.id.text_input_paid));
        assertEquals("4000", text(a, R.id.text_input_unpaid));
        // The grid holds one cell for each of the three subjects.
        assertEquals(3, ((GridView) a.findViewById(R.id.gridView)).getAdapter().getCount());

        // A BitmapDrawable together with the request for the stored file shows that the photo came
        // from the fetch and not from a drawable set before it.
        waitUntil(() -> ((de.hdodenhof.circleimageview.CircleImageView) a.findViewById(R.id.profile_of_student))
                .getDrawable() instanceof BitmapDrawable && api.requests.contains("student1.png"));

        // a rotation recreates both tabs with their data
        Configuration land = new Configuration(a.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // configurationChange recreates the activity, so the new instance's views must be looked
        // up again.
        activity_profile r = controller.configurationChange(land).get();
        TabLayout again = r.findViewById(R.id.tabLayout);
        // The recreated tabs fill again asynchronously, so the check waits for both to be present.
        waitUntil(() -> again.getTabCount() == 2);
        assertEquals("student1", text(r, R.id.text_input_username));
        assertEquals("4000", text(r, R.id.text_input_unpaid));
    }
}
