/*
 * Walks the tests feature end to end: TestActivity's list, TestDetails for one test, and
 * ViewResult with the whole batch's results. The next helper checks which activity a screen
 * started and builds it from that same intent, so each screen gets exactly the extras the previous
 * one put there. A test that has been held, Geometry Test, fills in marks, faculty and a
 * two-student result list. A test not held yet, Trigonometry Test, shows "-" for its marks and an
 * empty result list.
 */
package myclass.com.students.Tests.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import myclass.com.students.AppTestCase;
import myclass.com.students.R;
import myclass.com.students.TestDetails.TestDetails;
import myclass.com.students.TestDetails.ViewResult;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TestActivityTest extends AppTestCase {

    /**
     * Fails on the class name before building anything, so a wrong destination is reported as such
     * and not as a later view lookup error.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void listsTestsThenDetailsThenBatchResults() {
        loggedIn("101");
        prefs().edit().putString("login_branch_id", "1").commit();
        TestActivity tests = Robolectric.buildActivity(TestActivity.class).setup().get();
        RecyclerView list = tests.findViewById(R.id.rv_test_list);
        // The adapter stays null until the first response arrives, so the poll checks for null
        // before it counts rows.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        int orange = ContextCompat.getColor(tests, R.color.student_Orange);
        int green = ContextCompat.getColor(tests, R.color.student_Green);
        String[] names = {"Trigonometry Test", "Geometry Test", "Motion and Force Quiz", "Algebra Unit Test", "Chemical Reactions Test"};
        for (int i = 0; i < names.length; i++) {
            View row = row(list, i);
            TextView status = row.findViewById(R.id.tv_test_status);
            assertEquals(names[i], text(row, R.id.tv_test_name));
            // Only the first test is not completed; its status is orange and every other status is
            // green.
            assertEquals(i == 0 ? "Not Completed" : "Completed", status.getText().toString());
            assertEquals(i == 0 ? orange : green, status.getCurrentTextColor());
        }

        row(list, 1).performClick(); // Geometry Test, failed with 14 of 50
        TestDetails details = next(tests, TestDetails.class);
        // The details load after the screen opens, so the poll waits for the test name before any
        // field is read.
        waitUntil(() -> "Geometry Test".equals(text(details.getWindow().getDecorView(), R.id.tv_test_name)));
        View screen = details.getWindow().getDecorView();
        assertEquals("14", text(screen, R.id.tv_get_marks));
        assertEquals("50", text(screen, R.id.tv_total_marks));
        assertEquals("Mathematics", text(screen, R.id.tv_actual_course_sub_name));
        // In this data the subject and the batch name both read Mathematics.
        assertEquals("Mathematics", text(screen, R.id.tv_actual_batch_name));
        assertEquals("Mr. R. Shah", text(screen, R.id.tv_actual_faculty_name));
        assertEquals("Completed", text(screen, R.id.tv_actual_status));

        // The batch-result button carries the test on to ViewResult through the intent that next
        // picks up.
        details.findViewById(R.id.btn_view_batch_result).performClick();
        ViewResult result = next(details, ViewResult.class);
        RecyclerView students = result.findViewById(R.id.rvStudentList);
        waitUntil(() -> students.getAdapter() != null);
        assertEquals("Geometry Test", text(result.getWindow().getDecorView(), R.id.txtTestName));
        assertEquals("Total Marks: 50", text(result.getWindow().getDecorView(), R.id.txtTotalMark));
        // The Geometry batch has two students: the first scored 14 of 50 and is marked Failed, and
        // the second is marked Passed.
        assertEquals(2, students.getAdapter().getItemCount());
        View first = row(students, 0);
        assertEquals("Asha Patel", text(first, R.id.txtName));
        assertEquals("14", text(first, R.id.txtObtMark));
        assertEquals("Failed", text(first, R.id.txtStatus));
        assertEquals("Passed", text(row(students, 1), R.id.txtStatus));

        // a test not held yet has no marks and no batch results
        row(list, 0).performClick();
        TestDetails upcoming = next(tests, TestDetails.class);
        // Here the text helper gets the activity itself rather than its decor view.
        waitUntil(() -> "Trigonometry Test".equals(text(upcoming, R.id.tv_test_name)));
        assertEquals("-", text(upcoming, R.id.tv_get_marks));
        upcoming.findViewById(R.id.btn_view_batch_result).performClick();
        RecyclerView none = next(upcoming, ViewResult.class).findViewById(R.id.rvStudentList);
        // Even an empty result still gets an adapter, so the poll ends and the count is zero.
        waitUntil(() -> none.getAdapter() != null);
        assertEquals(0, none.getAdapter().getItemCount());
    }
}
