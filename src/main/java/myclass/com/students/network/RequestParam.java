/*
 * Builds the request parameter maps that the app's network calls send to the server. Each static
 * method takes caller values and puts them under fixed server field names in a new HashMap, then
 * returns that map, so no state is shared between calls. Text fields go into Map<String, String>,
 * and uploaded files go into Map<String, File>. Optional fields are left out when
 * CommonUtil.isNullString reports them empty. A value written as "" + x turns a null into the text
 * "null", while a value put directly stays null.
 */
package myclass.com.students.network;

import android.os.Build;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import myclass.com.students.Utility.CommonUtil;

public class RequestParam {
    private static String TAG = "RequestParam";

    /**
     * Each call returns a new empty mutable map, so a caller that adds keys to it does not affect
     * the next call; loadGetRequestsData and testList work the same way.
     */
    public static Map<String, String> getNull() {
        return new HashMap<>();

    }

    public static Map<String, String> loadGetRequestsData() {


        return new HashMap<>();

    }

    public static Map<String, String> loadPostCourseData(String categoryId) {

        Map<String, String> param = new HashMap<>();
        // The "" + concatenation means a null categoryId is sent as the four-letter text null
        // rather than being absent; the same idiom recurs throughout this class.
        param.put("category_id", "" + (categoryId));

        return param;

    }

    public static Map<String, String> appOpenLogsDetails(String loginId, String type) {

        Map<String, String> param = new HashMap<>();
        param.put("login_id", "" + (loginId));
        param.put("type", "" + (type));

        return param;

    }

    /**
     * The version "4" here matches the app_version that loginStudent sends, so changing one
     * without the other makes the two requests report different numbers.
     */
    public static Map<String, String> checkAppVersion() {

        Log.e("App Version", "== 4");
        Map<String, String> p = new HashMap<>();
        p.put("version", "4");
        p.put("type", "StudentApp");
        return p;
    }

    public static Map<String,String> otpVerification(String mobileNo,String otp ){
        Map<String, String> p = new HashMap<>();
        // Values are put as given, so a null mobileNo or otp stays a null entry, which HashMap
        // allows.
        p.put("mobile_no", mobileNo);
        p.put("otp", otp);
        return p;
    }

    public static Map<String, String> changePassword(String email, String password) {
        Map<String, String> param = new HashMap<>();
        param.put("email", email);
        param.put("password", password);
        return param;
    }

    public static Map<String, String> otpForgotPassVerification(String email, String otp) {
        Map<String, String> p = new HashMap<>();
        p.put("email", email);
        p.put("otp", otp);
        return p;
    }

    public static Map<String,String> forgotPassword(String username,String email){

        Map<String, String> p = new HashMap<String, String>();
        p.put("username", username);
        p.put("email", email);
        return p;

    }

    public static Map<String, String> notificationList(String studentId) {

        Map<String, String> param = new HashMap<>();
        param.put("student_id", "" + (studentId));

        return param;

    }

    public static Map<String, String> readNotification(String studentId,String id) {

        Map<String, String> param = new HashMap<>();
        param.put("student_id", "" + (studentId));
        param.put("id", "" + (id));

        return param;

    }

    /**
     * The id is concatenated but branchId is put as is, so for null inputs the map holds the text
     * "null" for id and a real null for branch_id.
     */
    public static Map<String, String> deleteStudent(String id,String branchId) {

        Map<String, String> param = new HashMap<>();
        param.put("id", "" + (id));
        param.put("branch_id",branchId);

        return param;

    }

    public static Map<String, String> inquiriesList(String branchId) {

        Map<String, String> param = new HashMap<>();

        param.put("branch_id",branchId);

        return param;

    }

    /**
     * The map is empty when studentId is empty by CommonUtil.isNullString, so the request then
     * carries no student filter at all.
     */
    public static Map<String, String> fees_list(String studentId) {
        Map<String, String> param = new HashMap<>();
        if (!CommonUtil.isNullString(studentId)) {
            param.put("student_id", "" + studentId);
        }
        return param;
    }

