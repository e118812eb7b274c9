/*
 * Offers only the constructor that layout inflation uses and passes it to CircleImageView
 * unchanged; there is no constructor taking a context alone.
 */
package myclass.com.students.Utility;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A round ImageView that layouts can inflate.
 */
public class CircularImageView extends CircleImageView {

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
