/*
 * Shows toasts through two reused static Toast instances built from the application context, one
 * for plain text and one for a custom view. Showing either one cancels the other first, so this
 * class shows at most one at a time. showStyledText and showStringRes build a centred 30sp
 * white-on-grey text view and send it through the view toast.
 */
package com.prisazo.ad.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toast工具
 */
public class ToastUtils {
    private static Toast viewToast;
    private static Toast textToast;
    /**
     * Applied only to the text toast; the view toast is always centred.
     */
    private static int gravity = Gravity.CENTER;

    public static void showStyledText(Context context,String message){
        // A null context is ignored, and any error while building the view below is swallowed.
        if (context == null){
            return;
        }
        try {
            // The application context keeps the static toast from holding an Activity.
            RelativeLayout relativeLayout = new RelativeLayout(context.getApplicationContext());
            relativeLayout.setBackgroundColor(Color.parseColor("#4A4A4A"));
            TextView textView = new TextView(context.getApplicationContext());
            RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(textViewParams);
            textView.setTextColor(Color.WHITE);
            // setTextSize uses sp by default, so 30 scales with the user's font setting.
            textView.setTextSize(30);
            textView.setGravity(Gravity.CENTER);
            relativeLayout.addView(textView);


            textView.setText(message);
            showView(context,relativeLayout);
        } catch (Exception e) {
        }
    }


    private static void showTextToast(){
        if(viewToast != null){
            viewToast.cancel();
        }
        if(textToast != null){
            textToast.show();
        }
    }

    private static void showViewToast(){
        if(textToast != null){
            textToast.cancel();
        }
        if(viewToast != null){
            viewToast.show();
        }
    }

    public static void showStringRes(Context context,int messageRes){
        // Reads the resource before showStyledText's null check, so a null context throws here.
        showStyledText(context, context.getResources().getString(messageRes));
    }

    public static void showToast(Context context,String message,int duration){
        try {
            // Created once; later calls reuse it and only replace its text, duration and gravity.
            if(textToast == null){
                textToast = Toast.makeText(context.getApplicationContext(), message, duration);
            }
            textToast.setText(message);
            textToast.setDuration(duration);
            textToast.setGravity(gravity, 0, 0);
            showTextToast();
        } catch (Exception e) {
        }
    }

    public static void showView(Context context, View view) {
        if(viewToast == null){
            // Outside the try, so the first call needs a non-null context.
            viewToast = new Toast(context.getApplicationContext());
        }
        try{
            // Each call replaces the view of the shared toast.
            viewToast.setView(view);
            viewToast.setGravity(Gravity.CENTER, 0, 0);
            viewToast.setDuration(Toast.LENGTH_SHORT);
            showViewToast();
        } catch (Exception e) {
        }
    }

    public static void cancelView() {
        try {
            if (viewToast != null) {
                viewToast.cancel();
                // Set to null so the next showView builds a new Toast.
                viewToast = null;
            }
        } catch (Exception e) {
        }
    }
}
