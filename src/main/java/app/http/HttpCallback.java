package app.http;

/**
 * Told how an {@link HttpCall} ended: with a response, or with a failure before any response.
 * A Java interface, as the callers hand on values they hold as nullable.
 */
public interface HttpCallback {
    void onFailure(HttpCall call, Throwable t);

    void onResponse(HttpCall call, HttpResponse response);
}
