/*
 * Its constructor accepts a VideoPlayFragment and has an empty body.
 */
package com.brivetor.lib_common.ui.fragment.player.splash;

import com.brivetor.lib_common.ui.fragment.player.VideoPlayFragment;

public class SplashLauncher {

    public SplashLauncher(VideoPlayFragment playFragment){
    }

}
