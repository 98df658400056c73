// Stand-in for the Aliyun player SDK (com.aliyun.player, a native video renderer this machine
// cannot have): only the members MediaPlayer_ALi calls; it renders nothing and reports no events.
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {
    public static AliPlayer createAliPlayer(Context context) {
        return new AliPlayer();
    }
}
