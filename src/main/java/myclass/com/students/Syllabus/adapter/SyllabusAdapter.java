/*
 * Shows a list of StudentStandard records as rows with a name, a completion line and a progress
 * bar, and passes row taps to a listener. The constructor keeps the caller's list by reference,
 * and addAll appends to that same list and then refreshes every row. For each row,
 * onBindViewHolder fetches the record and setsyllabuslistitems fills the views and sets the click
 * handler, all inside a catch that swallows any exception. A tap calls the listener's two-argument
 * method with the position and record bound to that row.
 */
package myclass.com.students.Syllabus.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import myclass.com.students.R;
import myclass.com.students.Syllabus.model.ModelClassForSyllabus;
import myclass.com.students.Utility.CommonUtil;

public class SyllabusAdapter extends RecyclerView.Adapter<SyllabusAdapter.MyViewHolder> {

    private Activity activity;
    /**
     * Same list object the caller passed in, so changes made by either side show up in
     * getItemCount and binding.
     */
    private ArrayList<ModelClassForSyllabus.StudentStandard> mAlenrolledcourselist;
    private SyllabusClickListner syllabusClickListner;
    /**
     * Overwritten on every bind, so it only ever holds the most recently bound record, not the
     * record of any particular row.
     */
    private ModelClassForSyllabus.StudentStandard studentStandard;

    /**
     * Appends without checking for duplicates, then notifyDataSetChanged rebinds all visible rows.
     */
    public void addAll(List<ModelClassForSyllabus.StudentStandard> list) {
        mAlenrolledcourselist.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Only the two-argument overload is called by this adapter; implementers must still provide
     * both.
     */
    public interface SyllabusClickListner {
        void onSyllabusItemClick(int postion);
        void onSyllabusItemClick(int postion, ModelClassForSyllabus.StudentStandard studentStandard);
    }

    public SyllabusAdapter(Activity activity, ArrayList<ModelClassForSyllabus.StudentStandard> mAlenrolledcourselist, SyllabusClickListner syllabusClickListner) {
        this.activity = activity;
        this.mAlenrolledcourselist = mAlenrolledcourselist;
        this.syllabusClickListner = syllabusClickListner;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; attaching here would
        // add it twice.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.enrolled_courses_item_list, parent, false);

        return new SyllabusAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            // An index outside the list throws here and is swallowed by the catch below, leaving
            // the recycled row showing its old content.
            studentStandard = mAlenrolledcourselist.get(position);
            setsyllabuslistitems(position, holder, studentStandard);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The studentStandard parameter shadows the field of the same name, so the click handler
     * captures this call's record.
     */
    private void setsyllabuslistitems(final int position, MyViewHolder holder, final ModelClassForSyllabus.StudentStandard studentStandard) {

        // Concatenating with "" turns a null name into the text "null" rather than throwing.
        holder.mTxtenrolledcoursename.setText(mAlenrolledcourselist.get(position).getName() + "");
        // A null percentage shows as "null% Completed".
        holder.mTxtenrolledcoursestatus.setText(mAlenrolledcourselist.get(position).getSubjectCompletedPercentage() + "% Completed");
        // The percentage may be fractional, such as "33.33", which fills the bar to 33, or empty,
        // which leaves it at 0. Anything else throws here and the catch in onBindViewHolder
        // swallows it. The row keeps its new text but gets no new click listener.
        String percentage = mAlenrolledcourselist.get(position).getSubjectCompletedPercentage();
        holder.progress_bar.setProgress(CommonUtil.isNullString(percentage) ? 0 : (int) Double.parseDouble(percentage));


        // A new listener replaces the old one on each bind, so a recycled view always reports the
        // position and record it was last bound with.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                syllabusClickListner.onSyllabusItemClick(position, studentStandard);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mAlenrolledcourselist.size();
    }

    /**
     * Looks up the row's views once per inflated layout so that binding does not repeat
     * findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView mIvenrolledcourseimage;
        private TextView mTxtenrolledcoursename, mTxtenrolledcoursestatus;
        private ProgressBar progress_bar;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvenrolledcourseimage = itemView.findViewById(R.id.iv_course_image);
            mTxtenrolledcoursename = itemView.findViewById(R.id.tv_enrolled_course_name);
            mTxtenrolledcoursestatus = itemView.findViewById(R.id.tv_status_completed);
            progress_bar = itemView.findViewById(R.id.progress_bar);
        }
    }
}
