/*
 * Lists complaints as rows of title, description and a status icon, built from four parallel
 * string lists indexed by position. Tapping a row opens Complain_chat with that complaint's id and
 * title as the extras "Id" and "Title". The row count follows the title list.
 */
package myclass.com.students.Complain.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import myclass.com.students.Complain.activity.Complain_chat;
import myclass.com.students.R;

public class listAdapter extends RecyclerView.Adapter<listAdapter.MyViewHolder> {
    List<String> id,title,desc,status;
    public listAdapter(List<String>id,List<String> title,List<String> desc,List<String> status) {
        this.id = id;
        this.title = title;
        this.desc = desc;
        this.status = status;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.complain_item_list, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Only the exact string "1" gets the turned-in icon. Values such as "0", "01" or " 1" get
        // the alert icon, and a null status throws.
        if(status.get(position).equals("1"))
        {
            // The icon is set as the view's background, not as its image source.
            holder.ic_trophy.setBackgroundResource(R.drawable.ic_baseline_assignment_turned_in_24);
        }
        else
        {
            holder.ic_trophy.setBackgroundResource(R.drawable.ic_baseline_crisis_alert_24);
        }
        holder.title_.setText(title.get(position));
        holder.detail_.setText(desc.get(position));
    }

    @Override
    public int getItemCount() {
        // id, desc and status are read at the same positions, so each must be at least as long as
        // title.
        return title.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView title_;
        public AppCompatTextView detail_;
        public AppCompatImageView ic_trophy;
        public MyViewHolder(View itemView) {
            super(itemView);
            title_ = itemView.findViewById(R.id.tv_enrolled_complain_title);
            detail_ = itemView.findViewById(R.id.tv_enrolled_complain_desc);
            ic_trophy = itemView.findViewById(R.id.ic_trophy);
            // The listener is attached once per holder and reads the holder's current position
            // only when clicked. A recycled holder therefore opens the complaint it shows at that
            // moment.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Log.e("here>>>>>","HERER");
                    Intent intent = new Intent(view.getContext(), Complain_chat.class);
                    // The empty-string concatenation turns a null id into the text "null" instead
                    // of passing null.
                    intent.putExtra("Id", ""+id.get(getPosition()));
                    intent.putExtra("Title", ""+title.get(getPosition()));
                    (view.getContext()).startActivity(intent);
                }
            });
        }


    }
}
