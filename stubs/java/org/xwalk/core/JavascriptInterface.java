/*
 * Plain stand-in for the Crosswalk web runtime (org.xwalk.core), which this machine cannot have.
 * Only the members the app calls are here; the runtime is never ready, and the app keeps using
 * the system WebView.
 */
package org.xwalk.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method a page may call through the runtime's bridge.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JavascriptInterface {
}
