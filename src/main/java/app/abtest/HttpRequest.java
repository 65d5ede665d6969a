package app.abtest;

/**
 * A request of the app's HTTP layer as its callbacks see it: method and url.
 */
public class HttpRequest<T, R extends HttpRequest> {
    private final String method;
    private final String url;

    public HttpRequest(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }
}
