/*
 * Pauses Glide image loading while a RecyclerView is dragged or flinging, and resumes it once
 * scrolling stops, so images load only when the list is at rest. It works only after the public
 * context field is set; while that field is null, every state change does nothing.
 */
package com.brivetor.lib_common.listener;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    /**
     * The owner must assign this before scrolling starts, because Glide.with is called on it at
     * each state change.
     */
    public Context context;

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // 空闲状态
                try {
                    if(context != null){
                        // Exceptions from Glide are printed and swallowed, so a failed resume or
                        // pause never breaks scrolling.
                        com.bumptech.glide.Glide.with(context).resumeRequests();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                // 滑动状态
                try {
                    if(context != null){
                        com.bumptech.glide.Glide.with(context).pauseRequests();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                // 惯性滑动
                try {
                    if(context != null){
                        com.bumptech.glide.Glide.with(context).pauseRequests();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

}
