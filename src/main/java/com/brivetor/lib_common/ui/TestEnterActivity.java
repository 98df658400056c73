/*
 * Builds a test entry screen with three parts: a five-column grid of page elements fetched from
 * the server by page code, a text block of device and config values, and a row of buttons.
 * onCreate routes the clicks of every child of the button row to onClick, then builds the grid,
 * starts the page request and fills the info text. The grid starts empty and is filled by
 * loadPage's callback. A click on a grid item hands the element to baseCommon.jumpToElement.
 */
package com.brivetor.lib_common.ui;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivetor.lib_common.bean.req.PageRequest;
import com.brivetor.lib_common.bean.response.PageResponse;
import com.brivetor.lib_common.R;
import com.brivetor.lib_common._base.universal.BaseActivity;
import com.brivetor.lib_common.bean.vo.ElementVo;
import com.brivetor.lib_common.config.AppConfig;
import com.brivetor.lib_common.ui.adapter.recycler.GeneralAdapter;
import com.brivetor.lib_common.ui.adapter.recycler.base.ViewHolder;
import com.brivetor.lib_common.utils.ImageLoader;
import com.brivetor.lib_common.utils.UserUtils;
import com.brivetor.process.constant.ConstantArg;
import com.brivetor.process.constant.ConstantValue;

import java.util.List;

import app.util.LogUtils2;
import app.util.UiUtils;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;

import okhttp3.Call;

import tv.prisazo.cn.libfocuslayout.leanback.PrisazoGridLayoutManager;
import tv.prisazo.cn.libfocuslayout.leanback.PrisazoVerticalGridView;

public class TestEnterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 页面布局配置ID
     */
    private String defaultPageCode = "ott_lyh_csym";

    private PrisazoVerticalGridView gridView;
    private GeneralAdapter<ElementVo> adapter;
    private TextView infoView;

    private void initGrid() {
        gridView = findViewById(R.id.recycle_view);
        gridView.setNumColumns(5);
        RecyclerView.LayoutManager layoutManager = gridView.getLayoutManager();
        // Focus-out is set only when the grid's layout manager is a PrisazoGridLayoutManager.
        if (layoutManager instanceof PrisazoGridLayoutManager) {
            ((PrisazoGridLayoutManager) layoutManager).setFocusOutAllowed(true, true);
        }
        // convert binds one ElementVo per cell: its image with a default placeholder, a label, and
        // its own click listener.
        adapter = new GeneralAdapter<ElementVo>(this, R.layout.item_general_test) {
            @Override
            protected void convert(ViewHolder holder, final ElementVo element, int position, List<Object> payloads) {
                ImageView imageView = (ImageView) holder.getView(R.id.image_view);
                ImageLoader.loadImageWithPlaceholder(element.getImageVA(), imageView, R.mipmap.img_default, false);


                if (!TextUtils.isEmpty(element.getImgDesA())) {
                    // Prefixes the adapter position, e.g. position 3 with description "Movie"
                    // gives "3 :Movie".
                    String name = position + " :" + element.getImgDesA();
                    holder.setText(R.id.text_view_name, name);
                } else {
                    // Without a description the element value is shown; concatenating with ""
                    // turns a null value into the text "null".
                    holder.setText(R.id.text_view_name, element.getEleValue() + "");
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 不能拉起自身
                        if ("lxyy".equalsIgnoreCase(element.getEleValue())) {
                            LogUtils2.showToast(TestEnterActivity.this, "不能拉起自身", 0);
                        } else {
                            baseCommon.jumpToElement(element);

                        }

                    }
                });
            }
        };

        // The adapter has no data yet; loadPage's success callback supplies it later.
        gridView.setAdapter(adapter);

    }


    private void showDeviceInfo() {

        // Joins static config values and android.os.Build fields into one "key=value" line each,
        // ending with a newline.
        String info = "userID:" + UserUtils.getUserId()
                + "\n" + "nodeCode=" + ConstantValue.nodeCode
                + "\n" + "project=" + ConstantValue.project
                + "\n" + "projectItem=" + AppConfig.sourceTag
                + "\n" + "androidID=" + AppConfig.androidId
                + "\n" + "deviceId=" + AppConfig.deviceName
                + "\n" + "mac=" + ConstantValue.mac
                + "\n" + "channel=" + AppConfig.channel
                + "\n" + "appVersionName=" + AppConfig.versionName
                + "\n" + "provinceId=" + ConstantValue.provinceId

                + "\n" + "SDK_ID=" + (Build.VERSION.SDK_INT)

                + "\n" + "SERIAL=" + (Build.SERIAL)
                + "\n" + "BRAND=" + (Build.BRAND)
                + "\n" + "MANUFACTURER=" + (Build.MANUFACTURER)
                + "\n" + "PRODUCT=" + (Build.PRODUCT)
                + "\n" + "BOARD=" + (Build.BOARD)
                + "\n" + "DEVICE=" + (Build.DEVICE)
                + "\n" + "height=" + (UiUtils.getScreenHeight(context))
                + "\n" + "Width=" + (UiUtils.getScreenWidth(context))
                + "\n" + "MODEL=" + (Build.MODEL)
                + "\n";
        infoView.setText(info);
    }

    /**
     * Sends a PageRequest carrying the code to the page endpoint and fills the grid from the
     * response's page records.
     */
    private void loadPage(String code) {
        PageRequest req = new PageRequest();
        req.setCode(code);
        ApiClient.request(ConstantArg.getInstant().page_get(null), req, new ResponseCallback<PageResponse>(PageResponse.class) {
            @Override
            public void onSuccess(PageResponse response) {
                // A null response or any code other than 10000000 is ignored silently, leaving the
                // grid as it was.
                if (response == null || response.getCode() != 10000000) {
                    return;
                }
                // A missing page gives null here, which falls into the toast branch below, as does
                // an empty list.
                List<ElementVo> pagerecs = response.getPage() == null ? null : response.getPage().getPagerecs();

                if (pagerecs != null && pagerecs.size() > 0) {
                    adapter.setData(pagerecs);
                } else {
                    // The toast names the page code, e.g. "未配置有效数据pageId= ott_lyh_csym".
                    LogUtils2.showToast(context, String.format("未配置有效数据pageId= %s", code), 1);
                }

            }

            @Override
            public void onError(Call call, Exception error, int id) {
                // Transport or parse failures only show the exception message; nothing is retried.
                LogUtils2.showToast(context, error.getMessage(), 0);
            }
        });
    }

    private Button payButton;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_pay) {
            LogUtils2.showToast(this, ConstantValue.project + "", 1);
            baseCommon.openBuyWeb(0, "");

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_test_enter);
        LinearLayout linearLayout = findViewById(R.id.ll);
        infoView = (TextView) findView(R.id.tv_info);

        // Every direct child of the ll layout gets this activity as its listener, so onClick must
        // tell them apart by id.
        int childCount = linearLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = linearLayout.getChildAt(i);
            child.setOnClickListener(this);
        }

        payButton = findViewById(R.id.btn_payP);
        payButton.setOnClickListener(this);
        // initGrid must run before loadPage because the response callback writes into adapter.
        initGrid();
        loadPage(defaultPageCode);
        showDeviceInfo();
    }

   


}
