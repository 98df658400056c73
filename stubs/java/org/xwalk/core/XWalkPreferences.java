/*
 * Plain stand-in for the Crosswalk web runtime (org.xwalk.core), which this machine cannot have.
 * Only the members the app calls are here; the runtime is never ready, and the app keeps using
 * the system WebView.
 */
package org.xwalk.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Runtime preferences; kept, but nothing reads them.
 */
public class XWalkPreferences {

    public static final String REMOTE_DEBUGGING = "remote-debugging";

    private static final Map<String, Boolean> values = new HashMap<>();

    public static synchronized void setValue(String key, boolean enabled) {
        values.put(key, enabled);
    }
}
