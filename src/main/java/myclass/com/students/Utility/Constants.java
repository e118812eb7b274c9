/*
 * Collects the string keys, service addresses, request codes, folder names and resource ids shared
 * across the app. Shared-preference keys such as KEY_LOGGEDIN_STUDENT_NORMAL_ID are read by
 * screens like TestActivity. Each WS_ address is passed to OkHttpRequest together with a request
 * code, and that code comes back in the OkHttpInterface callbacks to say which reply arrived.
 * Nothing here has behaviour, so changing a value changes every place that reads it.
 */
package myclass.com.students.Utility;

import myclass.com.students.R;

public class Constants {
    /**
     * This field and the others declared without final can be reassigned at runtime by any class.
     * They are also not compile-time constants, so they cannot serve as switch case labels.
     */
    public static String SUCCESS_CODE = "success";

    /**
     * Every directory path below begins with DIRECTORY_NAME's text followed by a slash, so
     * renaming the root means editing each path, not just this field.
     */
    public static String DIRECTORY_NAME = "STUDENT_APP";
    public static String DIRECTORY_REGISTER_PROFILE = "STUDENT_APP/STUDENT_APP_Profile";
    public static String DIRECTORY_SENT_PHOTO = "STUDENT_APP/STUDENT_APP_Images/Sent";
    public static String DIRECTORY_RECEIVE_PHOTO = "STUDENT_APP/STUDENT_APP_Images";
    public static String DIRECTORY_SENT_VIDEO = "STUDENT_APP/STUDENT_APP_Videos/Sent";
    public static String DIRECTORY_RECEIVE_VIDEO = "STUDENT_APP/STUDENT_APP_Videos";
    /**
     * A file named .nomedia in a folder tells the Android media scanner to skip that folder, which
     * keeps its files out of gallery apps.
     */
    public static String DIRECTORY_FILE_NOMEDIA = ".nomedia";
    public static String DIRECTORY_GIT_MEDIA = "STUDENT_APP/STUDENT_APP_Media";

    public static final String notification_type ="notification_type" ;
    public static final String from_notification ="from_notification" ;
    public static final String LOGIN_PREFRENCES = "LoginPrefrences";
    // logged in student data
    public static final String KEY_LOGGEDIN_STUDENT_IMAGE = "login_student_image";
    public static final String KEY_LOGGEDIN_STUDENT_UNIQUE_ID = "login_student_unique_id";
    /**
     * TestActivity reads this key to get the id it sends with the test list request; a missing
     * entry reads as empty and the request is not sent.
     */
    public static final String KEY_LOGGEDIN_STUDENT_NORMAL_ID = "login_student_normal_id";
    public static final String KEY_LOGGEDIN_STUDENT_NAME = "login_user_name";
    /**
     * Holds the same string as KEY_LOGGEDIN_EMPLOYEE_USERNAME, so in one preferences file both
     * keys name the same entry and writing either replaces the other.
     */
    public static final String KEY_LOGGEDIN_STUDENT_USERNAME = "loggedin_user_name";
    public static final String KEY_LOGGEDIN_STUDENT_PASSWORD = "loggedin_user_password";
    public static final String KEY_IS_LOGGED_IN = "isLoggedIn";
    /**
     * Its string differs from KEY_LOGGEDIN_STUDENT_UNIQUE_ID's, so the two address separate
     * entries.
     */
    public static final String UNIQUE_ID = "Unique_id";

    // Employee in data
    public static final String KEY_LOGGEDIN_EMPLOYEE_NAME = "loggedin_name";
    public static final String KEY_LOGGEDIN_EMPLOYEE_HEADER_USERNAME = "loggedin_header_user_name";
    public static final String KEY_LOGGEDIN_EMPLOYEE_ID = "loggedin_user_id";
    public static final String KEY_LOGGEDIN_EMPLOYEE_USERNAME = "loggedin_user_name";
    public static final String KEY_LOGGEDIN_EMPLOYEE_IMAGE = "loggedin_image";
    public static final String KEY_OUT_REQUIRED = "out_requird";

    public static final String KEY_EMPLOYEE_STANDARD_ID = "standard_id";
    public static final String KEY_LOGGEDIN_CLASSES_NAME = "loggedin_classes_name";
    public static final String KEY_LOGGEDIN_CLASSES_ADDRESS = "loggedin_classes_address";
    public static final String KEY_LOGGEDIN_CLASSES_MOBILE_NO = "loggedin_classes_mobile_no";
    public static final String KEY_LOGGEDIN_CLASSES_EMAIL = "loggedin_classes_email";
    public static final String KEY_LOGGEDIN_CLASSES_LOGO = "loggedin_classes_logo";
    public static final String KEY_SMS_DAYS = "check_msg_days";
    public static final String KEY_FCM_TOKEN = "fcm_token";
    // Filter by key
    public static final String KEY_FILTER_BY = "filterBy";

