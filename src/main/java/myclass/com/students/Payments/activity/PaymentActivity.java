/*
 * Shows a logged-in student's fee summary, installment history and enrolled courses. onCreate sets
 * up the toolbar and views and calls getStudentIds. That method reads the student id saved at
 * login and, if it is present and the device is online, posts it through OkHttpRequest.
 * onOkHttpSuccess parses the reply into Payment_detail and flattens payments and courses into
 * parallel string lists, one per field. Each list set is handed to a fresh RecyclerView adapter,
 * and the three totals come from the first student detail entry. A swipe to refresh repeats the
 * same request.
 */
package myclass.com.students.Payments.activity;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import myclass.com.students.Payments.adapter.EnrolledCoursesAdapter;
import myclass.com.students.Payments.adapter.InstallmentAdapter;
import myclass.com.students.Payments.model.Payment_detail;
import myclass.com.students.Payments.model.StudentDetail;
import myclass.com.students.R;
import myclass.com.students.Utility.CommonUtil;
import myclass.com.students.Utility.Constants;
import myclass.com.students.network.OkHttpInterface;
import myclass.com.students.network.OkHttpRequest;
import myclass.com.students.network.RequestParam;

public class PaymentActivity extends AppCompatActivity implements OkHttpInterface {

    /**
     * Parallel lists rebuilt from each response: index i in all three describes the same
     * installment.
     */
    List<String>payment;
    List<String>payment_date;
    List<String>payment_type;

    /**
     * Parallel lists for the first student's courses: index i holds one course's name, standard id
     * and price.
     */
    List<String>name;
    List<String>standard_id;
    List<String>price;

    private RecyclerView mRvenrolledcourselist;
    private RecyclerView mRvinstallmentlist;

    private TextView mTxtpayable;
    private TextView mTxtpaidamount;
    private TextView mTxtunpaidamount;
    private EnrolledCoursesAdapter enrolledCoursesAdapter;
    private InstallmentAdapter installmentAdapter;
    private Payment_detail payment_detail;
    /**
     * Filled from preferences by getStudentIds before each request.
     */
    private String student_id ="";
    private SwipeRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.setFullScreenMode(this);
        setContentView(R.layout.activity_payment);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//keeps the keyboard hidden in this activity
        /*To Show Up Toolbar*/
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The support action bar exists because the toolbar was installed on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Payment Details");
        // The navigation icon exists only because the home-as-up button was enabled first; without
        // that order getNavigationIcon would return null.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorBlackLight), PorterDuff.Mode.SRC_ATOP);


