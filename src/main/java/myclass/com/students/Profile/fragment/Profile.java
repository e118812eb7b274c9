package myclass.com.students.Profile.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import myclass.com.students.Profile.model.Profile_data;
import myclass.com.students.R;

/**
 * Profile tab. It shows username, contact, date of birth, joining date, email and address from the
 * shared `Profile_data`.
 */
public class Profile extends Fragment {


    private TextInputEditText text_input_username,text_input_contact,text_input_dob,text_input_join,text_input_email,text_input_address;
private Profile_data profile_data;
    // The fragment manager recreates the fragment with this constructor, after a rotation or a
    // process restore; the data comes back from the arguments.
    public Profile(){
    }

    /**
     * The data is kept in the arguments, which `onCreateView` reads back into the field. It must
     * be present, since `setData` dereferences `getStudentDetail()` without checks.
     */
    public Profile(Profile_data profile_data){
        Bundle arguments = new Bundle();
        arguments.putString("profile_data", new Gson().toJson(profile_data));
        setArguments(arguments);
        Log.e("data===", String.valueOf(profile_data));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view= inflater.inflate(R.layout.fragment_profile, container, false);
        profile_data = new Gson().fromJson(getArguments().getString("profile_data"), Profile_data.class);
        findView(view);
        // `setData` writes into the fields bound by `findView`, so this order is required.
        setData(profile_data);

        return view;
    }
    public void findView(View view){
        text_input_username = view.findViewById(R.id.text_input_username);
        text_input_contact  = view.findViewById(R.id.text_input_contact);
        text_input_dob = view.findViewById(R.id.text_input_dob);
        text_input_join = view.findViewById(R.id.text_input_join);
        text_input_email = view.findViewById(R.id.text_input_email);
        text_input_address = view.findViewById(R.id.text_input_address);
    }
    public void setData(Profile_data profile_data){
    text_input_username.setText(profile_data.getStudentDetail().getUsername());
        text_input_contact.setText(profile_data.getStudentDetail().getMobileno());
        text_input_dob.setText(profile_data.getStudentDetail().getDob());
        text_input_join.setText(profile_data.getStudentDetail().getJoiningDate());
        text_input_email.setText(profile_data.getStudentDetail().getEmail());
        text_input_address.setText(profile_data.getStudentDetail().getAddress());
    }
}
