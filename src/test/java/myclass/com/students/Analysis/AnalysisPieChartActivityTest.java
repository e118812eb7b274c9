/*
 * Checks that the analysis screen shows a logged-in student's passed tests against failed ones as
 * a two-slice pie, with data fetched from the local API server.
 */
package myclass.com.students.Analysis;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;
import myclass.com.students.AppTestCase;
import myclass.com.students.R;

import static org.junit.Assert.assertEquals;

public class AnalysisPieChartActivityTest extends AppTestCase {

    @Test
    public void piesPassedAgainstFailedTests() {
        loggedIn("101");
        AnalysisPieChartActivity a = Robolectric.buildActivity(AnalysisPieChartActivity.class).setup().get();
        PieChartView pie = a.findViewById(R.id.pie_chart);
        // Waiting for exactly two slices means the reply has been turned into chart data.
        waitUntil(() -> pie.getPieChartData().getValues().size() == 2);
        List<SliceValue> slices = pie.getPieChartData().getValues();
        // The passed slice comes first, and its value and label come from the same count: 3 passed
        // against 1 failed.
        assertEquals(3f, slices.get(0).getValue(), 0f);
        assertEquals("Passed 3", new String(slices.get(0).getLabelAsChars()));
        assertEquals(1f, slices.get(1).getValue(), 0f);
        assertEquals("Failed 1", new String(slices.get(1).getLabelAsChars()));
    }
}
