/*
 * Shows a static about screen: the activity gives its own background drawable to the base class
 * and inflates a fixed layout, with no data loading or input handling.
 */
package com.brivetor.lib_common.ui.member;

import android.os.Bundle;

import com.brivetor.lib_common.R;
import com.brivetor.lib_common._base.universal.BaseActivity;

public class AboutActivity extends BaseActivity {
    @Override
    protected int getBackgroundRes() {
        return R.drawable.bg_aboust_us;
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_new);
    }

}