    /**
     * Only one period filter is sent, chosen in the order date, month, year, then start date. For
     * example, date empty, month "3" and year "Y" gives month=3 and year=Y with no date key. Date
     * "D" with month also set gives only date=D.
     */
    public static Map<String, String> loadAllPaymentList(String date, String month, String year, String studentId, String startDate, String endDate,String branchId) {

        Map<String, String> param = new HashMap<>();
        if (!CommonUtil.isNullString(date)) {
            param.put("date", date);
        } else if (!CommonUtil.isNullString(month)) {
            param.put("month", month);
            param.put("year", year);
        } else if (!CommonUtil.isNullString(year)) {
            param.put("year", year);
        } else if (!CommonUtil.isNullString(startDate)) {
            param.put("start_date", startDate);
            param.put("end_date", endDate);
        }

        // student_id is optional, but branch_id is always put, so a null branchId is sent as a
        // null value.
        if (!CommonUtil.isNullString(studentId)) {
            param.put("student_id", studentId);
        }
        param.put("branch_id",branchId);

        return param;

    }

    public static Map<String, String> testDetails(String loginId,String id,String branchId) {

       Map<String, String> param = new HashMap<>();
       param.put("login_id", "" + (loginId));
       param.put("id", "" + (id));
       param.put("branch_id", branchId);


       return param;

   }

    public static Map<String,String> deleteCourse(String id,String branchId){

        Map<String, String> p = new HashMap<String, String>();
        p.put("id", "" + id);
        p.put("branch_id",branchId);

        return p;

}

    public static Map<String,String> deleteInquiries(String slug,String branchId){

        Map<String, String> p = new HashMap<String, String>();
        p.put("slug", "" + slug);
        p.put("branch_id",branchId);

        return p;

    }

    public static Map<String,String> loadCourseDetails(String id,String branchId){

        Map<String, String> p = new HashMap<String, String>();
        p.put("id", "" + id);
        p.put("branch_id",branchId);

        return p;

    }


    public static Map<String,String> studentList(String branchId){

        Map<String, String> p = new HashMap<>();
        p.put("branch_id",branchId);

        return p;

    }

    /**
     * Takes no input; both values are fixed literals in the code.
     */
    public static Map<String, String> temp() {
        Map<String, String> p = new HashMap<>();
        p.put("partnerid", "YOUR_PARTNER_ID");
        p.put("password", "YOUR_PARTNER_PASSWORD");
        return p;
    }

    public static Map<String, String> searchFilterStudent(String search,String branchId) {

        Map<String, String> param = new HashMap<>();
        param.put("search", search);
        param.put("branch_id",branchId);
        return param;

    }

    public static Map<String,String> studentDetails(String id,String branchId){

        Map<String, String> p = new HashMap<String, String>();
        p.put("id", "" + id);
        p.put("branch_id",branchId);

        return p;

    }

    public static Map<String,String> inquiryDetails(String id,String branchId){

        Map<String, String> p = new HashMap<String, String>();
        p.put("id", "" + id);
        p.put("branch_id",branchId);

        return p;

    }

    public  static Map<String,String> loginEmployee(String username,String password){

        Map<String, String> p = new HashMap<String, String>();
        p.put("username", "" + username);
        p.put("password", "" + password);

        return p;

    }

    public static Map<String,String> studentSubjetcs(String standardId) {
        Map<String, String> param = new HashMap<>();
        param.put("standard_id",standardId);
        return param;
    }


    public static Map<String,String> studentStream(String standardId) {
        Map<String, String> param = new HashMap<>();
        param.put("standard_id",standardId);
        return param;
    }


    /**
     * The type argument must not be null, because equalsIgnoreCase is called on it and would throw
     * a NullPointerException.
     */
    public static Map<String, String> postAttendance(String studentId, String type,String branchId) {

        Map<String, String> param = new HashMap<>();
        param.put("student_id", "" + (studentId));
        param.put("branch_id",branchId);

        // The sent flag is the opposite of type. For example, type "IN" or "in" gives out=1, while
        // "out" or any other text gives in=1. The key is never both in and out.
        if (type.equalsIgnoreCase("in")) {
            param.put("out", "1");
        } else {
            param.put("in", "1");
        }

        return param;

    }