        findViews();
        // findViews must run first, because the refresh listener below uses refreshLayout.
        getStudentIds();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getStudentIds();
                // The spinner stops at once because the request is asynchronous; the lists update
                // later when the response arrives.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    private void getStudentIds() {
        // Reads the id that LoginActivity stored at login; the "" default leaves it empty when no
        // one has logged in.
        student_id = "" + CommonUtil.getSharedPrefrencesInstance(this).getString(Constants.KEY_LOGGEDIN_STUDENT_NORMAL_ID, "");
        if (!CommonUtil.isNullString(student_id)){
            callApitopaymentDetails();
        }else{
            // An empty id skips the request and shows only this toast.
            Toast.makeText(this, "Api is not called becz id is null", Toast.LENGTH_SHORT).show();
        }
    }

    private void callApitopaymentDetails() {
        // With no connection nothing is sent and the current screen stays as it is.
        if (!CommonUtil.isInternetAvailable(this)) {
            return;
        }
        // The request code comes back as requestType so onOkHttpSuccess can recognise this reply.
        new OkHttpRequest(this, OkHttpRequest.Method.POST, "https://backend.example/api/school/student_payments.php", RequestParam.studentPaymentDetails("" + student_id),
                RequestParam.getNull(), Constants.CODE_PAYMENT_DETAILS, true, this);
    }

    private void findViews() {
        mRvenrolledcourselist = findViewById(R.id.list_enrolled_courses);
        mRvinstallmentlist = findViewById(R.id.list_installment);
        mTxtpayable = findViewById(R.id.tv_actual_payable);
        mTxtpaidamount = findViewById(R.id.tv_actual_paid);
        mTxtunpaidamount = findViewById(R.id.tv_actual_unpaid);

        refreshLayout = findViewById(R.id.refreshLayout);


    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves like the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onOkHttpSuccess(int requestType, int responseCode, String response) {
        Log.e("temporary",""+response);
        // Null or empty responses are ignored, leaving the previous data on screen.
        if (CommonUtil.isNullString(response)) {
            return;
        }

        if(requestType==Constants.CODE_PAYMENT_DETAILS){
            Log.e("payment details",""+response);
            Gson gson = new Gson();
            try {
                payment_detail = gson.fromJson(response,Payment_detail.class);
                // A missing or empty payments list skips this block, so the installment list keeps
                // whatever it showed before. For two payments the three lists each get two
                // entries, in response order.
                if(payment_detail.getPayments()!=null && payment_detail.getPayments().size()>0){
                    payment=new ArrayList<>();
                    payment_date=new ArrayList<>();
                    payment_type=new ArrayList<>();
                    for(int i=0;i<payment_detail.getPayments().size();i++){
                        payment.add(payment_detail.getPayments().get(i).getPayment());
                        payment_date.add(payment_detail.getPayments().get(i).getPaymentDate());
                        payment_type.add(payment_detail.getPayments().get(i).getPaymentType());
                    }
                    setPaymentAdapter(payment, payment_date, payment_type);
                }

                // Only the first student detail entry is used. A null student detail list throws
                // here; the catch stops course loading, but installments set above stay shown.
                if(payment_detail.getStudentDetail().size()>0){
                    setValue(payment_detail.getStudentDetail());
                    name = new ArrayList<>();
                    standard_id = new ArrayList<>();
                    price = new ArrayList<>();
                    for(int i = 0;i<payment_detail.getStudentDetail().get(0).getCourses().size();i++){
                       name.add(payment_detail.getStudentDetail().get(0).getCourses().get(i).getName());
                       standard_id.add(payment_detail.getStudentDetail().get(0).getCourses().get(i).getStandardId());
                       price.add(payment_detail.getStudentDetail().get(0).getCourses().get(i).getPrice());
                    }
                    setCourseAdapter(name, standard_id, price);
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the first entry's total, paid and unpaid amounts exactly as the strings arrive in the
     * response.
     */
    private void setValue(List<StudentDetail> studentDetail) {
        mTxtpayable.setText(studentDetail.get(0).getTotalAmount());
        mTxtpaidamount.setText(studentDetail.get(0).getPaidAmounnt());
        mTxtunpaidamount.setText(studentDetail.get(0).getUnpaidAmount());
    }

    private void setCourseAdapter(List<String> name, List<String> standard_id, List<String> price) {
        // Each response creates a new adapter and layout manager, replacing the earlier ones
        // rather than updating them.
        enrolledCoursesAdapter = new EnrolledCoursesAdapter(this,name,standard_id,price);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mRvenrolledcourselist.setLayoutManager(mLayoutManager);
        mRvenrolledcourselist.setAdapter(enrolledCoursesAdapter);
    }

    private void setPaymentAdapter(List<String> payment, List<String> payment_date, List<String> payment_type) {
       // Like the course list, a new adapter replaces the previous one on every successful
       // response that has payments.
       installmentAdapter = new InstallmentAdapter(this,payment,payment_date,payment_type);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mRvinstallmentlist.setLayoutManager(mLayoutManager);
        mRvinstallmentlist.setAdapter(installmentAdapter);
    }

    @Override
    public void onOkHttpStart(int requestId) {

    }

    @Override
    public void onOkHttpFinish(int requestType) {

    }

    /**
     * Failed requests get no handling here, so the screen keeps its previous content.
     */
    @Override
    public void onOkHttpFailure(int requestType, int responseCode, String response, Throwable t) {

    }
}
