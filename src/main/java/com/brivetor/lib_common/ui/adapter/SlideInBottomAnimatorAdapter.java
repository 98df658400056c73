/*
 * Gives each animated item view one animator that moves translationY from half of parentView's
 * measured height to 0. For example, a parent measured at 800 pixels starts the view at 400.
 * parentView comes from AnimatorAdapter and must have been measured first.
 */
package com.brivetor.lib_common.ui.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SlideInBottomAnimatorAdapter<T extends RecyclerView.ViewHolder> extends AnimatorAdapter<T> {

    /**
     * @param view 需要执行动画的对象
     */
    @Override
    @NonNull
    public Animator[] getAnimators(@NonNull View view) {
        // 该ObjectAnimator.ofFloat的第一个参数表示该动画需要执行的view的对象
        // 第二个参数定义动画作用于该view的属性，在该方法中动画是控制View的translationY
        // 第三个参数是属性动画变化的值
        // 因此，以下动画表示View的translationY从一半高度变化到0
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "translationY", parentView.getMeasuredHeight() >> 1, 0)
        };
    }
}
