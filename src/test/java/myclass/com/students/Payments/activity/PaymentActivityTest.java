/*
 * Opens the payment screen for a logged-in student and checks the totals, the installment rows and
 * the enrolled course rows filled from the fixture data. Each row is compared as its cells joined
 * with " | ". Installment dates are expected relative to today.
 */
package myclass.com.students.Payments.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import myclass.com.students.AppTestCase;
import myclass.com.students.R;

import static org.junit.Assert.assertEquals;

public class PaymentActivityTest extends AppTestCase {

    /**
     * Joins the text of the given cells of row i, in order, with " | " between them. For the
     * installment ids, a row gives its date, then Cash, then 5000, each separated by " | ".
     */
    private static String cells(RecyclerView rv, int i, int... ids) {
        View v = row(rv, i);
        StringBuilder text = new StringBuilder();
        for (int id : ids) {
            text.append(text.length() == 0 ? "" : " | ").append(((TextView) v.findViewById(id)).getText());
        }
        return text.toString();
    }

    private static String fifthOf(int monthsBack) {
        // Gives the fifth of the month that lies monthsBack months before the current one,
        // formatted as dd-MM-yyyy. Setting the day to 5 before subtracting keeps minusMonths from
        // clamping a late day such as the 31st into a shorter month.
        return LocalDate.now().withDayOfMonth(5).minusMonths(monthsBack).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
    }

    @Test
    public void showsTotalsInstallmentsAndEnrolledCourses() {
        loggedIn("101");
        PaymentActivity a = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        TextView payable = a.findViewById(R.id.tv_actual_payable);
        // Totals appear once the fetch returns, so a non-empty payable field marks that the other
        // views are filled too.
        waitUntil(() -> payable.getText().length() > 0);
        assertEquals("13000", payable.getText().toString());
        assertEquals("9000", ((TextView) a.findViewById(R.id.tv_actual_paid)).getText().toString());
        // Unpaid is payable 13000 minus paid 9000, which gives 4000.
        assertEquals("4000", ((TextView) a.findViewById(R.id.tv_actual_unpaid)).getText().toString());

        RecyclerView installments = a.findViewById(R.id.list_installment);
        assertEquals(2, installments.getAdapter().getItemCount());
        int[] installment = {R.id.tv_installment_date, R.id.tv_installment_mode, R.id.tv_installment_amount};
        assertEquals(fifthOf(3) + " | Cash | 5000", cells(installments, 0, installment));
        assertEquals(fifthOf(1) + " | Cheque | 4000", cells(installments, 1, installment));

        RecyclerView courses = a.findViewById(R.id.list_enrolled_courses);
        assertEquals(3, courses.getAdapter().getItemCount());
        int[] course = {R.id.tv_enrolled_courses_title, R.id.tv_enrolled_courses_fees};
        assertEquals("Mathematics | 6000", cells(courses, 0, course));
        assertEquals("Science | 5000", cells(courses, 1, course));
        assertEquals("English | 3000", cells(courses, 2, course));
    }
}
