/*
 * Radio landing page with a banner and six tiles filled from a page configuration, fetched each
 * time the fragment becomes visible. A RadioBarFragment is embedded as a child for playback, and
 * visibility hints are forwarded to it. A banner click looks up the album of the current banner
 * item and opens the radio player for it. A tile click parses a section code from its element's
 * link value, records click logs and opens the player for that section. bindPage fills the
 * elements list and the tile click listener reads it.
 */
package com.brivetor.lib_common.ui.fragment.radio;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.brivetor.lib_common.R;
import com.brivetor.lib_common._base.universal.BaseActivity;
import com.brivetor.lib_common._base.universal.BaseAppFragment;
import com.brivetor.lib_common._base.universal.SkipNavigator;
import com.brivetor.lib_common.bean.PageOnclickRecordBean;
import com.brivetor.lib_common.bean.req.PageRequest;
import com.brivetor.lib_common.bean.req.RadioSectReq;
import com.brivetor.lib_common.bean.response.AlbumDetailResponse;
import com.brivetor.lib_common.bean.response.PageResponse;
import com.brivetor.lib_common.bean.response.PageVo;
import com.brivetor.lib_common.bean.vo.ElementVo;
import com.brivetor.lib_common.config.ApiUrls;
import com.brivetor.lib_common.ui.activity.MainActivity;
import com.brivetor.lib_common.utils.ImageLoader;
import com.brivetor.lib_common.view.BannerView;
import com.brivetor.process.constant.ConstantCode;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.util.LogUtils2;
import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;

import com.brivetor.library_player.constant.PlayType;

import okhttp3.Call;

import tv.prisazo.cn.roundview.view.RoundedFrameLayout;

public class RadioFragment extends BaseAppFragment implements View.OnClickListener {
    /**
     * At most six layout elements, index-aligned with tiles; null until a page loads, and tile
     * click listeners are only set after that.
     */
    private List<ElementVo> elements;

    private RoundedFrameLayout tile11;
    private RoundedFrameLayout tile12;
    private RoundedFrameLayout tile13;
    private RoundedFrameLayout tile21;
    private RoundedFrameLayout tile22;
    private RoundedFrameLayout tile23;
    private BannerView bannerView;

    private RoundedFrameLayout bannerContainer;

    /**
     * Holds rfl_11 to rfl_13 then rfl_21 to rfl_23, so tile index i shows elements index i.
     */
    private List<RoundedFrameLayout> tiles = new ArrayList<>();
    /**
     * One random id per fragment instance, sent with every tile click record.
     */
    private final String sessionId = UUID.randomUUID().toString();

