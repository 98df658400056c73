/*
 * Part of a small working replacement for the HTTP client library that the ad SDK calls under
 * one-letter names (the library is not served). Requests run on OkHttp; only the members the SDK
 * calls are here.
 */
package h.a.a.i;

import h.a.a.z;

import java.io.IOException;
import java.lang.reflect.Type;

/** Turns a response into the callback's success or failure type. */
public interface f {

    <S, F> k<S, F> a(Type sucType, Type errType, z response, boolean finalCall) throws IOException;
}
