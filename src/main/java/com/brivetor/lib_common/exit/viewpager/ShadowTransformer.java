/*
 * Listens to ViewPager scrolling and scales the card being left and the card being approached.
 * When the pager settles on the first or last page, it jumps without animation to an inner page so
 * the pages loop. Cards and the page count come from the CardSource given to the constructor.
 * lastOffset keeps the previous offset between scroll callbacks to tell the direction.
 * onPageSelected stores the position that the idle handler reads, so looping depends on this
 * object receiving page change callbacks; transformPage does nothing.
 */
package com.brivetor.lib_common.exit.viewpager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private ViewPager viewPager;
    private CardSource adapter;
    private float lastOffset;
    private float scaleDelta = 0.1f;

    private boolean looping = true;

    private int currentPosition;

    public ShadowTransformer(ViewPager viewPager, CardSource adapter) {
        this.viewPager = viewPager;
        this.adapter = adapter;
    }

    @Override
    public void transformPage(View page, float position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The direction comes from comparing against the previous offset; the first callback
        // compares against 0.
        boolean goingLeft = lastOffset > positionOffset;
        // If we're going backwards, onPageScrolled receives the last position
        // instead of the current one
        int realCurrentPosition;
        int nextPosition;
        float realOffset;
        if (goingLeft) {
            realCurrentPosition = position + 1;
            nextPosition = position;
            // Example: dragging back from page 3 to page 2 reports position 2 with offset 0.7.
            // That gives current 3, next 2 and a real offset of 0.3.
            realOffset = 1 - positionOffset;
        } else {
            nextPosition = position + 1;
            realCurrentPosition = position;
            realOffset = positionOffset;
        }
        // Avoid crash on overscroll
        if (nextPosition > adapter.getCount() - 1
                || realCurrentPosition > adapter.getCount() - 1) {
            return;
        }

        View realCard = adapter.getCardView(realCurrentPosition);
        View nextCard = adapter.getCardView(nextPosition);
        float scaleX;
        float scaleY;
        if(realCard!=null){
            // With a real offset of 0.3 and scaleDelta 0.1, the card being left is scaled to 1.07
            // and the next card to 1.03; the two scales always add up to 2.1.
            scaleX = 1 + scaleDelta * (1-realOffset);
            scaleY = scaleX;
            realCard.setScaleX(scaleX);
            realCard.setScaleY(scaleY);
        }
        if(nextCard!=null){
            scaleX = 1 + scaleDelta * (realOffset);
            scaleY = scaleX;
            nextCard.setScaleX(scaleX);
            nextCard.setScaleY(scaleY);
        }
        // Only when going left with a real offset of exactly 1, meaning positionOffset is 0, is
        // one card beyond the pair reset to scale 1.
        if(realOffset == 1){
            View v2=null;
            if(goingLeft&&realCurrentPosition+1<adapter.getCount()){
                v2 = adapter.getCardView(realCurrentPosition+1);
            }else if(goingLeft&&nextPosition-2>0){
                v2 = adapter.getCardView(nextPosition-2);
            }
            if(v2 != null){
                v2.setScaleX(1);
                v2.setScaleY(1);
            }
        }
        lastOffset = positionOffset;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:

                //When selected item is first one, then swap with the last but one
                //when selected is last one then swap with the first but one

                int count = adapter.getCount();
                // An empty adapter returns before any jump.
                if (count < 1) {
                    return;
                }
                if (looping) {
                    // Example: with 6 pages, settling on page 0 jumps to page 4, and settling on
                    // page 5 jumps to page 1, both without animation.
                    if (currentPosition == 0) {
                        viewPager.setCurrentItem(count - 2, false);
                    }
                    else if (currentPosition == count - 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
                return;


        }
    }

    @Override
    public void onPageSelected(int position) {
        // Stored for onPageScrollStateChanged, which checks it when scrolling stops.
        currentPosition = position;
        View view = adapter.getCardView(position);
        if (view != null) {
            view.bringToFront();
        }
    }
}
