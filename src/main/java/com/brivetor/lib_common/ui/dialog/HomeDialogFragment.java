/*
 * Shows an exit-confirmation dialog over the home screen with a card carousel built from the given
 * elements. bindView wires everything up: it sets the header image from the page's background, the
 * focused continue button, which exits the app, the leave button, which only closes the dialog,
 * and lifecycle events posted on EventBus. The host activity must be a MainActivity and a
 * BaseActivity, because the handlers cast getActivity() to both.
 */
package com.brivetor.lib_common.ui.dialog;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.prisazo.ad.data.vo.AdInfo;
import com.brivetor.lib_common.R;
import com.brivetor.lib_common._base.universal.BaseActivity;
import com.brivetor.lib_common.application.ActivityStack;
import com.brivetor.lib_common.bean.eventbus.DialogLife;
import com.brivetor.lib_common.bean.response.PageResponse;
import com.brivetor.lib_common.bean.vo.ElementVo;
import com.brivetor.lib_common.exit.dialog.BaseFragmentDialog;
import com.brivetor.lib_common.exit.dialog.ViewHolder2;
import com.brivetor.lib_common.exit.viewpager.BezierViewPager;
import com.brivetor.lib_common.exit.viewpager.CardPagerAdapter;
import com.brivetor.lib_common.pagerecord.PageRecordConstant;
import com.brivetor.lib_common.ui.activity.MainActivity;
import com.brivetor.lib_common.utils.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.util.UiUtils;

public class HomeDialogFragment extends BaseFragmentDialog {

   /**
    * Carousel entries; an item click uses the clicked position as an index into this list.
    */
   private List<ElementVo> elements;
   /**
    * Page data whose background image, if set, replaces the default header drawable.
    */
   private PageResponse pageInfo;

   public HomeDialogFragment(List<ElementVo> elements, PageResponse pageInfo) {
      super();
      this.elements = elements;
      this.pageInfo = pageInfo;
   }

   @Override
   public int getLayoutId() {
      return R.layout.home_dialog_back_viewpager_recommend;
   }

   @Override
   public void bindView(ViewHolder2 holder, BaseFragmentDialog dialog) {
      int screenWight = getActivity().getWindowManager().getDefaultDisplay().getWidth();
      ImageView imageview = (ImageView) holder.findView(R.id.iv_image);


      // When getPage() is null the header image is left untouched; an empty image URL falls back
      // to dialog_back_title.
      if (pageInfo.getPage() != null) {
         if (!TextUtils.isEmpty(pageInfo.getPage().getBgImage())) {

            ImageLoader.loadImageWithPlaceholder(pageInfo.getPage().getBgImage(), imageview, R.drawable.dialog_back_title, false);

         } else {
            imageview.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.dialog_back_title));
         }
      }
      UiUtils.focusView(holder.findView(R.id.bt_continue));
      holder.findView(R.id.bt_continue).setOnKeyListener(new View.OnKeyListener() {
         @Override
         public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Double-back-to-exit using MainActivity.lastBackPressTime: a BACK pressed more than
            // 3000 ms after the last one only records the time and returns false, so normal BACK
            // handling goes on; a BACK within 3000 ms, such as at 2000 ms, exits the app and
            // consumes the key.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
               if (keyCode == KeyEvent.KEYCODE_BACK) {
                  if (System.currentTimeMillis() - ((MainActivity) getActivity()).lastBackPressTime > 3000) {
                     ((MainActivity) getActivity()).lastBackPressTime = System.currentTimeMillis();
                     return false;
                  } else {
                     ActivityStack.getInstance().exit();
                     return true;
                  }
               }

            }
            return false;
         }
      });
      // Continue dismisses the dialog, exits every activity through ActivityStack, and then
      // records the click.
      holder.findView(R.id.bt_continue).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            dialog.dismiss();
            ActivityStack.getInstance().exit();
            ((BaseActivity)getActivity()).pageOnclickRecord(PageRecordConstant.Companion.getHomeOperatingSmall1() ,0);

         }
      });
      // Leave only dismisses the dialog and records a click, so the app stays open.
      holder.findView(R.id.bt_leave).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            dialog.dismiss();
            ((BaseActivity)getActivity()).pageOnclickRecord(PageRecordConstant.Companion.getHomeFuncFavorite() ,0);

         }
      });
      // Forwards the dialog's start and destroy to EventBus subscribers as DialogLife events.
      dialog.setLifecycleListener(new BaseFragmentDialog.LifecycleListener() {
         @Override
         public void onDestroyed() {
            EventBus.getDefault().post(new DialogLife("onDestroy"));
         }

         @Override
         public void onStart() {
            EventBus.getDefault().post(new DialogLife("onStart"));

         }
      });

      // With one element or none there is nothing to page through, so the bt_rlt container is
      // hidden.
      if (elements.size() <= 1) {
         holder.findView(R.id.bt_rlt).setVisibility(View.GONE);
      }
      CardPagerAdapter cardAdapter = new CardPagerAdapter(getActivity());
      cardAdapter.addItems(elements);

      int height =   (int) (getActivity().getResources().getDimension(R.dimen.height_750));

      BezierViewPager viewPager = (BezierViewPager) holder.findView(R.id.bvp_viewpager);
      // The pager takes the full screen width and a fixed height from the height_750 dimension.
      RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWight, height);
      viewPager.setLayoutParams(lp);
      viewPager.setClipToPadding(false);
      viewPager.setAdapter(cardAdapter);

      // With fewer than 3 elements the middle one is selected: size 2 gives item 1, size 1 gives
      // item 0.
      if (elements.size() < 3) {
         viewPager.setCurrentItem(elements.size() / 2);
      } else {
         // Starts on the largest multiple of the list size not above 1073741823, so the start
         // position modulo the size is 0; for size 4 the remainder is 3, giving item 1073741820.
         viewPager.setCurrentItem(1073741823 - 1073741823 % elements.size());
      }
      cardAdapter.setItemClickListener(new CardPagerAdapter.OnItemClickListener() {
         @Override
         public void onItemClick(int currentItem) {
            // A clicked element with an ad that has a non-empty link runs the ad's own click
            // action; any other element only has its position recorded. Both branches close the
            // dialog.
            AdInfo ad = (AdInfo) elements.get(currentItem).getAdInfo();
            if (ad != null && !TextUtils.isEmpty(ad.getLink())) {
               ad.onClick();
               dialog.dismiss();
            }else {
               ((BaseActivity)getActivity()).pageOnclickRecord(PageRecordConstant.Companion.createHomeExitItem(currentItem) ,currentItem);
               dialog.dismiss();

            }
         }
      });

   }

}
