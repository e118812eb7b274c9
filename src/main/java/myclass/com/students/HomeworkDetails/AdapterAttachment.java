/*
 * Lists a homework's attachment URLs, showing each one's file name with a PDF or image icon chosen
 * from that name. The constructor keeps the caller's list rather than a copy, and addAll appends
 * to that list and redraws every row. A tap passes the row's position and full URL to the
 * AttachmentListner, which in HomeWorkDetailsActivity opens either a PDF viewer or an image
 * screen.
 */
package myclass.com.students.HomeworkDetails;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import myclass.com.students.R;

public class AdapterAttachment extends RecyclerView.Adapter<AdapterAttachment.MyViewHolder> {
    private Activity activity;
    private ArrayList<String> attachmentList;
    private AttachmentListner attachmentListner;

    private String attachment;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_pdf_title;
        private ImageView imgView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_pdf_title = itemView.findViewById(R.id.tv_pdf_title);
            imgView = itemView.findViewById(R.id.imgView);

        }
    }

    public AdapterAttachment(Activity activity, ArrayList<String> attachmentList,
                             AttachmentListner attachmentListner) {
        this.activity = activity;
        this.attachmentList = attachmentList;
        this.attachmentListner = attachmentListner;
    }

    public void addAll(List<String> attachments) {
        attachmentList.addAll(attachments);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_attachment, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // attachment is a field that all rows share, but the click listener reads the parameter of
        // setAttachmentToListItem instead, so each row reports its own URL.
        attachment = attachmentList.get(position);
        setAttachmentToListItem(holder, position, attachment);
    }

    private void setAttachmentToListItem(MyViewHolder holder, int position,
                                         String attachment) {

        // The name is the text after the last '/': "files/sheet.pdf" gives "sheet.pdf". With no
        // '/', lastIndexOf returns -1, the start index becomes 0 and the whole string is shown. A
        // URL ending in '/' gives an empty title and the image icon.
        String title = attachment.substring(attachment.lastIndexOf('/') + 1);
        holder.tv_pdf_title.setText(title);

        // The match ignores case and can occur anywhere in the name. "x.pdf.png" and "X.PDF" get
        // the PDF icon. HomeWorkDetailsActivity.onItemClicked applies the same test, so the icon
        // and the viewer agree.
        if (title.toLowerCase().contains(".pdf")) {
            holder.imgView.setImageDrawable(holder.itemView.getContext().getResources()
                    .getDrawable(R.drawable.ic_pdf));
        } else {
            holder.imgView.setImageDrawable(holder.itemView.getContext().getResources()
                    .getDrawable(R.drawable.ic_image));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full URL, not the shortened title, is passed on, because the receiver loads
                // the file from it.
                attachmentListner.onItemClicked(position, attachment);
            }
        });

    }

    @Override
    public int getItemCount() {
        return attachmentList.size();
    }

    public interface AttachmentListner {
        /**
         * This adapter calls only the two-argument overload.
         */
        void onItemClicked(int positon);

        void onItemClicked(int position, String url);
    }

}
