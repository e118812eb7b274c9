/*
 * Tests the homework calendar screen against the local API server. It covers the batch list, month
 * counts and percentage, the day grid's colours, month changes by arrows and by the calendar
 * widget, a return after stop, a non-English locale, offline taps with replies that are not JSON,
 * and the month-report parameters. open() waits until both homework month requests are answered;
 * each later step waits for the ratio text its reply produces. Grid cells are read back as letters
 * from the resource each background was created from.
 */
package myclass.com.students.Attendance.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;
import java.util.Map;

import myclass.com.students.AppTestCase;
import myclass.com.students.R;
import myclass.com.students.network.RequestParam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class HomeWrokCalendarActivityTest extends AppTestCase {
    /**
     * Kept so a test can drive the lifecycle after setup.
     */
    private ActivityController<HomeWrokCalendarActivity> screen;

    private HomeWrokCalendarActivity open() {
        loggedIn("101");
        screen = Robolectric.buildActivity(HomeWrokCalendarActivity.class).setup();
        HomeWrokCalendarActivity a = screen.get();
        RecyclerView batches = a.findViewById(R.id.rv_batch_list);
        // both month requests (on create and after the batches) answered: this month has one missed homework
        waitUntil(() -> batches.getAdapter() != null && "1".equals(text(a, R.id.tv_no_of_absent))
                && api.requests.stream().filter("student_homework_list_std_app.php"::equals).count() == 2);
        return a;
    }

    /**
     * English month name and year, as the screen's month header shows them.
     */
    private static String label(LocalDate month) {
        return month.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + " " + month.getYear();
    }

    /** The status letters of the grid's day cells, read from their colours. */
    private static String statuses(GridView grid) {
        StringBuilder letters = new StringBuilder();
        // The letters map backgrounds: absent_bk to A, my_green to P, grey_400 to H, white to E,
        // anything else or no background to ?.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // A null convert view makes the adapter build a fresh cell, so no recycled state leaks
            // into the reading.
            TextView cell = (TextView) grid.getAdapter().getView(i, null, grid);
            // Blank padding cells before day 1 are skipped, so the string has one letter per day
            // of the month.
            if (cell.getText().toString().trim().isEmpty()) {
                continue;
            }
            Drawable background = cell.getBackground();
            int from = background == null ? 0 : shadowOf(background).getCreatedFromResId();
            letters.append(from == R.drawable.absent_bk ? "A" : from == R.color.my_green ? "P"
                    : from == R.color.grey_400 ? "H" : from == R.color.white ? "E" : "?");
        }
        return letters.toString();
    }

    private static String repeat(String letter, int times) {
        // Makes a run of NUL chars and replaces each with the letter; Math.max turns a negative
        // count into an empty string, as does 0 when today is day 1.
        return new String(new char[Math.max(0, times)]).replace("\0", letter);
    }

    /** Blank cells before day 1 in the Sunday-first grid. */
    private static int blanks(LocalDate month) {
        // getValue runs from 1 for Monday to 7 for Sunday, so % 7 gives Sunday 0 blanks and
        // Saturday 6; a month starting on a Wednesday gets 3.
        return month.withDayOfMonth(1).getDayOfWeek().getValue() % 7;
    }

    private static String look(View cell) {
        Drawable background = cell.getBackground();
        // Joins the background resource and the text colour, so a fresh cell and a recycled cell
        // can be compared as one string.
        return (background == null ? 0 : shadowOf(background).getCreatedFromResId()) + "/" + ((TextView) cell).getCurrentTextColor();
    }

    @Test
    public void showsBatchesMonthCountsArrowsAndOpensPieForAll() {
        HomeWrokCalendarActivity a = open();
        LocalDate today = LocalDate.now();
        assertEquals("Asha Patel", text(a, R.id.tv_student_name));
        RecyclerView batches = a.findViewById(R.id.rv_batch_list);
        assertEquals(3, batches.getAdapter().getItemCount());
        assertEquals("Mathematics", ((TextView) row(batches, 1)).getText().toString());
        assertEquals(label(today), text(a, R.id.monthyear));
        assertEquals("0", text(a, R.id.tv_no_of_present));
        // No homework done and one missed this month gives 0 of 1, which shows 0.0%.
        assertEquals("0.0%", text(a, R.id.tv_ratio));

        a.findViewById(R.id.leftArrow).performClick();
        waitUntil(() -> "66.0%".equals(text(a, R.id.tv_ratio))); // 6 done, 3 missed: (6 * 100) / 9 in whole numbers
        assertEquals(label(today.minusMonths(1)), text(a, R.id.monthyear));
        assertEquals("6", text(a, R.id.tv_no_of_present));
        assertEquals("3", text(a, R.id.tv_no_of_absent));
        a.findViewById(R.id.rightArrow).performClick();
        // The header is checked straight after the tap, with no wait for the month reply.
        assertEquals(label(today), text(a, R.id.monthyear));

        row(batches, 0).performClick(); // ALL
        // Tapping ALL opens the pie chart instead of loading counts, and passes the id as
        // student_id.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PieChartActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("student_id"));
    }

    @Test
    public void gridMarksDaysByHomeworkAndLeavesDaysAfterTodayEmpty() {
        HomeWrokCalendarActivity a = open();
        GridView grid = a.findViewById(R.id.month_grid);
        LocalDate today = LocalDate.now();
        // this month, all batches: day 1 missed, no homework up to today, nothing counted after today
        assertEquals("A" + repeat("H", today.getDayOfMonth() - 1) + repeat("E", today.lengthOfMonth() - today.getDayOfMonth()),
                statuses(grid));

        a.findViewById(R.id.leftArrow).performClick();
        waitUntil(() -> "66.0%".equals(text(a, R.id.tv_ratio)));
        // last month: done on 3, 5, 7, 12, 14, 26; missed on 10, 19, 21
        String expected = "HHPHPHPHHAHPHPHHHHAHAHHHHP" + repeat("H", today.minusMonths(1).lengthOfMonth() - 26);
        // The 26 letters cover days 1 to 26, and the remaining days of last month are all H.
        assertEquals(expected, statuses(grid));

        row(a.findViewById(R.id.rv_batch_list), 1).performClick(); // Mathematics: 3 done, 2 missed
        // 3 done of 5 gives 60.0%.
        waitUntil(() -> "60.0%".equals(text(a, R.id.tv_ratio)));
        assertEquals("3", text(a, R.id.tv_no_of_present));
        assertEquals("2", text(a, R.id.tv_no_of_absent));
    }

    @Test
    public void gridFollowsTheWidgetsMonthEvenWithoutHomeworkAndKeepsItOnReturn() {
        HomeWrokCalendarActivity a = open();
        MaterialCalendarView widget = a.findViewById(R.id.material_date_picker);
        GridView grid = a.findViewById(R.id.month_grid);
        LocalDate last = LocalDate.now().minusMonths(1);
        // Paging the widget itself, not the arrows, must also change the header, counts and grid.
        widget.goToPrevious();
        waitUntil(() -> "66.0%".equals(text(a, R.id.tv_ratio)));
        assertEquals(label(last), text(a, R.id.monthyear));
        // The grid holds the leading blanks plus one cell for each day.
        assertEquals(blanks(last) + last.lengthOfMonth(), grid.getAdapter().getCount());

        widget.goToPrevious();
        waitUntil(() -> "50.0%".equals(text(a, R.id.tv_ratio))); // done on 6, missed on 13
        widget.goToPrevious(); // no homework was set three months back
        waitUntil(() -> "0".equals(text(a, R.id.tv_no_of_present)) && "0".equals(text(a, R.id.tv_no_of_absent)));
        // With nothing to count, the ratio still reads 0.0%.
        assertEquals("0.0%", text(a, R.id.tv_ratio));

        Adapter shown = grid.getAdapter();
        // Stop and restart reload the batches, which gives the grid a new adapter; the header must
        // stay on the widget's month, three back, rather than jump to today.
        screen.pause().stop().restart().start().resume(); // leave and return: the batches reload
        waitUntil(() -> grid.getAdapter() != shown);
        assertEquals(label(last.minusMonths(2)), text(a, R.id.monthyear));
        assertEquals("0", text(a, R.id.tv_no_of_absent));
    }

    @Test
    public void gridPutsDayOneUnderItsWeekdayInAnyLanguageAndRecycledCellsTakeTheirOwnLook() {
        Locale device = Locale.getDefault();
        // Under a German default locale, day 1 must still land after the Sunday-first blank count.
        Locale.setDefault(Locale.GERMAN);
        try {
            GridView grid = open().findViewById(R.id.month_grid);
            Adapter cells = grid.getAdapter();
            LocalDate today = LocalDate.now();
            assertEquals(blanks(today) + today.lengthOfMonth(), cells.getCount());
            // Starts from day 1's cell, a missed day, then rebuilds every cell both fresh and from
            // the previously returned view; the two must look the same, so binding has to reset
            // the background and colour each time.
            View recycled = cells.getView(blanks(today), null, grid); // day 1: missed
            for (int i = 0; i < cells.getCount(); i++) {
                assertEquals(look(cells.getView(i, null, grid)), look(recycled = cells.getView(i, recycled, grid)));
            }
        } finally {
            // The default locale is process-wide, so it is restored even when an assertion fails.
            Locale.setDefault(device);
        }
    }

    @Test
    public void photoTapOfflineAndUnreadableHomeworkReplyLeaveTheScreenUp() {
        loggedIn("101");
        // Without an active network the screen gets no batch reply, so the photo tap below happens
        // before any batch data exists.
        shadowOf(context().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        HomeWrokCalendarActivity a = Robolectric.buildActivity(HomeWrokCalendarActivity.class).setup().get();
        a.findViewById(R.id.iv_student).performClick(); // no batch reply yet
        // The tap opens no dialog while the batches are unknown.
        assertNull(ShadowDialog.getLatestDialog());
        // Fed straight to the listener; the screen must survive the text and draw a month of E
        // cells only, one per day.
        a.onOkHttpSuccess(69, 200, "Service Unavailable"); // the first homework reply is not JSON
        assertEquals(repeat("E", LocalDate.now().lengthOfMonth()), statuses(a.findViewById(R.id.month_grid)));
    }

    @Test
    public void monthReportSendsBatchIdOnlyWhenGiven() {
        // A real id is sent as batch_id. An empty string, the text null and a null value all leave
        // the key out, while month is still sent.
        assertEquals("2", RequestParam.getTestMonthReport("101", "05", "2024", "2").get("batch_id"));
        for (String none : new String[]{"", "null", null}) {
            Map<String, String> p = RequestParam.getTestMonthReport("101", "05", "2024", none);
            assertFalse(p.containsKey("batch_id"));
            assertEquals("05", p.get("month"));
        }
    }
}
