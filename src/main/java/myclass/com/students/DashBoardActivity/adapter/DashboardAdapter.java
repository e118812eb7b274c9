/*
 * Turns a list of DashboardModel entries into tiles. Each tile's image is set from a resource id
 * and its text from the item name. Taps are passed on as positions to a
 * DashboardActivityClickListner. The adapter keeps the caller's list reference and does not store
 * the context, so the listener resolves a position against the same list it supplied.
 */
package myclass.com.students.DashBoardActivity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import myclass.com.students.DashBoardActivity.model.DashboardModel;
import myclass.com.students.R;

/**
 * Dashboard tiles with an image and a name. A tap reports the tile position to the listener.
 */
public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.MyViewHolder> {
    /**
     * The same reference the caller passed. Changes show only after a notify call.
     */
    private ArrayList<DashboardModel> mAlDashboardOptions;
    private DashboardActivityClickListner dashboardActivityClickListner;

    /**
     * Passes only the position, and the listener looks up the option in its own list.
     */
    public interface DashboardActivityClickListner {
        void onDashBoardOptionClick(int position);
    }

    public DashboardAdapter(Context context, ArrayList<DashboardModel> mAlDashboardOptions, DashboardActivityClickListner dashboardActivityClickListner) {
        this.mAlDashboardOptions = mAlDashboardOptions;
        this.dashboardActivityClickListner = dashboardActivityClickListner;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dashboard_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        DashboardModel dashboardModel = mAlDashboardOptions.get(position);
        // setImageResource expects a drawable resource id, so getImage_id must return one.
        holder.mIvoptionimage.setImageResource(dashboardModel.getImage_id());
        // The "" + prefix shows "null" when an item has no name.
        holder.mTxtoptionname.setText("" + dashboardModel.getItem_name());
    }

    @Override
    public int getItemCount() {
        return mAlDashboardOptions.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvoptionimage;
        private TextView mTxtoptionname;

        public MyViewHolder(View itemView) {
            super(itemView);
            mIvoptionimage = itemView.findViewById(R.id.iv_dashboard_option);
            mTxtoptionname = itemView.findViewById(R.id.tv_dashboard_option);
            // Set once per holder in its constructor, so a recycled holder reads its position at
            // the moment of the tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can return RecyclerView.NO_POSITION (-1) when the holder
                    // is not bound, and that value reaches the listener unchanged.
                    dashboardActivityClickListner.onDashBoardOptionClick(getAdapterPosition());
                }
            });
        }
    }
}
