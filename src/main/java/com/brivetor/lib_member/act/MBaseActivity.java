package com.brivetor.lib_member.act;

import android.app.Activity;

/**
 * Base of the member pages (login and purchase web pages). ActivityTracker asks the app to
 * authenticate again when one of them is destroyed.
 */
public class MBaseActivity extends Activity {
}
