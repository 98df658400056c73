/*
 * Shows a no-network screen and listens on the default EventBus for NetworkStates. A connected
 * state runs the back-key path, which opens the home screen and finishes this activity. It
 * registers in onCreate and unregisters in onDestroy.
 */
package com.brivetor.lib_common.ui.activity;

import android.os.Bundle;

import com.brivetor.lib_common.R;
import com.brivetor.lib_common._base.universal.BaseActivity;
import com.brivetor.lib_common._base.universal.SkipNavigator;
import com.brivetor.lib_common.bean.NetworkStates;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 无网络页面，网络恢复后退出并打开首页
 */
public class NoNetworkActivity extends BaseActivity {

    @Override
    protected int getBackgroundRes() {
        return R.drawable.bg_4;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_network);

        getIntent().getExtras();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SkipNavigator skipNavigator=new SkipNavigator(this);
        // Both the back key and a reconnect end here, opening home with a null code.
        skipNavigator.openHomeWithCode((String) null);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetwork(NetworkStates s){
        // Disconnected states are ignored, so the screen stays up.
        if(s.isConnect()){
            onBackPressed();
        }
    }
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
