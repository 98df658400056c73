/*
 * Part of a small working replacement for the HTTP client library that the ad SDK calls under
 * one-letter names (the library is not served). Requests run on OkHttp; only the members the SDK
 * calls are here.
 */
package h.a.a.o;

import java.io.File;

/** File helpers. */
public class a_2 {

    /** Creates the folder and its parents; true when it exists afterwards. */
    public static boolean a(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
