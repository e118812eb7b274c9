/*
 * Shows the student's fee summary and a grid of subject names. The data arrives as JSON in the
 * fragment arguments and is parsed in onCreateView. setValue then derives the totals from the
 * subjects, the discount and the paid amount, and hands the names to ProfileGridAdepter.
 */
package myclass.com.students.Profile.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import myclass.com.students.Profile.adapter.ProfileGridAdepter;
import myclass.com.students.Profile.model.Profile_data;
import myclass.com.students.R;

public class Course extends Fragment {

    TextInputEditText text_input_amount,text_input_payable,text_input_paid;
            TextInputEditText text_input_unpaid;
    GridView gridView;
    Profile_data profile_data;

    // The fragment manager recreates the fragment with this constructor, after a rotation or a
    // process restore; the data comes back from the arguments.
    public Course(){
    }

    /**
     * Gson turns the data into a string stored in the arguments bundle, so no field has to survive
     * recreation.
     */
    public Course(Profile_data profile_data){
        Bundle arguments = new Bundle();
        arguments.putString("profile_data", new Gson().toJson(profile_data));
        setArguments(arguments);
    }

    List<String>courses_data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_course_payment, container, false);
        // The arguments exist only when the fragment was first created through the one-argument
        // constructor; otherwise getArguments returns null.
        profile_data = new Gson().fromJson(getArguments().getString("profile_data"), Profile_data.class);

        // findView must run before setValue, because setValue writes to the fields that findView
        // assigns.
        this.findView(view);
        setValue();

        return view;
    }


    public void SetGridView(List<String>courses_data ){
        ProfileGridAdepter adepter = new ProfileGridAdepter(getContext(),courses_data);
       gridView.setAdapter(adepter);
    }

    public void setValue(){
        // The discount and each subject price are parsed from strings. parseInt throws
        // NumberFormatException for any value that is not a plain integer, and nothing here
        // catches it.
        int discount=Integer.parseInt(profile_data.getStudentDetail().getDiscount());
        int total_paid=profile_data.getStudentDetail().getPaidAmount();
        courses_data = new ArrayList<>();
        int total_price=0;
        // Prices are summed and names collected in subject order. With no subjects, the total is 0
        // and the grid is empty.
        for(int i=0;i<profile_data.getStudentDetail().getSubjects().size();i++){
          total_price+=Integer.parseInt(profile_data.getStudentDetail().getSubjects().get(i).getPrice());
          courses_data.add(profile_data.getStudentDetail().getSubjects().get(i).getName());
        }
        text_input_amount.setText(String.valueOf(total_price));
        // Example: prices 500 and 700, discount 200, paid 300 give amount 1200, payable 1000, paid
        // 300, unpaid 700. Unpaid is what is left of payable.
        text_input_payable.setText(String.valueOf(total_price-discount));
        text_input_paid.setText(String.valueOf(total_paid));
        // Unpaid becomes negative when the paid amount exceeds payable.
        text_input_unpaid.setText(String.valueOf(total_price-discount-total_paid));
       SetGridView(courses_data);
    }

    public void findView(View view){
        text_input_amount = view.findViewById(R.id.text_input_amount);
        text_input_payable = view.findViewById(R.id.text_input_payable);
        text_input_paid = view.findViewById(R.id.text_input_paid);
        gridView = view.findViewById(R.id.gridView);
        text_input_unpaid = view.findViewById(R.id.text_input_unpaid);
    }
}