    //for course enrolled
    public static final String KEY_COURSES_ENROLLED = "student_enrolled_courses";

    public static final String KEY_STUDENT_BRANCH_ID = "login_branch_id";

    // date month year
    public static final String KEY_FILTER_SELECTED_DATE = "selected_date";
    public static final String KEY_FILTER_MONTH_YEAR = "month_year";
    public static final String KEY_FILTER_MONTH = "month";
    public static final String KEY_FILTER_YEAR = "year";
    public static final String KEY_FILTER_START_DATE = "start_date";
    public static final String KEY_FILTER_END_DATE = "end_date";

    // student profile
    public static final String KEY_STUDENT_EMAIL = "student_email";
    public static final String KEY_MOBILE_NUMBER = "student_mobile_number";
    public static final String KEY_STUDENT_BIRTHDATE = "student_birth_date";
    public static final String KEY_STUDENT_JOINING_DATE = "student_joining_date";
    public static final String KEY_STUDENT_STANDARD = "student_standard";
    public static final String KEY_STUDENT_STANDARD_ID = "student_standard_id";

    // Fees Filter
    public static final String KEY_FEES_FILTER_BY = "filterBy";
    public static final String KEY_FEES_FILTER_SELECTED_DATE = "selected_date";
    public static final String KEY_FEES_FILTER_MONTH_YEAR = "month_year";
    public static final String KEY_FEES_FILTER_MONTH = "month";
    public static final String KEY_FEES_FILTER_YEAR = "year";
    public static final String KEY_FEES_FILTER_START_DATE = "start_date";
    public static final String KEY_FEES_FILTER_END_DATE = "end_date";
    public static final String KEY_IS_ACTION_VOICE = "isActionVoice";


    /**
     * Every WS_ address is this base followed directly by a script name with no separator added,
     * so the base must keep its trailing slash; changing it moves all services together.
     */
    public static final String BASE_URL ="https://school-api.example/api/app/";

    // login service
    public static final String WS_LOGIN_SERVICE = BASE_URL + "loginstudent.php";
    // check app version
    public static final String WS_CHECK_APP_VERSION = BASE_URL + "check_appversion.php";
    public static final String WS_COURSE_LIST = BASE_URL + "category_wise_courses.php";
    public static final String WS_NOTIFICATION_LIST = BASE_URL + "student_notificationlist.php";
    //  read notification constants
    public static final String WS_READ_NOTIFICATION = BASE_URL + "read_student_notification.php";
    public static final String WS_COURSE_DETAILS = BASE_URL + "course_detail.php";
    /**
     * TestActivity posts to this address with the parameters built by RequestParam.studentTestList
     * from the student id.
     */
    public static final String WS_TEST_LIST = BASE_URL +"tests.php";
    public static final String WS_TEST_DETAILS = BASE_URL + "test_detail.php";
    public static final String WS_COMPLAIN_LIST =  BASE_URL +"complaint_list.php";
    public static final String WS_STUDENTS_Complain = BASE_URL +"add_compaint.php";
    public static final String WS_PAYMENT_DETAILS = BASE_URL + "student_payments.php";
    public static final String WS_STUDENTS_HOMEWORK = BASE_URL + "homework_student.php";
    public static final String WS_STUDENTS_SYLLABUS_LIST = BASE_URL + "syllabus_note_student.php";
    public static final String WS_STUDENTS_SYLLABUS = BASE_URL + "syllabus.php";
    public static final String WS_STUDENTS_SYLLABUS_DETAILs = BASE_URL + "syllabus_details.php";
    public static final String WS_STUDENTS_DETAIL = BASE_URL + "student_detail.php";
    public static final String WS_CONVERSATION_ADD =BASE_URL + "add_std_conversation.php";
    public static final String WS_CONVERSATION_LIST = BASE_URL + "std_conversation_details.php";
    public static final String WS_CHANGE_PASSWORD = BASE_URL + "changeNewPasswordStudent.php";
    public static final String WS_FORGOT_PASSWORD = BASE_URL + "forgotPasswordStudent.php";
    public static final String WS_VERIFICATION_OTP = BASE_URL + "verifyEmailOtpStudent.php";
    public static final String WS_FORGOT_VERIFICATION_OTP = BASE_URL +"verifyForgotEmailOtpStudent.php";
    // batches of student
    public static final String WS_STUDENTS_BATCHES =BASE_URL + "student_batches.php";
    // attendance report of student
    public static final String WS_STUDENTS_ATTENDANCE_REPORT = BASE_URL + "student_attendence_list_std_app.php";
    // student of the branch
    public static final String WS_ALL_BRANCH_STUDENTS_ATTENDANCE_REPORT = BASE_URL +"student_attendence_list.php";
    public static final String WS_ALL_BRANCH_STUDENTS_TEST_ANALYSIS_REPORT = BASE_URL +"student_test_analysis.php";
    public static final String WS_COURSE_CATEGORY_LIST = BASE_URL +"course_category.php" ;
    public static final String WS_STUDENTS_TEST_REPORT = BASE_URL + "student_homework_list_std_app.php";
    public static final String WS_Student_OPEN_APP_HISTORY = BASE_URL + "app_logs.php";



