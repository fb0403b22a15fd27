/*
 * Converts a raw OkHttp response into the typed result a callback receives; implementations may
 * throw anything.
 */
package app.convert;

import okhttp3.Response;

/**
 * Turns the raw response into the object a callback receives.
 */
public interface ResponseConverter<T> {
    T convertResponse(Response response) throws Throwable;
}
