/*
 * Carries either a converted body or an exception, set only through the two static factories. The
 * factories leave the other field null.
 */
package app.model;

/**
 * Result of one request: the converted body, or the exception that ended it.
 */
public final class CallbackResponse<T> {
    private T body;
    /**
     * Null after success(), so callers can test it to tell the two outcomes apart.
     */
    private Throwable exception;

    public static <T> CallbackResponse<T> success(T body) {
        CallbackResponse<T> response = new CallbackResponse<>();
        response.body = body;
        return response;
    }

    public static <T> CallbackResponse<T> error(Throwable exception) {
        CallbackResponse<T> response = new CallbackResponse<>();
        response.exception = exception;
        return response;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
