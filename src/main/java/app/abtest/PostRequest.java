/*
 * HTTP request whose method argument is fixed to POST; the other arguments pass unchanged to
 * HttpRequest.
 */
package app.abtest;

public final class PostRequest extends HttpRequest {
    public PostRequest(io.fabric.sdk.android.HtemIKA kit, String protocolAndHost, String urlPath, io.fabric.sdk.android.services.network.HtrlBmz requestFactory) {
        super(kit, protocolAndHost, urlPath, requestFactory, io.fabric.sdk.android.services.network.wOoSAXN.POST);
    }
}
