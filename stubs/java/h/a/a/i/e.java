/*
 * Part of a small working replacement for the HTTP client library that the ad SDK calls under
 * one-letter names (the library is not served). Requests run on OkHttp; only the members the SDK
 * calls are here.
 */
package h.a.a.i;

/**
 * A request's callback, called on the main thread: e() when it starts, then a(response) or
 * a(exception), c() when it was cancelled, and d() at the end.
 */
public abstract class e<S, F> {

    public abstract void a(k<S, F> response);

    public abstract void a(Exception exception);

    public abstract void c();

    public abstract void d();

    public abstract void e();
}
