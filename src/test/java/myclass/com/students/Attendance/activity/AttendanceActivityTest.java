/*
 * Drives the attendance screen against the local API server for student 101. It checks the batch
 * list, then switches the batch, the calendar month and the chosen day, and waits each time for
 * the ratio, count or in-time text that the reply produces. open() waits for the first ratio, so
 * later steps start from loaded data.
 */
package myclass.com.students.Attendance.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;

import myclass.com.students.AppTestCase;
import myclass.com.students.R;

import static org.junit.Assert.assertEquals;

public class AttendanceActivityTest extends AppTestCase {

    private AttendanceActivity open() {
        loggedIn("101");
        // as the dashboard tile starts it
        Intent intent = new Intent(context(), AttendanceActivity.class).putExtra("login_student_normal_id", "101");
        AttendanceActivity a = Robolectric.buildActivity(AttendanceActivity.class, intent).setup().get();
        // the first running batch, ALL, is loaded first: this month's day 1 in both batches
        waitUntil(() -> "50.00 %".equals(text(a, R.id.tv_ratio)));
        return a;
    }

    /** The cell of a day of the month on show (the calendar's pager page at its scroll position). */
    private static View day(MaterialCalendarView calendar, String label) {
        // Child 1 is the month pager, which keeps neighbouring month pages as children. Only the
        // page whose left edge equals the pager's scroll offset is on show.
        ViewPager pager = (ViewPager) calendar.getChildAt(1);
        for (int i = 0; i < pager.getChildCount(); i++) {
            ViewGroup page = (ViewGroup) pager.getChildAt(i);
            // The page check sits in the loop condition, so cells of pages off screen are never
            // scanned.
            for (int j = 0; page.getLeft() == pager.getScrollX() && j < page.getChildCount(); j++) {
                View cell = page.getChildAt(j);
                // Day cells are CheckedTextViews; the visibility check skips hidden cells that can
                // carry the same day label.
                if (cell instanceof CheckedTextView && cell.getVisibility() == View.VISIBLE
                        && label.equals(((TextView) cell).getText().toString())) {
                    return cell;
                }
            }
        }
        // Null when no cell on the page on show has the label; the caller's click would then fail
        // the test.
        return null;
    }

    @Test
    public void showsRunningBatchesAndTheChosenMonthAndDay() {
        AttendanceActivity a = open();
        assertEquals("Asha Patel", text(a, R.id.tv_student_name));
        RecyclerView batches = a.findViewById(R.id.rv_batch_list);
        // Three rows: ALL plus the two running batches.
        assertEquals(3, batches.getAdapter().getItemCount());
        assertEquals("ALL", ((TextView) row(batches, 0)).getText().toString());
        assertEquals("Science", ((TextView) row(batches, 2)).getText().toString());

        row(batches, 1).performClick(); // Mathematics, this month: present on day 1
        // One entry, present, so 1 of 1 gives 100.0 %.
        waitUntil(() -> "100.0 %".equals(text(a, R.id.tv_ratio)));

        MaterialCalendarView calendar = a.findViewById(R.id.material_date_picker);
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        calendar.setCurrentDate(CalendarDay.from(lastMonth), false); // a smooth scroll would wait for drawing
        // Last month has 10 present and 2 absent days: 10 / 12 gives 83.33 %.
        waitUntil(() -> "83.33 %".equals(text(a, R.id.tv_ratio)));
        assertEquals("10", text(a, R.id.tv_no_of_present));
        assertEquals("2", text(a, R.id.tv_no_of_absent));

        // A day tap asks for that day's record; a present day shows its in time, and an absent one
        // shows Not Completed.
        day(calendar, "15").performClick(); // present
        waitUntil(() -> "09:00 AM".equals(text(a, R.id.tv_student_in_time)));
        day(calendar, "16").performClick(); // absent
        waitUntil(() -> "Not Completed".equals(text(a, R.id.tv_student_in_time)));
    }

    @Test
    public void ratioIsZeroWithoutPresentDaysOrEntries() {
        AttendanceActivity a = open();
        row(a.findViewById(R.id.rv_batch_list), 2).performClick(); // Science: absent on day 1
        // 0 present of 1 entry gives 0.0 %.
        waitUntil(() -> "0.0 %".equals(text(a, R.id.tv_ratio)));
        assertEquals("0", text(a, R.id.tv_no_of_present));
        assertEquals("1", text(a, R.id.tv_no_of_absent));

        Calendar nextMonth = Calendar.getInstance();
        nextMonth.add(Calendar.MONTH, 1);
        ((MaterialCalendarView) a.findViewById(R.id.material_date_picker)).setCurrentDate(CalendarDay.from(nextMonth), false);
        waitUntil(() -> "0".equals(text(a, R.id.tv_no_of_absent))); // a month without entries
        // With no entries the ratio still reads 0.0 % and the in-time text reads None.
        assertEquals("0.0 %", text(a, R.id.tv_ratio));
        assertEquals("None", text(a, R.id.tv_student_in_time));
    }
}
