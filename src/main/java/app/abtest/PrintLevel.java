package app.abtest;

/** How much of each request and response the logging interceptor prints. */
public enum PrintLevel {
    NONE, BASIC, HEADERS, BODY
}
