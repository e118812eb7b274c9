/*
 * Starts the photo screen with an image address on the fixture server and checks that the image is
 * both requested and shown.
 */
package myclass.com.students.PhotoView;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

import myclass.com.students.AppTestCase;
import myclass.com.students.R;
import myclass.com.students.Utility.Constants;

import static org.junit.Assert.assertTrue;

public class PhotoviewTest extends AppTestCase {

    @Test
    public void showsTheImageAtTheUrl() {
        Intent intent = new Intent(context(), Photoview.class).putExtra(Constants.IMG_URL, api.url() + "/files/algebra_graph.png");
        Photoview a = Robolectric.buildActivity(Photoview.class, intent).setup().get();
        ImageView photo = a.findViewById(R.id.iv_photo);
        // The image loads asynchronously, so the wait is for a drawable to be set before the
        // request is checked.
        waitUntil(() -> photo.getDrawable() != null);
        assertTrue(api.requests.contains("algebra_graph.png"));
    }
}