    /**
     * Every field except branch_id is concatenated, so nulls arrive as the text "null"; branch_id
     * keeps a real null.
     */
    public static Map<String,String> submitInquiry(String fname,String lname,String feedback,String reference,String mobileNo,String date,String courseId,String slug,String branchId){

        Map<String, String> p = new HashMap<String, String>();
        p.put("fname", "" + fname);
        p.put("lname", "" + lname);
        p.put("feedback","" + feedback);
        p.put("reference","" + reference);
        p.put("mobileno", "" + mobileNo);
        p.put("date", "" + date);
        p.put("course_id","" + courseId);
        p.put("branch_id",branchId);

        // The slug key is present only for a non-empty slug, so requests with and without a slug
        // differ in their key set.
        if (!CommonUtil.isNullString(slug)) {
            p.put("slug", "" + slug);
        }

        return p;

    }

    /**
     * Builds the fuller inquiry form. All fields are concatenated, including branch_id unlike
     * submitInquiry, so none of the values in the map is ever null.
     */
    public static Map<String, String> submitPostInquiry(String fname, String lname, String branchId, String feedback, String reference, String mobileNo, String partnerId, String courseId,
                                                        String standardId, String streamId, String subjectId,String date,String slug,String upcomingConfirmDate,String messageNotification,String smsMessageId) {

        Map<String, String> p = new HashMap<String, String>();
        p.put("fname", "" + fname);
        p.put("lname", "" + lname);
        p.put("branch_id",""+branchId);
        p.put("feedback", "" + feedback);
        p.put("reference", "" + reference);
        p.put("mobileno", "" + mobileNo);
        p.put("partner_id", "" + partnerId);
        p.put("course_id", "" + courseId);
        p.put("standard_id", "" + standardId);
        p.put("stream_id", "" + streamId);
        p.put("subject_id", "" + subjectId);

// As in submitInquiry, an empty slug is left out of the map rather than being sent as an empty
// value.
if (!CommonUtil.isNullString(slug)) {
    p.put("slug", "" + slug);
}
        p.put("date", "" + date);
        p.put("upcoming_confirm_date", "" + upcomingConfirmDate);
        p.put("message_notification", "" + messageNotification);
        p.put("smsmessage_id", "" + smsMessageId);

        return p;

    }

    public static Map<String, String> addNewCourse(String name, String categoryId, String duration, String fees,String branchId) {

        Map<String, String> param = new HashMap<>();
        param.put("name", name);
        param.put("category_id", categoryId);
        param.put("duration", duration);
        param.put("fees", fees);
        param.put("branch_id",branchId);
        return param;

    }

    public static Map<String, String> testList() {

        return new HashMap<>();

    }

    public static Map<String, String> searchStudent(String search,String branchId) {

        Map<String, String> param = new HashMap<>();
        param.put("search", search);
        param.put("branch_id",branchId);

        return param;

    }

    public static Map<String, String> makeOutEntry(String attendenceId, String time,String branchId) {

        Map<String, String> param = new HashMap<>();

        param.put("attendence_id", attendenceId);
        param.put("time",time);
        param.put("branch_id",branchId);

        return param;

    }

    /**
     * The paymentType argument must be non-null, because equalsIgnoreCase is called on it.
     */
    public static Map<String, String> postPayment(String userId, String date, String payment, String studentId, String paymentType, String checkNo) {

        Map<String, String> param = new HashMap<>();

        param.put("user_id", userId);
        param.put("date", date);
        param.put("payment", payment);
        param.put("student_id", studentId);
        param.put("payment_type", paymentType);
        // check_no is added only for the type "cheque" in any letter case; for other types the
        // checkNo argument is ignored even if set.
        if (paymentType.equalsIgnoreCase("cheque")) {
            param.put("check_no", checkNo);
        }

        return param;

    }

