/*
 * Part of a small working replacement for the HTTP client library that the ad SDK calls under
 * one-letter names (the library is not served). Requests run on OkHttp; only the members the SDK
 * calls are here.
 */
package h.a.a.i.o;

/** Where responses are cached on disk; d.d(folder).a() gives the store. */
public class d {

    private final String directory;

    private d(String directory) {
        this.directory = directory;
    }

    public static d d(String directory) {
        return new d(directory);
    }

    public d a() {
        return this;
    }

    public String directory() {
        return directory;
    }
}
