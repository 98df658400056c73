/*
 * Exit dialog on the ConfirmDialog base that also shows an image element fetched from the page
 * service. On the first onCreate it requests a page by a fixed code, takes the first layrecs entry
 * and loads that entry's image into image_view. Tapping the image frame dismisses the dialog and
 * passes the element's type, value and resource type to SkipNavigator. Until the request succeeds,
 * element is null, so the image keeps the layout's content and taps do nothing.
 */
package com.brivetor.lib_common.view.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.brivetor.lib_common.bean.req.PageRequest;
import com.brivetor.lib_common.bean.response.PageResponse;
import com.brivetor.lib_common.R;
import com.brivetor.lib_common._base.universal.SkipNavigator;
import com.brivetor.lib_common.bean.vo.ElementVo;
import com.brivetor.lib_common.data.PageRepository;
import com.brivetor.lib_common.utils.ImageLoader;
import com.brivetor.process.constant.OkhttpsArg;

import app.util.LogUtils;

import java.util.NoSuchElementException;

import io.reactivex.functions.Consumer;

import tv.prisazo.cn.roundview.view.RoundedFrameLayout;

import org.reactivestreams.Subscriber;

public class HomeExitDialog extends ConfirmDialog implements View.OnClickListener {
	private ImageView imageView;
	private ElementVo element;
	private PageRepository requestHelper;

	public HomeExitDialog(Activity context) {
		this(context, R.style.BaseDialog);
	}


	public HomeExitDialog(Context context, int theme) {
		super(context, theme);
	}

	private void loadElement() {
		// The repository is created lazily and reused by later loads.
		if (requestHelper == null)
			requestHelper = new PageRepository();
		String code = "lyh2.1_tcyl";
		if (TextUtils.isEmpty(code)){
			throw new NullPointerException();
		}
		// An empty stream becomes a NoSuchElementException error, so it reaches the error handler
		// and is logged like a failed request.
		requestHelper.request(buildPageRequest(code), OkhttpsArg.page_get, PageResponse.class)
				.switchIfEmpty(new io.reactivex.Flowable<PageResponse>() {
					@Override
					protected void subscribeActual(Subscriber<? super PageResponse> subscriber) {
						subscriber.onError(new NoSuchElementException());
					}
				})
				.subscribe((Consumer<PageResponse>) response -> {
					// A missing page, an empty list or a null field throws here and is only
					// printed; element keeps its earlier value and no image loads.
					try {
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
	protected int getLayoutId() {
		return R.layout.dialog_home_exit;
	}

	public void loadImage() {
		if (element != null) {
			ImageLoader.loadImageWithPlaceholder(element.getImageVA(), imageView, R.mipmap.img_default, true);
		}
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		// Taps on other views, or taps made before an element has loaded, are ignored.
		if (viewId == R.id.rfl_image && element != null) {
			dismiss();
			SkipNavigator navigator = new SkipNavigator(getContext());
			LogUtils.info("HomeExitDialog", "onClick  rfl_image, " + new com.google.gson.Gson().toJson(element));
			navigator.jump(element.getEleType(),element.getEleValue(),element.getResType());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RoundedFrameLayout imageFrame = findViewById(R.id.rfl_image);
		imageView = findViewById(R.id.image_view);
		// The dialog itself handles the frame's clicks through onClick.
		imageFrame.setOnClickListener(this);

		// element survives across onCreate calls, so the request runs only while nothing has been
		// loaded.
		if (element == null)
			loadElement();
	}
}
