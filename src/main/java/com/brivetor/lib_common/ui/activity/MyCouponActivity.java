/*
 * Shows the signed-in member's coupons in three status groups: a left list of group counts and a
 * right list of the coupons in the focused group. Each onResume first checks for a member id and
 * opens login if there is none. While needLoad is true, it sends the unbind request, then loads
 * the coupon list from either of its callbacks, and separately loads a page layout whose second
 * element fills a top banner. Fetched coupons are split by status into three lists; focusing a
 * count row swaps couponAdapter's data to the matching list. The banner's down-focus target is
 * repointed to the focused count row or the first coupon row.
 */
package com.brivetor.lib_common.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dr.iptv.msg.res.base.Response;
import com.google.gson.Gson;
import com.brivetor.lib_common.R;
import com.brivetor.lib_common._base.adapter.BaseNormalAdapter;
import com.brivetor.lib_common._base.adapter.ViewHolder;
import com.brivetor.lib_common._base.universal.BaseActivity;
import com.brivetor.lib_common.bean.req.MemberId;
import com.brivetor.lib_common.bean.req.MyCouponRequest;
import com.brivetor.lib_common.bean.req.PageRequest;
import com.brivetor.lib_common.bean.response.Coupon;
import com.brivetor.lib_common.bean.response.CouponListResponse;
import com.brivetor.lib_common.bean.response.PageResponse;
import com.brivetor.lib_common.bean.vo.ElementVo;
import com.brivetor.lib_common.config.ApiUrls;
import com.brivetor.lib_common.config.AppConfig;
import com.brivetor.lib_common.config.UserSession;
import com.brivetor.lib_common.ui.adapter.CouponAdapter;
import com.brivetor.lib_common.utils.ImageLoader;
import com.brivetor.lib_common.utils.ViewIds;
import com.brivetor.lib_member.delegate.MemberDelegate;

import java.util.ArrayList;
import java.util.List;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;
import tv.prisazo.cn.roundview.view.RoundedFrameLayout;

public class MyCouponActivity extends BaseActivity {
    private RecyclerView typeRecyclerView;
    private RecyclerView couponRecyclerView;
    private CardView cardView;
    private NestedScrollView nestedScrollView;
    private ImageView ivImage;
    private RoundedFrameLayout rfTop;
    private TextView tvNoData;
    private BaseNormalAdapter<Integer> typeAdapter;
    private CouponAdapter couponAdapter;

    /**
     * classifyCoupons fills these three lists: status 0 goes to unused, 1 to used, 2 to expired.
     * Position 0, 1 or 2 of the type list picks which of them couponAdapter shows.
     */
    private List<Coupon> unusedCoupons = new ArrayList<Coupon>();
    private List<Coupon> usedCoupons = new ArrayList<Coupon>();
    private List<Coupon> expiredCoupons = new ArrayList<Coupon>();
    /**
     * Holds exactly three counts after each load, in the order unused, used, expired, so index i
     * matches type-list position i.
     */
    private List<Integer> typeCountList = new ArrayList<Integer>();
    /**
     * Page layout elements. Only index 1 is read, both for the banner image and for the banner's
     * click target.
     */
    private List<ElementVo> layrecs;

    //从他页返回时，可能已经获取过优惠券信息了，这时不需要再请求
    private boolean needLoad = true;

    @Override
    protected int getBackgroundRes() {
        return R.drawable.bg_new_default;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no member id nothing is loaded. The next onResume runs this check again.
        if (TextUtils.isEmpty(UserSession.getMemberId())) {
            MemberDelegate.open2LoginWeb(this, false);
            return;
        }
        if(needLoad){
            // loadCoupons is called from both callbacks of this request, so the coupon list is
            // fetched only after the unbind request finishes, whether it succeeds or fails.
            // loadPageData runs alongside it.
            unbindUserCoupon();
            loadPageData();
        }
    }

    private void loadPageData() {
        PageRequest request = new PageRequest(AppConfig.addl_ly);
        ApiClient.request(ApiUrls.PAGE_GET, request, new ResponseCallback<PageResponse>(PageResponse.class) {
            @Override
            public void onSuccess(PageResponse response) {
                // A missing response or page leaves rfTop's visibility as it was.
                if (response == null || response.getPage() == null) {
                    return;
                }
                Log.e(TAG, "getData " + new Gson().toJson(response));
                layrecs = response.getPage().getLayrecs();
                // At least two elements are needed because index 1 is read. For example, a
                // one-element layout hides the banner.
                if (layrecs != null && layrecs.size() > 1) {
                    ImageLoader.loadImageDefault(layrecs.get(1).getImageVA(), ivImage);
                    rfTop.setVisibility(View.VISIBLE);
                }else{
                    rfTop.setVisibility(View.GONE);
                }
            }
        });
    }


