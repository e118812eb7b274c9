/*
 * Binds notification items to rows of layout_notification and forwards row taps to a listener. The
 * list field is public and shared with the Notification activity. addall replaces its contents on
 * each load, while the activity removes entries from it directly after a single read succeeds and
 * then sends the change notifications itself.
 */
package myclass.com.students.notification;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import myclass.com.students.R;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    /**
     * The constructor replaces this initial list, so the adapter works on the list object the
     * caller passes in.
     */
    public List<ModelNotification.NotificationItem> notificationItem = new ArrayList<>();
    private OnNotificationClickListner onNotificationClickListner;

    public NotificationAdapter(List<ModelNotification.NotificationItem> notificationItem, OnNotificationClickListner onNotificationClickListner) {
        this.notificationItem = notificationItem;
        this.onNotificationClickListner = onNotificationClickListner;
    }

    public void addall(List<ModelNotification.NotificationItem> notificationItemList) {
        // Clearing before adding makes each load show exactly the list from the response.
        notificationItem.clear();
        notificationItem.addAll(notificationItemList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_notification, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        ModelNotification.NotificationItem model = notificationItem.get(position);

        // Status "1" means already read
        if (model.getStatus().equalsIgnoreCase("1")) {
            // Both branches set every text colour because a recycled view would otherwise keep the
            // colour from its previous item.
            holder.txtTitle.setTextColor(holder.itemView.getResources().getColor(R.color.colorGrey));
            holder.txtDesc.setTextColor(holder.itemView.getResources().getColor(R.color.colorGrey));
            holder.txtDate.setTextColor(holder.itemView.getResources().getColor(R.color.colorGrey));
        } else {
            holder.txtTitle.setTextColor(holder.itemView.getResources().getColor(R.color.colorBlack));
            holder.txtDesc.setTextColor(holder.itemView.getResources().getColor(R.color.colorBlack));
            holder.txtDate.setTextColor(holder.itemView.getResources().getColor(R.color.colorBlack));
        }

        holder.txtTitle.setText(model.getNotificationTitle());
        holder.txtDesc.setText(model.getDescription());
        holder.txtDate.setText(model.getDate());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound. The activity stores it
                // so it can remove this row once the read request succeeds.
                onNotificationClickListner.onNotificationClick(position, model.getId(), model.getType());
            }
        });

    }

    @Override
    public int getItemCount() {
        return notificationItem.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per view so that binding doesn't repeat findViewById.
         */
        private AppCompatTextView txtTitle, txtDesc, txtDate;

        public ViewHolder(View itemView) {
            super(itemView);

            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtDesc = itemView.findViewById(R.id.txtDesc);
            txtDate = itemView.findViewById(R.id.txtDate);

        }
    }

    /**
     * Receives the tapped position plus the item's id and type strings. Notification parses the id
     * as an integer and uses the type to pick a screen.
     */
    public interface OnNotificationClickListner{
        void onNotificationClick(int clickPos,String id,String type);
    }
}
