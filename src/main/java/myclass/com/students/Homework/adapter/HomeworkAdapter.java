/*
 * Backs the homework RecyclerView. Each row shows an entry's title and its creation time formatted
 * by TimeUtils.homeWorkDate, and a tap reports the row's position and entry to the HomeWorkListner
 * given in the constructor. The constructor keeps the caller's list itself rather than a copy, and
 * addAll appends to that list and redraws every row.
 */
package myclass.com.students.Homework.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import myclass.com.students.Homework.model.ModelClassHomeWork;
import myclass.com.students.R;
import myclass.com.students.Utility.TimeUtils;

public class HomeworkAdapter extends RecyclerView.Adapter<HomeworkAdapter.MyViewHolder> {
    private Activity activity;
    private ArrayList<ModelClassHomeWork.StudentHomework> mAlhomeworklist;
    private HomeWorkListner homeWorkListner;

    private ModelClassHomeWork.StudentHomework modelClassHomeWork;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView mTxthwname, mTxthwtitledate, mTxthwdate;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mTxthwname = itemView.findViewById(R.id.tv_homework_name);
            mTxthwtitledate = itemView.findViewById(R.id.tv_homework_date);
            mTxthwdate = itemView.findViewById(R.id.tv_homeword_actual_date);

        }
    }
    public HomeworkAdapter(Activity activity, ArrayList<ModelClassHomeWork.StudentHomework> mAlhomeworklist, HomeWorkListner homeWorkListner) {
        this.activity = activity;
        this.mAlhomeworklist = mAlhomeworklist;
        this.homeWorkListner = homeWorkListner;
    }

    public void addAll(List<ModelClassHomeWork.StudentHomework> homeworks){
        mAlhomeworklist.addAll(homeworks);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homework_list_item_layout,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
         // The item is stored in a field that all rows share, but it is also passed on as a
         // parameter, and the click listener reads that parameter, so each row keeps its own item.
         modelClassHomeWork = mAlhomeworklist.get(position);
        setHomeWorkDetailsToListItem(holder, position,modelClassHomeWork);
    }

    private void setHomeWorkDetailsToListItem(MyViewHolder holder, int position, ModelClassHomeWork.StudentHomework modelClassHomeWork) {

        // The "" + prefix shows a null title as the text "null" instead of failing.
        holder.mTxthwname.setText(""+modelClassHomeWork.getTitle());
        holder.mTxthwdate.setText(""+ TimeUtils.homeWorkDate(modelClassHomeWork.getCreatedAt()));
        // Each bind replaces the row's listener, so a recycled row reports the position and item
        // from its latest bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeWorkListner.onHomeWorkItemClicked(position, modelClassHomeWork);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mAlhomeworklist.size();
    }
    /**
     * This adapter calls only the two-argument overload, but implementers must still provide both.
     */
    public interface HomeWorkListner{
        void onHomeWorkItemClicked(int positon);
        void onHomeWorkItemClicked(int position , ModelClassHomeWork.StudentHomework modelClassHomeWork);
    }

}
