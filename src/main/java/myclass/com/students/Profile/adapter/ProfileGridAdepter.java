/*
 * Backs a grid with a list of subject names. getCount and getItem read the list directly. getView
 * reuses a recycled cell when one is given, else inflates profile_grid_item_layout, then writes
 * the name into it. The list is held by reference, so changes show after notifyDataSetChanged.
 */
package myclass.com.students.Profile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import myclass.com.students.R;

/**
 * One grid cell per subject name.
 */
public class ProfileGridAdepter extends BaseAdapter {
    List<String> subjects;
    LayoutInflater layoutInflater;
    Context context;

    public ProfileGridAdepter(Context context, List<String> subjects) {
        this.context = context;
        this.subjects = subjects;
    }

    @Override
    public int getCount() {
        return subjects.size();
    }

    @Override
    public Object getItem(int position) {
        return subjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Created on the first bind and reused after that.
        if (layoutInflater == null)
            layoutInflater = LayoutInflater.from(context);

        if (convertView == null)
            convertView = layoutInflater.inflate(R.layout.profile_grid_item_layout, parent, false);

        TextView subject = convertView.findViewById(R.id.tv_subject_name);
        subject.setText(subjects.get(position));
        return convertView;
    }
}
