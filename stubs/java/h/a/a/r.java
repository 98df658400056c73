/*
 * Part of a small working replacement for the HTTP client library that the ad SDK calls under
 * one-letter names (the library is not served). Requests run on OkHttp; only the members the SDK
 * calls are here.
 */
package h.a.a;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** A JSON request body. */
public class r {

    private final String json;

    public r(String json) {
        this.json = json;
    }

    public RequestBody body() {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json == null ? "" : json);
    }
}
