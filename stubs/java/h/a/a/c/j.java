/*
 * Part of a small working replacement for the HTTP client library that the ad SDK calls under
 * one-letter names (the library is not served). Requests run on OkHttp; only the members the SDK
 * calls are here.
 */
package h.a.a.c;

/** Download progress. */
public interface j {

    interface b {
        /** progress in percent (0 to 100, or -1 when the size is unknown), bytes so far, total bytes. */
        void b(int progress, long downloaded, long total);
    }
}
