/*
 * Supplies the profile pager's pages: position 0 builds a Profile fragment and position 1 a Course
 * fragment, each given the same Profile_data. The count is whatever the caller passes, and it must
 * not exceed two, since other positions yield null.
 */
package myclass.com.students.Profile.adapter;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import myclass.com.students.Profile.fragment.Course;
import myclass.com.students.Profile.fragment.Profile;
import myclass.com.students.Profile.model.Profile_data;

public class UpcomingTabsAdapter extends FragmentPagerAdapter {
    private Context myContext;
    int totalTabs;
    private Profile_data profile_data;

    public UpcomingTabsAdapter(Context context, FragmentManager fm, int totalTabs,Profile_data profile_data) {
        super(fm);
        myContext = context;
        this.totalTabs = totalTabs;
        this.profile_data=profile_data;
        Log.e("up_data>>>>", String.valueOf(profile_data));
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // FragmentPagerAdapter calls getItem only when the fragment manager holds no page
                // for that position.
                return new Profile(profile_data);

            case 1:
                return new Course(profile_data);

            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return totalTabs;
    }
}