    /**
     * Uses the same date, month, year, then start-date precedence as loadAllPaymentList. For
     * example, only startDate "S" and endDate "E" set gives start_date=S and end_date=E.
     */
    public static Map<String, String> loadAttendenceList(String date, String month, String year, String studentId, String startDate, String endDate, String outRequired,String branchId) {

        Map<String, String> param = new HashMap<>();
        if (!CommonUtil.isNullString(date)) {
            param.put("date", date);
        } else if (!CommonUtil.isNullString(month)) {
            param.put("month", month);
            param.put("year", year);
        } else if (!CommonUtil.isNullString(year)) {
            param.put("year", year);
        } else if (!CommonUtil.isNullString(startDate)) {
            param.put("start_date", startDate);
            param.put("end_date", endDate);
        }

        if (!CommonUtil.isNullString(studentId)) {
            param.put("student_id", studentId);
        }
        // out_required is optional and is sent only when non-empty; branch_id is always put.
        if (!CommonUtil.isNullString(outRequired)) {
            param.put("out_required", outRequired);
        }

        param.put("branch_id",branchId);

        return param;

    }

    /**
     * A null file's key is left out, so passing two nulls gives an empty map, and passing one file
     * gives a map with one entry.
     */
    public static Map<String, File> addNewCourseImageParam(File picFile, File syllabusFile) {
        Map<String, File> param = new HashMap<>();

        if (picFile != null) {
            param.put("picfile", picFile);
        }

        if (syllabusFile != null) {
            param.put("syllabusfile", syllabusFile);
        }

        return param;
    }

    /**
     * The list must not be null, because size() is called on it; an empty list gives an empty map.
     */
    public static Map<String, File> addNewStudentImageParam(ArrayList<File> lstImagePaths) {
        Map<String, File> params = new HashMap<String, File>();

        for (int i = 0; i < lstImagePaths.size(); i++) {
            Log.e(">>> register >>", "" + lstImagePaths.get(i));
            // Every file is put under the same key, so each put replaces the last. For example,
            // three files leave only the third in the map, while every file is still logged.
            params.put("profileimage", lstImagePaths.get(i));
        }
        return params;
    }

    /**
     * Unlike addNewStudentImageParam, each file gets its own indexed key, so no entry is replaced.
     * For example, two files give register_user_photo0 and register_user_photo1.
     */
    public static Map<String, File> registerUserPhoto(ArrayList<File> lstImagePaths) {
        Map<String, File> params = new HashMap<String, File>();

        for (int i = 0; i < lstImagePaths.size(); i++) {
            Log.e(">>> register >>", "" + lstImagePaths.get(i));
            params.put("register_user_photo" + (i), lstImagePaths.get(i));
        }
        return params;
    }

    /**
     * Both values are concatenated, so a missing date is sent as the text "null" rather than being
     * omitted.
     */
    public static Map<String, String> checkMessageDays(String date,String upcomingDate) {

        Map<String, String> param = new HashMap<>();
        param.put("date", "" + (date));
        param.put("upcoming_date",""+(upcomingDate));
        return param;

    }


    public static Map<String,String> inquirydetails(String id){

        Map<String, String> p = new HashMap<>();
        p.put("id", id);

        return p;

    }

    /**
     * Sends the credentials together with the device details: the model from Build.MODEL, the OS
     * release string and the fixed app version "4". These values are also written to the error
     * log.
     */
    public  static Map<String,String> loginStudent(String username,String password,String fcmToken,String fcmUniqueId){

        Map<String, String> p = new HashMap<String, String>();
        String deviceName = Build.MODEL;
        String osVersion = android.os.Build.VERSION.RELEASE;
        Log.e("Model Name", "== " + deviceName);
        Log.e("App Version", "== 4");
        Log.e("OS Version", "== " + osVersion);

        // All values are concatenated, so a null FCM token or unique id is sent as the text
        // "null".
        p.put("username", ""+username);
        p.put("password", "" + password);
        p.put("fcm_token",""+fcmToken);
        p.put("fcm_unique_id",""+fcmUniqueId);
        p.put("device_name",""+deviceName);
        p.put("os_version",""+osVersion);
        p.put("app_version","4");

        return p;

    }

    public static Map<String,String> courseDetails(String id){

        Map<String, String> p = new HashMap<String, String>();
        p.put("id", "" + id);
        return p;

    }

    public static Map<String,String> studentPaymentDetails(String studentId){

        Map<String, String> p = new HashMap<String, String>();
        p.put("student_id", "" + studentId);
        return p;

    }

