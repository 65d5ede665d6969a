package app.abtest;

/**
 * Hears a horoscope loader: the result, a server error message for the asked sign and date, or a
 * failed request.
 */
public interface ResultListener<T> {
    void onSuccess(T result, boolean fromCache);

    void onFail(int errorCode, String msg);

    void onCalendarOutOfBounds(String msg);
}