    private void initViews() {
        typeRecyclerView = findViewById(R.id.rv_coupon_type);
        couponRecyclerView = findViewById(R.id.rv_coupon);
        cardView = findViewById(R.id.cv_explain);
        nestedScrollView = (NestedScrollView)findViewById(R.id.nsv_Main);
        rfTop = (RoundedFrameLayout) findViewById(R.id.rf_top);
        ivImage = (ImageView) findViewById(R.id.iv_image);
        tvNoData = findViewById(R.id.tv_no_data);
        rfTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same size guard as the banner load. A click jumps to element 1's type
                // and value, then closes this screen.
                if(layrecs == null || layrecs.size() <= 1){
                    return;
                }
                baseCommon.jump(layrecs.get(1).getEleType(), layrecs.get(1).getEleValue(), 1);
                finish();
            }
        });

        // Items are coupon counts, and the row position decides both the status label and the
        // coupon list it shows.
        typeAdapter = new BaseNormalAdapter<Integer>(this, null, false, false) {
            @Override
            protected int getLayoutId(int position) {
                return R.layout.item_recycler_coupon_type;
            }

            @Override
            protected void bindItem(ViewHolder holder, Integer item, final int position) {
                // Each bound row gets a generated id so that nextFocusRight, rfTop's nextFocusDown
                // and couponAdapter.setSelectedPosition can all refer to it.
                holder.itemView.setId(ViewIds.generateId());
                TextView textView = (TextView) (holder.itemView.findViewById(R.id.tv_title));
                TextView tvCouponType = (TextView) (holder.itemView.findViewById(R.id.tv_coupon_type));
                String content = item + "张";//字体加大
                Spannable spannable = new SpannableStringBuilder(content);
                // For a count of 3 the text is "3张". The 60px span covers [0, indexOf("张")+1) =
                // [0,2), which is the whole text, and the 36px span covers [1,2), just the last
                // character.
                spannable.setSpan(new AbsoluteSizeSpan(60), 0, content.indexOf("张") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannable.setSpan(new AbsoluteSizeSpan(36), content.length() - 1, content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                textView.setText(spannable);
                // An empty group keeps right-focus on its own row, so pressing right cannot move
                // into an empty coupon list.
                if (item == 0) {
                    holder.itemView.setNextFocusRightId(holder.itemView.getId());
                }else{
                    holder.itemView.setNextFocusRightId(couponRecyclerView.getId());
                }
                // Any position above 2 leaves the label as the layout set it.
                if (position == 0) {
                    tvCouponType.setText(R.string.coupon_unuse);
                } else if (1 == position) {
                    tvCouponType.setText(R.string.coupon_use);

                } else if (2 == position) {
                    tvCouponType.setText(R.string.coupon_expired);
                }
            }

            @Override
            protected void onItemFocus(final View view, Integer data, final int position, boolean hasFocus) {
                super.onItemFocus(view, data, position, hasFocus);
                view.setSelected(hasFocus);
                Log.e(TAG, "hasFocus " + hasFocus + position);

                // On focus gain, this swaps the coupon list, shows or hides the no-data text, and
                // makes this row the banner's down target. On loss, the posted check keeps the row
                // selected only when focus has left the whole type list, so the chosen group stays
                // highlighted while the user browses its coupons.
                if (hasFocus) {
                    couponAdapter.setSelectedPosition(view.getId());
                    Log.e(TAG,"mRvCouponType setFoucusId" + view.getId());
                    if (position == 0) {
                        couponAdapter.setData(unusedCoupons);
                    } else if (1 == position) {
                        couponAdapter.setData(usedCoupons);
                    } else if (2 == position) {
                        couponAdapter.setData(expiredCoupons);
                    }
                    // The 200ms delay lets the RecyclerView lay out the new data first; no child
                    // at index 0 then means the group is empty.
                    couponRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvNoData.setVisibility(couponRecyclerView.getChildAt(0) != null ? View.GONE : View.VISIBLE);
                        }
                    },200L);
                    // The layout-manager child index is used as the row index, which matches while
                    // all three rows are laid out.
                    rfTop.setNextFocusDownId(typeRecyclerView.getLayoutManager().getChildAt(position).getId());

                } else {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if(!typeRecyclerView.hasFocus()){
                                view.setSelected(true);
                            }
                        }
                    });
                }
            }
        };

        typeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        typeRecyclerView.setAdapter(typeAdapter);
        couponAdapter = new CouponAdapter(this, null, false, false);
        couponRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        couponRecyclerView.setAdapter(couponAdapter);
        // Focusing the last coupon scrolls the page so the explanation card's top is in view; any
        // other coupon scrolls back to the top.
        couponAdapter.setOnItemFocusListener(new BaseNormalAdapter.OnItemFocusListener() {
            @Override
            public void onItemFocusChange(View view, Object data, int position, boolean hasFocus) {
                Coupon coupon = (Coupon) data;
                if (hasFocus) {
                    if (couponAdapter.isLastPosition(position)) {
                        nestedScrollView.smoothScrollTo(0, cardView.getTop());
                    } else {
                        nestedScrollView.smoothScrollTo(0, 0);
                    }
                }
                // Points the banner's down focus at the first coupon row whenever the coupon list
                // has items.
                if (couponAdapter.getItemCount() != 0) {
                    rfTop.setNextFocusDownId(couponRecyclerView.getLayoutManager().getChildAt(0).getId());
                }
            }
        });
        couponAdapter.setOnItemClickListener(new BaseNormalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                Coupon coupon = (Coupon) data;
                // Only unused coupons (status 0) react to a click.
                if (coupon.getStatus() == 0) {
                    baseCommon.buyOrLogin(2,null);
                }
            }
        });
    }

    /**
     * 取消绑定的用户优惠券
     */
    private void unbindUserCoupon() {
        // The request object is sent as constructed here, with no fields set.
        MemberId userCouponRequest =new MemberId();
        ApiClient.request(ApiUrls.UNBIND_USER_COUPON, userCouponRequest, new ResponseCallback<Response>(Response.class) {
            @Override
            public void onError(Exception e) {
                super.onError(e);
                Log.e(TAG, "unbindUserCoupon onError"+  e.getMessage());
                // A failed unbind still loads the coupons, so the list appears either way.
                loadCoupons();
            }
            @Override
            public void onSuccess(Response response) {
                Log.e(TAG, "unbindUserCoupon onSuccess");
                loadCoupons();
            }
        });
    }
    private void loadCoupons(){
        MyCouponRequest request = new MyCouponRequest();
        Log.e(TAG, "MyCouponRequest" + new Gson().toJson(request));
        ApiClient.request(ApiUrls.COUPON_USER, request, new ResponseCallback<CouponListResponse>(CouponListResponse.class) {
            @Override
            public void onSuccess(CouponListResponse response) {
                Log.e(TAG, new Gson().toJson(response));
                // Clearing first means both branches below leave exactly three counts.
                typeCountList.clear();
                if (response.getList() != null && response.getList().size() > 0) {
                    Log.e(TAG, "getCouponData" + new Gson().toJson(response));
                    classifyCoupons(response.getList());
                    needLoad = false;
                }else{
                    // An empty result shows three zero counts, leaves couponAdapter's data
                    // unchanged and keeps needLoad true.
                    typeCountList.add(0);
                    typeCountList.add(0);
                    typeCountList.add(0);
                    typeAdapter.setData(typeCountList);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // Only logged. needLoad stays true, so the next onResume retries.
                Log.e(TAG, "onError" + e.getMessage());
            }
        });
    }
    private void classifyCoupons(List<Coupon> couponsData) {

        // Any status other than 0, 1 or 2 is dropped, so it counts in no group. For example,
        // statuses [0,0,1,3] give counts 2, 1, 0.
        for (int i = 0; i < couponsData.size(); i++) {
            if (couponsData.get(i).getStatus() == 0) {
                unusedCoupons.add(couponsData.get(i));
            } else if (1 == couponsData.get(i).getStatus()) {
                usedCoupons.add(couponsData.get(i));
            } else if (2 == couponsData.get(i).getStatus()) {
                expiredCoupons.add(couponsData.get(i));
            }
        }
        typeCountList.add(unusedCoupons.size());
        typeCountList.add(usedCoupons.size());
        typeCountList.add(expiredCoupons.size());
        typeAdapter.setData(typeCountList);
        // Shows unused coupons first, matching type row 0.
        couponAdapter.setData(unusedCoupons);
        // The delay lets the type rows lay out. Row 0 is then marked selected and set as the
        // banner's down target, and when unused coupons exist couponAdapter is told row 0's id and
        // redrawn.
        typeRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                View selectedView = typeRecyclerView.getLayoutManager().findViewByPosition(0);
                if(selectedView != null ){
                    rfTop.setNextFocusDownId(selectedView.getId());
                    selectedView.setSelected(true);
                }
                if (unusedCoupons.size() > 0 && typeRecyclerView.getChildAt(0) != null) {
                    couponAdapter.setSelectedPosition(typeRecyclerView.getChildAt(0).getId());
                    couponAdapter.notifyDataSetChanged();
                }

            }

        }, 200L);

    }

}
