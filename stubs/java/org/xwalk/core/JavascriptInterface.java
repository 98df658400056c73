// Stand-in for the Crosswalk web engine's org.xwalk.core.JavascriptInterface annotation (Crosswalk,
// a web renderer this machine cannot have): marks the methods a page may call on a bridge object.
package org.xwalk.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JavascriptInterface {
}
