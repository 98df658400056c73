/*
 * Another launch entry that runs the SplashActivity flow unchanged.
 */
package com.brivetor.lntv_ott.act;

import android.os.Bundle;

public class ThirdAppOpenActivity extends SplashActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
