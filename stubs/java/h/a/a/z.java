/*
 * Part of a small working replacement for the HTTP client library that the ad SDK calls under
 * one-letter names (the library is not served). Requests run on OkHttp; only the members the SDK
 * calls are here.
 */
package h.a.a;

import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** A response as the converter reads it, with the uuid its request was sent under. */
public class z {

    private final Response response;
    private final String uuid;

    public z(Response response, String uuid) {
        this.response = response;
        this.uuid = uuid;
    }

    /** The uuid of the request. */
    public String f() {
        return uuid;
    }

    /** The HTTP status code. */
    public int e() {
        return response.code();
    }

    public ResponseBody d() {
        return response.body();
    }

    public Headers g() {
        return response.headers();
    }
}
