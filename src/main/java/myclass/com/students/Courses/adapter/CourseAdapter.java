/*
 * Binds the courses of one category to rows showing a name, a duration and an image loaded with
 * Picasso. Tapping a row reports its position to the host listener, and tapping the image opens a
 * dialog with the same picture larger. The adapter keeps the host's list by reference, so
 * positions from both click paths index the same list the host reads.
 */
package myclass.com.students.Courses.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import myclass.com.students.Courses.model.ModelClassForShowCourselist;
import myclass.com.students.R;

public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.MyViewHolder> {
    private Activity activity;
    private ArrayList<ModelClassForShowCourselist.Course> mAlcourseList;
    private CourseAdapter.CourseItemClickListner courseItemClickListner;
    /**
     * Last course touched. It is written both on each bind and on each image tap, and no value
     * carries over between those uses.
     */
    private ModelClassForShowCourselist.Course course;

    public interface CourseItemClickListner {
        void onCourseClick(int position);
    }
    /**
     * The list is stored by reference, not copied, so the host's lookups by position stay in step
     * with the rows.
     */
    public CourseAdapter(Activity activity, ArrayList<ModelClassForShowCourselist.Course> courseList, CourseItemClickListner courseItemClickListner) {
        this.activity = activity;
        this.mAlcourseList = courseList;
        this.courseItemClickListner = courseItemClickListner;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.course_list_items, parent, false));
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            course = mAlcourseList.get(position);
            setCourseDetailsToItem(position, holder, course);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void setCourseDetailsToItem(int position, MyViewHolder holder, ModelClassForShowCourselist.Course model) {
        holder.mTxtcoursename.setText("" + model.getName());
        // The duration is appended as it is, so a null duration shows as "Duration: null".
        holder.mTxtcourseduration.setText("Duration: " + model.getDuration());
        // A null image reads as "", so isEmpty can be called without a null check. With no image
        // the reused row's pending load is cancelled and its old picture cleared.
        String imag=model.getImage() == null ? "" : model.getImage();
        if(!imag.isEmpty()) {
            Picasso.get().load(imag).into(holder.mIvcourseimage);
        } else {
            Picasso.get().cancelRequest(holder.mIvcourseimage);
            holder.mIvcourseimage.setImageDrawable(null);
        }
    }
    @Override
    public int getItemCount() {
        return this.mAlcourseList.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Image view inside the enlarged-image dialog. It is looked up again on each image tap and
         * refers to the most recently built dialog.
         */
        private AppCompatImageView img;
        private AppCompatImageView mIvcourseimage;
        private TextView mTxtcoursename;
        private TextView mTxtcourseduration;

        public MyViewHolder(View itemView) {
            super(itemView);
            mIvcourseimage = itemView.findViewById(R.id.iv_course_image);
            mTxtcoursename = itemView.findViewById(R.id.tv_course_name);
            mTxtcourseduration = itemView.findViewById(R.id.tv_course_duration);
            // Tapping the course image opens it enlarged in a dialog
            mIvcourseimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new dialog is built on every tap, but it is shown only when the course has
                    // an image.
                    Dialog dialog = new Dialog(view.getContext());
                    dialog.setContentView(R.layout.dialog_image);

                    img = dialog.findViewById(R.id.img);
                     // The item is read fresh from the list at the position the row holds when
                     // tapped, rather than reusing the course that was bound.
                     course = mAlcourseList.get(getPosition());
                    String  imag=course.getImage() == null ? "" : course.getImage();
                    if(!imag.isEmpty()) {
                        Picasso.get().load(imag).into(img);
                        dialog.show();
                   }
                }
            });
            // Taps elsewhere on the row go to the host listener. The image has its own listener
            // above, so taps on the image open the dialog instead.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    courseItemClickListner.onCourseClick(getAdapterPosition());
                }
            });
        }
    }
}
