/*
 * Builds an untitled dialog that fills its window, with a transparent window background and two
 * buttons from dialog_force_logout_layout. Only the nested Builder can create it, because the
 * constructor is private. A click passes the dialog and BUTTON_NEGATIVE or BUTTON_POSITIVE to the
 * matching listener. No shown code dismisses the dialog, so a listener has to do that itself.
 */
package com.brivetor.lib_common.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.brivetor.lib_common.R;

public class ForceLogoutDialog2 extends Dialog {


	public static class Builder{
		private final Context context;
		private DialogInterface.OnClickListener
				positiveListener,
				negativeListener;
		/**
		 * These are overwritten on each create call, so they always refer to the last dialog
		 * built.
		 */
		private View negativeButton,positiveButton;
		public Builder(Context context){
			this.context =context;
		}

		public Builder setNegativeButton(DialogInterface.OnClickListener listener){
			this.negativeListener = listener;
			return this;
		}
		public Builder setPositiveButton(DialogInterface.OnClickListener listener){
			this.positiveListener = listener;
			return this;
		}

		public ForceLogoutDialog2 create(){
			final ForceLogoutDialog2 dialog = new ForceLogoutDialog2(context);
			View layout = LayoutInflater.from(context).inflate(R.layout.dialog_force_logout_layout,null);
			// This must come before setContentView, because Android rejects window features
			// requested after content has been added.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(layout,new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT
					,ViewGroup.LayoutParams.MATCH_PARENT
			));

		 negativeButton  = layout.findViewById(R.id.btn_negative_custom_dialog);
		 positiveButton  = layout.findViewById(R.id.btn_positive_custom_dialog);
			Window window = dialog.getWindow();
			if (window != null) {
				//这里设置 自定义背景
				window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			}

			// The listeners are read at click time, so both must be set before the user clicks;
			// create does not check them.
			negativeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					negativeListener.onClick(dialog,DialogInterface.BUTTON_NEGATIVE);
				}
			});

			positiveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					positiveListener.onClick(dialog,DialogInterface.BUTTON_POSITIVE);
				}
			});
			// The positive button starts out focused.
			positiveButton.requestFocus();
			return  dialog;
		}

	}

	private  ForceLogoutDialog2(Context context) {
		super(context);
	}

}
