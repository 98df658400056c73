/*
 * Base two-button dialog: a subclass picks the layout through getLayoutId, and that layout must
 * contain btn_left, btn_right and text_view_msg. Texts set before onCreate are only stored, and
 * onCreate applies them once the views are found; texts set later update the views at once. The
 * left button reports onConfirm and the right reports onCancel to the listener, and each then
 * dismisses. A focused button scales up to 1.05 and scales back down when it loses focus.
 */
package com.brivetor.lib_common.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.TextView;

import com.brivetor.lib_common.R;
import com.brivetor.lib_common.utils.ViewAnimator;

public class ConfirmDialog extends Dialog {
	private Button leftButton;
	private Button rightButton;
	private String leftText;
	private String rightText;
	private String messageText;
	private TextView messageView;

	private ConfirmListener listener;

	private AnimationSet showAnim, hideAnim;
	/**
	 * Gates the focus animation; it starts true and no shown code changes it.
	 */
	private boolean animateFocus = true;

	private final View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (!animateFocus)
				return;

			if (hasFocus) {
				v.startAnimation(showAnim);
			} else {
				v.startAnimation(hideAnim);
			}
		}
	};

	public interface ConfirmListener {
		void onConfirm();

		void onCancel();
	}

	ConfirmDialog(Context context, int theme) {
		super(context, theme);
	}

	ConfirmDialog(Context context, ConfirmListener confirmListener, int theme) {
		super(context, theme);
		listener = confirmListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(getLayoutId());
		leftButton = findViewById(R.id.btn_left);
		rightButton = findViewById(R.id.btn_right);
		messageView = findViewById(R.id.text_view_msg);

		// A null or empty text keeps whatever the layout declares.
		if (!TextUtils.isEmpty(leftText))
			leftButton.setText(leftText);
		if (!TextUtils.isEmpty(rightText))
			rightButton.setText(rightText);
		if (!TextUtils.isEmpty(messageText))
			messageView.setText(messageText);

		// The listener is read at click time, so it must be set before either button is clicked.
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onConfirm();
				close();
			}
		});

		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onCancel();
				close();
			}
		});

		leftButton.setOnFocusChangeListener(focusListener);
		rightButton.setOnFocusChangeListener(focusListener);

		// showAnim grows from 1 to 1.05 on both axes and hideAnim reverses it; both exist before
		// show requests focus.
		showAnim = ViewAnimator.createScaleAnimation(1f, 1.05f, 1f, 1.05f);
		hideAnim = ViewAnimator.createScaleAnimation(1.05f, 1f, 1.05f, 1f);
	}

	@Override
	public void show() {
		// Any exception from super.show is caught and ignored, so the focus request below still
		// runs.
		try {
			super.show();
		} catch (Exception ignored) {
		}
		// leftButton stays null until onCreate has run during the first show; after that the left
		// button starts focused and enlarged.
		if (leftButton != null)
			leftButton.requestFocus();
	}

	private void close() {
		dismiss();
	}

	protected int getLayoutId() {
		return R.layout.dialog_base;
	}

	void setMessage(String message) {
		messageText = message;
		// leftButton stands in as the sign that onCreate has found the views; before that the text
		// is only stored.
		if (!TextUtils.isEmpty(messageText) && leftButton != null) {
			messageView.setText(messageText);
			messageView.invalidate();
		}
	}

	public void setListener(ConfirmListener listener) {
		this.listener = listener;
	}

	void setRightText(String rightText) {
		this.rightText = rightText;
		// Before onCreate the text is only stored and later applied in onCreate.
		if (!TextUtils.isEmpty(this.rightText) && rightButton != null) {
			rightButton.setText(this.rightText);
			leftButton.invalidate();
		}
	}

	void setLeftText(String leftText) {
		this.leftText = leftText;
		if (!TextUtils.isEmpty(this.leftText) && leftButton != null) {
			leftButton.setText(this.leftText);
			leftButton.invalidate();
		}
	}
}
