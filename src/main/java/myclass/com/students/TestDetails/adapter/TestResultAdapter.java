/*
 * Shows one row per student from a test's result list, with the name, obtained marks and result
 * text. The result is coloured red when it reads "Failed" in any letter case and green otherwise.
 * The list is kept exactly as passed in and read on every bind and count, so a null list shows no
 * rows.
 */
package myclass.com.students.TestDetails.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import myclass.com.students.R;
import myclass.com.students.TestDetails.model.TestDetails;

public class TestResultAdapter extends RecyclerView.Adapter<TestResultAdapter.MyViewHolder> {
    private List<TestDetails.Student> mArrListMarks;

    public TestResultAdapter(List<TestDetails.Student> arrListMarks) {
        this.mArrListMarks = arrListMarks;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_student_result, viewGroup, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Any exception while binding is printed, and the row keeps the recycled holder's old
        // text.
        try {
            TestDetails.Student student = mArrListMarks.get(position);
            // Appending an empty string turns each value into a String, so setText treats it as
            // text and never as a resource id.
            holder.txtName.setText(student.getStudentName() + "");
            holder.txtObtMark.setText(student.getObtainMarks()+"");

            // Calling equalsIgnoreCase on the literal keeps a null result from throwing: null
            // compares unequal and takes the green branch. Both branches set a colour, so a
            // recycled row that binds without error does not keep the previous student's colour.
            if ("Failed".equalsIgnoreCase(student.getResult())) {
                holder.txtStatus.setTextColor(holder.itemView.getResources ().getColor (R.color.colorRed));
            }  else  {
                holder.txtStatus.setTextColor(holder.itemView.getResources ().getColor (R.color.colorGreen_A400));
            }
            holder.txtStatus.setText(student.getResult()+"");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // A response without a student list gives no rows.
        return mArrListMarks == null ? 0 : mArrListMarks.size();

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView txtName;
        private AppCompatTextView txtObtMark;
        private AppCompatTextView txtStatus;

        /**
         * The three views are looked up once here and reused on every later bind of this holder.
         */
        public MyViewHolder(View view) {
            super(view);
            txtName = view.findViewById(R.id.txtName);
            txtObtMark = view.findViewById(R.id.txtObtMark);
            txtStatus = view.findViewById(R.id.txtStatus);
        }
    }
}
