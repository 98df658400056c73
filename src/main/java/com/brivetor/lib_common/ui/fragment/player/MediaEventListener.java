/*
 * Reacts to player callbacks for a VideoPlayFragment by driving its loading view, its start
 * position, its tip dialogs and its play logging. onPrepared picks where to start (an explicit
 * seekPosition above 1000 ms first, then resumeSeekTime, then the saved position). It then records
 * the play and schedules both the fragment's delayed tips and an operation-tip dialog through
 * showOperaTips. seekedFromSaved is shared between onPrepared and the runnable it posts.
 * onCompletion hands follow-up work to the fragment's playHandler as a message, and tipListener
 * receives the definition switch picked in the tip dialog.
 */
package com.brivetor.lib_common.ui.fragment.player;

import android.content.DialogInterface;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.util.UiUtils;

import com.brivetor.lib_common.R;
import com.brivetor.lib_common._base.universal.BaseActivity;
import com.brivetor.lib_common.config.AppConfig;
import com.brivetor.lib_common.ui.fragment.player.splash.SplashOverlay;
import com.brivetor.lib_common.utils.HandlerUtils;
import com.brivetor.lib_common.exit.dialog.BaseFragmentDialog;
import com.brivetor.lib_common.exit.dialog.CommonFragmentDialog;
import com.brivetor.lib_common.exit.dialog.DialogViewBinder;
import com.brivetor.lib_common.exit.dialog.ViewHolder2;
import com.brivetor.library_player.core.FragmentPlayerListener;

import app.util.LogUtils;

public class MediaEventListener extends FragmentPlayerListener {
    /**
     * Receives a press on the dialog's switch button, which is visible only for the
     * R.string.video_sk_rd tip.
     */
    interface TipActionListener {
        void onSwitchDefinition();
    }

    String tag = MediaEventListener.class.getSimpleName();
    /**
     * May be null; a click on the switch button then does nothing and the dialog stays open.
     */
    TipActionListener tipListener;
    /**
     * Set when playback resumes from resumeSeekTime. While true, onPrepared schedules no delayed
     * tips; each prepare clears it before deciding the seek.
     */
    boolean seekedFromSaved = false;
    /**
     * String resource id of the tip for the next prepare, or -1 for none; showOperaTips resets it
     * to -1 after it schedules a dialog.
     */
    private int pendingTipRes = -1;

    VideoPlayFragment fragment;


    public MediaEventListener(VideoPlayFragment fragment) {
        super(fragment);
        this.fragment = fragment;

    }

