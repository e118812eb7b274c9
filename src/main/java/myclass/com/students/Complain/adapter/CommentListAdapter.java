/*
 * Shows one complaint's comment thread from three parallel string lists, where index i of each
 * list describes the same comment. A row is a student row when the student comment at that
 * position is non-empty. Otherwise it is an admin row and shows the admin comment. The number of
 * rows comes from created_at.
 */
package myclass.com.students.Complain.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import myclass.com.students.R;

public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.MyViewHolder> {
    /**
     * The constructor stores the caller's list references without copying them. Changes to those
     * lists appear after a RecyclerView notify call.
     */
    List<String> admin_comment, std_comment, created_at;
    /**
     * The parameter order (dates, student, admin) differs from the field order, so callers must
     * pass the date list first.
     */
    public CommentListAdapter(List<String> created_at, List<String> std_comment, List<String> admin_comment) {
        this.created_at = created_at;
        this.std_comment = std_comment;
        this.admin_comment = admin_comment;
    }
    @NonNull
    @Override
    public CommentListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.complain_comment_list, parent, false);
        return new CommentListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentListAdapter.MyViewHolder holder, int position) {
        // Every entry must be non-null: a null student comment throws here. For example, an entry
        // of "" paired with admin text "Noted" takes the admin branch.
        if(!std_comment.get(position).isEmpty()) {
            // Student rows get a dark background and text pushed to the end side; admin rows get
            // the layout's grey background and start side back, since holders are reused.
            holder.lnrLayout.setBackground(ContextCompat.getDrawable(holder.view.getContext(),R.drawable.dark_dark_layout));
            holder.rlayout.setGravity(Gravity.END);
            holder.dateFeild.setText(created_at.get(position));
            holder.textView.setText(std_comment.get(position));
        }
        else
        {
            holder.lnrLayout.setBackground(ContextCompat.getDrawable(holder.view.getContext(),R.color.colorGrey));
            holder.rlayout.setGravity(Gravity.START);
            holder.dateFeild.setText(created_at.get(position));
            holder.textView.setText(admin_comment.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // Both comment lists are read at every position below this count, so each must be at least
        // as long as created_at or binding throws IndexOutOfBoundsException.
        return this.created_at.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        public LinearLayoutCompat lnrLayout;
        public RelativeLayout rlayout;
        public AppCompatTextView dateFeild;
        public AppCompatTextView textView;
        View view;
        /**
         * Looks up the four views once per inflated row. It keeps the root view so binding can get
         * a Context for drawables.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            lnrLayout = itemView.findViewById(R.id.lnrLayout);
            rlayout = itemView.findViewById(R.id.rlayout);
            dateFeild = itemView.findViewById(R.id.dateFeild);
            textView = itemView.findViewById(R.id.textView);
        }
    }
}
