/*
 * Checks the course list of SyllabusActivity and the topic screen it opens. The course helper
 * reduces a row or the details header to "name | completion text | bar", and the topic helper
 * reduces a topic row to "name | status | colour", so each assertion compares one line. A row
 * click only records an intent, so the test builds DetailedsyllabusActivity from that intent, once
 * for a whole-number completion and once for a fractional one.
 */
package myclass.com.students.Syllabus.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import myclass.com.students.AppTestCase;
import myclass.com.students.R;
import myclass.com.students.SyllabusDetails.activity.DetailedsyllabusActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SyllabusActivityTest extends AppTestCase {

    /** A course's name, completion text and bar, in a row or in the details header. */
    private static String course(View v) {
        // The bar holds an int, so a completion of 33.33 shows as "33.33% Completed" in the text
        // but as 33 on the bar.
        return text(v, R.id.tv_enrolled_course_name) + " | " + text(v, R.id.tv_status_completed) + " | "
                + ((ProgressBar) v.findViewById(R.id.progress_bar)).getProgress();
    }

    private static String topic(View v) {
        // The colour is matched by value against the two resource colours; any other colour
        // becomes "other", so an unexpected colour still fails with a readable string.
        int colour = ((TextView) v.findViewById(R.id.tv_syllabus_topic_status)).getCurrentTextColor();
        return text(v, R.id.tv_syllabus_topic_name) + " | " + text(v, R.id.tv_syllabus_topic_status) + " | "
                + (colour == v.getContext().getColor(R.color.student_Green) ? "green"
                : colour == v.getContext().getColor(R.color.lighter_version_of_grey) ? "grey" : "other");
    }

    @Test
    public void coursesShowCompletionAndRowOpensTopicsWithStatusColours() {
        loggedIn("101");
        SyllabusActivity a = Robolectric.buildActivity(SyllabusActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_syllabus_list);
        // The courses arrive after setup, so the test polls for three items before reading any
        // row.
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("Mathematics | 40% Completed | 40", course(row(rv, 0)));
        assertEquals("Science | 75% Completed | 75", course(row(rv, 1)));
        assertEquals("English | 33.33% Completed | 33", course(row(rv, 2)));

        // Tapping the first course records an intent for the topics screen, which the test then
        // builds itself.
        row(rv, 0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailedsyllabusActivity.class.getName(), next.getComponent().getClassName());
        DetailedsyllabusActivity d = Robolectric.buildActivity(DetailedsyllabusActivity.class, next).setup().get();
        RecyclerView topics = d.findViewById(R.id.list_topics_of_syllabus);
        ProgressBar bar = d.findViewById(R.id.progress_bar);
        // The poll covers both the topic count and the header bar, so neither assertion below can
        // run before its part has loaded.
        waitUntil(() -> topics.getAdapter().getItemCount() == 5 && bar.getProgress() == 40);
        assertEquals("Mathematics | 40% Completed | 40", course(d.getWindow().getDecorView()));
        // Completed topics are green, while In Progress and Pending share grey.
        String[] expected = {"Real Numbers | Completed | green", "Polynomials | Completed | green",
                "Quadratic Equations | In Progress | grey", "Trigonometry | Pending | grey", "Statistics | Pending | grey"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], topic(row(topics, i)));
        }

        // a fractional completion opens too
        row(rv, 2).performClick();
        next = shadowOf(a).getNextStartedActivity();
        DetailedsyllabusActivity english = Robolectric.buildActivity(DetailedsyllabusActivity.class, next).setup().get();
        ProgressBar englishBar = english.findViewById(R.id.progress_bar);
        // The fractional course must also reach its details screen, where 33.33 again shows as 33
        // on the bar.
        waitUntil(() -> englishBar.getProgress() == 33);
        assertEquals("English | 33.33% Completed | 33", course(english.getWindow().getDecorView()));
    }
}
