/*
 * Plain stand-in for the Crosswalk web runtime (org.xwalk.core), which this machine cannot have.
 * Only the members the app calls are here; the runtime is never ready, and the app keeps using
 * the system WebView.
 */
package org.xwalk.core;

/**
 * The runtime's dialogs (download, update); none are shown here.
 */
public class XWalkDialogManager {
}
