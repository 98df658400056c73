/*
 * Shows an APK version's name and description, with an update button and, unless the dialog is
 * mandatory, a cancel button. onCreate trims the description and caps it at four lines, sets the
 * focus rules and focuses the update button. Either button tells the optional listener and then
 * dismisses. setMandatory has to be called before the first show, because onCreate reads it only
 * once.
 */
package com.brivetor.lib_common.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dr.iptv.msg.vo.ApkVersionVo;
import com.brivetor.lib_common.R;

import app.util.UiUtils;

public class UpdateDialog extends Dialog {
	private UpdateListener listener;
	private boolean mandatory;
	private final ApkVersionVo version;

	public UpdateDialog(Context context, ApkVersionVo version, int theme) {
		super(context, theme);
		this.version = version;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_update_new);
		TextView textView = findViewById(R.id.tv_detail);
		updateButton = findViewById(R.id.bt_update_true);
		cancelButton = findViewById(R.id.bt_update_false);

		if (version != null) {
			TextView versionText = findViewById(R.id.tv_apk_versions);
			if (versionText != null)
				versionText.setText("版本：V" + version.getVersionName());
			String message = version.getApkDes();
			if (!TextUtils.isEmpty(message)) {
				// The text is trimmed, then one leading CRLF and the first space anywhere in it
				// are removed.
				String trimMessage = message.trim();
				if (trimMessage.startsWith("\r\n"))
					trimMessage = trimMessage.replaceFirst("\r\n", "");
				if (trimMessage.contains(" "))
					trimMessage = trimMessage.replaceFirst(" ", "");
				// The text is capped twice, first on CRLF and then on <br> in that result; both
				// passes rejoin the pieces with CRLF.
				String message_one = limitLines(trimMessage, "\r\n");
				String message_two = limitLines(message_one, "<br>");
				textView.setText(message_two);
			}
		}

		applyButtonFocus();
		UiUtils.focusView(updateButton);

		updateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onUpdate();
				}
				UpdateDialog.this.dismiss();
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onCancel();
				}
				UpdateDialog.this.dismiss();
			}
		});
	}

	/**
	 * Keeps at most four pieces of message split on separate, used as a regex, and joins them with
	 * CRLF; for example, 'a<br>b<br>c<br>d<br>e' gives 'a\r\nb\r\nc\r\nd'. With fewer pieces, each
	 * piece is followed by CRLF, so 'a<br>b' gives 'a\r\nb\r\n'.
	 */
	private String limitLines(String message, String separate) {
		if (TextUtils.isEmpty(message))
			return message;

		if (message.contains(separate)) {
			String[] vals = message.split(separate);
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < vals.length; i++) {
				builder.append(vals[i]);
				// The loop stops after appending index 3, so the fourth piece gets no trailing
				// CRLF.
				if (i == 3)
					break;
				builder.append("\r\n");
			}
			message = builder.toString();
		}
		return message;
	}


	public void setListener(UpdateListener listener) {
		this.listener = listener;
	}

	public void setMandatory(boolean mandatory) {
		this.mandatory = mandatory;
	}

	public interface UpdateListener {
		void onUpdate();

		void onCancel();
	}

	private void applyButtonFocus() {
		if (mandatory) {
			cancelButton.setVisibility(View.GONE);
			// Pointing right focus back at itself keeps focus on the only visible button.
			updateButton.setNextFocusRightId(R.id.bt_update_true);
		} else {
			updateButton.setNextFocusRightId(R.id.bt_update_false);
			cancelButton.setVisibility(View.VISIBLE);
			cancelButton.setNextFocusLeftId(R.id.bt_update_true);
		}
	}

	private Button updateButton;
	private Button cancelButton;
}
