/*
 * A PagerAdapter that shows ElementVo entries as cards. Each card either binds an ad into a frame
 * or loads an image from a URL. If fewer than three items have been added when addItems runs, the
 * pager has exactly that many pages. Otherwise it reports Integer.MAX_VALUE pages and maps each
 * page onto the items by modulo, giving an endless carousel. Each card reports clicks with its
 * item index and grows with a focus background while focused; getCardView always returns null.
 */
package com.brivetor.lib_common.exit.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.prisazo.ad.data.vo.AdInfo;
import com.brivetor.lib_common.R;
import com.brivetor.lib_common.bean.vo.ElementVo;
import com.brivetor.lib_common.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapter extends PagerAdapter implements CardSource {

    private Context context;
    private List<ElementVo> items;
    private int cardElevation = 9;
    /**
     * Becomes 1 when addItems ends with fewer than three items; 0 selects the endless mode.
     */
    private int finite;
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public CardPagerAdapter(Context context) {
        this.items = new ArrayList<ElementVo>();
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        if (finite == 1) {
            return items.size();
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (finite != 1) {
            // Example: with 5 items, page 12 shows item 12 % 5 = 2.
            position = position % this.items.size();
        }
        // Captures the item index, not the page index, so click listeners get a value from 0 to
        // size-1 in both modes.
        final int x = position;
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.home_dialog_item_remmend, container, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(x);
                }
            }
        });
        // destroyItem later removes this same view object, which isViewFromObject matches by
        // identity.
        container.addView(view);
        CardView cardView = (CardView) view.findViewById(R.id.cardView);
        cardView.setBackgroundResource(R.color.transparent);
        ImageView img_per_icon = (ImageView) view.findViewById(R.id.img_view);
        FrameLayout fl_img_per_icon = ((FrameLayout) view.findViewById(R.id.fl_imageView));
        // Read from resources again for every page and used as the card's maximum elevation.
        cardElevation = (int) context.getResources().getDimension(R.dimen.width_15);
        cardView.setMaxCardElevation(cardElevation);

        AdInfo adInfo = (AdInfo) this.items.get(position).getAdInfo();
        // An ad, if present, is bound into the frame, which is then brought above the image view.
        // Otherwise the image is loaded from getImageVA.
        if (adInfo != null) {
            adInfo.bindView(fl_img_per_icon);

            fl_img_per_icon.bringToFront();
        } else {
            loadImage(context, items.get(position).getImageVA(), img_per_icon);
        }

        cardView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    fl_img_per_icon.setBackground(context.getResources().getDrawable(R.drawable.common_focus_white_2));
                    // The focused card grows by 10% and moves to the front, so its enlarged edges
                    // sit above its neighbours.
                    cardView.setScaleX(1.1f);
                    cardView.setScaleY(1.1f);
                    cardView.bringToFront();
                } else {
                    fl_img_per_icon.setBackgroundResource(context.getResources().getColor(R.color.transparent));
                    cardView.setScaleX(1.0f);
                    cardView.setScaleY(1.0f);
                }
            }
        });
        return view;
    }

    public void addItems(List<ElementVo> items){
        this.items.addAll(items);

        // finite is only ever set here, never cleared. For example, adding two items and then
        // three more keeps the pager at five pages.
        if(this.items!= null && this.items.size() < 3){
            finite = 1;
        }
    }

    private void loadImage(Context context, String urlPath, ImageView imageView) {
        com.brivetor.lib_common.utils.ImageLoader.loadImage(urlPath, imageView, false);
    }

    @Override
    public CardView getCardView(int position) {
        return null;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


}
