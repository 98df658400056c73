/*
 * DialogFragment base that inflates a subclass's layout and lets the subclass wire its views
 * through bindView with a caching ViewHolder2. It also sizes the window on every onStart. The
 * layout id comes from getLayoutId in onCreate and is used in onCreateView. Size and dim settings
 * are stored by chained setters and take effect at the next onStart, so changes made while the
 * dialog is showing apply only after a restart. The dismiss listener runs after the framework's
 * own dismiss handling.
 */
package com.brivetor.lib_common.view.dialogutils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import androidx.annotation.FloatRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.brivetor.lib_common.R;

public abstract class BaseFragmentDialog extends DialogFragment {
	/**
	 * Set in onAttach; applyLayout needs it for the screen size helpers, and onStart always
	 * follows attach.
	 */
	private Context context;
	private boolean gravityBottom;
	private int gravity;
	private int width, height;
	private float dimAmount = 0.5f;
	private int marginLeft = 0, marginRight = 0;
	private int windowAnimations = 0;
	private boolean cancelable = true;

	@LayoutRes
	protected int layoutId;
	public OnDismissListener dismissListener;

	private void applyLayout() {
		Window window = getDialog().getWindow();
		if (window != null) {
			LayoutParams params = window.getAttributes();
			params.dimAmount = dimAmount;

			// Bottom gravity takes precedence over a custom gravity; a gravity of 0 leaves the
			// theme's value.
			if (gravityBottom)
				params.gravity = Gravity.BOTTOM;
			else if (gravity != 0)
				params.gravity = gravity;

			// A width of 0 fills the screen minus both margins, so a 1920 px screen with 0 margins
			// gives 1920; -1 uses the raw screen width in pixels; any other value is taken as
			// pixels.
			switch (width) {
				case 0:
					params.width = getScreenWidth(context) - (marginLeft + marginRight);
					break;
				case -1:
					params.width = getScreenWidth(context);
					break;
				default:
					params.width = width;
					break;
			}
			// A height of 0 wraps the content rather than filling the screen; -1 uses the full
			// screen height.
			switch (height) {
				case 0:
					params.height = LayoutParams.WRAP_CONTENT;
					break;
				case -1:
					params.height = getScreenHeight(context);
					break;
				default:
					params.height = height;
					break;
			}

			if (windowAnimations != 0)
				window.setWindowAnimations(windowAnimations);
			window.setAttributes(params);
		}
		// Reapplied on every start from the cancelable field, which starts as true.
		setCancelable(cancelable);
	}

	public abstract void bindView(ViewHolder2 viewHolder, BaseFragmentDialog baseDialogFragment);

	// Layout resource inflated by onCreateView
	public abstract int getLayoutId();


	public void setOnDismissListener(OnDismissListener dismissListener) {
		this.dismissListener = dismissListener;
	}

	public BaseFragmentDialog setSize(int width, int height) {
		this.width = width;
		this.height = height;
		return this;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setStyle has to run before the dialog is created, so it is called here and not in
		// onStart.
		setStyle(STYLE_NO_TITLE, R.style.BaseDialog);
		layoutId = getLayoutId();
	}

	@Override
	public @Nullable
	View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// layoutId has to be set by onCreate, or by a subclass restore, before this inflate runs.
		View v = inflater.inflate(layoutId, container, false);
		bindView(ViewHolder2.of(v), this);
		return v;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (dismissListener != null)
			dismissListener.onDismiss(dialog);
	}

	@Override
	public void onStart() {
		super.onStart();
		applyLayout();
	}

	public BaseFragmentDialog setDimAmount(@FloatRange(from = 0, to = 1) float dimAmount) {
		this.dimAmount = dimAmount;
		return this;
	}


	public static int getScreenHeight(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}

	//show dialog
	public BaseFragmentDialog showDialog(FragmentManager manager) {
		// The current time is used as the tag, so each show gets its own tag.
		super.show(manager, String.valueOf(System.currentTimeMillis()));
		return this;
	}

	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

}
