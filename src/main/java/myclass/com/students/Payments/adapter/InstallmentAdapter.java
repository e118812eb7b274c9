/*
 * Lists installment payments, one row per payment, showing its date, mode and amount. The three
 * lists are parallel: row i reads index i of payment_date, payment_type and payment. The row count
 * comes from payment alone, so the other two lists need at least as many entries.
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
import myclass.com.students.R;

public class InstallmentAdapter extends RecyclerView.Adapter<InstallmentAdapter.MyViewHolder> {
    private Activity activity;
    List<String> payment_date,payment,payment_type;

    /**
     * The parameter order is payment, then date, then type, which differs from the field
     * declaration order, so callers must pass the amounts first.
     */
    public InstallmentAdapter(PaymentActivity activity, List<String> payment, List<String> payment_date, List<String> payment_type) {
        this.activity = activity;
        this.payment=payment;
        this.payment_date=payment_date;
        this.payment_type=payment_type;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.installment_list_items_layout, viewGroup, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        try {


            // Entries are set exactly as given, with no empty-string prefix. Any exception, such
            // as an index past a shorter list, is printed, and the views of the row not yet set
            // keep their old text.
            myViewHolder.mTxtinstallmentDate.setText(payment_date.get(i));
            myViewHolder.mTxtinstallmentmode.setText(payment_type.get(i));
            myViewHolder.mTxtinstallmentAmount.setText(payment.get(i));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return payment.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView mTxtinstallmentDate;
        private TextView mTxtinstallmentAmount;
        private TextView mTxtinstallmentmode;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mTxtinstallmentDate=itemView.findViewById(R.id.tv_installment_date);
            mTxtinstallmentAmount=itemView.findViewById(R.id.tv_installment_amount);
            mTxtinstallmentmode=itemView.findViewById(R.id.tv_installment_mode);

        }
    }
}
