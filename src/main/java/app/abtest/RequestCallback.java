package app.abtest;

import com.amazon.utils.IUBtklh;

/**
 * Hears one request of the app's HTTP layer: its start, then its success or failure on the main
 * thread. A POST takes its body from here.
 */
public abstract class RequestCallback<T> {

    private String requestBody;

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public void onRequestStart(HttpRequest<T, ? extends HttpRequest> request) {
    }

    public void onResultSuccess(IUBtklh<T> response) {
    }

    public void onResultFailure(IUBtklh<T> response) {
    }
}
