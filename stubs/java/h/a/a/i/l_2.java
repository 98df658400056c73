/*
 * Part of a small working replacement for the HTTP client library that the ad SDK calls under
 * one-letter names (the library is not served). Requests run on OkHttp; only the members the SDK
 * calls are here.
 */
package h.a.a.i;

/** A POST request of form parameters. */
public class l_2 {

    public static class b extends h_2.b {
        public b(String url) {
            super(url);
        }
    }
}
