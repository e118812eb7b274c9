/*
 * Shows a list of courses, one row per course, with its name and fee. The caller passes parallel
 * lists, and row i reads the i-th entry of name and of price. The row count comes from name alone,
 * so price needs at least as many entries.
 */
package myclass.com.students.Payments.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import myclass.com.students.Payments.activity.PaymentActivity;
import myclass.com.students.Payments.model.Course;
import myclass.com.students.R;

public class EnrolledCoursesAdapter extends RecyclerView.Adapter<EnrolledCoursesAdapter.MyViewHolder> {
    private Activity activity;
    private Course modelClassForPaymentDetails;
    List<String> name,standard_id,price;

    public EnrolledCoursesAdapter(PaymentActivity activity, List<String> name, List<String> standard_id, List<String> price) {
        this.activity = activity;
       this.name=name;
        this.standard_id=standard_id;
        this.price=price;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.enrolled_courses_in_payment_layout, viewGroup, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        try {


                // Concatenating with the empty string turns a null entry into the text null
                // instead of throwing. An index past the end of price throws, and the catch prints
                // the trace, so that row's views keep the text they already held.
                myViewHolder.mTxtenrolledcoursesname.setText(""+name.get(i));
                myViewHolder.mTxtenrolledcoursefees.setText(""+price.get(i));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Only the size of name sets the count, so an empty name list shows no rows.
        return name.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView mTxtenrolledcoursesname;
        private TextView mTxtenrolledcoursefees;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mTxtenrolledcoursesname=itemView.findViewById(R.id.tv_enrolled_courses_title);
            mTxtenrolledcoursefees=itemView.findViewById(R.id.tv_enrolled_courses_fees);

        }
    }
}
