/*
 * Opens an album's detail page as an activity that hosts an AlbumDetailsFragment for the album
 * code passed in. A static list tracks the live album pages in creation order and caps how many
 * stay open. The same list decides what happens on back and on destroy. MMKV flags record whether
 * an album page is open ("albumArtist") and, on the last back press, may route to the home
 * activity. A successful result for request 4097 is turned into a "set_Drama" EventBus message the
 * next time the page stops.
 */
package com.brivetor.lib_common.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.brivetor.lib_common.R;
import com.brivetor.lib_common._base.universal.BaseActivity;
import com.brivetor.lib_common.application.ActivityStack;
import com.brivetor.lib_common.bean.vo.EnvenBusMessage;
import com.brivetor.lib_common.ui.fragment.AlbumDetailsFragment;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AlbumDetailsActivity extends BaseActivity {

    private String albumCode;

    /**
     * Set by onActivityResult and consumed once by onStop.
     */
    private boolean dramaPending = false;

    //管理同时存在的专辑页，达到3个则finish最早的页面
    private static final List<AlbumDetailsActivity> activityStack = new ArrayList<>();

    /**
     * Adding the third page makes the size 3, so the oldest is removed and finished, leaving 2
     * tracked. Its later onDestroy finds it already gone and removes nothing.
     */
    private void addToStack(AlbumDetailsActivity activity) {
        activityStack.add(activity);
        if (activityStack.size() >= 3) {
            AlbumDetailsActivity last = activityStack.remove(0);
            last.finish();
        }
    }

    private void removeFromStack(AlbumDetailsActivity activity) {
        activityStack.remove(activity);
    }

    /**
     * Before launching, when the top activity is not an album page, finishes up to 3 tracked pages
     * from the oldest, which empties the list because it holds at most 2. The new page then starts
     * a fresh chain.
     */
    public static void start(Context context, String albumCode) {
        // 如果栈顶不是专辑详情页，先finish掉之前的
        Activity currentActivity = ActivityStack.getInstance().getCurrentActivity();
        if (!(currentActivity instanceof AlbumDetailsActivity)) {
            for (int i = 0; i < 3; i++) {
                if (activityStack.size() > 0) {
                    AlbumDetailsActivity last = activityStack.remove(0);
                    last.finish();
                } else {
                    break;
                }
            }
        }

        context.startActivity(
                new Intent(context, AlbumDetailsActivity.class)
                        .putExtra("key_album_code", albumCode)
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 4097) {
            dramaPending = true;
        }
    }

    @Override
    public void onBackPressed() {
        Log.e(TAG, "onBackPressed, mAlbumDetailActivity.size() = " + activityStack.size());
        // Only the last tracked album page clears the flag and may open home. It opens home only
        // when "backmain" is set and "epgRun" is not, and "backmain" is cleared so this happens
        // once.
        if (activityStack.size() == 1) {
            MMKV.defaultMMKV().encode("albumArtist",false);
            if (MMKV.defaultMMKV().getBoolean("backmain",false) && !MMKV.defaultMMKV().getBoolean("epgRun",false)){
                if (baseCommon != null) {
                    Log.e(TAG, " AlbumDetailsActivity => openHomeActivity ");
                    MMKV.defaultMMKV().encode("backmain",false);
                    baseCommon.openHomeActivity();
                }
            }
        }
        // super still runs after opening home, so this page finishes as well.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "AlbumDetailsActivity onCreate");
        setContentView(R.layout.activity_albumdetails_container);           //增加activity专辑页

        {
            Intent intent = getIntent();
            albumCode = intent.getStringExtra("key_album_code");
        }

        {
            FragmentManager fm = getSupportFragmentManager();

            // The album code may be null if the intent lacked the extra; it is passed on
            // unchanged.
            AlbumDetailsFragment fragment = AlbumDetailsFragment.Companion.newInstance(albumCode);
            fm.beginTransaction().add(R.id.frame_container, fragment).commit();
        }

        // Registered after the fragment is added, which may finish the oldest album page.
        addToStack(this);

        MMKV.defaultMMKV().encode("albumArtist",true);

    }

    @Override
    protected void onDestroy() {
        removeFromStack(this);

        // The flag is cleared only when no album page remains tracked.
        if (activityStack.size() == 0){
            MMKV.defaultMMKV().encode("albumArtist",false);
        }

        super.onDestroy();


    }

    @Override
    protected void onStop() {
        // The flag is reset before posting, so each qualifying result produces one event.
        if (dramaPending) {
            dramaPending = false;
            EventBus.getDefault().post(new EnvenBusMessage("set_Drama"));
        }

        super.onStop();
    }


    @Override
    protected int getBackgroundRes() {
        return 0;
    }

}
