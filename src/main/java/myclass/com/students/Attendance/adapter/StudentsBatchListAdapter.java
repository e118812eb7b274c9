/*
 * Binds a list of batch entries to item views that show each name, and reports taps to an
 * OnBatchClickEvent by adapter position. The adapter keeps the list reference it was given and
 * does not store the context. The caller can therefore map a position straight back into its own
 * list.
 */
package myclass.com.students.Attendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import myclass.com.students.Attendance.model.StudentsBatchListModelClass;
import myclass.com.students.R;

/**
 * A row of batch names. A tap reports the batch position to the listener.
 */
public class StudentsBatchListAdapter extends RecyclerView.Adapter<StudentsBatchListAdapter.MyViewHolder> {
    /**
     * The same reference the caller passed. The caller's changes to it are shown only after a
     * notify call.
     */
    private ArrayList<StudentsBatchListModelClass.BatchDetail.Student> mAlbatchlist;
    private OnBatchClickEvent onBatchClickEvent;

    /**
     * Passes only the position, and the implementer looks up the entry in its own list.
     */
    public interface OnBatchClickEvent {
        void onBatchClick(int position);
    }

    public StudentsBatchListAdapter(Context context, ArrayList<StudentsBatchListModelClass.BatchDetail.Student> mAlbatchlist, OnBatchClickEvent onBatchClickEvent) {
        this.mAlbatchlist = mAlbatchlist;
        this.onBatchClickEvent = onBatchClickEvent;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.batch_list_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The "" + prefix shows "null" when an entry has no name.
        holder.mTxtbatchname.setText("" + mAlbatchlist.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mAlbatchlist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView mTxtbatchname;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTxtbatchname = itemView.findViewById(R.id.tv_batch_name);
            // Set once per holder rather than on each bind. A recycled holder keeps this listener
            // and reads its position at the moment of the tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is
                    // not bound at tap time, and that value is passed on unchanged.
                    onBatchClickEvent.onBatchClick(getAdapterPosition());
                }
            });
        }
    }
}