    public static Map<String,String> studentTestList(String studentId) {

        Map<String, String> p = new HashMap<String, String>();
        p.put("student_id", "" + studentId);

        return p;


    }

    public static Map<String,String> studentDetail(String id){

        Map<String, String> p = new HashMap<String, String>();
        p.put("id", "" + id);
        return p;

    }

    public static Map<String,String> studentTestDetailsList(String id, String studentId){

        Map<String, String> p = new HashMap<String, String>();
        p.put("id", "" + id);
        p.put("student_id", "" + studentId);
return p;


    }

    public static Map<String,String> getStudentsBatches(String id){

        Map<String, String> p = new HashMap<String, String>();
        p.put("id", "" + id);
        return p;

    }

    /**
     * student_id, month and year are always sent, and batch_id is optional.
     */
    public static Map<String,String> getMonthReport(String studentId, String month, String year, String batchId){

        Map<String, String> p = new HashMap<String, String>();
        p.put("student_id", "" + studentId);
        p.put("month", "" + month);
        p.put("year","" + year);
        // The check receives "" + batchId, so a null batchId reaches CommonUtil.isNullString as
        // the text "null" rather than as null, and whether batch_id is then added depends on how
        // that method treats that text.
        if (!CommonUtil.isNullString("" + batchId)) {
            p.put("batch_id", "" + batchId);
        }
        return p;

    }
    /**
     * Builds the same keys and the same batch_id check as getMonthReport for the test report
     * request.
     */
    public static Map<String,String> getTestMonthReport(String studentId, String month, String year, String batchId){

        Map<String, String> p = new HashMap<String, String>();
        p.put("student_id", "" + studentId);
        p.put("month", "" + month);
        p.put("year", "" + year);
        if (!CommonUtil.isNullString("" + batchId)) {
            p.put("batch_id", "" + batchId);
        }
        return p;

    }




    public static Map<String,String> getComplainList(String studentId){

        Map<String, String> p = new HashMap<>();
        p.put("student_id", "" + studentId);

        return p;

    }

    public static Map<String,String> getStudentComplainChats(String studentId,String studentComplaintId){

        Map<String, String> p = new HashMap<>();
        p.put("student_id", "" + studentId);
        p.put("student_complaint_id", "" + studentComplaintId);

        return p;

    }



    /**
     * All three values are concatenated, so an empty comment is sent as an empty string and a null
     * comment as the text "null".
     */
    public static Map<String,String> postCompalinComment(String studentId,String studentComplaintID,String stdComment){

        Map<String, String> p = new HashMap<>();
        p.put("student_id", "" + studentId);
        p.put("student_complaint_id", "" + studentComplaintID);
        p.put("std_comment", "" + stdComment);

        return p;

    }

    /**
     * Every field is concatenated, including branch_id, so no value in the map is null.
     */
    public static Map<String,String> postComplain(String studentId,String branchId,String title,String description){

        Map<String, String> p = new HashMap<>();
        p.put("student_id", "" + studentId);
        p.put("branch_id", "" + branchId);
        p.put("title", "" + title);
        p.put("description", "" + description);


        return p;

    }

    /**
     * Like getMonthReport, but with no batch_id key at all.
     */
    public static Map<String,String> getMonthReportAll(String studentId,String month,String year){

        Map<String, String> p = new HashMap<>();
        p.put("student_id", "" + studentId);
        p.put("month", "" + month);
        p.put("year", "" + year);

        return p;

    }

    public static Map<String,String> studentHomeWorkList(String studentId){

        Map<String, String> p = new HashMap<String, String>();
        p.put("student_id", "" + studentId);

        return p;




    }

    public static Map<String,String> studentSyllabusList(String studentId){

        Map<String, String> p = new HashMap<String, String>();
        p.put("student_id", "" + studentId);

        return p;

    }

    /**
     * All three ids are always sent; nulls become the text "null".
     */
    public static Map<String,String> studentSyllabusDetails(String studentId,String standardId,String subjectId){

        Map<String, String> p = new HashMap<String, String>();
        p.put("student_id", "" + studentId);
        p.put("standard_id", "" + standardId);
        p.put("subject_id", "" + subjectId);

        return p;

    }


}