    private RadioBarFragment barFragment;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_radio, container, false);
        setupView(rootView);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //将可见状态传给子fragment
        if (barFragment != null) {
            // The bar is created in onCreateView, so a hint arriving before that is not forwarded.
            barFragment.setUserVisibleHint(isVisibleToUser);
        }
        if (isVisibleToUser) {
            // The page is fetched again on every visible hint.
            loadPage();
        }
        Log.e(TAG, isVisibleToUser + "isVisibleToUser");
    }

    private void setupView(View rootView) {
        bindViews(rootView);
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        barFragment = new RadioBarFragment();
        // The child view is placed in fl_radio_bar; commit is asynchronous, so the bar's views
        // exist only after the transaction runs.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_radio_bar, barFragment).commit();
    }

    private void loadPage() {
        // Requests a fixed page code; errors are only printed, and the tiles and banner keep their
        // previous content.
        ApiClient.post(ApiUrls.PAGE_GET, new PageRequest("ott_lyh2.3_ting"), new ResponseCallback<PageResponse>(PageResponse.class) {

            @Override
            public void onSuccess(PageResponse response) {
                bindPage(response.getPage());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }
        });
    }

    private void bindPage(final PageVo pageVo) {
        // Both banner and layout lists are required; otherwise nothing, including click listeners,
        // is bound.
        if (pageVo == null || pageVo.getDynrecs() == null || pageVo.getLayrecs() == null) {
            return;
        }
        final List<ElementVo> dynrecs = pageVo.getDynrecs();
        List<ElementVo> allEle = pageVo.getLayrecs();

        elements = new ArrayList<>();
        // 最多取与格子数相同的6个
        for (int i = 0; i < allEle.size() && elements.size() < 6; i++) {
            elements.add(allEle.get(i));
        }

        for (int index = 0; index < elements.size(); index++) {
            // Each tile's first child is cast to ImageView, so the tile layouts must put an
            // ImageView first.
            ImageLoader.loadImageWithPlaceholder(
                    elements.get(index).getImageVA(), (ImageView) tiles.get(index).getChildAt(0), R.mipmap.img_default, true);
        }

        bannerView.setData(dynrecs);
        if (dynrecs.size() == 1) {
            //单个时不滚动
            bannerView.getViewPager().stopAutoScroll();
        }
        // Each bind replaces the listener, so clicks use the list from the latest bound page.
        bannerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (dynrecs.isEmpty()) {
                    LogUtils2.showToast(getActivity(), getActivity().getString(R.string.radio_no_album));
                    return;
                }
                // The modulo maps the pager position back into the list, e.g. position 7 with 3
                // items gives index 1.
                int index = bannerView.getViewPager().getCurrentItem() % dynrecs.size();
                if (dynrecs.get(index) != null && dynrecs.get(index).getEleValue() != null) {
                    requestAlbum(dynrecs.get(index).getEleValue());
                } else {
                    LogUtils2.showToast(getActivity(), getActivity().getString(R.string.radio_no_album));
                }
            }
        });

        bindTileFocus(pageVo);

    }

    /**
     * Finds the clicked tile by identity and plays the matching element; clicks on tiles beyond
     * the loaded element count do nothing.
     */
    View.OnClickListener tileClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            for (int index = 0; index < tiles.size(); index++) {
                if (v == tiles.get(index) && index < elements.size()) {
                    playElement(elements, index);
                    return;
                }
            }
        }
    };

    /**
     * Requests the first page of up to 300 resources of type 2 for the album code. If the list is
     * non-empty, it opens the player with the album's sect and code, starting at position 0.
     */
    private void requestAlbum(String sectId) {
        RadioSectReq request = new RadioSectReq();
        request.setAlbumCode(sectId);
        request.setCur(1);
        request.setResType(2);
        request.setPageSize(300);
        ApiClient.request(getActivity(), ApiUrls.ALBUM_RES_LIST, "", request, new ResponseCallback<AlbumDetailResponse>(AlbumDetailResponse.class) {

            @Override
            public void onSuccess(AlbumDetailResponse response) {
                if ((response != null) && (response.getCode() == ConstantCode.code_success) && (response.getPb() != null) && (response.getPb().getDataList() != null) && response.getPb().getDataList().size() > 0) {

                    String sect = response.getAlbum().sect;
                    String code = response.getAlbum().getCode();
                    new SkipNavigator(getActivity()).openRadioPlayWithArgs(sect, PlayType.ALBUM, code, 0, 0, false);
                }

            }

        }, false);
    }

    private void bindViews(View rootView) {
        tile11 = rootView.findViewById(R.id.rfl_11);
        tile12 = rootView.findViewById(R.id.rfl_12);
        tile13 = rootView.findViewById(R.id.rfl_13);

        tile21 = rootView.findViewById(R.id.rfl_21);
        tile22 = rootView.findViewById(R.id.rfl_22);
        tile23 = rootView.findViewById(R.id.rfl_23);

        // this.rootView and the parameter are the same view, since onCreateView assigns the field
        // before calling setupView.
        bannerView = this.rootView.findViewById(R.id.banner_view);

        bannerContainer = this.rootView.findViewById(R.id.rfl_banner);

        // Clearing first keeps the list at exactly six entries when the view is created again.
        tiles.clear();
        tiles.add(tile11);
        tiles.add(tile12);
        tiles.add(tile13);
        tiles.add(tile21);
        tiles.add(tile22);
        tiles.add(tile23);
        // The cast requires the host activity to be MainActivity; pressing up from the banner
        // moves focus to the first tab.
        bannerContainer.setNextFocusUpId(((MainActivity) activity).tabStrip.getTabId(0));
    }

    /**
     * Sets the shared click listener on all six tiles, and sends up-focus from the top row,
     * indices 0 to 2, to the first tab.
     */
    private void bindTileFocus(PageVo pageVo) {
        for (int index = 0; index < tiles.size(); index++) {
            tiles.get(index).setOnClickListener(tileClickListener);
            if (index < 3) {
                tiles.get(index).setNextFocusUpId(((MainActivity) activity).tabStrip.getTabId(0));
            }
        }
    }

    /**
     * Only link elements whose value contains value= are handled. The section code is the text
     * after the first value= up to the next ampersand, e.g. a=1&value=12&b=2 gives 12.
     */
    private void playElement(List<ElementVo> elements, int index) {
        String eleValue = elements.get(index).getEleValue();
        if (("link".equals(elements.get(index).getEleType())) && eleValue != null && eleValue.contains("value=")) {
            String value = eleValue.split("value=", -1)[1];
            Log.e("kw", "split1" + value);
            String sect = value.split("&")[0];
            Log.e("kw", "sect" + sect);
            // An empty section, e.g. a value ending in value=, shows the no-section toast.
            if (!TextUtils.isEmpty(sect)) {
                ((BaseActivity) getActivity()).baseRecorder.recordButtonClick("tingxi" + sect, "tingxiPage", "听戏栏目", "听戏导航页面", "link", sect, 0, sessionId);
                // Opens the player by section only, with empty type and code.
                new SkipNavigator(getActivity()).openRadioPlayWithArgs(sect, "", "", 0, 0, true);

                // Fills the click record with the tile position and the full element value, then
                // sends it.
                PageOnclickRecordBean pageOnclickRecordBean = ((BaseActivity) getActivity()).getPageOnclickRecordBean();
                pageOnclickRecordBean.setButtonByName("听戏台导航");
                pageOnclickRecordBean.setButtonName(sect);
                pageOnclickRecordBean.setPosition(index);
                pageOnclickRecordBean.setValue(elements.get(index).getEleValue());
                pageOnclickRecordBean.setType("album");
                ((BaseActivity) getActivity()).baseRecorder.sendClickLog(pageOnclickRecordBean);

            } else {
                LogUtils2.showToast(getActivity(), getActivity().getString(R.string.radio_no_sect));
            }
        } else {
            // Non-link elements and links without value= get the same toast.
            LogUtils2.showToast(getActivity(), getActivity().getString(R.string.radio_no_sect));
        }
    }

    /**
     * The tile and banner listeners handle clicks, and this override does nothing.
     */
    @Override
    public void onClick(View view) {}
}
