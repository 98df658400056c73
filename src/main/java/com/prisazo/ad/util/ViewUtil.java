/*
 * Builds and places small ad views: a skip text view, a top-right view, a bottom-right image, and
 * single-child container content. Views are detached from their current parent before they are
 * added, and listeners can be cleared in bulk when views are reset.
 */
package com.prisazo.ad.util;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisazo.ad.lib.R;

public class ViewUtil {

	public static void addTopRightView(View view, RelativeLayout relativeLayout) {
		if (view != null && relativeLayout != null) {
			DisplayMetrics metrics = relativeLayout.getResources().getDisplayMetrics();
			float scale = metrics.density;
			// A 14dp square with a 3dp margin; at density 2.0 that is 28px with 6px margins.
			int size = (int) (14 * scale);
			int pad = (int) (3 * scale);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			params.rightMargin = pad;
			params.topMargin = pad;
			// Detaches the view first, since adding a view that still has a parent would throw.
			removeViews(view);
			relativeLayout.addView(view, params);
		}
	}

	public static TextView createSkipTextView(Context context) {
		TextView view = new TextView(context);
		// All four focus directions point at the same id, so D-pad navigation from this view
		// targets that id.
		view.setNextFocusRightId(R.id.textSKipView);
		view.setNextFocusLeftId(R.id.textSKipView);
		view.setNextFocusUpId(R.id.textSKipView);
		view.setNextFocusDownId(R.id.textSKipView);
		view.setBackgroundResource(R.drawable.select_text_bg);
		view.setTextColor(Color.WHITE);
		int textSize = AppInfoUtil.sp2px(context, 25);
		// The size has already been converted to pixels, so it is set in px units to avoid scaling
		// it twice.
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		view.setGravity(Gravity.CENTER);
		return view;
	}

	//往容器右下角添加图片
	public static void addBottomRightImage(int resId, RelativeLayout relativeLayout) {
		try {
			ImageView iv = null;
			if (relativeLayout != null) {
				iv = new ImageView(relativeLayout.getContext());
				iv.setScaleType(ScaleType.CENTER_CROP);
				// A zero resource id leaves the ImageView empty but still adds it.
				if (resId != 0) {
					iv.setImageResource(resId);
				}

				DisplayMetrics metrics = relativeLayout.getResources().getDisplayMetrics();
				float scale = metrics.density;
				int height = (int) (12 * scale);
				// Width keeps a 46:18 ratio to the 12dp height; at density 2.0, height 24 gives 46
				// * 24 / 18 = 61 after integer division.
				int width = 46 * height / 18;

				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				iv.setLayoutParams(params);
				relativeLayout.addView(iv);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static ImageView createImageView(Context context) {
		ImageView imageView = new ImageView(context);
		imageView.setAlpha(0.7f);
		imageView.setScaleType(ScaleType.CENTER_CROP);
		return imageView;
	}

	public static void removeViews(View... views) {
		if (views != null && views.length > 0) {
			for (int i = 0; i < views.length; i++) {
				View view = views[i];
				if (view != null) {
					// The parent is cast to ViewGroup before the view is removed from it.
					if (view.getParent() != null) {
						((ViewGroup) view.getParent()).removeView(view);
					}
				}
			}
		}
	}

	public static void resetViews(ViewGroup container, View... views) {
		// The container is cleared even when no views are passed.
		clearListeners(container);
		if (views != null && views.length > 0) {
			for (int i = 0; i < views.length; i++) {
				clearListeners(views[i]);
			}
		}
	}

	private static void clearListeners(View view) {
		if (view != null) {
			view.setOnClickListener(null);
			view.setOnTouchListener(null);
			// Besides removing the listeners, clickable is turned off.
			view.setClickable(false);
		}
	}

	public static void setChildView(ViewGroup container, View childAt) {
		setChildView(container, childAt, null);
	}

	public static void setChildView(ViewGroup container, View childAt, ViewGroup.LayoutParams layoutParams) {
		if (container != null) {
			// A null child empties the container.
			if (childAt == null) {
				container.removeAllViews();
			} else if (container.getChildCount() <= 0 || container.getChildAt(0) != childAt) {
				if (container.getChildCount() > 0) {
					container.removeAllViews();
				}
				if (childAt.getParent() != null) {
					((ViewGroup) childAt.getParent()).removeView(childAt);
				}
				// The given layout params are used when present; otherwise addView applies the
				// container's default params.
				if (layoutParams != null) {
					container.addView(childAt, layoutParams);
				} else {
					container.addView(childAt);
				}
			}
		}
	}

}
