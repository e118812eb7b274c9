/*
 * Lists tests as rows showing name, exam status, date and time. The status is coloured orange for
 * "Not Completed" in any letter case and green for anything else. Each row's click is forwarded
 * through TestItemClickListner with the holder's current adapter position, and the caller maps
 * that position back onto the list it passed in.
 */
package myclass.com.students.Tests.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import myclass.com.students.R;
import myclass.com.students.Tests.model.Test;

public class TestAdapter extends RecyclerView.Adapter<TestAdapter.MyViewHolder> {
    private Activity activity;
    private Test test;
    private TestAdapter.TestItemClickListner testItemClickListner;
     private List<Test> mAltestlist;

    public TestAdapter(Activity activity, List<Test> testList, TestAdapter.TestItemClickListner testItemClickListner) {
        this.activity = activity;
        this.mAltestlist = testList;
        this.testItemClickListner=testItemClickListner;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.test_list_item_layout, viewGroup, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Any exception during binding is printed, and the recycled row keeps whatever its views
        // showed before.
        try {
            // The field test only holds the most recently bound item; settestlistitems receives it
            // as a parameter.
            test = mAltestlist.get(position);
            settestlistitems(position, holder, test);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void settestlistitems(int position, MyViewHolder holder, Test test) {
        holder.mTvtestname .setText(test.getName()+"");

        // The status is dereferenced before the comparison, so a null status throws here after the
        // name is already set, and onBindViewHolder catches it.
        if(test.getExamStatus().equalsIgnoreCase("Not Completed")){
            holder.mTvteststatus.setTextColor(activity.getResources().getColor(R.color.student_Orange));
            holder.mTvteststatus.setText(""+test.getExamStatus());
        }  else  {
            holder.mTvteststatus.setTextColor(activity.getResources().getColor(R.color.student_Green));
            holder.mTvteststatus.setText(""+test.getExamStatus());
        }
        // Date and time are shown as the model gives them; no formatting happens here.
        holder.mTvtestassigndate.setText(""+test.getDate());
        holder.mTvtestassigntime.setText(""+test.getTime());
    }


    @Override
    public int getItemCount() {
        // TestActivity builds this adapter only with a non-empty list.
        return mAltestlist.size();

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvtestname,mTvteststatus,mTvtestdate,mTvtesttime,mTvtestassigndate,mTvtestassigntime;

        public MyViewHolder(View view) {
            super(view);
            mTvtestname =  view.findViewById (R.id.tv_test_name);
            mTvteststatus =  view.findViewById (R.id.tv_test_status);
            mTvtestdate =  view.findViewById (R.id.tv_test_date);
            mTvtesttime = view.findViewById (R.id.tv_test_time);
            mTvtestassigndate = view.findViewById (R.id.tv_test_assign_date);
            mTvtestassigntime =  view.findViewById (R.id.tv_test_assign_time);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at tap time, so it reflects the row's current
                    // place rather than the place it had when it was bound.
                    testItemClickListner.onClicktestitem(getAdapterPosition());
                }
            });
        }
    }
    public interface TestItemClickListner {
        void onClicktestitem(int position);
    }
}
