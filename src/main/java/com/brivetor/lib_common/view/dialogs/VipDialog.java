/*
 * When type is "video", the dialog takes the first extrecs entry of the fetched page; any other
 * type takes the first layrecs entry. The request runs from onCreate while no element is loaded,
 * and the image is drawn once the element arrives. btn_right is visible only when UserSession has
 * no member id. An empty response is turned into an error and logged, the same way as a failed
 * request.
 */
package com.brivetor.lib_common.view.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.brivetor.lib_common.bean.req.PageRequest;
import com.brivetor.lib_common.bean.response.PageResponse;
import com.brivetor.lib_common.R;
import com.brivetor.lib_common.bean.vo.ElementVo;
import com.brivetor.lib_common.config.AppConfig;
import com.brivetor.lib_common.config.UserSession;
import com.brivetor.lib_common.data.PageRepository;
import com.brivetor.lib_common.utils.ImageLoader;
import com.brivetor.process.constant.OkhttpsArg;

import app.util.LogUtils;

import java.util.NoSuchElementException;

import tv.prisazo.cn.roundview.view.RoundedFrameLayout;

import io.reactivex.functions.Consumer;

import org.reactivestreams.Subscriber;

/**
 * ConfirmDialog showing an ad element fetched with AppConfig.channel_zt_ubp_ly. An image tap is forwarded to
 * listener2 and does not dismiss.
 */
public class VipDialog extends ConfirmDialog {
    private ImageView imageView;
    private ElementVo element;
    private PageRepository requestHelper;
    private ElementClickListener listener2;

    public VipDialog(Activity context, String type) {
        this(context, R.style.BaseDialog);
        // Field initializers run inside the chained constructor, so this assignment comes later
        // and the passed type is kept.
        this.type = type;
    }

    /**
     * Stays empty for the (Context, int) constructor, which therefore always picks layrecs.
     */
    private String type = "";

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_video_govip;
    }

    private void loadElement() {
        if (requestHelper == null)
            requestHelper = new PageRepository();
        String code = AppConfig.channel_zt_ubp_ly;
        // switchIfEmpty turns an empty result into a NoSuchElementException, so it ends up in the
        // error logger below.
        requestHelper.request(buildPageRequest(code), OkhttpsArg.page_get, PageResponse.class)
                .switchIfEmpty(new io.reactivex.Flowable<PageResponse>() {
                    @Override
                    protected void subscribeActual(Subscriber<? super PageResponse> subscriber) {
                        subscriber.onError(new NoSuchElementException());
                    }
                })
                .subscribe((Consumer<PageResponse>) response -> {
                    try {
                        // isEmpty runs before equals; a missing page, an empty list or a null
                        // field throws, is printed, and leaves element unchanged.
                        if (!TextUtils.isEmpty(type) && type.equals("video"))
                            element = response.getPage().getExtrecs().get(0);
                        else
                            element = response.getPage().getLayrecs().get(0);
                        loadImage();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> {
                    LogUtils.error("REQUEST ERROR-->", error.getMessage());
                });

    }

    private PageRequest buildPageRequest(String code) {
        PageRequest pageRequest = new PageRequest();
        pageRequest.setCode(code);
        return pageRequest;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RoundedFrameLayout imageFrame = findViewById(R.id.rfl_image);
        imageView = findViewById(R.id.image_view);
        Button cancelBtn = findViewById(R.id.btn_right);
        // Taps made before the element arrives, or while no listener is set, are dropped.
        imageFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener2 != null && element != null) {
                    listener2.onElementClick(element);
                }
            }
        });

        // element survives across onCreate calls, so the fetch runs only until one element has
        // loaded.
        if (element == null)
            loadElement();
        // A non-empty member id hides btn_right, which leaves only the left button.
        if (TextUtils.isEmpty(UserSession.getMemberId()))
            cancelBtn.setVisibility(View.VISIBLE);
        else
            cancelBtn.setVisibility(View.GONE);
    }

    /**
     * A listener set at any time is read on each tap.
     */
    public void setElementClickListener(ElementClickListener eventListener) {
        this.listener2 = eventListener;
    }

    /**
     * Does nothing until an element is set; imageView is assigned only in onCreate.
     */
    public void loadImage() {
        if (element != null) {
            ImageLoader.loadImageWithPlaceholder(element.getImageVA(), imageView , R.mipmap.img_default, true);
        }
    }

    public VipDialog(Context context, int theme) {
        super(context, theme);
    }

    public interface ElementClickListener {
        void onElementClick(ElementVo elementVo);
    }
}