    /**
     * Request codes are handed to OkHttpRequest and returned in the callbacks, where a listener
     * compares them to tell replies apart. Every value in this block differs from the others, so a
     * new code must not reuse one of them for a listener that handles both.
     */
    public static final int CODE_LOGIN_STUDENT = 1;
    public static final int CODE_COURSE_LIST = 2;
    public static final int CODE_COURSE_DETAILS = 3;
    public static final int CODE_PAYMENT_DETAILS = 4;
    public static final int CODE_HOMEWORK = 5;
    public static final int CODE_SYLLABUS = 6;
    public static final int CODE_SYLLABUS_DETAILS = 7;
    public static final int CODE_STUDENT_DETAILS = 8;
    public static final int CODE_COMPLAIN_LIST = 16;
    public static final int CODE_TEST_DETAILS = 27;
    public static final int CODE_VERIFICATION_OTP = 76;
    public static final int CODE_FORGOT_PASSWORD = 77;
    public static final int CODE_FORGOT_VERIFICATION_OTP = 78;
    public static final int CODE_CHANGE_PASSWORD = 79;
    public static final int CODE_CONVERSATION_LIST = 101;
    public static final int CODE_CONVERSATION_ADD = 10;
    public static final int CODE_STUDENTS_BATCHES = 57;
    public static final int CODE_STUDENTS_ATTENDANCE_REPORT = 58;
    public static final int CODE_STUDENTS_ATTENDANCE_REPORT_new = 69;
    public static final int CODE_STUDENTS_ADD_COMPLAIN = 420;
    public static final int CODE_ALL_BRANCH_STUDENTS_ATTENDANCE_REPORT = 59;
    public static final int CODE_ALL_BRANCH_STUDENTS_TEST_ANALYSIS_REPORT = 590;
    public static final int CODE_CHECK_APP_VER = 122;
    public static final int CODE_NOTIFICATION_LIST = 125;
    public static final int CODE_READ_NOTIFICATION = 126;
    public static final int CODE_COURSE_CATEGORY_LIST = 333;
    public static final int CODE_SYLLABUS_LIST = 52;
    public static final int CODE_APP_OPEN_HISTORY = 311;



    /**
     * The permission and call request codes form a separate group, and none of these three values
     * equals any service request code above.
     */
    public static final int REQUEST_PHONE_CALL = 1999;


    public static final int CODE_RUNTIME_LOCATION_PERMISSION = 21;
    public static final int CODE_RUNTIME_STORAGE_PERMISSION = 22;

    /**
     * Holds four layout animation resources, so valid indexes are 0 to 3; the array is public and
     * mutable, so any class can replace its entries.
     */
    public static int[] ANIMATION_ARRAY = new int[]{R.anim.layout_animation_up_to_down, R.anim.layout_animation_right_to_left, R.anim.layout_animation_down_to_up, R.anim.layout_animation_left_to_right};

    /**
     * These are attachment type tags; ATTACHMENT_IMAGE_VIDEO is its own tag, not a combination of
     * the values before it.
     */
    public  static String ATTACHMENT_IMAGE = "IMAGE", ATTACHMENT_VIDEO = "VIDEO", ATTACHMENT_PDF = "PDF";
    public  static String ATTACHMENT_IMAGE_VIDEO = "IMAGE_VIDEO_GALLERY";

    public static String KEY_VIDEO_URL="video_url";

    public static  String IMAGE_ATTACHMENT_BODY = "Photo";
    public static String VIDEO_ATTACHMENT_BODY = "Video";



    /**
     * Includes the leading dot, so it is appended straight onto a base file name.
     */
    public static String VIDEO_FORMATE = ".mp4";

    /**
     * HOMEWORK_DETAILS, SYLLABUS_DETAILS and IMG_URL are bare lowercase key strings, like
     * KEY_VIDEO_URL, even though they lack the KEY_ prefix.
     */
    public static  String HOMEWORK_DETAILS="homework_details";

    public static String SYLLABUS_DETAILS = "syllabus_details";
    public static String IMG_URL = "img_url";



}
