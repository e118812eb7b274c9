/*
 * Binds a list of syllabus subjects to rows that show each subject's title and its status, with
 * the status coloured green when it reads completed and grey otherwise. The caller supplies the
 * backing list. addAll appends to that same list and refreshes every row. The RecyclerView asks
 * for rows through onCreateViewHolder and onBindViewHolder, and the row count comes from the list
 * size.
 */
package myclass.com.students.SyllabusDetails.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import myclass.com.students.R;
import myclass.com.students.SyllabusDetails.model.ModelClassForSyllabusDetails;

public class SyllabusDetailsAdapter extends RecyclerView.Adapter<SyllabusDetailsAdapter.MyViewHolder> {

    /**
     * Reassigned on every bind, so it holds only whichever subject was bound last; each row reads
     * its own subject from the list by position.
     */
    private ModelClassForSyllabusDetails.SubJect subJect;
    private Activity activity;
    private ArrayList<ModelClassForSyllabusDetails.SubJect> subjectList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView mTxtsyllabustopicname, mTxtsyllabustopicstatus;

        public MyViewHolder(View view) {
            super(view);

            mTxtsyllabustopicname = view.findViewById(R.id.tv_syllabus_topic_name);
            mTxtsyllabustopicstatus = view.findViewById(R.id.tv_syllabus_topic_status);
        }
    }

    public SyllabusDetailsAdapter(Activity activity, ArrayList<ModelClassForSyllabusDetails.SubJect> subjectList) {
        this.activity = activity;
        this.subjectList = subjectList;
    }

    /**
     * Appends to the list given to the constructor, so the caller's list grows too, and then
     * redraws every row; a null argument makes ArrayList.addAll throw.
     */
    public void addAll(List<ModelClassForSyllabusDetails.SubJect> data) {
        subjectList.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.detailed_syllabus_item_list_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Any exception while reading or binding is printed and swallowed, which leaves the reused
        // row with its previous text and colour.
        try {
            // get subject at current position
            subJect = subjectList.get(position);
            setDataToList(position, holder, subJect);

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    private void setDataToList(int position, MyViewHolder holder, ModelClassForSyllabusDetails.SubJect subject) {
        // Concatenating with an empty string turns a null title into the text null rather than
        // throwing.
        holder.mTxtsyllabustopicname.setText("" + subject.getTitle());

        // The match ignores case, so "Completed" and "COMPLETED" are both green. A null status
        // counts as not completed. Both branches set a colour because holders are reused.
        if("completed".equalsIgnoreCase(subject.getSyllabusContentStatus())){
            holder.mTxtsyllabustopicstatus.setTextColor(activity.getResources().getColor(R.color.student_Green));
            holder.mTxtsyllabustopicstatus.setText("" + subject.getSyllabusContentStatus());
        }else{
            holder.mTxtsyllabustopicstatus.setTextColor(activity.getResources().getColor(R.color.lighter_version_of_grey));
            holder.mTxtsyllabustopicstatus.setText("" + subject.getSyllabusContentStatus());

        }


    }

    @Override
    public int getItemCount() {
        return subjectList.size();
    }

}
