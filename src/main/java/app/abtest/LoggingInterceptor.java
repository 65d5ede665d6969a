/*
 * An OkHttp interceptor that writes each request and response to a java.util.logging logger at
 * colorLevel. NONE passes requests through untouched. BASIC logs the method, url, code and elapsed
 * time. Any other level adds headers, and BODY also adds the bodies.
 */
package app.abtest;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/** Logs each request and its response, as much as the print level says. */
public final class LoggingInterceptor implements Interceptor {

    private final Logger logger;
    private PrintLevel printLevel = PrintLevel.NONE;
    private Level colorLevel = Level.INFO;

    public LoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(PrintLevel level) {
        printLevel = level;
    }

    public void setColorLevel(Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == PrintLevel.NONE) {
            return chain.proceed(request);
        }
        logger.log(colorLevel, "--> " + request.method() + " " + request.url());
        if (printLevel != PrintLevel.BASIC) {
            logger.log(colorLevel, request.headers().toString());
        }
        if (printLevel == PrintLevel.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            // The request body is copied into a fresh buffer and read back as UTF-8 text for the
            // log.
            request.body().writeTo(buffer);
            logger.log(colorLevel, buffer.readUtf8());
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        logger.log(colorLevel, "<-- " + response.code() + " " + response.request().url()
                + " (" + (System.nanoTime() - start) / 1000000 + "ms)");
        if (printLevel != PrintLevel.BASIC) {
            logger.log(colorLevel, response.headers().toString());
        }
        if (printLevel == PrintLevel.BODY && response.body() != null) {
            // peekBody copies at most 64 KB and leaves the response body unread for the caller;
            // longer bodies are logged cut short.
            logger.log(colorLevel, response.peekBody(64 * 1024).string());
        }
        return response;
    }
}
