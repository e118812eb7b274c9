/*
 * Binds a list of categories to grid cells that show a name and a round image, and reports taps
 * back to the host by position. The host passes in its list and a listener. Each holder's click
 * handler gives getAdapterPosition to that listener, and the host looks the item up in its own
 * list.
 */
package myclass.com.students.Courses.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import myclass.com.students.Courses.model.Course;
import myclass.com.students.R;
import myclass.com.students.Utility.CommonUtil;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {
    private Activity activity;
    private ArrayList<Course> mAlcourseList;
    private CourseItemClickListner courseItemClickListner;
    /**
     * Holds the item most recently bound. It is written on each bind and read only within that
     * same bind.
     */
    private Course course;

    /**
     * Implemented by Course_Category, which receives the tapped position.
     */
    public interface CourseItemClickListner {
        void onCourseClick(int position);
    }
    public CategoryAdapter(Activity activity, ArrayList<Course> courseList, CourseItemClickListner courseItemClickListner) {
        this.activity = activity;
        this.mAlcourseList = courseList;
        this.courseItemClickListner = courseItemClickListner;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_list_items, parent, false));
    }
    /**
     * Any exception thrown while binding is printed and swallowed, so that cell keeps whatever the
     * recycled view last showed.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            course = mAlcourseList.get(position);
            setCourseDetailsToItem(position, holder, course);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * A null name shows as the text "null" because of the "" + prefix. The default image is set
     * whenever no image is given, so a recycled cell does not keep another category's picture.
     */
    private void setCourseDetailsToItem(int position, MyViewHolder holder, Course model) {
        holder.mTxtcoursename.setText("" + model.getName());
        if (!CommonUtil.isNullString(model.getImage()))
            CommonUtil.setCircularImageForUser(activity, holder.mIvcourseimage, "" + model.getImage());
        else
            holder.mIvcourseimage.setImageResource(R.drawable.default_user_image);
    }
    @Override
    public int getItemCount() {
        return this.mAlcourseList.size();
    }
    /**
     * The click listener is set once per holder. The position is read when the tap happens, so it
     * matches the row the holder shows at that moment.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView mIvcourseimage;
        private TextView mTxtcoursename;
        public MyViewHolder(View itemView) {
            super(itemView);
            mIvcourseimage = itemView.findViewById(R.id.iv_course_image);
            mTxtcoursename = itemView.findViewById(R.id.tv_course_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    courseItemClickListner.onCourseClick(getAdapterPosition());
                }
            });
        }
    }
}
