/*
 * Part of a small working replacement for the HTTP client library that the ad SDK calls under
 * one-letter names (the library is not served). Requests run on OkHttp; only the members the SDK
 * calls are here.
 */
package h.a.a.c;

/**
 * A download's callback, called on the main thread: a() when it starts, then a(path) with the
 * saved file or a(exception), b() when it was cancelled, and c() at the end.
 */
public interface i {

    void a();

    void b();

    void c();

    void a(String path);

    void a(Exception e);
}
