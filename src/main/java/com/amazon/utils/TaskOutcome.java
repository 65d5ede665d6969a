/*
 * Immutable result of a background task, built only through of. It holds a success flag, a typed
 * result, an untyped extra value and an error.
 */
package com.amazon.utils;

/** What a background task ended with: its result, a value carried along, or the error. */
public class TaskOutcome<T> {

    private final boolean success;
    private final T result;
    private final Object value;
    private final Throwable error;

    private TaskOutcome(boolean success, T result, Object value, Throwable error) {
        this.success = success;
        this.result = result;
        this.value = value;
        this.error = error;
    }

    /**
     * Does not check that success agrees with the presence of an error. Callers must set the
     * fields consistently.
     */
    public static <T> TaskOutcome<T> of(boolean success, T result, Object value, Throwable error) {
        return new TaskOutcome<>(success, result, value, error);
    }

    public boolean isSuccess() {
        return success;
    }

    public T getResult() {
        return result;
    }

    public Object getValue() {
        return value;
    }

    public Throwable getError() {
        return error;
    }
}
