/*
 * Walks the course browsing path from start to finish: the category grid, then the course list for
 * the tapped category, then the details screen for the tapped course. Each screen is built from
 * the intent the previous one started. It also checks that a reused course row drops an earlier
 * picture when it is rebound to a course whose image is empty. The data comes from the api
 * fixture, and it is edited before the first screen starts.
 */
package myclass.com.students.Courses.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import myclass.com.students.AppTestCase;
import myclass.com.students.CourseDetails.activity.CourseDetailsActivity;
import myclass.com.students.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class Course_CategoryTest extends AppTestCase {

    /**
     * Waits until the list has an adapter holding exactly the expected number of rows, because the
     * rows arrive asynchronously. Checking only for an adapter could read a list that is still
     * empty. Returns the list looked up again from the activity.
     */
    private static RecyclerView loaded(android.app.Activity a, int rows) {
        waitUntil(() -> {
            RecyclerView rv = a.findViewById(R.id.rv_course_list);
            return rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows;
        });
        return a.findViewById(R.id.rv_course_list);
    }

    @Test
    public void categoryOpensItsCoursesAndCourseOpensItsDetails() {
        // Python for Beginners has no picture
        api.data.getAsJsonArray("course_categories").get(0).getAsJsonObject().getAsJsonArray("courses")
                .get(1).getAsJsonObject().addProperty("image", "");
        Course_Category categories = Robolectric.buildActivity(Course_Category.class).setup().get();
        RecyclerView grid = loaded(categories, 3);
        assertEquals("Programming", text(row(grid, 0), R.id.tv_course_name));
        assertEquals("Languages", text(row(grid, 1), R.id.tv_course_name));
        assertEquals("Competitive Exams", text(row(grid, 2), R.id.tv_course_name));

        row(grid, 0).performClick();
        Intent next = shadowOf(categories).getNextStartedActivity();
        assertEquals(CourseActivity.class.getName(), next.getComponent().getClassName());
        // Building the next activity from the captured intent carries its extras, which is how the
        // course list receives the tapped category.
        CourseActivity courses = Robolectric.buildActivity(CourseActivity.class, next).setup().get();
        RecyclerView list = loaded(courses, 2);
        assertEquals("Java Basics", text(row(list, 0), R.id.tv_course_name));
        assertEquals("Python for Beginners", text(row(list, 1), R.id.tv_course_name));
        assertEquals("Duration: 2 Months", text(row(list, 1), R.id.tv_course_duration));
        // a row showing Java's picture, reused for Python, shows no picture
        RecyclerView.Adapter adapter = list.getAdapter();
        // A holder is created and bound by hand so that one view can be bound twice, imitating
        // RecyclerView reuse without scrolling.
        RecyclerView.ViewHolder reused = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(reused, 0);
        ImageView image = reused.itemView.findViewById(R.id.iv_course_image);
        // The first picture loads asynchronously. Waiting for it makes the final null check
        // meaningful, since without a loaded picture that check would pass with no picture ever
        // shown.
        waitUntil(() -> image.getDrawable() != null);
        adapter.bindViewHolder(reused, 1);
        assertNull(image.getDrawable());

        row(list, 1).performClick();
        next = shadowOf(courses).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), next.getComponent().getClassName());
        CourseDetailsActivity details = Robolectric.buildActivity(CourseDetailsActivity.class, next).setup().get();
        TextView name = details.findViewById(R.id.tv_course_name);
        // The details screen fills its fields after a fetch, so a non-empty name marks that the
        // other fields are filled as well.
        waitUntil(() -> name.getText().length() > 0);
        assertEquals("Python for Beginners", name.getText().toString());
        assertEquals("2 Months", text(details.getWindow().getDecorView(), R.id.tv_course_actual_duration));
        assertEquals("3500", text(details.getWindow().getDecorView(), R.id.tv_course_actual_fees));
    }
}
