/*
 * Fills a grid with one text cell per entry of days, coloured by the status code at the same index
 * of count_days. Codes "A", "P", "H" and "E" each get their own background and text colour, and
 * any other code keeps the plain look. The cell count comes from days alone, so count_days must be
 * at least as long.
 */
package myclass.com.students.Attendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import java.util.List;

import myclass.com.students.R;

public class GridAdepter extends BaseAdapter {
    List<String> days;
    List<String> count_days;
    LayoutInflater layoutInflater;
    Context context;

    public GridAdepter(Context context, List<String> days, List<String> count_days) {
        this.context = context;
        this.days = days;
        this.count_days = count_days;
    }

    @Override
    public int getCount() {
        // Only days sets the count; count_days is read at the same positions, so a shorter
        // count_days list throws inside the try block below.
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        // No item objects or ids are exposed: getItem always returns null and getItemId always
        // returns 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is looked up on the first call and kept for later cells.
        if (layoutInflater == null)
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A recycled cell view is reused, so it first gets back the layout's plain look; the
        // status branches below then change its background and text colour.
        if (convertView == null)
            convertView = layoutInflater.inflate(R.layout.fragment_date, null);

        AppCompatTextView day = convertView.findViewById(R.id.date);
        day.setBackgroundDrawable(null);
        day.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));

        // A null status, or a count_days list shorter than days, throws here; the catch swallows
        // it and the cell keeps the plain look but still gets its text.
        try {
            // A day text of a single space marks a blank filler cell, which stays plain whatever
            // its status; e.g. days " " with status "A" stays black on no background.
            if (count_days.get(position).equals("A") && !days.get(position).equals(" ")) {
                day.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.absent_bk));
                day.setTextColor(0xFFFFFFFF);
            }
            if (count_days.get(position).equals("P") && !days.get(position).equals(" ")) {
                day.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.my_green));
                day.setTextColor(0xFFFFFFFF);
            }

            if (count_days.get(position).equals("H") && !days.get(position).equals(" ")) {
                day.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.grey_400));
                day.setTextColor(0xFFFFFFFF);
            }
            if (count_days.get(position).equals("E") && !days.get(position).equals(" ")) {
                day.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.white));
                day.setTextColor(0xFF000000);
            }

        } catch (Exception e) {
        }

        day.setText(days.get(position));
        return convertView;
    }
}
