/*
 * Lifecycle callbacks for HTTP requests, each tagged with a request code so one listener can tell
 * its requests apart.
 */
package myclass.com.students.network;

public interface OkHttpInterface {
    void onOkHttpStart(int requestcode);
    void onOkHttpFailure(final int requestcode, final int statuscode, String response, Throwable t) ;
    void onOkHttpSuccess(int requestcode, final int statuscode, String response) ;
    void onOkHttpFinish(int requestcode) ;
}
