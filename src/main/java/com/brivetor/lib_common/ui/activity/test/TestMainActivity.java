/*
 * Diagnostic screen that shows the current user id, configuration values and device build fields
 * in one text view, and logs the screen size and density. onCreate sets the layout, looks up the
 * views and then fills the text. The view lookup must run before showDeviceInfo, because that
 * method writes into infoText. goCollectActivity opens the collect screen; because it takes a
 * View, it can serve as a click handler.
 */
package com.brivetor.lib_common.ui.activity.test;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivetor.lib_common.R;
import com.brivetor.lib_common._base.universal.BaseActivity;
import com.brivetor.lib_common.config.AppConfig;
import com.brivetor.lib_common.ui.collect.CollectActivity;
import com.brivetor.lib_common.utils.UserUtils;
import com.brivetor.process.constant.ConstantValue;

import app.util.LogUtils2;
import app.util.UiUtils;

public class TestMainActivity extends BaseActivity implements View.OnClickListener {

    private TextView infoText;

    public void goCollectActivity(View view) {
        startActivity(new Intent(TestMainActivity.this, CollectActivity.class));
    }

    @Override
    protected void init() {
        initViews();
    }

    private void initViews() {
        Button button = (Button) findViewById(R.id.button1);
        button.setOnClickListener(this);
        infoText = (TextView) findViewById(R.id.tv_info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_test_main);
        initViews();
        init();
        // These screen metrics are only logged here; showDeviceInfo queries height and width again
        // on its own.
        int height = UiUtils.getScreenHeight(context);
        int width = UiUtils.getScreenWidth(context);
        float display = UiUtils.getDensity(context);
        LogUtils2.log(context,"display = " + display +"  ,Width = "+width+" ,,  "+height);

        showDeviceInfo();

    }

    /**
     * Writes one line per value, each starting with a newline and a key= prefix, so the text
     * begins with userID and ends with a trailing empty line; a null value prints as the word null
     * through string concatenation.
     */
    private void showDeviceInfo() {
        StringBuffer sb = new StringBuffer();
        sb.append("userID:" + UserUtils.getUserId()).append(
                "\nnodeCode=" + ConstantValue.nodeCode).append(
                "\nproject=" + ConstantValue.project).append(
                "\nprojectItem=" + AppConfig.sourceTag).append(
                "\nandroidID=" + AppConfig.androidId).append(
                "\ndeviceId=" + AppConfig.deviceName).append(
                "\nmac=" + ConstantValue.mac).append(
                "\nchannel=" + AppConfig.channel).append(
                "\nappVersionName=" + AppConfig.versionName).append(
                "\nprovinceId=" + ConstantValue.provinceId).append(
                "\nSDK_ID=" + Build.VERSION.SDK_INT).append(
                "\nSERIAL=" + Build.SERIAL).append(
                "\nBRAND=" + Build.BRAND).append(
                "\nMANUFACTURER=" + Build.MANUFACTURER).append(
                "\nPRODUCT=" + Build.PRODUCT).append(
                "\nBOARD=" + Build.BOARD).append(
                "\nDEVICE=" + Build.DEVICE).append(
                "\nheight=" + UiUtils.getScreenHeight(context)).append(
                "\nWidth=" + UiUtils.getScreenWidth(context)).append(
                "\nMODEL=" + Build.MODEL).append(
                "\n");

        // infoText must already be set by initViews, or this throws a NullPointerException.
        infoText.setText(sb.toString());
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


}
