/*
 * Checks that the pie screen, opened as the homework calendar opens it for the batch ALL, counts
 * this month's present and absent days over all of the student's batches, including a completed
 * one.
 */
package myclass.com.students.Attendance.activity;

import android.content.Intent;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;
import myclass.com.students.AppTestCase;
import myclass.com.students.R;

import static org.junit.Assert.assertEquals;

public class PieChartActivityTest extends AppTestCase {

    @Test
    public void piesThisMonthOverAllBatches() {
        // one more present day this month, in the completed batch, so present and absent differ
        api.data.getAsJsonArray("attendance").add(JsonParser.parseString(
                "{\"student_id\":\"101\",\"batch_id\":\"4\",\"month\":0,\"in\":\"11:00 AM\",\"present\":[1],\"absent\":[]}"));
        // as the homework calendar starts it for the batch ALL
        Intent intent = new Intent(context(), PieChartActivity.class).putExtra("student_id", "101");
        PieChartActivity a = Robolectric.buildActivity(PieChartActivity.class, intent).setup().get();
        PieChartView pie = a.findViewById(R.id.pie_chart);
        waitUntil(() -> pie.getPieChartData().getValues().size() == 2);
        List<SliceValue> slices = pie.getPieChartData().getValues();
        // The present slice comes first, and its value and label come from the same count.
        assertEquals(2f, slices.get(0).getValue(), 0f);
        assertEquals("Present 2", new String(slices.get(0).getLabelAsChars()));
        assertEquals(1f, slices.get(1).getValue(), 0f);
        assertEquals("Absent 1", new String(slices.get(1).getLabelAsChars()));
    }
}