    /**
     * Builds an undimmed dialog for the string resource tips and shows it one second later, hiding
     * the fragment's controls at that moment. -1 returns at once. new Handler() binds to the
     * calling thread's Looper, so this must run on a thread that has one.
     */
    public void showOperaTips(int tips) {
        if (tips == -1) {
            return;
        }
        final CommonFragmentDialog dialog = CommonFragmentDialog.newInstance();
        final BaseFragmentDialog d = dialog;
        dialog.setLayoutId(R.layout.dialog_video_opera_tips);
        dialog.setListener(new DialogViewBinder() {

            @Override
            public void bindView(ViewHolder2 holder, final BaseFragmentDialog dialog6) {
                final TextView tv_tips_words = ((TextView) holder.findView(R.id.tv_tips_words));
                // The resource text goes through Html.fromHtml, so markup in the string is
                // rendered styled, not shown raw.
                tv_tips_words.setText(Html.fromHtml(fragment.getActivity().getString(tips)));
                final TextView tv_switch_defini = ((TextView) holder.findView(R.id.tv_switch_defini));
                View cl_video_opera_tips = holder.findView(R.id.cl_video_opera_tips);
                // Any key dismisses the dialog; returning false lets the key keep travelling to
                // other handlers.
                cl_video_opera_tips.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        dialog6.dismiss();
                        return false;
                    }
                });
                // Only this tip offers the definition switch, and the button takes focus so a
                // remote can press it straight away.
                if (tips == R.string.video_sk_rd) {
                    tv_switch_defini.setVisibility(View.VISIBLE);
                    UiUtils.focusView(tv_switch_defini);
                } else {
                    tv_switch_defini.setVisibility(View.GONE);
                }
                tv_switch_defini.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tipListener != null) {
                            tipListener.onSwitchDefinition();
                            dialog6.dismiss();
                        }
                    }
                });
                // Auto-dismiss after 3000 ms for a plain tip, or 15000 ms when the switch button
                // is shown. The isShowing check skips the dismiss if a key or click has already
                // closed the dialog.
                int time = tv_switch_defini.getVisibility() == View.GONE ? 3000 : 15000;
                tv_tips_words.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog6 != null && dialog6.getDialog() != null && dialog6.getDialog().isShowing()) {
                            dialog6.dismiss();
                        }
                    }
                }, time);
                dialog6.onDismissListener = new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                };
            }
        });

        dialog.setDimAmount(0.0f);
        dialog.setSize(-1, -1);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                d.showIn(fragment.getFragmentManager());
                fragment.hideControls();
            }
        }, 1000);

        // Cleared here so a later prepare does not schedule the same tip again.
        pendingTipRes = -1;
    }

    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
        // seeking is cleared only when the handler and both resource objects exist; otherwise it
        // stays as it was.
        if (fragment != null && fragment.playHandler != null && fragment.playResVo != null && fragment.resVo != null) {
            fragment.seeking = false;
        }
    }

    @Override
    public void onPrepared() {
        LogUtils.info(tag, "onPrepared: 已准备好资源文件，开始播放 mSeekWhenPrepared =" + fragment.seekPosition);

        // Reset first so a resume from an earlier prepare does not suppress the tips of this one.
        seekedFromSaved = false;
        // Example: seekPosition 5000 seeks to 5000 and leaves resumeSeekTime alone. With
        // seekPosition 800 and resumeSeekTime 30000, it seeks to 30000, zeroes resumeSeekTime so
        // the next prepare won't resume again, and sets seekedFromSaved. With neither set,
        // seekToSavedPosition decides.
        if (fragment.seekPosition > 1000) {
            fragment.seekTo(fragment.seekPosition);
        } else {
            if (fragment.resumeSeekTime > 0) {
                fragment.seekTo(fragment.resumeSeekTime);
                fragment.resumeSeekTime = 0;
                seekedFromSaved = true;
            } else {
                fragment.seekToSavedPosition();
            }
        }
        fragment.addKeepScreenOn();
        fragment.playRecord.addPlayLogAndCache();

        fragment.showHint();
        fragment.hideLoading();
        fragment.scheduleHide();
        // Tips are scheduled only once the fragment's view exists.
        if (fragment.viewCreated) {
            if (!seekedFromSaved) {
                // Tips appear 20 s after prepare unless playback resumed from resumeSeekTime. The
                // runnable re-checks the fragment, activity and viewHelper because the fragment
                // may be gone by then.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (fragment == null || fragment.getActivity() == null || fragment.viewHelper == null) {
                            return;
                        }
                        fragment.viewHelper.showTips();
                        seekedFromSaved = false;
                    }
                }, 20000);
            }

            // While the splash overlay's tip is showing, the operation tip waits 6 s on
            // playHandler so the two don't overlap. The runnable reads pendingTipRes when it runs,
            // not when it is posted.
            if (fragment.viewHelper != null && SplashOverlay.tipShowing) {
                fragment.playHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showOperaTips(pendingTipRes);
                    }
                }, 6000);
            } else {
                showOperaTips(pendingTipRes);
            }
        }
        // Key handling is switched on only after prepare has finished.
        fragment.keyHandlingEnabled = true;
        FreePlayLimiter.refreshFreeCount();
    }

    @Override
    public void onCompletion() {
        if (fragment != null && fragment.playResVo != null) {
            // Clears the play record kept under this resource's code.
            fragment.playRecord.clearPlayProcess(fragment.playResVo.getCode());
        }
        // Cancelling first leaves a single message 19 pending, 500 ms out, even if completion
        // fires more than once.
        HandlerUtils.cancelMessages(fragment.playHandler, 19);
        HandlerUtils.sendDelayedMessage(fragment.playHandler, 19, 500);
    }

    @Override
    public void onBufferingUpdate(int percent) {
        if (fragment != null && fragment.playerService != null) {
            // The buffering-driven loading view applies only to the "leiniao" channel in playState
            // 2; other channels ignore buffering updates.
            if (AppConfig.channel.equalsIgnoreCase("leiniao")) {
                if (fragment.playerService.playState == 2) {
                    // buffered position is close to the playback position
                    if (percent - (int) fragment.playerService.getCurrentPosition() < 100) {
                        fragment.showLoading();
                    } else {
                        fragment.hideLoading();
                        fragment.scheduleHide();
                    }
                }
            }
        }
    }

    @Override
    public void onError(int what, int extra, String extraMsg) {
        super.onError(what, extra, extraMsg);
        ((BaseActivity)fragment.activity).baseRecorder.recordPlayLog();
        // Maps what to MediaPlayer error names for the log only; codes not listed log nothing.
        if (what != -1010) {
            if (what != -1007) {
                if (what != -1004) {
                    if (what != -110) {
                        if (what != 1) {
                            if (what != 100) {
                                if (what == 200) {
                                    Log.d(tag, "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK");
                                }
                            } else {
                                Log.d(tag, "MEDIA_ERROR_SERVER_DIED");
                            }
                        } else {
                            Log.d(tag, "MEDIA_ERROR_UNKNOWN");
                        }
                    } else {
                        Log.d(tag, "MEDIA_ERROR_TIMED_OUT");
                    }
                } else {
                    Log.d(tag, "MEDIA_ERROR_IO");
                }
            } else {
                Log.d(tag, "MEDIA_ERROR_MALFORMED");
            }
        } else {
            Log.d(tag, "MEDIA_ERROR_UNSUPPORTED");
        }

        // Maps extra to MediaPlayer info names for the log only; unlisted values log nothing.
        if (extra != 1) {
            if (extra != 3) {
                if (extra != 701) {
                    if (extra != 702) {
                        switch (extra) {
                            case 700:
                                Log.d(tag, "MEDIA_INFO_VIDEO_TRACK_LAGGING");
                                break;
                            case 800:
                                Log.d(tag, "MEDIA_INFO_BAD_INTERLEAVING");
                                break;
                            case 801:
                                Log.d(tag, "MEDIA_INFO_NOT_SEEKABLE");
                                break;
                            case 802:
                                Log.d(tag, "MEDIA_INFO_METADATA_UPDATE");
                                break;
                        }
                    } else {
                        Log.d(tag, "MEDIA_INFO_BUFFERING_END");
                    }
                } else {
                    Log.d(tag, "MEDIA_INFO_METADATA_UPDATE");
                }
            } else {
                Log.d(tag, "MEDIA_INFO_VIDEO_RENDERING_START");
            }
        } else {
            Log.d(tag, "MEDIA_INFO_UNKNOWN");
        }
        ((BaseActivity)fragment.activity).baseRecorder.recordPlayLog();
    }

    @Override
    public void onInfo(int what, int extra, boolean isPlayerInit) {
        // Acts only in playState 1 after the player is initialised. 701 shows loading, and any
        // other info hides it and restarts the hide timer.
        if (fragment.playerService.playState == 1) {
            if (isPlayerInit) {
                if (what == 701) {
                    fragment.showLoading();
                } else {
                    fragment.hideLoading();
                    fragment.scheduleHide();
                }
            }
        }
    }
}
