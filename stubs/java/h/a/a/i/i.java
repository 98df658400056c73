/*
 * Part of a small working replacement for the HTTP client library that the ad SDK calls under
 * one-letter names (the library is not served). Requests run on OkHttp; only the members the SDK
 * calls are here.
 */
package h.a.a.i;

/** A callback that needs only the response; failures are S-typed data or a String message. */
public abstract class i<S> extends e<S, String> {

    @Override
    public void a(Exception exception) {
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }
}
